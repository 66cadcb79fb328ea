/*
 * Builds the letter groups from space-separated strings, and orders any list of groups by the
 * position of each group's name in GROUPS.
 */
package com.vallelia.copybook.ui.pages.letter

import com.vallelia.copybook.bean.LetterListBean

/**
 * The pinyin groups of the letter content screen: initials, finals and whole syllables.
 */
object LetterEntryBeanUtils {

    private val GROUPS = listOf(
        "声母" to "b p m f d t n l g k h j q x zh ch sh r z c s y w",
        "韵母" to "ɑ o e i u ü ai ei ui ao ou iu ie üe er an en in un ün ang eng ing ong",
        "整体认读音节" to "zhi chi shi ri zi ci si yi wu yu ye yue yuan yin yun ying"
    )

    fun getAllLetters(): List<LetterListBean> = GROUPS.map { (groupName, letters) ->
        LetterListBean().apply {
            name = groupName
            // Splits on single spaces, so the three strings give 23, 24 and 16 entries. Each call
            // creates fresh beans.
            list = letters.split(" ").map { letter -> LetterListBean.ListBean().apply { name = letter } }
        }
    }

    /**
     * Puts the groups in the fixed order initials, finals, whole syllables; unknown groups go last.
     */
    fun sort(list: List<LetterListBean>): List<LetterListBean> {
        val order = GROUPS.map { it.first }
        // indexOf gives -1 for unknown or null names, which is mapped to 3 so they sort last.
        // sortedBy is stable, so those groups keep their order.
        return list.sortedBy { order.indexOf(it.name).let { index -> if (index < 0) order.size else index } }
    }
}
