/*
 * Bottom-sheet dialog that lets the user step a row count and a column count within bounds.
 * newInstance stores the defaults, bounds and type in the arguments, and the lazy properties read
 * them on first access. bindValues writes the defaults into tvRow and tvColumn and tints the
 * buttons. bindListeners attaches one RowColumnClickListener per button with action codes 0–4. The
 * counts live only in the TextViews: the listener reads and writes them, then calls
 * updateRowButtons or updateColumnButtons and rowColumnListener. The host receives changes only
 * after calling setOnRowColumnListener, and a null listener is skipped.
 */
package com.vallelia.copybook.ui.dialog

import android.os.Bundle
import androidx.core.graphics.drawable.DrawableCompat
import com.vallelia.copybook.R
import com.vallelia.copybook.base.BaseBottomSheetDialog
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.databinding.DialogSetRowColumnBinding

/**
 * @Name: com.vallelia.copybook.ui.dialog SetRowColumnDialog
 * @Description: 设置行列的dialog
 */
class SetRowColumnDialog : BaseBottomSheetDialog<DialogSetRowColumnBinding>() {
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTransparent
    }

    override fun getPeekHeight(): Int {
        return requireActivity().resources.getDimension(R.dimen.set_row_column_peek_height).toInt()
    }

    /**
     * The literal fallbacks apply only when arguments is null. With arguments present but a key
     * missing, Bundle.getInt returns 0.
     */
    val defaultRow by lazy { arguments?.getInt(KEY_DEFAULT_ROW) ?: 12 }
    val defaultColumn by lazy { arguments?.getInt(KEY_DEFAULT_COLUMN) ?: 7 }
    val maxRow by lazy { arguments?.getInt(KEY_MAX_ROW) ?: 12 }
    /**
     * newInstance fixes rows to 12..20 and columns to 7..maxColumn; the fallbacks here make each
     * range a single value.
     */
    val minRow by lazy { arguments?.getInt(KEY_MIN_ROW) ?: 12 }
    val maxColumn by lazy { arguments?.getInt(KEY_MAX_COLUMN) ?: 7 }
    val minColumn by lazy { arguments?.getInt(KEY_MIN_COLUMN) ?: 7 }
    /**
     * The type is passed with every logged event in RowColumnClickListener.
     */
    val type by lazy { arguments?.getSerializable(KEY_COPYBOOK_TYPE) as CopybookType }

    override fun bindValues() {
        // The text is set before the update calls, because they parse these TextViews.
        binding.tvRow.text = "$defaultRow"
        binding.tvColumn.text = "$defaultColumn"
        updateRowButtons()
        updateColumnButtons()
    }

    override fun bindListeners() {
        binding.ivClose.setOnClickListener(
            RowColumnClickListener(
                this,
                0
            )
        )
        // These codes must match the when branches in RowColumnClickListener.onClick.
        binding.ivRowAdd.setOnClickListener(RowColumnClickListener(this, 1))
        binding.ivRowReduce.setOnClickListener(RowColumnClickListener(this, 2))
        binding.ivColumnAdd.setOnClickListener(RowColumnClickListener(this, 3))
        binding.ivColumnReduce.setOnClickListener(RowColumnClickListener(this, 4))
    }

    /**
     * Example with minColumn 7 and maxColumn 10: at 7 the reduce icon is greyed, at 10 the add
     * icon is greyed, and at 8 or 9 both are white. If min equals max, the first branch wins and
     * only reduce is greyed.
     */
    fun updateColumnButtons() {
        val columnCount = binding.tvColumn.text.toString().toInt()
        if (columnCount == minColumn) {
            val reduceIcon = binding.ivColumnReduce.drawable
            if (reduceIcon != null) {
                DrawableCompat.setTint(
                    reduceIcon,
                    requireActivity().getColor(R.color.copybook_color_white_basic_disable)
                )
                binding.ivColumnReduce.setImageDrawable(reduceIcon)
            }
        } else if (columnCount == maxColumn) {
            val addIcon = binding.ivColumnAdd.drawable
            if (addIcon != null) {
                DrawableCompat.setTint(
                    addIcon,
                    requireActivity().getColor(R.color.copybook_color_white_basic_disable)
                )
                binding.ivColumnAdd.setImageDrawable(addIcon)
            }
        } else {
            // The middle case whitens both icons, which undoes a grey tint applied earlier at
            // either bound.
            val addIcon = binding.ivColumnAdd.drawable
            if (addIcon != null) {
                DrawableCompat.setTint(
                    addIcon,
                    requireActivity().getColor(R.color.copybook_color_white)
                )
                binding.ivColumnAdd.setImageDrawable(addIcon)
            }
            val reduceIcon = binding.ivColumnReduce.drawable
            if (reduceIcon != null) {
                DrawableCompat.setTint(
                    reduceIcon,
                    requireActivity().getColor(R.color.copybook_color_white)
                )
                binding.ivColumnReduce.setImageDrawable(reduceIcon)
            }
        }
    }

    /**
     * Follows the same three cases as updateColumnButtons. With newInstance's bounds, reduce is
     * greyed at 12 and add is greyed at 20.
     */
    fun updateRowButtons() {
        val rowCount = binding.tvRow.text.toString().toInt()
        if (rowCount == minRow) {
            val reduceIcon = binding.ivRowReduce.drawable
            if (reduceIcon != null) {
                DrawableCompat.setTint(
                    reduceIcon,
                    requireActivity().getColor(R.color.copybook_color_white_basic_disable)
                )
                binding.ivRowReduce.setImageDrawable(reduceIcon)
            }
        } else if (rowCount == maxRow) {
            val addIcon = binding.ivRowAdd.drawable
            if (addIcon != null) {
                DrawableCompat.setTint(
                    addIcon,
                    requireActivity().getColor(R.color.copybook_color_white_basic_disable)
                )
                binding.ivRowAdd.setImageDrawable(addIcon)
            }
        } else {
            val addIcon = binding.ivRowAdd.drawable
            if (addIcon != null) {
                DrawableCompat.setTint(
                    addIcon,
                    requireActivity().getColor(R.color.copybook_color_white)
                )
                binding.ivRowAdd.setImageDrawable(addIcon)
            }
            val reduceIcon = binding.ivRowReduce.drawable
            if (reduceIcon != null) {
                DrawableCompat.setTint(
                    reduceIcon,
                    requireActivity().getColor(R.color.copybook_color_white)
                )
                binding.ivRowReduce.setImageDrawable(reduceIcon)
            }
        }
    }

    /**
     * Each callback receives the new count after a single step, never a jump.
     */
    interface OnRowColumnListener {
        fun onRowChanged(row: Int)
        fun onColumnChanged(column: Int)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is available by onStart. The null-safe calls skip the dim when no
        // dialog exists.
        dialog?.window?.setDimAmount(0.7f)
    }

    /**
     * This is public so RowColumnClickListener can invoke it after each step.
     */
    var rowColumnListener: OnRowColumnListener? = null

    fun setOnRowColumnListener(onRowColumnListener: OnRowColumnListener) {
        rowColumnListener = onRowColumnListener
    }

    companion object {
        private const val KEY_DEFAULT_ROW = "default_row"
        private const val KEY_DEFAULT_COLUMN = "default_column"
        private const val KEY_MAX_ROW = "max_row"
        private const val KEY_MIN_ROW = "min_row"
        private const val KEY_MAX_COLUMN = "max_column"
        private const val KEY_MIN_COLUMN = "min_column"
        private const val KEY_COPYBOOK_TYPE = "type"

        /**
         * Defaults are stored unclamped; for example, newInstance(14, 8, 10, type) gives rows 14
         * within 12..20 and columns 8 within 7..10. A default outside its range still shows, and
         * the steppers then compare against the bounds from there.
         */
        fun newInstance(
            defaultRow: Int,
            defaultColumn: Int,
            maxColumn: Int,
            type: CopybookType
        ): SetRowColumnDialog {
            val dialog = SetRowColumnDialog()
            val args = Bundle()
            args.putInt(KEY_DEFAULT_ROW, defaultRow)
            args.putInt(KEY_DEFAULT_COLUMN, defaultColumn)
            args.putInt(KEY_MAX_ROW, 20)
            args.putInt(KEY_MIN_ROW, 12)
            args.putInt(KEY_MAX_COLUMN, maxColumn)
            args.putInt(KEY_MIN_COLUMN, 7)
            // CopybookType must be Serializable for putSerializable, and the lazy type property
            // casts it back on read.
            args.putSerializable(KEY_COPYBOOK_TYPE, type)
            dialog.arguments = args
            return dialog
        }
    }
}
