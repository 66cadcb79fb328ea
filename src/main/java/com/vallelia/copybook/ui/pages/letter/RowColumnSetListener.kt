/*
 * Forwards the row and column dialog's changes to LetterCopybookActivity's rowCount and
 * columnCount and rebuilds after each one, so changing both rebuilds twice.
 */
package com.vallelia.copybook.ui.pages.letter

import com.vallelia.copybook.ui.dialog.SetRowColumnDialog

/**
 * Each row or column change stores the new count, then rebuilds the pages at once.
 */
class RowColumnSetListener(val activity: LetterCopybookActivity) : SetRowColumnDialog.OnRowColumnListener {

    override fun onRowChanged(row: Int) {
        // Stored before fillPageContent, so the rebuild reads the new count.
        activity.rowCount = row
        activity.fillPageContent()
    }

    override fun onColumnChanged(column: Int) {
        activity.columnCount = column
        activity.fillPageContent()
    }
}
