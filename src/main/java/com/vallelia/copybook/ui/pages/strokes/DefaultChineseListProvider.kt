/*
 * Builds the starting stroke list for the strokes copybook: each invoke creates a new mutable list
 * of twelve ChineseListBean objects, each given a fixed chars value, in a set order.
 */
package com.vallelia.copybook.ui.pages.strokes

import com.vallelia.copybook.bean.ChineseListBean

object DefaultChineseListProvider {
    /**
     * As an operator invoke, this can be called as DefaultChineseListProvider(). New beans are
     * made on each call, so a caller that clears or refills its list, as the activity does, leaves
     * later calls unchanged. Twelve entries match the activity's default spanCount, so
     * refreshPages neither pads nor trims them.
     */
    operator fun invoke(): MutableList<ChineseListBean> {
        val list = mutableListOf<ChineseListBean>()
        ChineseListBean().apply {
            chars = "丶"
            list.add(this)
        }
        ChineseListBean().apply {
            chars = "一"
            list.add(this)
        }
        ChineseListBean().apply {
            chars = "丨"
            list.add(this)
        }
        ChineseListBean().apply {
            chars = "丿"
            list.add(this)
        }
        ChineseListBean().apply {
            chars = "\u31cf"
            list.add(this)
        }
        ChineseListBean().apply {
            chars = ""
            list.add(this)
        }
        ChineseListBean().apply {
            chars = ""
            list.add(this)
        }
        ChineseListBean().apply {
            chars = ""
            list.add(this)
        }
        ChineseListBean().apply {
            chars = ""
            list.add(this)
        }
        ChineseListBean().apply {
            chars = ""
            list.add(this)
        }
        ChineseListBean().apply {
            chars = ""
            list.add(this)
        }
        ChineseListBean().apply {
            chars = ""
            list.add(this)
        }
        return list
    }
}
