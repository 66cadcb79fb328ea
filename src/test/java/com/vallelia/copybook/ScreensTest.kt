/*
 * Opens every activity that the manifest declares for the app and checks that none of them closes
 * itself. Screens whose names mention a copybook type are opened once for each matching type, and
 * the others once with no type. Each screen gets the extras that the app's callers pass.
 */
package com.vallelia.copybook

import android.app.Activity
import android.content.pm.PackageManager

import com.vallelia.copybook.constants.CopybookType

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest
{
	/** Every activity of the manifest opens, with the extras its callers give it. */
	@Test
	fun everyScreenOfTheManifestOpens()
	{
		val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
			.map { it.name }.filter { it.startsWith("com.") && !it.startsWith("com.blankj") }
		assertTrue(activities.size >= 11)
		for (name in activities)
		{
			@Suppress("UNCHECKED_CAST")
			val screen = Class.forName(name) as Class<Activity>
			// A type matches on its name before the first underscore, ignoring case, so
			// ChineseCopybookActivity is tried with CHINESE_DEPICT as well as CHINESE.
			val types = CopybookType.values().filter { name.contains(it.name.substringBefore('_'), ignoreCase = true) }
			for (type in types.ifEmpty { listOf(null) })
			{
				val activity = open(screen, type) {
					putExtra("copybook_item_list", ArrayList<Any>())
					putExtra("tag_url", "file:///android_asset/privacy.html")
					putExtra("tag_title", "t")
				}
				waitUntil(5000) { true }
				assertFalse(name, activity.isFinishing)
			}
		}
	}
}
