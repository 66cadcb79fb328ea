/*
 * Routes clicks on the letter copybook screen to one action, chosen by the number given when the
 * listener is built. The actions are: go back, open the content editor, show the row and column
 * dialog, share, print, or export a PDF. Each instance handles one action, and any number outside
 * the named constants falls through to PDF export. Printing, and exporting below Android 13, first
 * request the storage permission and pass the result to a callback on the activity.
 */
package com.vallelia.copybook.ui.pages.letter

import android.content.Intent
import android.os.Build
import android.view.View
import analytics.CopybookEventLogger
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.bean.LetterListBean
import com.vallelia.copybook.ui.dialog.SetRowColumnDialog
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LetterCopybookClickListener(
    private val activity: LetterCopybookActivity,
    private val action: Int
) : View.OnClickListener {

    companion object {

        const val ACTION_BACK = 0
        const val ACTION_SET_CONTENT = 1
        const val ACTION_COLUMN_NUMBER = 2
        const val ACTION_SHARE = 3
        const val ACTION_PRINT = 4

    }

    override fun onClick(v: View?) {

        when (action) {
            ACTION_BACK -> {
                activity.onBackPressed()
            }
            ACTION_SET_CONTENT -> {
                UMPostUtils.onEvent(activity, "zmtxznrdjs")
                activity.launcher.launch(
                    Intent(activity, LetterSetContentActivity::class.java).apply {
                        putExtra("tag_copybook_type", activity.copybookType)
                        // After a visit to the content screen, the current entries are handed over;
                        // before it, an empty list is sent, so the content screen starts blank.
                        if (activity.contentScreenVisited) {
                            // 要过滤一下默认的空字符
                            for (i in activity.defaultContentList.size - 1 downTo 0) {
                                // Walking from the last index down keeps the indices not yet
                                // visited valid as items are removed. For example, names [a, "",
                                // b, ""] lose index 3 and then index 1, leaving [a, b], and this
                                // edits the activity's own list.
                                val defaultValue = activity.defaultContentList[i].name
                                if (defaultValue.isEmpty()) {
                                    activity.defaultContentList.remove(activity.defaultContentList[i])
                                }
                            }
                            // The cast requires the list to be Serializable at runtime, or it
                            // throws ClassCastException before the intent is sent.
                            putExtra(
                                "copybook_item_list",
                                activity.defaultContentList as Serializable
                            )
                        } else {
                            putExtra(
                                "copybook_item_list",
                                ArrayList<LetterListBean.ListBean>()
                            )
                        }
                    })
            }
            ACTION_COLUMN_NUMBER -> {
                // The dialog starts from the current row and column counts, the fixed value 14 and
                // the copybook type, and its result goes to RowColumnSetListener.
                val newInstance = SetRowColumnDialog.newInstance(
                    activity.rowCount,
                    activity.columnCount,
                    14, activity.copybookType
                )
                newInstance.setOnRowColumnListener(RowColumnSetListener(activity))
                // The fragment tag is the simple name of the dialog's companion class, which is
                // "Companion".
                newInstance.show(activity.supportFragmentManager, SetRowColumnDialog.Companion::class.java.simpleName)
            }
            ACTION_SHARE -> {
                CopybookEventLogger.logEvent(activity, "fxs", activity.copybookType)

                // GlobalScope.launch with no dispatcher runs shareBitmaps on Dispatchers.Default,
                // off the main thread, so the click returns at once.
                GlobalScope.launch {
                    activity.shareBitmaps()
                }

            }
            ACTION_PRINT -> {
                CopybookEventLogger.logEvent(activity, "dydjs", activity.copybookType)

                // Printing requests storage permission on every Android version, and the outcome
                // goes to PrintPermissionCallback.
                PermissionUtils.permission(PermissionConstants.STORAGE)
                    .callback(LetterCopybookActivity.PrintPermissionCallback(activity))
                    .request()
            }
            else -> {
                // 调用 PDF 导出功能
                CopybookEventLogger.logEvent(activity, "bcpdfdjs", activity.copybookType)

                // From Android 13 (TIRAMISU) on, export skips the permission request and calls
                // createPDF directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtils.permission(PermissionConstants.STORAGE)
                        .callback(LetterCopybookActivity.ExportPermissionCallback(activity))
                        .request()
                } else {
                    activity.createPDF()
                }
            }
        }
    }

}
