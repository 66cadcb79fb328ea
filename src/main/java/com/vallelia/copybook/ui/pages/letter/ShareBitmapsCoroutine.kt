package com.vallelia.copybook.ui.pages.letter

import android.view.View
import com.blankj.utilcode.util.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows the loading view while the pages are rendered to bitmaps, then starts the share intent.
suspend fun LetterCopybookActivity.shareBitmaps() {
        withContext(Dispatchers.Main) {
            mBinding.progress.visibility = View.VISIBLE
        }
        // Rendering runs on the caller's dispatcher; only the loading-bar visibility changes are
        // switched to Main.
        val bitmaps = generateBitmaps(mBinding.rvList, mBinding.content)
        val cacheBitmaps = copyBitmaps(bitmaps)
        withContext(Dispatchers.Main) {
            mBinding.progress.visibility = View.GONE
        }
        // The bar is hidden before the share activity starts. The intent gets the copyBitmaps
        // result, not the rendered list.
        startActivity(IntentUtils.getShareImageIntent(cacheBitmaps))
    }
