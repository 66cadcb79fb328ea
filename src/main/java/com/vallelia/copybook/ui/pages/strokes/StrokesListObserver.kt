/*
 * RxJava observer that hands each emitted character list to the activity's adapter as a fresh
 * mutable copy and leaves subscription, completion and errors without handling.
 */
package com.vallelia.copybook.ui.pages.strokes

import com.vallelia.copybook.bean.ChineseListBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class StrokesListObserver(private val activity: StrokesSetContentActivity) : Observer<List<ChineseListBean>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(list: List<ChineseListBean>) {
        activity.adapter.setList(list.toMutableList())
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }

}
