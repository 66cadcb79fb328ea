/*
 * Shows the activity's progress bar on the main thread, turns the list and content views into
 * bitmaps, transforms them and packs them into a PDF for the print manager, then hides the
 * progress bar on the main thread.
 */
package com.vallelia.copybook.ui.pages.letter

import android.print.PrintManager
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printing.PdfPrintAdapter

/**
 * <p> 执行打印的协程工作者 </p>
 */
suspend fun doPrintCoroutine(activity: LetterCopybookActivity, printManager: PrintManager, jobName: String) {
    withContext(Dispatchers.Main) {
        activity.mBinding.progress.visibility = View.VISIBLE
    }

    val bitmaps = activity.generateBitmaps(activity.mBinding.rvList, activity.mBinding.content)
    val transformedBitmaps = activity.transformBitmaps(bitmaps)
    // If no PDF file comes back, nothing is sent to print, but the progress bar is still hidden
    // below.
    com.blankj.utilcode.util.CopybookUtils.bitmapsToPdf(transformedBitmaps)?.let { file ->
        val printAdapter = PdfPrintAdapter(activity, file.path, activity.copybookType)
        printManager.print(jobName, printAdapter, null)
    }

    withContext(Dispatchers.Main) {
        activity.mBinding.progress.visibility = View.GONE
    }
}
