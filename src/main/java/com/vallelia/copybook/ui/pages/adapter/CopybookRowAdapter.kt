package com.vallelia.copybook.ui.pages.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.copybook.bean.CopybookBean
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.widget.MyGridLayoutManager
import com.vallelia.copybook.R

/**
 * Binds one row of a page. It gives the row's inner RecyclerView a new CopybookItemAdapter that
 * carries this adapter's display type, plus a MyGridLayoutManager whose span count equals the
 * number of cells in the row.
 */
class CopybookRowAdapter constructor() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.view_copybook_row, null) {

    var displayType: CopybookType = CopybookType.LETTER

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as CopybookBean.RowBean

        val rowRecyclerView: RecyclerView = holder.getView(R.id.copybook_row)

        val itemAdapter = CopybookItemAdapter()
        // The type is copied before setList so that the first bind of each cell already sees it.
        itemAdapter.displayType = displayType
        rowRecyclerView.layoutManager = MyGridLayoutManager(context, bean.contentList.size)
        rowRecyclerView.isNestedScrollingEnabled = false
        rowRecyclerView.adapter = itemAdapter
        itemAdapter.setList(bean.contentList)

    }
}
