/*
 * Robolectric tests of the strokes copybook in its plain and depict forms: how the main screen
 * opens it, its click listener, the rows and columns dialog, the content screen that picks
 * strokes, and the round trip of picked strokes back into the pages. Pages are compared whole, as
 * lists of rows of cell texts read by pages() and built for the expectation by rows(). Clicks on
 * debounced views go through tap(), and work that lands later is awaited with waitUntil().
 */
package com.vallelia.copybook

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.Utils
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.ui.pages.strokes.StrokesCopybookActivity
import com.vallelia.copybook.ui.pages.strokes.StrokesDataCenter
import com.vallelia.copybook.ui.pages.strokes.StrokesSetContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StrokesCopybookTest
{
	/** utilcode keeps the first test's Application; hand it this test's one. */
	@Before
	fun initUtils() = Utils.init(app)

	// One expected page: 12 rows of columns cells, row r showing names[r] in its first cell only,
	// or in every cell when every is true, and rows past the names left blank. rows(defaults) thus
	// has five rows each starting with a stroke and 10 blanks, then seven blank rows.
	private fun rows(names : List<String>, every : Boolean = false, columns : Int = 11) = (0 until 12).map { r ->
		List(columns) { c -> if (r < names.size && (every || c == 0)) names[r] else "" } }

	// The default strokes in page order, the last written as a Unicode escape.
	private val defaults = listOf("丶", "一", "丨", "丿", "\u31cf")

	/** The main screen's icons open both strokes copybooks: title and the default stroke grid. */
	@Test
	fun pagesFromTheMainScreen()
	{
		val main = open(MainActivity::class.java)
		// The first click can be plain; the second below goes through tap() so the debouncing time
		// has passed.
		main.binding.ivBottomBar6.performClick()
		// Built from the intent the main screen started, so the screen gets the type main put in
		// it.
		val strokes = start(StrokesCopybookActivity::class.java, nextStarted())
		assertEquals("笔画帖", strokes.binding.titleBar.titleText.text)
		assertEquals(listOf(rows(defaults)), pages(strokes))
		tap(main.binding.ivBottomBar7)
		val depict = start(StrokesCopybookActivity::class.java, nextStarted())
		assertEquals("笔画描写帖", depict.binding.titleBar.titleText.text)
		// The depict form fills every cell of a row with its stroke.
		assertEquals(listOf(rows(defaults, every = true)), pages(depict))
	}

	/** Back, content, rows/columns, share, print and PDF views reach StrokesCopybookClickListener's actions. */
	@Test
	fun viewsRunThroughTheClickListener() = viewsReachTheClickListener(
		open(StrokesCopybookActivity::class.java, CopybookType.STROKES), StrokesSetContentActivity::class.java, CopybookType.STROKES)

	/** Rows and columns (up to 20) rebuild the pages at once; a click past 20 columns does nothing. */
	@Test
	fun rowsAndColumnsRebuildThePages()
	{
		val a = open(StrokesCopybookActivity::class.java, CopybookType.STROKES)
		tap(a.binding.func.funcLabel)
		val d = rowColumnDialog(a)
		// Dialog buttons take plain clicks, each counted: one row add takes 12 rows to 13; of ten
		// column adds the first nine take 11 columns to 20 and the tenth changes nothing.
		d.binding.ivRowAdd.performClick()
		repeat(10) { d.binding.ivColumnAdd.performClick() }
		assertEquals("13" to "20", d.binding.tvRow.text to d.binding.tvColumn.text)
		// Still one page, now of 13 rows of 20 cells: the five strokes, seven blank rows and one
		// more blank row from the added row.
		assertEquals(listOf(rows(defaults, columns = 20) + listOf(List(20) { "" })), pages(a))
	}

	/** Content screen: the strokes four a row, kai font, no keyboard; taps, count red at 300, clear, delete and done with nothing. */
	@Test
	fun contentScreenEditsTheStrokes()
	{
		val c = open(StrokesSetContentActivity::class.java, CopybookType.STROKES) {
			// 299 items of existing content, one short of the 300 limit, so the first stroke tap
			// below reaches it.
			putExtra("copybook_item_list", ArrayList(List(299) { ChineseListBean().apply { chars = "一" } }))
		}
		val m = c.mBinding
		// The stroke grid has no children straight after open(); waiting for them also keeps
		// getChildAt() below from giving null.
		waitUntil { m.rvStrokes.childCount > 0 }
		assertEquals(StrokesDataCenter.strokesListData().map { it.chars }, c.adapter.data.map { it.chars })
		assertEquals(4, (m.rvStrokes.layoutManager as GridLayoutManager).spanCount)
		assertFalse(m.etContent.showSoftInputOnFocus)
		assertEquals(Typeface.createFromAsset(app.assets, "fonts/simkai.ttf"), m.etContent.typeface)
		// Appending the first stroke, 丶, after the 299 makes 300/300, shown in red.
		m.rvStrokes.getChildAt(0).performClick()
		assertEquals("300/300", m.tvCount.text.toString())
		assertEquals(Color.RED, m.tvCount.currentTextColor)
		assertTrue(m.etContent.text.endsWith("一丶"))
		// Clear empties the field; delete on an empty field must leave it empty with the count at
		// 0.
		tap(m.tvClear)
		tap(m.tvDelete)
		assertEquals("" to "0/300", m.etContent.text.toString() to m.tvCount.text.toString())
		m.confirm.performClick()
		// The toast is read through its view's message TextView and compared with the field's
		// hint; waitUntil covers a toast shown later.
		waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == m.etContent.hint }
		assertFalse(c.isFinishing)
		m.rvStrokes.getChildAt(1).performClick()
		m.rvStrokes.getChildAt(2).performClick()
		// Two strokes then one delete: only the second is removed, leaving 一 and a count of 1.
		tap(m.tvDelete)
		assertEquals("一" to "1/300", m.etContent.text.toString() to m.tvCount.text.toString())
	}

	/** Done hands the strokes back; the result callback shows them on two pages and hands them over on the next opening. */
	@Test
	fun doneAppliesTheStrokesToTheCopybook()
	{
		val a = open(StrokesCopybookActivity::class.java, CopybookType.STROKES_DEPICT)
		tap(a.binding.func.funcThree)
		// Kept so the result below can be paired with this request.
		val request = nextStarted()!!
		val c = start(StrokesSetContentActivity::class.java, request)
		// More than 13 children, so the 13 clicks below all hit laid-out items.
		waitUntil { c.mBinding.rvStrokes.childCount > 13 }
		repeat(13) { c.mBinding.rvStrokes.getChildAt(it).performClick() }
		c.mBinding.confirm.performClick()
		assertTrue(c.isFinishing)
		// Hands the content screen's result to the copybook as coming back for that request, which
		// runs its result callback.
		shadowOf(a).receiveResult(request, shadowOf(c).resultCode, shadowOf(c).resultIntent)
		val chars = StrokesDataCenter.strokesListData().take(13).map { it.chars }
		// 13 strokes overflow the 12 rows of a page: the first page holds strokes 1 to 12, each
		// filling its row, and the second only the 13th in its first row.
		assertEquals(listOf(rows(chars.take(12), true), rows(chars.drop(12), true)), pages(a))
		tap(a.binding.func.funcThree)
		@Suppress("UNCHECKED_CAST")
		assertEquals(chars, (nextStarted()!!.getSerializableExtra("copybook_item_list") as List<ChineseListBean>).map { it.chars })
	}
}
