/*
 * Drives the Chinese copybook screens in Robolectric the way a user would. A tap is a performClick
 * followed by two seconds of main-looper idle, and the activities the app asks to start are built
 * by hand from the recorded intent. The tests cover the pages built from the main screen's icons,
 * and the title bar and function views. They also cover the rows and columns dialog with its
 * limits, and the content screen, where groups, typed text, the seek bar and the 300-character
 * limit shape the list handed back to the copybook.
 */
package com.vallelia.copybook

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.databinding.ActivityMainBinding
import com.vallelia.copybook.stubs.ShadowPrintManager
import com.vallelia.copybook.ui.dialog.SetRowColumnDialog
import com.vallelia.copybook.ui.pages.chinese.ChineseCopybookActivity
import com.vallelia.copybook.ui.pages.chinese.ChineseDataCenter
import com.vallelia.copybook.ui.pages.chinese.ChineseSetContentActivityActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChineseCopybookTest
{
	/** A real tap; the views debounce clicks for a second, app-wide. */
	private fun tap(v : View)
	{
		// performClick returns false when no click listener is set, so a view left unwired fails
		// here. The two seconds of idle also get past the one-second debounce before the next tap.
		assertTrue(v.performClick())
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
	}

	/** The copybook opened from the main screen's icon. */
	private fun copybook(icon : ActivityMainBinding.() -> View) : ChineseCopybookActivity
	{
		tap(open(MainActivity::class.java).binding.icon())
		// The started activity is built from the intent that nextStarted returns, then set up to
		// the resumed state.
		return Robolectric.buildActivity(ChineseCopybookActivity::class.java, nextStarted()).setup().get()
	}

	/** The pages' cells, page by page, row by row. */
	/** The content screen opened from the copybook's content view. */
	private fun content(book : ChineseCopybookActivity) : ChineseSetContentActivityActivity
	{
		tap(book.binding.func.funcThree)
		val screen = Robolectric.buildActivity(ChineseSetContentActivityActivity::class.java, nextStarted()).setup().get()
		// The groups appear after the screen opens. Twenty of them, named 1画 to 20画, mark the list
		// as ready.
		waitUntil { screen.adapter.data.size == 20 }
		return screen
	}

	/** Taps the group at this position in the list. */
	private fun ChineseSetContentActivityActivity.group(n : Int)
	{
		// Only bound rows have a view holder. The list is scrolled to the position and the looper
		// idled to lay it out before the holder is looked up.
		binding.rvList.scrollToPosition(n)
		shadowOf(Looper.getMainLooper()).idle()
		tap(binding.rvList.findViewHolderForAdapterPosition(n)!!.itemView)
	}

	private fun ChineseSetContentActivityActivity.text() = binding.etInput.text.toString()

	@Test
	fun pagesFromTheMainIcons()
	{
		val book = copybook { ivBottomBar1 }
		assertEquals("汉字帖", book.binding.titleBar.titleText.text)
		// The default content fills one page of 12 rows by 11 cells. The first cell of each of the
		// first six rows holds one character, and the plain copybook leaves every other cell
		// blank.
		val page = pages(book).single()
		assertEquals(12, page.size)
		assertTrue(page.all { it.size == 11 })
		assertEquals(listOf("一", "二", "三", "十", "木", "禾", "", "", "", "", "", ""), page.map { it[0] })
		assertTrue(page.all { r -> r.drop(1).all { it == "" } })
		assertEquals("一", book.binding.rvList.getChildAt(0).findViewById<TextView>(R.id.number_text).text)
		val depict = copybook { ivBottomBar2 }
		assertEquals("汉字描写帖", depict.binding.titleBar.titleText.text)
		// The depict copybook repeats a row's character across all 11 cells, as row 5 shows with
		// 禾.
		assertEquals(List(11) { "禾" }, pages(depict).single()[5])
	}

	@Test
	fun viewsReachTheirCode()
	{
		val book = copybook { ivBottomBar1 }
		tap(book.binding.func.funcThree)
		assertEquals(ChineseSetContentActivityActivity::class.java.name, nextStarted()!!.component!!.className)
		tap(book.binding.func.funcLabel)
		// The rows and columns view opens its settings as a dialog fragment, not as a new
		// activity.
		assertTrue(book.supportFragmentManager.fragments.any { it is SetRowColumnDialog })
		// Storage is granted up front, so the following actions go ahead without a permission
		// request.
		shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
		tap(book.binding.titleBar.rightButton)
		// Share ends by starting a chooser, so a started intent marks it as done.
		waitUntil { nextStarted() != null }
		tap(book.binding.func.funcOne)
		waitUntil { ShadowPrintManager.getLastPrintedFile() != null }
		tap(book.binding.func.funcTwo)
		// Print counts as done once the print manager stub holds a file. Save counts as done when
		// its toast names the place and the progress bar is hidden again.
		waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("已保存到") == true && !book.binding.progress.isShown }
		// Share, print and save each post their own analytics event.
		assertTrue(UMPostUtils.events.containsAll(listOf("fxs_chinese", "dydjs_chinese", "bcpdfdjs_chinese")))
		tap(book.binding.titleBar.backButton)
		assertTrue(book.isFinishing)
	}

	@Test
	fun rowsAndColumnsRebuildThePagesWithinTheirRanges()
	{
		val book = copybook { ivBottomBar2 }
		tap(book.binding.func.funcLabel)
		val d = rowColumnDialog(book).binding
		tap(d.ivRowAdd)
		tap(d.ivColumnReduce)
		// One row more and one column fewer give 13 rows of 10 cells. In the depict copybook each
		// cell is filled with the row's character.
		assertEquals(13, pages(book).single().size)
		assertEquals(List(10) { "一" }, pages(book).single()[0])
		// From 13 rows and 10 columns, nine adds and twelve adds would each reach 22, but both
		// stop at 20.
		repeat(9) { tap(d.ivRowAdd) }
		repeat(12) { tap(d.ivColumnAdd) }
		assertEquals(listOf(20, 20), pages(book).single().let { listOf(it.size, it[0].size) })
		// From 20, nine row reductions would give 11 and fourteen column reductions would give 6.
		// The floors are 12 rows and 7 columns.
		repeat(9) { tap(d.ivRowReduce) }
		repeat(14) { tap(d.ivColumnReduce) }
		assertEquals(listOf(12, 7), pages(book).single().let { listOf(it.size, it[0].size) })
	}

	@Test
	fun contentRoundTrip()
	{
		val book = copybook { ivBottomBar1 }
		val screen = content(book)
		assertEquals((1..20).map { "${it}画" }, screen.adapter.data.map { it.name })
		// The groups sit four to a row.
		assertEquals(4, (screen.binding.rvList.layoutManager as GridLayoutManager).spanCount)
		screen.group(1)
		// Group 1, the second in the list, holds 18 characters, and the counter shows them against
		// the limit of 300.
		assertEquals("八卜厂刀刁丁儿二几九力了乃七人入十又", screen.text())
		assertEquals("18/300", screen.binding.tvNum.text)
		tap(screen.binding.tvEdit)
		// Done finishes the content screen with RESULT_OK. The result is then passed to the
		// copybook by hand, together with the intent that the copybook started.
		val result = shadowOf(screen)
		assertEquals(Activity.RESULT_OK, result.resultCode)
		shadowOf(book).receiveResult(shadowOf(book).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
		val pages = pages(book)
		// Eighteen characters at 12 rows a page take two pages, of 12 and 6 rows. Reading the
		// first cell of every row in order gives back the typed text.
		assertEquals(2, pages.size)
		assertEquals(screen.text().toList().map { "$it" }, pages.flatMap { p -> p.map { it[0] } }.filter { it != "" })
		tap(book.binding.func.funcThree)
		@Suppress("UNCHECKED_CAST")
		val handed = nextStarted()!!.getSerializableExtra("copybook_item_list") as List<ChineseListBean>
		assertEquals(screen.text(), handed.joinToString("") { it.chars })
	}

	/** Drags the seek bar to this fraction of its length. */
	private fun drag(sb : SeekBar, f : Float)
	{
		val t = SystemClock.uptimeMillis()
		// The x position is measured inside the bar's padding, so 0.3 lands at 30% of the track.
		// Down, move and up at the same point and time make one press on the track.
		val x = sb.paddingLeft + f * (sb.width - sb.paddingLeft - sb.paddingRight)
		for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
			sb.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, sb.height / 2f, 0))
		shadowOf(Looper.getMainLooper()).idle()
	}

	@Test
	fun groupTapsInsertRemoveAndLoadTheSeekBar()
	{
		val screen = content(copybook { ivBottomBar1 })
		val b = screen.binding
		val two = "八卜厂刀刁丁儿二几九力了乃七人入十又"
		b.etInput.setText("中国")
		// The cursor sits after 中, so the group's characters go in between 中 and 国.
		b.etInput.setSelection(1)
		screen.group(1)
		assertEquals("中${two}国", screen.text())
		assertTrue(b.sbSize.isEnabled)
		// The seek bar covers the group just inserted: its max and its progress both equal the
		// group's 18 characters.
		assertEquals(listOf(18, 18), listOf(b.sbSize.max, b.sbSize.progress))
		assertEquals(listOf("18", "9"), listOf(b.tvNumNote.text, b.tvNumNote2.text))
		screen.group(2)
		// After a tap on group 2, a tap on group 1 leaves the bar showing group 1's full 18 again.
		screen.group(1)
		assertEquals(listOf(18, 18), listOf(b.sbSize.max, b.sbSize.progress))
		drag(b.sbSize, 0.3f)
		val kept = b.sbSize.progress
		// Dragging to 30% keeps only the first kept characters of group 1. The exact count depends
		// on the bar's width.
		assertTrue(kept in 1..17)
		assertTrue(screen.text().startsWith("中${two.take(kept)}"))
		screen.group(1)
		// A tap on group 1 now removes what is left of it and disables the bar.
		assertFalse(screen.text().contains(two.take(kept)))
		assertFalse(b.sbSize.isEnabled)
		val before = screen.text()
		screen.group(0)
		assertTrue(screen.text().contains("一乙"))
		// Group 0 starts with 一乙 and leaves the bar disabled, so a drag cannot trim it. A second
		// tap on group 0 then restores the text from before.
		assertFalse(b.sbSize.isEnabled)
		drag(b.sbSize, 0.3f)
		assertTrue(screen.text().contains("一乙"))
		screen.group(0)
		assertEquals(before, screen.text())
	}

	@Test
	fun typedTextAndThe300Limit()
	{
		val screen = content(copybook { ivBottomBar1 })
		val b = screen.binding
		b.etInput.text!!.append("ab中") // rejected whole
		b.etInput.text!!.append("中")
		assertEquals("中", screen.text())
		b.etInput.setText("中".repeat(290))
		screen.group(2)
		// After group 2 the text holds exactly 300 characters, the 290 typed plus 10 from the
		// group, and the bar's max is that 10.
		assertEquals(300, screen.text().length)
		assertEquals(10, b.sbSize.max)
		assertEquals("300/300", b.tvNum.text)
		// At the limit the counter turns red.
		assertEquals(Color.RED, b.tvNum.currentTextColor)
		b.etInput.text!!.append("中")
		screen.group(3)
		// The 中 appended at 300 is refused. Tapping group 3 takes group 2's characters out and
		// puts group 3's ten at the start, so the text holds 300 again.
		assertEquals("才叉川寸大凡飞干个工" + "中".repeat(290), screen.text())
	}

	@Test
	fun nameSampleClearAndDoneOnEmpty()
	{
		val screen = content(copybook { ivBottomBar1 })
		val b = screen.binding
		tap(b.tvEdit)
		// utilcode's ToastUtils shows its own view, its text in android.R.id.message
		assertEquals(b.etInput.hint, ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
		// Done on an empty text does not finish the screen; it toasts the input's hint instead.
		assertFalse(screen.isFinishing)
		screen.group(2)
		screen.group(1)
		tap(b.tvName)
		// After taps on groups 2 and then 1, tvName leaves the text equal to entry 2 of
		// ChineseDataCenter's list.
		assertEquals(ChineseDataCenter.chineseListData()[2].chars, screen.text())
		tap(b.tvExampleInput)
		assertEquals("", screen.text())
		// tvExampleInput empties the text and clears every group's selection.
		assertTrue(screen.adapter.data.none { it.isSelect })
		b.etInput.setText("中")
		tap(b.tvDelete)
		// tvDelete empties typed text too, bringing the counter to 0/300.
		assertEquals("0/300", b.tvNum.text)
	}
}
