/*
 * Helpers the Robolectric test classes share: building a screen from an intent, running the main
 * looper until a condition holds, reading the queue of started intents, clicking past utilcode's
 * debouncing, and reading a copybook screen's pages and rows/columns dialog. Helpers reach the
 * Application through app, so they follow each test's new one. waitUntil() is what lets posted and
 * background work land between a click and an assertion.
 */
package com.vallelia.copybook

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View

import com.blankj.utilcode.util.UtilsTransActivity
import com.vallelia.copybook.base.BaseCopybookActivity
import com.vallelia.copybook.bean.CopybookBean
import com.vallelia.copybook.databinding.ActivityCopybookBinding
import com.vallelia.copybook.ui.dialog.SetRowColumnDialog
import com.vallelia.copybook.ui.pages.adapter.CopybookPageAdapter

import com.vallelia.copybook.constants.CopybookType

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * A getter read anew on every use, so it gives the running test's Application rather than an
 * earlier one.
 */
val app : Application get() = RuntimeEnvironment.getApplication()

/** Builds the screen through its whole start, with the extras its callers give it. */
fun <T : Activity> open(screen : Class<T>, type : CopybookType? = null, extras : Intent.() -> Unit = {}) : T =
	Robolectric.buildActivity(screen, Intent(app, screen).apply {
		// Without a type no tag_copybook_type extra is put.
		type?.let { putExtra("tag_copybook_type", it) }
		// Runs after the type is put, so the caller's extras may overwrite it.
		extras()
	}).setup().get()

/** Runs the main looper, its clock advancing, until done() holds; background work goes on meanwhile. */
fun waitUntil(timeoutMillis : Long = 30000, done : () -> Boolean)
{
	// Timeout in wall time: each round moves the main looper's clock 50 ms, running what falls
	// due, then sleeps 5 ms so other threads go on. A one-second delay thus takes 20 rounds.
	val end = System.currentTimeMillis() + timeoutMillis
	while (!done())
	{
		// Throws IllegalStateException "timed out" once the time is up and done() still fails.
		check(System.currentTimeMillis() < end) { "timed out" }
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
		Thread.sleep(5)
	}
}

/** The next activity that was started from anywhere in the app. */
fun nextStarted() : Intent? = shadowOf(app).nextStartedActivity

/** Builds the screen that an intent the app started names. */
fun <T : Activity> start(screen : Class<T>, intent : Intent?) : T = Robolectric.buildActivity(screen, intent).setup().get()

/** Clicks after the debouncing time of utilcode's ClickUtils has passed. */
fun tap(v : View)
{
	// One second of looper time; anything due in that second also runs before the click.
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
	v.performClick()
}

/**
 * Back, content, rows/columns, share, print and PDF views of a copybook screen reach its click
 * listener's actions (print, without the storage permission, asks for it).
 */
fun viewsReachTheClickListener(a : BaseCopybookActivity<ActivityCopybookBinding>, content : Class<*>, type : CopybookType)
{
	val f = a.binding.func
	tap(f.funcThree)
	// With nothing set yet, the content screen gets the copybook's type and an empty item list.
	nextStarted()!!.run {
		assertEquals(content.name, component!!.className)
		assertEquals(type, getSerializableExtra("tag_copybook_type"))
		assertEquals(emptyList<Any>(), getSerializableExtra("copybook_item_list"))
	}
	tap(f.funcLabel)
	waitUntil { a.supportFragmentManager.fragments.any { it is SetRowColumnDialog } }
	tap(a.binding.titleBar.rightButton)
	// The two waits are ordered: the progress must show, then an activity must be started.
	waitUntil { a.binding.progress.visibility == View.VISIBLE }
	waitUntil { nextStarted() != null }
	tap(f.funcOne)
	// UtilsTransActivity is the screen utilcode starts to request a permission.
	assertEquals(UtilsTransActivity::class.java.name, nextStarted()!!.component!!.className)
	tap(f.funcTwo)
	waitUntil { a.binding.progress.visibility == View.VISIBLE }
	// Waiting for VISIBLE first keeps the GONE check from passing before the PDF work has begun.
	waitUntil { a.binding.progress.visibility == View.GONE }
	tap(a.binding.titleBar.backButton)
	assertTrue(a.isFinishing)
}

/** The cell texts of a copybook screen's pages, page by page and row by row ("" for an empty cell). */
fun pages(a : BaseCopybookActivity<ActivityCopybookBinding>) = (a.binding.rvList.adapter as CopybookPageAdapter).data
	.map { (it as CopybookBean.PageBean).rowList.map { r -> r.contentList.map { c -> c.content.orEmpty() } } }

/** The rows/columns dialog that a copybook screen shows, once it shows. */
fun rowColumnDialog(a : BaseCopybookActivity<ActivityCopybookBinding>) : SetRowColumnDialog
{
	waitUntil { a.supportFragmentManager.fragments.any { it is SetRowColumnDialog } }
	// single() throws when there is no such dialog or more than one.
	return a.supportFragmentManager.fragments.filterIsInstance<SetRowColumnDialog>().single()
}
