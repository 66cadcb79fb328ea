/*
 * Starts PDF export on the given activity once the requested permissions are granted; a denial
 * does nothing.
 */
package com.vallelia.copybook.ui.pages.strokes

import com.blankj.utilcode.util.PermissionUtils

class PdfPermissionCallback(private val activity: StrokesCopybookActivity) :
    PermissionUtils.FullCallback {
    override fun onGranted(granted: List<String>) {
        activity.createPDF()
    }

    override fun onDenied(deniedForever: List<String>, denied: List<String>) {
    }
}
