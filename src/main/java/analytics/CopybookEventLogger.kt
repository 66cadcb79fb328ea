/*
 * Sends one analytics event per call and suffixes the event with the type's lowercased name, which
 * Kotlin's lowercase() computes the same way on every device locale.
 */
package analytics

import android.content.Context

import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.constants.CopybookType

/**
 * Reports a copybook screen's event, told apart by copybook type: "fxs" on LETTER is sent as
 * "fxs_letter".
 */
object CopybookEventLogger
{
	fun logEvent(context : Context, event : String, type : CopybookType)
	{
		UMPostUtils.onEvent(context, event + "_" + type.name.lowercase())
	}
}
