/*
 * Displays the page whose title and URL arrive as the tag_title and tag_url intent extras. The
 * WebView has JavaScript, file access and password saving turned off, and UrlLoadingClient keeps
 * followed links inside that same view.
 */
package com.vallelia.copybook.ui.pages

import android.webkit.WebView
import android.webkit.WebViewClient

import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.databinding.ActivityWebBinding
import com.vallelia.copybook.ui.pages.chinese.ChineseSetContentClickListener

class WebActivity : BaseActivity<ActivityWebBinding>() {

    /**
     * Read on first use in init, when the launching intent is available, and null if the extra was
     * not supplied.
     */
    private val urlLazy: String? by lazy {
        intent.getStringExtra("tag_url")
    }
    private val titleLazy: String? by lazy {
        intent.getStringExtra("tag_title")
    }

    override fun init() {
        binding.titleText.text = titleLazy
        binding.backButton.setOnClickListener(
            ChineseSetContentClickListener(
                this,
                DEFAULT_FLAG + 3
            )
        )
        binding.webView.settings.apply {
            savePassword = false
            allowFileAccess = false
            javaScriptEnabled = false
        }
        binding.webView.webViewClient = UrlLoadingClient()
        // Without a URL the WebView stays empty and only the title is shown.
        urlLazy?.let {
            binding.webView.loadUrl(it)
        }
    }

    internal class UrlLoadingClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            view.loadUrl(url)
            // 返回true表示已自行处理，此处在当前WebView中加载
            return true
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
