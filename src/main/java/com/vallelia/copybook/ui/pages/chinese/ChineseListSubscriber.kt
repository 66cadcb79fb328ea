/*
 * Receives a list result from an RxJava stream and replaces the activity adapter's data with a
 * mutable copy; subscription, errors and completion do nothing.
 */
package com.vallelia.copybook.ui.pages.chinese

import com.vallelia.copybook.bean.ChineseListBean

class ChineseListSubscriber(val activity:ChineseSetContentActivityActivity) : io.reactivex.rxjava3.core.Observer<Any> {

    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {

    }

    override fun onNext(result: Any) {
        val list = result as List<ChineseListBean>
        activity.adapter.setList(list.toMutableList())
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {

    }
}
