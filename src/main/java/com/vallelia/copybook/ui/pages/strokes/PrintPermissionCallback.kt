/*
 * Once the requested permissions are granted, gets the system print service and builds a job name
 * from the app name followed by " Document". It then hands the service, the name and the activity
 * to doPrintCoroutine in a background coroutine. A denial does nothing.
 */
package com.vallelia.copybook.ui.pages.strokes

import android.content.Context
import android.print.PrintManager
import com.blankj.utilcode.util.PermissionUtils
import com.vallelia.copybook.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrintPermissionCallback(private val activity: StrokesCopybookActivity) :
    PermissionUtils.FullCallback {
    override fun onGranted(granted: List<String>) {
        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = activity.getString(R.string.app_name) + " Document"

        // Dispatchers.Default runs doPrintCoroutine off the main thread.
        GlobalScope.launch(
            Dispatchers.Default,
            block = {
                doPrintCoroutine(
                    activity,
                    printManager,
                    jobName
                )
            }
        )
    }

    override fun onDenied(deniedForever: List<String>, denied: List<String>) {
    }
}
