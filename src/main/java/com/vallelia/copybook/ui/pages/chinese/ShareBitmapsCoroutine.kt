/*
 * Shows progress on the main thread, renders and copies bitmaps of the list and content views in
 * the calling context, hides progress, then opens a share intent for the copies.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.view.View
import com.blankj.utilcode.util.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChineseCopybookActivity.shareBitmaps() {
    withContext(Dispatchers.Main) {
        mBinding.progress.visibility = View.VISIBLE
    }
    val bitmaps = generateBitmaps(mBinding.rvList, mBinding.content)
    val newBitmaps = copyBitmaps(bitmaps)
    withContext(Dispatchers.Main) {
        mBinding.progress.visibility = View.GONE
    }
    startActivity(IntentUtils.getShareImageIntent(newBitmaps))
}
