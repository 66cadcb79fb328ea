/*
 * Shares the copybook as images: shows the progress bar, renders the list and content frame into
 * bitmaps, turns them into URIs, hides the bar, then starts a share intent.
 */
package com.vallelia.copybook.ui.pages.strokes

import android.view.View
import com.blankj.utilcode.util.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享位图的挂起函数
 */
suspend fun StrokesCopybookActivity.shareBitmaps() {
    // withContext(Main) makes the view change run on the main thread whatever dispatcher calls
    // this.
    withContext(Dispatchers.Main) {
        mBinding.progress.visibility = View.VISIBLE
    }

    val recyclerView = mBinding.rvList
    val outFrame = mBinding.content

    val bitmaps = generateBitmaps(recyclerView, outFrame)

    val bitmapsUris = copyBitmaps(bitmaps)

    withContext(Dispatchers.Main) {
        mBinding.progress.visibility = View.GONE
    }
    val shareIntent = IntentUtils.getShareImageIntent(bitmapsUris)
    startActivity(shareIntent)
}
