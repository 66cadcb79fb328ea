/*
 * Renders the activity's list and content views into page bitmaps, transforms them, writes them
 * into a PDF, and then either saves that file to Downloads or shows its path in a toast. The
 * progress view is shown before this work and hidden after it. Only those two view changes run on
 * the main dispatcher.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.os.Build
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.CopybookUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreatePdfCoroutine(private val activity: ChineseCopybookActivity) {
    suspend operator fun invoke() {

        // Only the visibility change moves to the main thread; the rendering below runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) { CreatePdfShowProgress(activity)() }

        val recyclerView = this.activity.mBinding.rvList
        val frameLayout = this.activity.mBinding.content

        val bitmaps = activity.generateBitmaps(recyclerView, frameLayout)
        val transformedBitmaps = activity.transformBitmaps(bitmaps)
        val pdfFile = CopybookUtils.bitmapsToPdf(transformedBitmaps)

        // Q is API 29. From there the file goes to Downloads; below it, only a toast reports where
        // it was written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.saveToDownloads(pdfFile)
        } else {
            ToastUtils.showShort("文件已保存到${pdfFile.path}")
        }

        withContext(Dispatchers.Main) { CreatePdfHideProgress(activity)() }
    }

    /**
     * Each helper sets one view's visibility, so it is invoked only inside a main-dispatcher
     * block.
     */
    class CreatePdfShowProgress(private val activity: ChineseCopybookActivity) {
        operator fun invoke() {
            activity.mBinding.progress.visibility = View.VISIBLE
        }
    }

    class CreatePdfHideProgress(private val activity: ChineseCopybookActivity) {
        operator fun invoke() {
            activity.mBinding.progress.visibility = View.GONE
        }
    }
}
