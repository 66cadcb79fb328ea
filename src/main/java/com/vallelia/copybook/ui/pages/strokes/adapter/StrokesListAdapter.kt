/*
 * List adapter for strokes. Each item inflates adapter_strokes and shows only the item's chars in
 * tv_stroke; name is never displayed.
 */
package com.vallelia.copybook.ui.pages.strokes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.copybook.R
import com.vallelia.copybook.bean.ChineseListBean

/**
 * @Description: 笔画列表
 */
class StrokesListAdapter : BaseQuickAdapter<ChineseListBean, BaseViewHolder>(R.layout.adapter_strokes) {

    override fun convert(holder: BaseViewHolder, item: ChineseListBean) {
        // Called for every bound row, reused ones included, so the text is always reset.
        holder.setText(R.id.tv_stroke, item.chars)
    }
}
