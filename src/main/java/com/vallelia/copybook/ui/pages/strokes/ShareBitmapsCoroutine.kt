package com.vallelia.copybook.ui.pages.strokes

import android.view.View
import com.blankj.utilcode.util.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享位图的挂起函数
 */
private suspend fun StrokesCopybookActivity.shareBitmaps() {
    // View changes are switched to the main thread because the bitmap work between them may run on
    // another dispatcher.
    withContext(Dispatchers.Main) {
        mBinding.loadingBar.visibility = View.VISIBLE
    }

    val recyclerView = mBinding.rvPage
    val outFrame = mBinding.layout

    val bitmaps = generateBitmaps(recyclerView, outFrame)

    val bitmapsUris = copyBitmaps(bitmaps)

    withContext(Dispatchers.Main) {
        mBinding.loadingBar.visibility = View.GONE
    }
    val shareIntent = j_2.a(bitmapsUris)
    startActivity(shareIntent)
}
