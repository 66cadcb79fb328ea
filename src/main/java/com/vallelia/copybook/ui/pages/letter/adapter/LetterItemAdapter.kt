/*
 * Renders each letter entry of a group as one item_letter_letter row whose only bound value is the
 * entry's name in tv_notice_product.
 */
package com.vallelia.copybook.ui.pages.letter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.copybook.R
import com.vallelia.copybook.bean.LetterListBean

class LetterItemAdapter : BaseQuickAdapter<LetterListBean.ListBean, BaseViewHolder>(
    R.layout.item_letter_letter
) {

    override fun convert(holder: BaseViewHolder, item: LetterListBean.ListBean) {
        holder.setText(R.id.tv_notice_product, item.name)
    }


}
