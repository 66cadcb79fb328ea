/*
 * Binds one copybook page: a header line with a label and the current date, a 1-based page number,
 * and a nested horizontal grid of rows filled from the page's row list. The span count and display
 * type are stored here and copied into a new CopybookRowAdapter on every bind. setSpanCount and
 * setDisplayType must therefore be called before setList for the pages to use them.
 */
package com.vallelia.copybook.ui.pages.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.copybook.bean.CopybookBean
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.R
import util.HeaderTextUtil
import java.text.DateFormat
import java.util.Date

class CopybookPageAdapter constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.view_copybook_page, null) {

    private lateinit var rowRecyclerView: RecyclerView
    private var spanCount: Int = 12
    private var displayType: CopybookType = CopybookType.LETTER

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean: CopybookBean.PageBean = item as CopybookBean.PageBean

        val headerText = HeaderTextUtil.getHeaderText(context)
        val currentTimeMillis = System.currentTimeMillis()
        // Date formats are cached per thread by pattern
        val format: DateFormat = TimeUtils.getSafeDateFormat("yyyy.MM.dd")

        // The date is formatted when the page is bound, not stored with it, so a page bound on a
        // later day shows that day's date.
        val fullDate =
            "${headerText}·${
                format.format(
                    Date(
                        currentTimeMillis
                    )
                )
            }"

        holder.setText(R.id.date_text, fullDate)
            .setText(R.id.guide_text, "${data!!.indexOf(item) + 1}")

        rowRecyclerView = holder.getView(R.id.copybook_rows)
        val rowAdapter = CopybookRowAdapter()
        rowAdapter.displayType = displayType
        // In a horizontal grid, the span count sets how many items stack vertically. The activity
        // passes its row count, so a 12-row page stacks all 12 rows in one column.
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rowRecyclerView.apply {
            isNestedScrollingEnabled = false
            setLayoutManager(layoutManager)
            adapter = rowAdapter
        }
        rowAdapter.setList(bean.rowList)
    }

    /**
     * Returning the position gives every page its own view type, so a holder is only reused for
     * the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun setDisplayType(type: CopybookType) {
        this.displayType = type
    }

}
