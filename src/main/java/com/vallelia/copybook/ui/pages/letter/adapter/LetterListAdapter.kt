/*
 * Shows letter groups as rows, each with a title and a nested four-column grid of that group's
 * letters from LetterItemAdapter. Clicking a letter passes its name up through
 * onItemSelectListener, which is read only at click time, so a listener set after binding still
 * receives clicks.
 */
package com.vallelia.copybook.ui.pages.letter.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.copybook.R
import com.vallelia.copybook.bean.LetterListBean

class LetterListAdapter : BaseQuickAdapter<LetterListBean, BaseViewHolder>(R.layout.item_letter) {

    @JvmField
    var onItemSelectListener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelected(name: String)
    }

    override fun convert(holder: BaseViewHolder, item: LetterListBean) {
        holder.setText(R.id.tv_item_letter_title, item.name)
        val mLetterItemRlv = holder.getView<RecyclerView>(R.id.rlv_item_letter_item_list)

        // A fresh inner adapter is made on every bind, so a recycled row never keeps the previous
        // group's letters.
        val letterItemAdapter = LetterItemAdapter()
        letterItemAdapter.setOnItemClickListener { adapter, _, position ->
            // Report the name of the clicked letter
            val bean = adapter.getItem(position) as LetterListBean.ListBean
            onItemSelectListener?.onItemSelected(bean.name)
        }

        mLetterItemRlv.layoutManager = GridLayoutManager(context, 4)
        mLetterItemRlv.adapter = letterItemAdapter
        letterItemAdapter.setList(item.list)
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener
    }


}
