package com.vallelia.copybook.ui.pages.strokes

import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.ui.pages.strokes.adapter.StrokesListAdapter
import f1.i_2
import g1.b_2

class StrokesListObserver(private val activity: StrokesSetContentActivity) : i_2<List<ChineseListBean>> {
    override fun onSubscribe(d: b_2) {
    }

    override fun onNext(list: List<ChineseListBean>) {
        // Each emission replaces the adapter items with a new mutable list; completion and errors
        // are ignored.
        val adapter = activity.adapterLazy.value as StrokesListAdapter
        adapter.setItems(list.toMutableList())
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }

}
