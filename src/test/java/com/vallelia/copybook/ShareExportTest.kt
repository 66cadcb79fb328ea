/*
 * Checks the share, print and save-as-PDF actions of the letter, Chinese and strokes copybooks.
 * Each test opens a screen through twoPages, which shrinks the rows so that the six entries make
 * two pages, and clicks an action view. It then waits until the progress bar is hidden again and
 * the result appears: a chooser intent, a file from the print manager stub, or a toast and a
 * MediaStore write. The last test covers failures: an unreadable PDF, denied storage and a
 * provider that refuses the insert.
 */
package com.vallelia.copybook

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsTransActivity
import com.vallelia.copybook.base.BaseCopybookActivity
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.databinding.ActivityCopybookBinding
import com.vallelia.copybook.stubs.ShadowPrintManager
import com.vallelia.copybook.ui.pages.chinese.ChineseCopybookActivity
import com.vallelia.copybook.ui.pages.letter.LetterCopybookActivity
import com.vallelia.copybook.ui.pages.strokes.StrokesCopybookActivity

import java.io.ByteArrayOutputStream
import java.io.File

import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareExportTest
{
	// One screen of each kind, with a type it accepts; the Chinese screen uses the depict type.
	private val screens = listOf(LetterCopybookActivity::class.java to CopybookType.LETTER,
		ChineseCopybookActivity::class.java to CopybookType.CHINESE_DEPICT, StrokesCopybookActivity::class.java to CopybookType.STROKES)

	/** utilcode keeps the Application of the first test; each test has a new one. */
	@Before
	fun freshUtils() = Utils.init(app)

	/** Opens the screen with its pages cut to three rows, so that its six entries fill two pages. */
	private fun twoPages(screen : Class<out Activity>, type : CopybookType) : ActivityCopybookBinding
	{
		val a = open(screen, type)
		// Each screen names its row setting and its rebuild call differently; the strokes screen
		// keeps the count in spanCount.
		when (a)
		{
			is LetterCopybookActivity -> { a.rowCount = 3; a.fillPageContent() }
			is ChineseCopybookActivity -> { a.rowCount = 3; a.updatePages() }
			is StrokesCopybookActivity -> { a.spanCount = 3; a.refreshPages() }
		}
		@Suppress("UNCHECKED_CAST")
		return (a as BaseCopybookActivity<ActivityCopybookBinding>).binding.also { assertEquals(2, it.rvList.adapter!!.itemCount) }
	}

	/** A page's bitmap: the list's width less the page's padding of 8 dp each side. */
	private fun pageWidth(b : ActivityCopybookBinding) = b.rvList.width - (16 * app.resources.displayMetrics.density).toInt()

	/** Share: the bar shows, then a chooser carries one FileProvider Uri per page, a PNG at the list's width. */
	@Test
	fun shareSendsOnePngPerPage()
	{
		for ((screen, type) in screens)
		{
			val b = twoPages(screen, type)
			b.titleBar.rightButton.performClick()
			// The progress bar must show while the pages are drawn and be gone once the chooser
			// starts.
			waitUntil { b.progress.visibility == View.VISIBLE }
			var chooser : Intent? = null
			waitUntil { chooser = nextStarted(); chooser != null }
			assertEquals(View.GONE, b.progress.visibility)
			// The chooser wraps the real send intent in EXTRA_INTENT.
			val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
			assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
			val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
			// The two Uris must be distinct, one per page.
			assertEquals(2, uris.toSet().size)
			for (uri in uris)
			{
				// The files are served by utilcode's FileProvider, whose authority is the package
				// name plus .utilcode.fileprovider.
				assertEquals("${app.packageName}.utilcode.fileprovider", uri.authority)
				assertEquals(pageWidth(b), app.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }.width)
			}
		}
	}

	/** Print, once granted: the spooler prints one PDF page per copybook page, each the page turned a quarter. */
	@Test
	fun printWritesTurnedPages()
	{
		// Storage is granted first, so print does not stop at a permission request.
		shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
		for ((screen, type) in screens)
		{
			val b = twoPages(screen, type)
			b.func.funcOne.performClick()
			// The wait checks that the file exists and that the progress bar is hidden, so the PDF
			// is complete before it is loaded.
			waitUntil { ShadowPrintManager.getLastPrintedFile()?.exists() == true && b.progress.visibility != View.VISIBLE }
			val file = ShadowPrintManager.getLastPrintedFile()
			Loader.loadPDF(file).use { pdf ->
				assertEquals(2, pdf.numberOfPages)
				for (page in pdf.pages)
				{
					// The page is turned a quarter, so the sheet's height equals the width of the
					// page bitmap.
					assertEquals(pageWidth(b).toFloat(), page.mediaBox.height)
					// The turned page covers the whole sheet: its top and bottom rows are drawn, not left transparent.
					val image = (page.resources.getXObject(page.resources.xObjectNames.first()) as PDImageXObject).image
					// ushr 24 leaves the alpha byte of the ARGB pixel. An alpha of 0xFF at rows 1
					// and height - 2 of the middle column shows the turned image reaches the top
					// and the bottom.
					for (y in listOf(1, image.height - 2)) assertEquals(0xFF, image.getRGB(image.width / 2, y) ushr 24)
				}
			}
			// Once the file is deleted, the next screen's wait needs its own new PDF to exist,
			// since this one no longer does.
			file.delete()
		}
	}

	/** Save PDF: the PDF goes to Downloads/<label>/ through MediaStore, the cache copy goes, a toast says where. */
	@Test
	fun savePdfWritesToDownloads()
	{
		val label = app.applicationInfo.loadLabel(app.packageManager)
		screens.forEachIndexed { i, (screen, type) ->
			val b = twoPages(screen, type)
			val out = ByteArrayOutputStream()
			val uri = Uri.parse("content://media/external/downloads/${i + 1}")
			// The PDF is written to this Uri, whose stream is registered so its bytes land in out
			// and can be loaded. The toast must name the same Uri.
			shadowOf(app.contentResolver).registerOutputStream(uri, out)
			// The toast count taken before the click tells the new toast apart from earlier ones.
			val toasts = ShadowToast.shownToastCount()
			b.func.funcTwo.performClick()
			waitUntil { ShadowToast.shownToastCount() > toasts && b.progress.visibility != View.VISIBLE }
			assertEquals("已保存到: $uri", ShadowToast.getTextOfLatestToast())
			assertEquals(2, Loader.loadPDF(out.toByteArray()).use { it.numberOfPages })
			// The last insert's values carry the folder: Download/ followed by the app's label.
			val values = shadowOf(app.contentResolver).insertStatements.last().contentValues
			assertEquals("Download/$label/", values.getAsString("relative_path"))
			// The temporary PDF in the cache is removed once it has been copied.
			assertTrue(app.cacheDir.listFiles { f -> f.name.endsWith(".pdf") }!!.isEmpty())
		}
	}

	/** Denied storage stops printing; a PDF that can't be read and a refused MediaStore insert toast a failure. */
	@Test
	fun deniedPrintAndRefusedSaveGiveNoResult()
	{
		val b = twoPages(ChineseCopybookActivity::class.java, CopybookType.CHINESE)
		(b.root.context as BaseCopybookActivity<*>).saveToDownloads(File(app.cacheDir, "unread.pdf"))
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
		// A file that was never written cannot be copied, so the save toasts a failure and deletes
		// the MediaStore row it had inserted.
		assertEquals(1, shadowOf(app.contentResolver).deletedUris.size)
		b.func.funcOne.performClick()
		// utilcode asks for permissions from its own activity, which is built here from the
		// started intent.
		val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, nextStarted()).setup().get()
		val request = shadowOf(ask).lastRequestedPermission
		// Every permission is answered with -1, which is PackageManager.PERMISSION_DENIED.
		ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
		assertTrue(ask.isFinishing)
		// The progress bar must not show, so the wait is expected to time out; its failure is
		// caught and the check follows.
		runCatching { waitUntil(2000) { b.progress.visibility == View.VISIBLE } }
		assertFalse(b.progress.visibility == View.VISIBLE)
		assertNull(ShadowPrintManager.getLastPrintedFile())

		// Registered under the media authority, this provider makes every MediaStore insert return
		// null.
		ShadowContentResolver.registerProviderInternal("media", Refusing())
		b.func.funcTwo.performClick()
		waitUntil { ShadowToast.getTextOfLatestToast() != null && b.progress.visibility != View.VISIBLE }
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
	}

	// A provider that answers every query and insert with null and every delete and update with 0,
	// so a save through MediaStore gets no Uri back.
	class Refusing : ContentProvider()
	{
		override fun onCreate() = true
		override fun query(u : Uri, p : Array<String>?, s : String?, a : Array<String>?, o : String?) = null
		override fun getType(u : Uri) = null
		override fun insert(u : Uri, v : ContentValues?) = null
		override fun delete(u : Uri, s : String?, a : Array<String>?) = 0
		override fun update(u : Uri, v : ContentValues?, s : String?, a : Array<String>?) = 0
	}
}
