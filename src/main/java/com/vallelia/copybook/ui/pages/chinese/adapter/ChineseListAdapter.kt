/*
 * Binds each character entry of a RecyclerView list into one TextView, showing its name and
 * choosing the background and text colour by its selection flag.
 */
package com.vallelia.copybook.ui.pages.chinese.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.copybook.R
import com.vallelia.copybook.bean.ChineseListBean

/**
 * @Description: 汉字列表
 */
class ChineseListAdapter : BaseQuickAdapter<ChineseListBean, BaseViewHolder>(R.layout.adapter_chinese) {
    /**
     * Runs for every bound row; both branches set background and colour because a recycled holder
     * would otherwise keep the previous row's styling.
     */
    override fun convert(holder: BaseViewHolder, item: ChineseListBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.name

        //是否是选择的字
        if (item.isSelect) {
            // A selected character gets white text.
            tvTitle.setBackgroundResource(R.drawable.bg_chinese_012_corner)
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            // An unselected character gets black text.
            tvTitle.setBackgroundResource(R.drawable.bg_chinese_011_corner)
            tvTitle.setTextColor(Color.parseColor("#000000"))
        }
    }

}
