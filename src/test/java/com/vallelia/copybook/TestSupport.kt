package com.vallelia.copybook

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper

import com.vallelia.copybook.constants.CopybookType

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

val app : Application get() = RuntimeEnvironment.getApplication()

/** Builds the screen through its whole start, with the extras its callers give it. */
fun <T : Activity> open(screen : Class<T>, type : CopybookType? = null, extras : Intent.() -> Unit = {}) : T =
	Robolectric.buildActivity(screen, Intent(app, screen).apply {
		type?.let { putExtra("tag_copybook_type", it) }
		extras()
	}).setup().get()

/** Runs the main looper, its clock advancing, until done() holds; background work goes on meanwhile. */
fun waitUntil(timeoutMillis : Long = 30000, done : () -> Boolean)
{
	val end = System.currentTimeMillis() + timeoutMillis
	while (!done())
	{
		check(System.currentTimeMillis() < end) { "timed out" }
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
		Thread.sleep(5)
	}
}

/** The next activity that was started from anywhere in the app. */
fun nextStarted() : Intent? = shadowOf(app).nextStartedActivity
