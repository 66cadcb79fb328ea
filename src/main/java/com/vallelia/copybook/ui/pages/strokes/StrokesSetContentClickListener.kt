/*
 * Handles the strokes content editor's buttons by the action code fixed at construction: 0 goes
 * back, 1 removes the last item and refreshes the preview, 2 clears the items and the text field,
 * and any other code finishes editing.
 */
package com.vallelia.copybook.ui.pages.strokes

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dotools.umlibrary.UMPostUtils
import analytics.CopybookEventLogger
import java.io.Serializable

class StrokesSetContentClickListener(
    private val activity: StrokesSetContentActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> { // 删除
                UMPostUtils.onEvent(activity, "bhtscdjs")
                // removeLast throws on an empty list, so with no items the click does nothing.
                if (activity.itemList.isNotEmpty()) {
                    activity.itemList.removeLast()
                    activity.refreshPreviewText()
                }
            }
            2 -> { // 清空
                CopybookEventLogger.logEvent(activity, "qkdjs", activity.copybookType)
                activity.itemList.clear()
                activity.mBinding.etContent.setText("")
            }
            0 -> { // 返回
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> { // 完成编辑
                if (TextUtils.isEmpty(activity.mBinding.etContent.text)) {
                    // 输入为空时以提示文字作为 toast 内容
                    var hint: CharSequence? = activity.mBinding.etContent.hint
                    // Falls back to fixed strings when the hint is null or empty, so the toast
                    // always has text.
                    if (hint == null) {
                        hint = "toast null"
                    } else if (hint.length == 0) {
                        hint = "toast nothing"
                    }
                    ToastUtils.showShort(hint)
                } else {
                    CopybookEventLogger.logEvent(activity, "wcdjs", activity.copybookType)
                    val intent = Intent()
                    // The items go back to the launching activity under copybook_item_list with
                    // RESULT_OK, which only happens when the text field is not empty.
                    intent.putExtra("copybook_item_list", activity.itemList as Serializable)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
