/*
 * Robolectric tests of the app's start and of the plain screens it leads to: the splash and its
 * policy dialog, the app's own onCreate, the main screen's icons, the settings rows, the feedback
 * mail and the web page. The policy flag in AppConfig and the fields of the UMPostUtils object are
 * process-wide, so each test sets the ones it checks before opening a screen. Started intents are
 * read through nextStarted(), which takes them off a queue one at a time, so each click is
 * followed by one read, in click order.
 */
package com.vallelia.copybook

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.dotools.dtcommon.privacy.ICPActivity
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.ui.pages.SettingActivity
import com.vallelia.copybook.ui.pages.SplashActivity
import com.vallelia.copybook.ui.pages.WebActivity
import com.vallelia.copybook.ui.pages.chinese.ChineseCopybookActivity
import com.vallelia.copybook.ui.pages.letter.LetterCopybookActivity
import com.vallelia.copybook.ui.pages.strokes.StrokesCopybookActivity

import config.AppConfig

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Expected as the tag_url extras of the two settings rows; the web page test loads the first and
 * follows a link to the second.
 */
private const val PRIVACY = "file:///android_asset/privacy.html"
private const val AGREEMENT = "file:///android_asset/agreement.html"

@RunWith(RobolectricTestRunner::class)
class StartTest
{
	/** A first start: the splash and its policy dialog, which neither back nor an outside touch closes. */
	private fun firstStart() : Pair<SplashActivity, Dialog>
	{
		// Both must be set before open(), which runs the splash's whole start; clearing
		// initialized lets a later assertTrue prove that this run's agree click did the
		// initialising.
		AppConfig.agreePolicy = false
		UMPostUtils.initialized = false
		val splash = open(SplashActivity::class.java)
		assertEquals(app.getString(R.string.splash_text), splash.binding.infoText.text.toString())
		// The dialog the splash showed during open(); if none was shown this is null and the calls
		// below throw.
		val dialog = ShadowDialog.getLatestDialog()
		dialog.onBackPressed()
		// ACTION_OUTSIDE at (-5, -5), above and left of the dialog's window, is how Android
		// reports a touch outside a window.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -5f, -5f, 0))
		assertTrue(dialog.isShowing)
		return splash to dialog
	}

	// Null when there is no intent or it names no component, so an assertEquals against a class
	// name fails with a message instead of throwing.
	private fun Intent?.screen() = this?.component?.className

	@Test
	fun agreeStoresGrantInitialisesAnalyticsAndOpensMain()
	{
		val (splash, dialog) = firstStart()
		dialog.findViewById<View>(R.id.tv_agree).performClick()
		// policyGranted stays null until a grant is submitted, so comparing with true checks both
		// that the grant was sent and its value.
		assertEquals(true, UMPostUtils.policyGranted)
		// Kept in utilcode's SharedPreferences, which a restart reads again.
		assertTrue(SPUtils.getInstance().getBoolean("agree_policy"))
		assertTrue(UMPostUtils.initialized)
		assertEquals("copybook-local-key" to "local", UMPostUtils.appKey to UMPostUtils.channel)
		// The started intent is taken off the queue here, so a later nextStarted() gives the next
		// one.
		assertEquals(MainActivity::class.java.name, nextStarted().screen())
		assertTrue(splash.isFinishing)
		assertFalse(dialog.isShowing)
	}

	@Test
	fun disagreeKeepsTheUserOnTheSplash()
	{
		val (splash, dialog) = firstStart()
		dialog.findViewById<View>(R.id.tv_disagree).performClick()
		// false, not null: a refusal is still submitted.
		assertEquals(false, UMPostUtils.policyGranted)
		assertFalse(AppConfig.agreePolicy)
		assertFalse(UMPostUtils.initialized)
		// open() builds the splash directly rather than starting it, so the queue is empty unless
		// the disagree click started something.
		assertNull(nextStarted())
		assertFalse(splash.isFinishing)
		assertTrue(dialog.isShowing)
	}

	@Test
	fun agreedStartOpensMainAfterASecond()
	{
		AppConfig.agreePolicy = true
		// Taken before open(), so the measured time spans the splash's whole start up to its
		// finish.
		val start = System.currentTimeMillis()
		val splash = open(SplashActivity::class.java)
		assertNull(ShadowDialog.getLatestDialog())
		waitUntil { splash.isFinishing }
		// At least 1000 ms must have passed before the splash finished and the main screen was
		// started.
		assertTrue(System.currentTimeMillis() - start >= 1000)
		assertEquals(MainActivity::class.java.name, nextStarted().screen())
	}

	@Test
	fun baseAppPreInitialisesAlwaysAndInitialisesOnlyOnceAgreed()
	{
		for (agreed in listOf(false, true))
		{
			AppConfig.agreePolicy = agreed
			// Both fields are cleared on each pass so that their values after onCreate() can only
			// come from that call.
			UMPostUtils.appKey = null
			UMPostUtils.initialized = false
			// Runs the app's startup again on this test's Application with the chosen agreement:
			// the pre-init key is set on both passes, the full init only on the agreed one.
			app.onCreate()
			assertEquals("copybook-local-key", UMPostUtils.appKey)
			assertEquals(agreed, UMPostUtils.initialized)
		}
	}

	@Test
	fun mainIconsOpenTheirScreens()
	{
		val b = open(MainActivity::class.java).binding
		assertEquals(app.getString(R.string.main_title), b.tvMain.text.toString())
		// One screen per pair of icons: index i of the icon list maps to screens[i / 2] and to
		// CopybookType.values()[i], so the enum's six values must keep this order. For example
		// ivBottomBar7, at index 5, must open screens[2], StrokesCopybookActivity, with
		// values()[5].
		val screens = listOf(LetterCopybookActivity::class.java, ChineseCopybookActivity::class.java, StrokesCopybookActivity::class.java)
		listOf(b.ivBottomBar3, b.ivBottomBar4, b.ivBottomBar1, b.ivBottomBar2, b.ivBottomBar6, b.ivBottomBar7).forEachIndexed { i, icon ->
			icon.performClick()
			val intent = nextStarted()
			assertEquals(screens[i / 2].name, intent.screen())
			// The type travels as a Serializable extra under tag_copybook_type, the key open() in
			// TestSupport also uses.
			assertEquals(CopybookType.values()[i], intent!!.getSerializableExtra("tag_copybook_type"))
		}
		b.ivBottomBar5.performClick()
		assertEquals(SettingActivity::class.java.name, nextStarted().screen())
	}

	@Test
	fun settingsRowsOpenTheirPages()
	{
		val settings = open(SettingActivity::class.java)
		val b = settings.binding
		assertEquals("更多", b.titleBar.titleText.text.toString())
		// Views are matched by id as the layout names them: tvFeedbackText opens the privacy page
		// and tvCache the agreement, each through WebActivity with a tag_title and tag_url pair.
		for ((row, page) in listOf(b.tvFeedbackText to ("隐私权限" to PRIVACY), b.tvCache to ("用户协议" to AGREEMENT)))
		{
			row.performClick()
			val intent = nextStarted()
			assertEquals(WebActivity::class.java.name, intent.screen())
			assertEquals(page, intent!!.getStringExtra("tag_title") to intent.getStringExtra("tag_url"))
		}
		// The back row's text must be a Spanned holding exactly one UnderlineSpan; a plain String
		// would fail the cast.
		assertEquals(1, (b.back.text as Spanned).getSpans(0, b.back.length(), UnderlineSpan::class.java).size)
		b.back.performClick()
		assertEquals(ICPActivity::class.java.name, nextStarted().screen())
		b.titleBar.backButton.performClick()
		assertTrue(settings.isFinishing)
	}

	@Test
	fun feedbackMailsOrToastsWithoutAMailApp()
	{
		// The feedback row is the view with the id divider.
		val feedback = open(SettingActivity::class.java).binding.divider
		feedback.performClick()
		// No activity handles mailto yet, so nothing may start and the app must show its toast
		// instead.
		assertNull(nextStarted())
		assertEquals("手机中未安装邮箱APP！请先到市场中下载", ShadowToast.getTextOfLatestToast())
		val mail = ComponentName("mail.app", "mail.app.Compose")
		// Registers an activity with an ACTION_SENDTO filter for the mailto scheme;
		// CATEGORY_DEFAULT is needed because implicit intents for startActivity only resolve to
		// activities that declare it.
		shadowOf(app.packageManager).addActivityIfNotPresent(mail)
		shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
			addCategory(Intent.CATEGORY_DEFAULT)
			addDataScheme("mailto")
		})
		feedback.performClick()
		val intent = nextStarted()!!
		assertEquals("mailto:support@mail.example", intent.dataString)
		// The subject holds the run's Build.MODEL and Build.VERSION.RELEASE, read here the same
		// way, so it matches whichever SDK the run uses.
		assertEquals("意见反馈:字帖(1)-${Build.MODEL}(${Build.VERSION.RELEASE})", intent.getStringExtra(Intent.EXTRA_SUBJECT))
	}

	@Test
	fun webPageLoadsLockedDownAndKeepsLinksInside()
	{
		val web = open(WebActivity::class.java) {
			putExtra("tag_title", "隐私权限")
			putExtra("tag_url", PRIVACY)
		}
		val view = web.binding.webView
		assertEquals("隐私权限", web.binding.titleText.text.toString())
		// lastLoadedUrl is the URL the WebView last got through loadUrl; nothing is rendered.
		assertEquals(PRIVACY, shadowOf(view).lastLoadedUrl)
		// All three settings must be off; any one true makes the test fail.
		assertFalse(view.settings.javaScriptEnabled || view.settings.allowFileAccess || view.settings.savePassword)
		// Calling the client by hand stands for a link tap: it must return true, handling the link
		// itself, and the new URL must then be the view's last loaded one.
		assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, AGREEMENT))
		assertEquals(AGREEMENT, shadowOf(view).lastLoadedUrl)
		web.binding.backButton.performClick()
		assertTrue(web.isFinishing)
		// No tag_url: the page stays blank.
		assertNull(shadowOf(open(WebActivity::class.java).binding.webView).lastLoadedUrl)
	}
}
