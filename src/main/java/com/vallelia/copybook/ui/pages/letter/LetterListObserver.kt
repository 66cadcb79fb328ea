/*
 * Receives letter lists from an RxJava stream and passes each emitted list to the activity's
 * adapter. Errors, completion and subscription are ignored.
 */
package com.vallelia.copybook.ui.pages.letter

import com.vallelia.copybook.bean.LetterListBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class LetterListObserver(private val activity: LetterSetContentActivity) :
    Observer<List<LetterListBean>> {

    override fun onError(e: Throwable) {}

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: List<LetterListBean>) {
        activity.adapter.setList(t.toMutableList())
    }
}
