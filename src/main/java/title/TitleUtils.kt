/*
 * Reads the main screen's title from the app's string resources on each call.
 */
package title

import android.content.Context

import com.vallelia.copybook.R

/**
 * The main screen's title.
 */
object TitleUtils
{
	fun getTitle(context : Context) : String = context.getString(R.string.main_title)
}
