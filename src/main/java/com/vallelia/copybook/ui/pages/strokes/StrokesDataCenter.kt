/*
 * Builds 42 single-character entries: six basic strokes, then the 36 code points from U+31C0 to
 * U+31E3. Each entry has the same name and chars.
 */
package com.vallelia.copybook.ui.pages.strokes

import com.vallelia.copybook.bean.ChineseListBean

/**
 * The strokes the strokes content screen offers: the basic strokes, then the CJK Strokes block
 * (U+31C0 to U+31E3).
 */
object StrokesDataCenter {
    fun strokesListData(): List<ChineseListBean> =
        ("丶一丨丿乙亅" + (0x31C0..0x31E3).joinToString("") { it.toChar().toString() }).map {
            ChineseListBean().apply {
                name = it.toString()
                chars = it.toString()
            }
        }
}
