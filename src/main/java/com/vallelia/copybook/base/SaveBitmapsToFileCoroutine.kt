/*
 * Writes each bitmap as a PNG into the app cache directory, named by the current millisecond time,
 * and appends the File to saveBitmaps in input order, whatever ImageUtils.save returned.
 */
package com.vallelia.copybook.base

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import java.io.File

fun saveBitmapsToFileCoroutine(
    bitmaps: ArrayList<Bitmap>,
    saveBitmaps: ArrayList<File>
) {
    for (bitmap in bitmaps) {
        val cacheDir = Utils.getApp().cacheDir
        val filePath = "${cacheDir?.absolutePath ?: ""}/${System.currentTimeMillis()}.png"
        val file = File(filePath)
        ImageUtils.save(
            bitmap,
            file,
            Bitmap.CompressFormat.PNG
        )
        saveBitmaps.add(file)
    }
}
