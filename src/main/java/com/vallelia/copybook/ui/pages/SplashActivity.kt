/*
 * Splash screen that shows provider text and then routes to MainActivity in one of two ways. While
 * AppConfig.agreePolicy is false, a non-cancelable PolicyDialog asks for consent, and only
 * agreeing records the grant, initialises analytics and opens MainActivity. Once agreement is
 * stored, a coroutine waits and then opens MainActivity, and onDestroy cancels that job.
 */
package com.vallelia.copybook.ui.pages

import android.content.Intent
import android.view.Gravity
import android.view.WindowManager

import com.blankj.utilcode.util.CopybookUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.MainActivity
import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.databinding.ActivitySplashBinding

import config.AppConfig
import dialog.PolicyDialog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import text.SplashTextProvider

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Holds the delayed navigation coroutine. It stays null on the dialog path, so the cancel in
     * onDestroy does nothing there.
     */
    private var openMainJob: Job? = null

    override fun init() {
        binding.infoText.text = SplashTextProvider.getText(this)
        if (!AppConfig.agreePolicy) {
            PolicyDialog(this).apply {
                listener = object : PolicyDialog.Callback {
                    override fun onAgree() {
                        UMPostUtils.submitPolicyGrant(application, true)
                        // The grant is submitted and stored before analytics is initialised, so
                        // the analytics key and channel are used only after consent.
                        AppConfig.agreePolicy = true

                        UMPostUtils.setDebugLog(false)

                        val umengKey = CopybookUtils.getAnalyticsAppKey(this@SplashActivity)
                        val umengChannel = CopybookUtils.getAnalyticsChannel(this@SplashActivity)
                        UMPostUtils.init(this@SplashActivity, umengKey, umengChannel)

                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        // Finishing removes the splash from the back stack, so Back from
                        // MainActivity does not return here.
                        finish()
                    }

                    override fun onDisagree() {
                        UMPostUtils.submitPolicyGrant(application, false)
                        // A refusal is reported and stored, but this callback neither closes the
                        // screen nor opens MainActivity.
                        AppConfig.agreePolicy = false
                    }
                }
                dialog = builder.setView(contentView).create()
                // Neither touching outside nor Back dismisses the dialog, so the user must answer
                // through its callbacks.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                // Size and gravity are set on the created dialog's window before show, so the
                // dialog opens wrapped to its content and centred.
                val attributes = dialog.window!!.attributes
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.CENTER
                dialog.window!!.attributes = attributes
                dialog.show()
            }
        } else {
            // Users who already agreed skip the dialog and see the splash for 1000 ms before
            // MainActivity opens, unless the splash is closed first.
            openMainJob = GlobalScope.launch {
                delay(1000)
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        openMainJob?.cancel()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
