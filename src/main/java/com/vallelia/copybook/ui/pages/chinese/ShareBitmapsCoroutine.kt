package com.vallelia.copybook.ui.pages.chinese

import android.view.View
import com.blankj.utilcode.util.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChineseCopybookActivity.shareBitmaps() {
    withContext(Dispatchers.Main) {
        mBinding.loadingBar.visibility = View.VISIBLE
    }
    val bitmaps = generateBitmaps(mBinding.rvPage, mBinding.layout)
    val newBitmaps = copyBitmaps(bitmaps)
    // The loading bar is hidden only after both generating and copying finish, before the share
    // activity starts.
    withContext(Dispatchers.Main) {
        mBinding.loadingBar.visibility = View.GONE
    }
    startActivity(j_2.a(newBitmaps))
}
