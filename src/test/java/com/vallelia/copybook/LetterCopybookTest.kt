/*
 * Checks the letter copybook and its content screen in Robolectric. It covers the pages opened
 * from the main screen's two letter icons, and the rows and columns dialog with its limits and
 * disabled look. It also covers the content screen's editing with its 300-entry limit, and the
 * result handed back to the copybook. Expected pages are built with rows as grids of cell texts
 * and compared whole with what pages returns for the activity.
 */
package com.vallelia.copybook

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.vallelia.copybook.bean.LetterListBean
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.ui.dialog.SetRowColumnDialog
import com.vallelia.copybook.ui.pages.letter.LetterCopybookActivity
import com.vallelia.copybook.ui.pages.letter.LetterSetContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LetterCopybookTest
{
	/** utilcode keeps the first test's Application; hand it this test's one. */
	@Before
	fun initUtils() = Utils.init(app)

	// rows(defaults) gives 12 rows of 7 cells whose first cells in rows 0 to 5 are ɑ to ü. every =
	// true repeats each name across its row, and rows past the names stay blank.
	private fun rows(names : List<String>, every : Boolean = false, columns : Int = 7, count : Int = 12) = (0 until count).map { r ->
		List(columns) { c -> if (r < names.size && (every || c == 0)) names[r] else "" } }

	/** The highest alpha the icon draws: 0x66 when tinted as disabled, 0xFF when enabled. */
	private fun alpha(v : ImageView) = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
		.also { v.drawable.setBounds(0, 0, 48, 48); v.drawable.draw(Canvas(it)) }
		.let { b -> (0 until 48 * 48).maxOf { Color.alpha(b.getPixel(it % 48, it / 48)) } }

	private fun letters(c : LetterSetContentActivity) : RecyclerView
	{
		// The groups bind after the screen opens, so the wait lasts until the first group row
		// exists. Its inner list holds that group's letters.
		waitUntil { c.mBinding.rvName.childCount > 0 }
		return c.mBinding.rvName.getChildAt(0).findViewById(R.id.rlv_item_letter_item_list)
	}

	private val defaults = listOf("ɑ", "o", "e", "i", "u", "ü")

	/** The main screen's icons open both letter copybooks: title, default ɑ o e i u ü grid, a bound page's header, date and number. */
	@Test
	fun pagesFromTheMainScreen()
	{
		val main = open(MainActivity::class.java)
		main.binding.ivBottomBar3.performClick()
		val letter = start(LetterCopybookActivity::class.java, nextStarted())
		assertEquals("字母帖", letter.mBinding.titleBar.titleText.text)
		assertEquals(listOf(rows(defaults)), pages(letter))
		val page = letter.mBinding.rvList.getChildAt(0)
		// The date is today's, formatted the same way, so the header reads the name blank, a dot
		// and the date.
		val date = SimpleDateFormat("yyyy.MM.dd").format(Date())
		assertEquals("姓名：________·$date", page.findViewById<TextView>(R.id.date_text).text)
		assertEquals("1", page.findViewById<TextView>(R.id.guide_text).text)
		// The page's inner grid spans as many rows as the copybook has: 12 by default, and 20
		// after the dialog sets 20 rows.
		assertEquals(12, (page.findViewById<RecyclerView>(R.id.copybook_rows).layoutManager as GridLayoutManager).spanCount)
		tap(main.binding.ivBottomBar4)
		val depict = start(LetterCopybookActivity::class.java, nextStarted())
		assertEquals("字母描写帖", depict.mBinding.titleBar.titleText.text)
		// The depict copybook repeats each default letter across all seven cells of its row.
		assertEquals(listOf(rows(defaults, every = true)), pages(depict))
	}

	/** Back, content, rows/columns, share, print and PDF views reach LetterCopybookClickListener's actions. */
	@Test
	fun viewsRunThroughTheClickListener() = viewsReachTheClickListener(
		open(LetterCopybookActivity::class.java, CopybookType.LETTER), LetterSetContentActivity::class.java, CopybookType.LETTER)

	/** Rows 12..20, columns 7..14: a click at a limit does nothing, that button shows disabled, each change rebuilds the pages. */
	@Test
	fun rowsAndColumnsRebuildThePages()
	{
		val a = open(LetterCopybookActivity::class.java, CopybookType.LETTER)
		tap(a.mBinding.func.funcLabel)
		val d = rowColumnDialog(a)
		val b = d.binding
		// At 12 rows the reduce icon is already drawn disabled at 0x66 alpha, while the add icon
		// is at full alpha.
		assertEquals(0x66 to 0xFF, alpha(b.ivRowReduce) to alpha(b.ivRowAdd))
		b.ivRowReduce.performClick()
		// A click at the lower limit leaves the row count at 12.
		assertEquals("12", b.tvRow.text)
		b.ivRowAdd.performClick()
		assertEquals(listOf(rows(defaults, count = 13)), pages(a))
		repeat(8) { b.ivRowAdd.performClick() }
		repeat(8) { b.ivColumnAdd.performClick() }
		// From 13 rows and 7 columns, eight more clicks would reach 21 and 15. Both stop at their
		// limits, 20 and 14.
		assertEquals("20" to "14", b.tvRow.text to b.tvColumn.text)
		// Only the buttons at a limit look disabled: row reduce is enabled again, while row add
		// and column add are not.
		assertEquals(listOf(0xFF, 0x66, 0x66), listOf(alpha(b.ivRowReduce), alpha(b.ivRowAdd), alpha(b.ivColumnAdd)))
		assertEquals(listOf(rows(defaults, columns = 14, count = 20)), pages(a))
		// The pages are rebuilt with the new row count, and the inner grid takes it on once it is
		// laid out.
		waitUntil { (a.mBinding.rvList.getChildAt(0).findViewById<RecyclerView>(R.id.copybook_rows).layoutManager as GridLayoutManager).spanCount == 20 }
		b.ivClose.performClick()
		// Close dismisses the dialog, and its fragment leaves the manager.
		waitUntil { a.supportFragmentManager.fragments.none { it is SetRowColumnDialog } }
	}

	/** Content screen: groups, four a row; taps up to 300 (red), height toggle, clear, delete and done on an empty list. */
	@Test
	fun contentScreenEditsTheList()
	{
		val c = open(LetterSetContentActivity::class.java, CopybookType.LETTER) {
			// The screen starts with 299 entries named a, one short of the limit.
			putExtra("copybook_item_list", ArrayList(List(299) { LetterListBean.ListBean().apply { name = "a" } }))
		}
		val m = c.mBinding
		val inner = letters(c)
		assertEquals(listOf("声母", "韵母", "整体认读音节"), c.adapter.data.map { it.name })
		assertEquals(4, (inner.layoutManager as GridLayoutManager).spanCount)
		inner.getChildAt(0).performClick()
		inner.getChildAt(1).performClick()
		assertEquals("300/300", m.tvNum.text.toString())
		assertEquals(Color.RED, m.tvNum.currentTextColor)
		// The first letter's tap adds b and reaches 300, turning the counter red. The second
		// letter's tap is refused at the limit, so the list ends a a b.
		assertTrue(m.tvName.text.endsWith("a a b"))
		tap(m.ivMan)
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, m.layout.layoutParams.height)
		tap(m.ivMan)
		// ivMan toggles the panel between wrap_content and a fixed 130 dp height.
		assertEquals(SizeUtils.dp2px(130f), m.layout.layoutParams.height)
		tap(m.tvNameNote)
		m.ivEnter.performClick()
		// tvNameNote followed by ivEnter leaves the list empty at 0/300.
		assertEquals("" to "0/300", m.tvName.text.toString() to m.tvNum.text.toString())
		tap(m.buttonBottom)
		// Done on an empty list toasts the list's hint through utilcode's own toast view and keeps
		// the screen open.
		waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == m.tvName.hint }
		assertFalse(c.isFinishing)
		inner.getChildAt(0).performClick()
		inner.getChildAt(1).performClick()
		assertEquals("b p" to "2/300", m.tvName.text.toString() to m.tvNum.text.toString())
		m.ivEnter.performClick()
		// ivEnter removes the last entry, and below the limit the counter is grey again.
		assertEquals("b" to Color.parseColor("#ff999999"), m.tvName.text.toString() to m.tvNum.currentTextColor)
	}

	/** Done hands the list back; the copybook shows it on two pages and hands it over on the next opening. */
	@Test
	fun doneAppliesTheContentToTheCopybook()
	{
		val a = open(LetterCopybookActivity::class.java, CopybookType.LETTER_DEPICT)
		tap(a.mBinding.func.funcThree)
		val request = nextStarted()!!
		val c = start(LetterSetContentActivity::class.java, request)
		val inner = letters(c)
		// Thirteen taps add the first thirteen letters of the first group, b to q.
		repeat(13) { inner.getChildAt(it).performClick() }
		tap(c.mBinding.buttonBottom)
		assertTrue(c.isFinishing)
		// Done finishes the screen. Its result is delivered to the copybook by hand, with the
		// intent that started the screen.
		shadowOf(a).receiveResult(request, shadowOf(c).resultCode, shadowOf(c).resultIntent)
		val names = "b p m f d t n l g k h j q".split(" ")
		// Twelve names fill the first page's 12 rows, and the thirteenth starts page two. In the
		// depict copybook each name fills its whole row.
		assertEquals(listOf(rows(names.take(12), true), rows(names.drop(12), true)), pages(a))
		tap(a.mBinding.func.funcThree)
		@Suppress("UNCHECKED_CAST")
		assertEquals(names, (nextStarted()!!.getSerializableExtra("copybook_item_list") as List<LetterListBean.ListBean>).map { it.name })
	}
}
