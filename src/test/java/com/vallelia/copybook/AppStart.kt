/*
 * Starts the app inside Robolectric the way the launcher would, and saves a picture of every
 * window then on screen. The launcher activity's class comes from the package's launch intent, and
 * the activity is built and brought to the resumed state. The window roots are then read from the
 * framework's WindowManagerGlobal by reflection and drawn into bitmaps.
 */
package com.vallelia.copybook

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import java.io.File

/**
 * The app's start: the launcher activity of the manifest, through the real BaseApp, with a PNG of
 * each window then showing written to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart
{
	@Test
	fun start()
	{
		val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
		@Suppress("UNCHECKED_CAST")
		val screen = Class.forName(launch.component!!.className) as Class<Activity>
		Robolectric.buildActivity(screen, launch).setup()
		waitUntil { true }
		val windows = windowRoots()
		val out = File("target/screens").apply { mkdirs() }
		windows.forEachIndexed { index, view ->
			val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
			view.draw(Canvas(bitmap))
			// PNG is lossless, so the quality of 100 has no effect. The index keeps the names of
			// two windows of the same class apart.
			File(out, "$index-${view.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		}
		// On a first start the splash screen and the policy dialog over it.
		assertEquals(2, windows.size)
	}

	/** The root views of the windows that show. */
	private fun windowRoots() : List<View>
	{
		// WindowManagerGlobal is not public API, so each of its methods is looked up by name at
		// run time.
		val global = Class.forName("android.view.WindowManagerGlobal")
		val instance = global.getMethod("getInstance").invoke(null)
		val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
		return names.map { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View }
	}
}
