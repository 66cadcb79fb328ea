/*
 * Handles clicks for the letter content screen, with the branch chosen by the action code fixed at
 * construction. Each branch works on the owning activity's contentList, its bound views or its
 * lifecycle. Clicks can go back, remove the last entry, resize the input area, clear everything,
 * or return the entries to the caller.
 */
package com.vallelia.copybook.ui.pages.letter

import analytics.CopybookEventLogger
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.dotools.umlibrary.UMPostUtils
import java.io.Serializable

class ContentClickListener(private val activity: LetterSetContentActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0 to 3 each have their own branch, and any other value falls through to the submit
        // branch.
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                UMPostUtils.onEvent(activity, "zmtscdjs")
                // The guard matters because removeLast throws NoSuchElementException on an empty
                // list.
                if (activity.contentList.isNotEmpty()) {
                    activity.contentList.removeLast()
                    activity.refreshContentText()
                }
            }
            2 -> {
                // Toggles the input area between wrap-content and a fixed 130 height
                activity.mBinding.ivMan.let { icon ->
                    icon.isSelected = !icon.isSelected
                    // A selected icon means wrap-content height, and an unselected icon means the
                    // fixed height.
                    if (icon.isSelected) {
                        activity.mBinding.layout.run {
                            val params = layoutParams
                            // The params are reassigned only when the height actually changes, so
                            // a repeated state does not request a new layout.
                            if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                layoutParams = params
                            }
                        }
                    } else {
                        activity.mBinding.layout.run {
                            val params = layoutParams
                            // The value is in dp, so the pixel height depends on density, for
                            // example 390 px at density 3.
                            val newHeight = SizeUtils.dp2px(130f)
                            if (params.height != newHeight) {
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                params.height = newHeight
                                layoutParams = params
                            }
                        }
                    }
                    // The refresh runs 100 ms later on the main looper, giving the resized layout
                    // time to settle first.
                    Handler().postDelayed({
                        activity.refreshContentText()
                    }, 100)
                }
            }
            3 -> {
                CopybookEventLogger.logEvent(activity, "qkdjs", activity.copybookType)
                // The name field is emptied directly here rather than through refreshContentText.
                activity.contentList.clear()
                activity.mBinding.tvName.setText("")
            }
            else -> {
                activity.mBinding.tvName.let {
                    // With no text entered, the field's hint is shown as a toast and the screen
                    // stays open.
                    if (TextUtils.isEmpty(it.text)) {
                        ToastUtils.showShort(it.hint)
                    } else {
                        CopybookEventLogger.logEvent(activity, "wcdjs", activity.copybookType)
                        Intent().apply {
                            // The cast only succeeds if the runtime list implements Serializable.
                            putExtra("copybook_item_list", activity.contentList as Serializable)
                            activity.setResult(Activity.RESULT_OK, this)
                        }
                        activity.finish()
                    }
                }
            }
        }
    }
}
