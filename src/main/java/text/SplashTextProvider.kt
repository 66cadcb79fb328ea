/*
 * Reads the splash screen's text from the app's string resources on each call.
 */
package text

import android.content.Context

import com.vallelia.copybook.R

/**
 * The splash screen's text.
 */
object SplashTextProvider
{
	fun getText(context : Context) : String = context.getString(R.string.splash_text)
}
