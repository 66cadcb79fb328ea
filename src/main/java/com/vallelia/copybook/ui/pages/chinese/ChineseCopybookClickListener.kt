/*
 * Handles every clickable control on the Chinese copybook screen with one listener class. Each
 * instance is bound to the activity and a fixed action id, and onClick branches on that id. The
 * branches are back navigation, opening the content editor, the row/column dialog, sharing,
 * printing after a storage permission request, and PDF creation. All state it reads or changes
 * lives on the activity.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.content.Intent
import android.view.View
import analytics.CopybookEventLogger
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.ui.dialog.SetRowColumnDialog
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * actionId picks the branch: 0 goes back, 1 opens the content editor, 2 shows the row/column
 * dialog, 3 shares and 4 prints; any other value falls through to PDF creation.
 */
class ChineseCopybookClickListener(val activity: ChineseCopybookActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // 返回
                activity.onBackPressed()
            }

            1 -> {
                // 内容设置
                UMPostUtils.onEvent(activity, "hztbjnrdjs")
                val intent = Intent(activity, ChineseSetContentActivityActivity::class.java)
                intent.putExtra("tag_copybook_type", activity.copybookType)
                // The activity's list is sent only after the content screen has been visited. It
                // is pruned in place first, walking from the end so removals don't shift indices
                // still to be visited; e.g. size 3 with item 1 empty: i=2 kept, i=1 removed, i=0
                // kept.
                if (activity.contentScreenVisited) {
                    // 去掉列表中内容为空的项
                    for (i in activity.defaultContentList.size - 1 downTo 0) {
                        val chineseListBean = activity.defaultContentList[i]
                        if (chineseListBean.chars.isEmpty()) {
                            activity.defaultContentList.remove(chineseListBean)
                        }
                    }
                    intent.putExtra("copybook_item_list", activity.defaultContentList as Serializable)
                } else {
                    // 否则传空的列表
                    intent.putExtra("copybook_item_list", arrayListOf<Any?>())
                }
                // The result goes to whatever callback the activity registered with
                // intentLauncher.
                activity.intentLauncher.launch(intent)
            }

            2 -> {
                // 行数列数设置
                val setRowColumnDialog = SetRowColumnDialog.newInstance(activity.rowCount, activity.columnCount, 20, activity.copybookType)
                setRowColumnDialog.setOnRowColumnListener(RowColumnDialogListener(activity))
                setRowColumnDialog.show(activity.supportFragmentManager, SetRowColumnDialog.javaClass.simpleName)
            }

            3 -> {
                CopybookEventLogger.logEvent(activity, "fxs", activity.copybookType)
                // GlobalScope runs shareBitmaps on the default dispatcher, off the main thread and
                // not tied to the activity's lifecycle.
                GlobalScope.launch {
                    activity.shareBitmaps()
                }
            }

            4 -> {
                CopybookEventLogger.logEvent(activity, "dydjs", activity.copybookType)
                // Printing continues only through PrintPermissionListener, which receives the
                // outcome of the storage permission request.
                PermissionUtils.permission(PermissionConstants.STORAGE)
                    .callback(ChineseCopybookActivity.PrintPermissionListener(activity))
                    .request()
            }

            else -> {
                // 生成PDF
                CopybookEventLogger.logEvent(activity, "bcpdfdjs", activity.copybookType)
                // CreatePdfCoroutine is constructed with the activity and then called like a
                // function, so it must define operator invoke.
                GlobalScope.launch {
                    CreatePdfCoroutine(activity)()
                }
            }
        }
    }
}
