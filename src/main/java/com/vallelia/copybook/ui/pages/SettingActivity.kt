/*
 * Settings screen that wires its title bar back button and four other views to
 * SettingClickListener. Each view gets a distinct action code counted up from DEFAULT_FLAG, and
 * the listener turns that code into going back, opening a web page, composing a mail or opening
 * ICPActivity.
 */
package com.vallelia.copybook.ui.pages

import android.text.Html

import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun init() {
        binding.titleBar.titleText.text = "更多"
    }

    /**
     * These offsets must match the branches in SettingClickListener.onClick: 0 goes back, 1 and 2
     * open web pages, 3 composes a mail, and 4 falls into its else branch.
     */
    override fun bindEvents() {
        binding.titleBar.backButton.setOnClickListener(
            SettingClickListener(
                this,
                DEFAULT_FLAG
            )
        )
        binding.tvFeedbackText.setOnClickListener(
            SettingClickListener(
                this,
                DEFAULT_FLAG + 1
            )
        )
        binding.tvCache.setOnClickListener(
            SettingClickListener(
                this,
                DEFAULT_FLAG + 2
            )
        )
        binding.divider.setOnClickListener(
            SettingClickListener(
                this,
                DEFAULT_FLAG + 3
            )
        )
        binding.back.text = Html.fromHtml("<u>京ICP备18003326号-11A</u>")
        binding.back.setOnClickListener(
            SettingClickListener(
                this,
                DEFAULT_FLAG + 4
            )
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
