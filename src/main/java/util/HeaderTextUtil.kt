/*
 * Looks up the page header text from string resources on each call, following the context's
 * current configuration.
 */
package util

import android.content.Context

import com.vallelia.copybook.R

/**
 * The header printed above every copybook page, before its date.
 */
object HeaderTextUtil
{
	fun getHeaderText(context : Context) : String = context.getString(R.string.header_text)
}
