/*
 * Handles every button of SetRowColumnDialog; the action code given in bindListeners picks the
 * behaviour. Code 0 closes the dialog, 1 and 2 step the row count up and down, 3 steps the column
 * count up, and any other code steps it down. Each step reads the current count from the dialog's
 * TextView, moves it by one only while it stays inside the dialog's bounds, and writes it back. It
 * then notifies rowColumnListener, retints the buttons and logs an event with the dialog's type.
 * The TextViews are the only store of the counts, so their text must parse as an integer, which
 * bindValues ensures.
 */
package com.vallelia.copybook.ui.dialog

import analytics.CopybookEventLogger
import android.view.View

class RowColumnClickListener(private val dialog: SetRowColumnDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            // This variant dismisses without throwing if the host's state has already been saved.
            0 -> dialog.dismissAllowingStateLoss()
            1 -> {
                val rowCount = dialog.binding.tvRow.text.toString().toInt()
                // With newInstance's maxRow of 20, a click at 19 moves to 20 and greys the add
                // icon, while a click at 20 does nothing.
                if (rowCount < dialog.maxRow) {
                    val newCount = rowCount + 1
                    dialog.binding.tvRow.text = newCount.toString()
                    dialog.rowColumnListener?.onRowChanged(newCount)
                    // The text must be updated first, because updateRowButtons reads the count
                    // back from tvRow.
                    dialog.updateRowButtons()
                    CopybookEventLogger.logEvent(dialog.requireContext(), "hlggs", dialog.type)
                }
            }
            2 -> {
                val rowCount = dialog.binding.tvRow.text.toString().toInt()
                // With minRow 12, a click at 12 is ignored, and at 13 the count drops to 12.
                if (rowCount > dialog.minRow) {
                    val newCount = rowCount - 1
                    dialog.binding.tvRow.text = newCount.toString()
                    dialog.rowColumnListener?.onRowChanged(newCount)
                    dialog.updateRowButtons()
                    CopybookEventLogger.logEvent(dialog.requireContext(), "hlggs", dialog.type)
                }
            }
            3 -> {
                val columnCount = dialog.binding.tvColumn.text.toString().toInt()
                if (columnCount < dialog.maxColumn) {
                    val newCount = columnCount + 1
                    dialog.binding.tvColumn.text = newCount.toString()
                    dialog.rowColumnListener?.onColumnChanged(newCount)
                    dialog.updateColumnButtons()
                    CopybookEventLogger.logEvent(dialog.requireContext(), "hlggs", dialog.type)
                }
            }
            else -> {
                // Reached for action 4 and any other unmatched code. It steps the column count
                // down to no lower than minColumn.
                val columnCount = dialog.binding.tvColumn.text.toString().toInt()
                if (columnCount > dialog.minColumn) {
                    val newCount = columnCount - 1
                    dialog.binding.tvColumn.text = newCount.toString()
                    dialog.rowColumnListener?.onColumnChanged(newCount)
                    dialog.updateColumnButtons()
                    CopybookEventLogger.logEvent(dialog.requireContext(), "hlggs", dialog.type)
                }
            }
        }
    }
}
