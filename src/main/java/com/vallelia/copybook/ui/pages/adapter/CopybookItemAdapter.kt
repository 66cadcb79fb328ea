/*
 * Binds one cell of a copybook row by showing the cell's text over a background image chosen by
 * the display type. A row adapter creates one instance per row and sets displayType before handing
 * over the row's cells, so every cell in that row shares one type.
 */
package com.vallelia.copybook.ui.pages.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.copybook.bean.CopybookBean
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.R

class CopybookItemAdapter constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.view_copybook_item, null) {

    /**
     * Must be set before setList, because convert reads it on every bind. A later change only
     * affects cells that are bound afterwards.
     */
    var displayType = CopybookType.LETTER

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items must be ContentBean, and any other type throws ClassCastException here.
        val bean = item as CopybookBean.ContentBean
        val text = holder.getView<TextView>(R.id.number_text)
        val imageView = holder.getView<ImageView>(R.id.copybook_image)
        text.text = bean.content

        // The position counts within this row's own adapter, so the first cell of each row gets
        // the first colour and every other cell gets the second.
        if (holder.adapterPosition == 0) {
            text.setTextColor(Color.parseColor("#ff000000"))
        } else {
            text.setTextColor(Color.parseColor("#C3C3C3"))
        }

        when (displayType) {
            CopybookType.LETTER -> {
                // Both letter modes use the text-item background and add 3.5 dp of bottom padding
                // under the text, converted to pixels for the current screen.
                imageView.setImageResource(R.mipmap.bg_copybook_text_item)
                text.setPadding(0, 0, 0, SizeUtils.dp2px(3.5f))
            }
            CopybookType.LETTER_DEPICT -> {
                imageView.setImageResource(R.mipmap.bg_copybook_text_item)
                text.setPadding(0, 0, 0, SizeUtils.dp2px(3.5f))
            }
            CopybookType.CHINESE -> {
                // The Chinese and stroke modes use the image-item background and let the ImageView
                // resize its bounds to keep the drawable's aspect ratio.
                imageView.setImageResource(R.mipmap.bg_copybook_image_item)
                imageView.adjustViewBounds = true
            }
            CopybookType.CHINESE_DEPICT -> {
                imageView.setImageResource(R.mipmap.bg_copybook_image_item)
                imageView.adjustViewBounds = true
            }
            CopybookType.STROKES -> {
                imageView.setImageResource(R.mipmap.bg_copybook_image_item)
                imageView.adjustViewBounds = true
            }
            CopybookType.STROKES_DEPICT -> {
                imageView.setImageResource(R.mipmap.bg_copybook_image_item)
                imageView.adjustViewBounds = true
            }
            else -> {
                ;
            }
        }

    }

}
