package com.vallelia.copybook.ui.pages.chinese

import com.vallelia.copybook.bean.ChineseListBean

class ChineseListSubscriber(val activity:ChineseSetContentActivityActivity) : f1.i_2<Any> {

    override fun onSubscribe(d: g1.b_2) {

    }

    /**
     * Each emission replaces the adapter data with a mutable copy; errors and completion are
     * ignored.
     */
    override fun onNext(result: Any) {
        val list = result as List<ChineseListBean>
        activity.adapter.k(list.toMutableList())
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {

    }
}
