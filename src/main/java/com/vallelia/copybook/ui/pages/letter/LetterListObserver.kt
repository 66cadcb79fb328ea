package com.vallelia.copybook.ui.pages.letter

import com.vallelia.copybook.bean.LetterListBean
import f1.i_2
import g1.b_2

class LetterListObserver(private val activity: LetterSetContentActivity) :
    i_2<List<LetterListBean.ListBean>> {

    /**
     * Errors and completion are ignored, so a failed load leaves the adapter untouched.
     */
    override fun onError(e: Throwable) {}

    override fun onComplete() {}

    override fun onSubscribe(d: b_2) {}

    override fun onNext(t: List<LetterListBean.ListBean>) {
        activity.adapter.k(kotlin.collections.i_2.k(t))
    }
}
