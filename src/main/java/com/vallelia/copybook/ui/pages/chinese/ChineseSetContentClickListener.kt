/*
 * Acts as the click handler for several buttons, choosing behaviour by the type given at
 * construction: 0 goes back, 1 clears the input, 2 finishes with the entered text, and any other
 * value goes back on a WebActivity. Types 0 to 2 cast the activity to
 * ChineseSetContentActivityActivity. Finishing turns each character of the input into a
 * ChineseListBean and returns that list under copybook_item_list as the activity result.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.ui.pages.WebActivity
import analytics.CopybookEventLogger

class ChineseSetContentClickListener(val activity: BaseActivity<*>, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (activity as ChineseSetContentActivityActivity).onBackPressed()
            }
            //清空按钮
            1 -> {
                val chineseActivity = activity as ChineseSetContentActivityActivity
                CopybookEventLogger.logEvent(chineseActivity, "qkdjs", chineseActivity.copybookType)
                chineseActivity.mBinding.etInput.setText("")
            }
            //完成按钮
            2 -> {
                val chineseActivity = activity as ChineseSetContentActivityActivity
                CopybookEventLogger.logEvent(chineseActivity, "wcdjs", chineseActivity.copybookType)
                val editText = chineseActivity.mBinding.etInput
                // Empty input shows the field's hint as a toast instead, with fixed texts used
                // when the hint is null or has length zero.
                if (TextUtils.isEmpty(editText.text)) {
                    var hint: CharSequence? = editText.hint
                    if (hint == null) {
                        hint = "toast null"
                    } else if (hint.length == 0) {
                        hint = "toast nothing"
                    }
                    ToastUtils.showShort(hint)
                } else {
                    var resultText = editText.text.toString()
                    val textEdits = chineseActivity.selectedTexts
                    // Inserted item texts are blanked out so the check below sees only typed text,
                    // e.g. 春天来了 with 春天 inserted becomes " 来了", which is non-empty after trim, so
                    // the event is sent.
                    for (entry in textEdits) {
                        val text = entry.value
                        if (resultText.contains(text)) {
                            resultText = resultText.replace(text, " ")
                        }
                    }
                    if (resultText.trim().isNotEmpty()) UMPostUtils.onEvent(activity, "hztsrnrs")
                    val list = ArrayList<ChineseListBean>()
                    // one item per character of the entered text
                    editText.text.toString().split("").forEach {
                        if (it.isNotEmpty()) {
                            list.add(ChineseListBean().apply { chars = it })
                        }
                    }
                    val intent = Intent()
                    intent.putExtra(
                        "copybook_item_list",
                        list
                    )
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            else -> {
                (activity as WebActivity).onBackPressed()
            }
        }
    }
}
