package com.vallelia.copybook.ui.pages.letter

import android.view.View
import com.blankj.utilcode.util.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows the loading view while the pages are rendered to bitmaps, then starts the share intent.
suspend fun LetterCopybookActivity.ShareBitmapsCoroutine() {
        withContext(Dispatchers.Main) {
            mBinding.loadingBar.visibility = View.VISIBLE
        }
        // Rendering runs on the caller's dispatcher; only the loading-bar visibility changes are
        // switched to Main.
        val bitmaps = generateBitmaps(mBinding.rvPage, mBinding.layout)
        val cacheBitmaps = copyBitmaps(bitmaps)
        withContext(Dispatchers.Main) {
            mBinding.loadingBar.visibility = View.GONE
        }
        // The bar is hidden before the share activity starts. The intent gets the copyBitmaps
        // result, not the rendered list.
        startActivity(j_2.a(cacheBitmaps))
    }
