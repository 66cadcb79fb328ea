/*
 * Saves each bitmap as a PNG in the app cache directory and appends a shareable Uri for it to
 * saveBitmaps, in input order. After writing, the file is checked for reachability: first
 * directly, then on Android 10+ by opening its path through the content resolver. A reachable file
 * gets a FileProvider content Uri on Android 7+ and a plain file Uri on older releases. An
 * unreachable file gets null. The output list is only appended to, never cleared, so the caller
 * owns its contents.
 */
package com.vallelia.copybook.base

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

fun saveBitmapsCoroutine(bitmaps: java.util.ArrayList<Bitmap>, saveBitmaps: ArrayList<Uri?>) {
    for (bitmap in bitmaps) {
        val cacheDir = Utils.getApp().cacheDir
        // Files are named by the current millisecond time. If cacheDir is null, the path falls
        // back to the filesystem root, as in "/<millis>.png".
        val filePath = "${cacheDir?.absolutePath ?: ""}/${System.currentTimeMillis()}.png"
        val file = File(filePath)
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
        // A direct existence check is tried first; the fallbacks below run only when it fails.
        var applyUri = file.exists()
        if (!applyUri) {
            val absolutePath = file.absolutePath
            // A blank path gives no candidate, so applyUri stays false and the entry becomes null.
            val pathFile = if (StringUtils.isSpace(absolutePath)) null else File(absolutePath)
            if (pathFile != null) {
                if (pathFile.exists()) {
                    applyUri = true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10+ the path may only be reachable through the content resolver
                    try {
                        // The plain path is parsed as a Uri. Any failure to open it raises
                        // FileNotFoundException, caught below, which leaves applyUri false.
                        val descriptor = Utils.getApp().contentResolver
                            .openAssetFileDescriptor(Uri.parse(absolutePath), "r")
                        if (descriptor != null) {
                            try {
                                descriptor.close()
                            } catch (e: IOException) {
                                // the file is reachable even if closing fails
                            }
                            // A successful open alone counts as reachable, even if closing the
                            // descriptor failed.
                            applyUri = true
                        }
                    } catch (e: FileNotFoundException) {
                        // not reachable
                    }
                }
            }
        }
        val file2Uri = if (applyUri) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared by the app. getUriForFile
                // throws IllegalArgumentException for files outside that provider's configured
                // paths.
                FileProvider.getUriForFile(
                    Utils.getApp(),
                    "${Utils.getApp().packageName}.utilcode.fileprovider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
        } else {
            null
        }
        // Null entries are still added, so index i of saveBitmaps always corresponds to index i of
        // bitmaps.
        saveBitmaps.add(file2Uri)
    }
}
