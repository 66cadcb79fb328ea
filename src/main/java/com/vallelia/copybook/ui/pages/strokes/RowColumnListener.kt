/*
 * Forwards the dialog's changes to StrokesCopybookActivity: the row count goes into spanCount and
 * the column count into columnCount.
 */
package com.vallelia.copybook.ui.pages.strokes

import com.vallelia.copybook.ui.dialog.SetRowColumnDialog

/**
 * Each row or column change stores the new count, then rebuilds the pages at once.
 */
class RowColumnListener(val activity: StrokesCopybookActivity) : SetRowColumnDialog.OnRowColumnListener {

    override fun onRowChanged(row: Int) {
        // Set before refreshPages, which then runs with the new value.
        activity.spanCount = row
        activity.refreshPages()
    }

    override fun onColumnChanged(column: Int) {
        activity.columnCount = column
        activity.refreshPages()
    }
}
