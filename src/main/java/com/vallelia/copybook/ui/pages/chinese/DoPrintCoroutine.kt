/*
 * Builds the same bitmap-based PDF as the save flow and sends it to the system print service under
 * the given job name. The file path is wrapped in PdfPrintAdapter together with the activity's
 * copybook type. A progress view is shown on the main dispatcher before rendering and hidden after
 * the print call, even when no PDF came back.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.print.PrintManager
import android.view.View
import com.blankj.utilcode.util.CopybookUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printing.PdfPrintAdapter

class DoPrintCoroutine(private val activity: ChineseCopybookActivity, private val printManager: PrintManager, private val jobName: String) {
    suspend operator fun invoke() {

        withContext(Dispatchers.Main) { DoPrintShowProgress(activity)() }

        val recyclerView = this.activity.mBinding.rvList
        val frameLayout = this.activity.mBinding.content

        val bitmaps = activity.generateBitmaps(recyclerView, frameLayout)
        val transformedBitmaps = activity.transformBitmaps(bitmaps)
        val pdfFile = CopybookUtils.bitmapsToPdf(transformedBitmaps)

        // A null PDF skips the print call, but control still reaches the hide step below.
        if (pdfFile != null) {
            // Passing null attributes leaves page and printer settings to the print dialog's
            // defaults.
            printManager.print(
                jobName,
                PdfPrintAdapter(
                    activity,
                    pdfFile.path,
                    activity.copybookType),
                null
            )
        }

        withContext(Dispatchers.Main) { DoPrintHideProgress(activity)() }
    }

    /**
     * Changes view visibility, so it is only called inside withContext(Dispatchers.Main).
     */
    class DoPrintShowProgress(private val activity: ChineseCopybookActivity) {
        operator fun invoke() {
            activity.mBinding.progress.visibility = View.VISIBLE
        }
    }

    class DoPrintHideProgress(private val activity: ChineseCopybookActivity) {
        operator fun invoke() {
            activity.mBinding.progress.visibility = View.GONE
        }
    }
}
