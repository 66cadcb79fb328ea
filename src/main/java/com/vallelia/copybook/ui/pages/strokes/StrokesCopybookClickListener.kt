/*
 * Handles the strokes copybook screen's toolbar clicks, choosing the behaviour from an integer
 * action code fixed at construction. Codes 0 to 4 go back, open the content editor, show the row
 * and column dialog, share, and print, and any other code saves a PDF. Printing, and PDF saving
 * below Android 13, first request storage permission and carry on in their permission callbacks.
 */
package com.vallelia.copybook.ui.pages.strokes

import android.content.Intent
import android.os.Build
import android.view.View
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.ui.dialog.SetRowColumnDialog
import analytics.CopybookEventLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.Serializable

class StrokesCopybookClickListener(private val activity: StrokesCopybookActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                UMPostUtils.onEvent(activity, "bhtxznrdjs")
                val intent = Intent(activity, StrokesSetContentActivity::class.java)
                intent.putExtra("tag_copybook_type", activity.copybookType)
                // The current list is sent for editing only after the content screen has been
                // visited, with entries that have no characters removed; otherwise the editor
                // opens with an empty list.
                if (activity.contentScreenVisited) {
                    // Indices run from last to first, so removing an entry never shifts the
                    // entries still waiting to be checked.
                    for (i in activity.chineseList.indices.reversed()) {
                        if (activity.chineseList[i].chars.isEmpty()) {
                            activity.chineseList.remove(activity.chineseList[i])
                        }
                    }
                    intent.putExtra("copybook_item_list", activity.chineseList as Serializable)
                } else {
                    intent.putExtra("copybook_item_list", ArrayList<ChineseListBean>())
                }
                // The editor's result comes back through the activity's resultLauncher.
                activity.resultLauncher.launch(intent)
            }
            2 -> {
                val dialog = SetRowColumnDialog.newInstance(activity.spanCount, activity.columnCount, 20, activity.copybookType)
                dialog.setOnRowColumnListener(RowColumnListener(activity))
                dialog.show(activity.supportFragmentManager, SetRowColumnDialog.javaClass.simpleName)
            }
            3 -> {
                CopybookEventLogger.logEvent(activity, "fxs", activity.copybookType)
                // shareBitmaps runs in a coroutine launched on GlobalScope, which is not tied to
                // the activity's lifecycle.
                GlobalScope.launch {
                    activity.shareBitmaps()
                }
            }
            4 -> {
                CopybookEventLogger.logEvent(activity, "dydjs", activity.copybookType)
                PermissionUtils.permission(PermissionConstants.STORAGE).apply {
                    callback(PrintPermissionCallback(activity))
                }.request()
            }
            else -> {
                CopybookEventLogger.logEvent(activity, "bcpdfdjs", activity.copybookType)

                // Below Android 13 (TIRAMISU), the storage permission is requested and
                // PdfPermissionCallback continues the work; from Android 13 on, createPDF is
                // called directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtils.permission(PermissionConstants.STORAGE).apply {
                        callback(PdfPermissionCallback(activity))
                    }.request()
                } else {
                    activity.createPDF()
                }
            }
        }
    }
}
