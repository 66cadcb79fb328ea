/*
 * Builds a PDF from the strokes copybook screen and passes it to the Android print service,
 * showing the activity's progress view while the work runs. Bitmaps are captured from the list and
 * content views, transformed, merged into one PDF file, and then printed through PdfPrintAdapter.
 */
package com.vallelia.copybook.ui.pages.strokes

import android.print.PrintManager
import android.view.View
import com.blankj.utilcode.util.CopybookUtils
import printing.PdfPrintAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doPrintCoroutine(
    activity: StrokesCopybookActivity,
    printManager: PrintManager,
    jobName: String
) {
    // Switch to the Main thread for UI updates
    withContext(Dispatchers.Main) {
        activity.mBinding.progress.visibility = View.VISIBLE
    }

    val bitmaps = activity.generateBitmaps(activity.mBinding.rvList, activity.mBinding.content)
    val transformedBitmaps = activity.transformBitmaps(bitmaps)
    val file = CopybookUtils.bitmapsToPdf(transformedBitmaps)

    // When no file is produced, no print job starts, but the progress view is still hidden below.
    file?.let {
        printManager.print(jobName, PdfPrintAdapter(activity, it.path, activity.copybookType), null)
    }
    withContext(Dispatchers.Main) {
        activity.mBinding.progress.visibility = View.GONE
    }
}
