/*
 * Forwards row and column changes from the row/column dialog to the copybook activity, storing the
 * new count and then rebuilding the pages through updatePages.
 */
package com.vallelia.copybook.ui.pages.chinese

import com.vallelia.copybook.ui.dialog.SetRowColumnDialog

class RowColumnDialogListener(val activity: ChineseCopybookActivity) : SetRowColumnDialog.OnRowColumnListener {

    override fun onRowChanged(value: Int) {
        activity.rowCount = value
        activity.updatePages()
    }

    override fun onColumnChanged(value: Int) {
        activity.columnCount = value
        activity.updatePages()
    }
}
