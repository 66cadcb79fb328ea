/*
 * Rejects an inserted chunk of text unless every character of it falls within the pattern's
 * character range.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ChineseInputFilter : InputFilter {

    val CHINESE_CHARACTER_MATCH = Pattern.compile("[\\u4e00-\\u9fa5]*")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning an empty string drops the whole insertion, while null accepts it unchanged; an
        // empty source also matches because of the star.
        if (!CHINESE_CHARACTER_MATCH.matcher(source.toString()).matches()) {
            return ""
        }
        return null
    }
}
