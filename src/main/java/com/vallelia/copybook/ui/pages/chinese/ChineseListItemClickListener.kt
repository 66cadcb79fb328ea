/*
 * Handles taps on the list of insertable items, adding or removing each item's text in the
 * activity's input and tracking the choice through the activity's selectedItem and
 * selectedPosition. It first hides the keyboard, then compares the tap with the previous
 * selectedPosition: a repeat tap toggles the row, while a tap on another row inserts it, removes
 * it, or loads its inserted length into the size seek bar. The seek bar is enabled only for names
 * not in strokeOptions.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.ui.pages.chinese.adapter.ChineseListAdapter

class ChineseListItemClickListener(val activity:ChineseSetContentActivityActivity, val adapter:ChineseListAdapter) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val binding = activity.mBinding
        val editText: View = binding.etInput
        // The keyboard is hidden before anything else, even when the tap later returns early.
        val inputMethodManager =
            Utils.getApp()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)

        val list = adapter.data as List<ChineseListBean>
        val lastIndex = activity.selectedPosition
        val nonAdjustableWords = activity.strokeOptions

        // A second tap on the same row removes a selected item, resetting the seek bar to 0 and
        // disabled, or inserts an unselected one.
        if (lastIndex == position) {
            activity.selectedItem = list[position]
            if (list[position].isSelect) {
                activity.removeInsertedText(list[position].name)
                binding.sbSize.isEnabled = false
                binding.sbSize.progress = 0
                activity.selectedItem = null
                activity.selectedPosition = -1
                list[position].isSelect = false
            } else {
                val length = binding.etInput.text?.length ?: 0
                // Insertion is refused at 300 or more characters; the early return also leaves
                // selectedPosition unchanged.
                if (length >= 300) {
                    return
                }
                activity.insertText(list[position].name, list[position].chars)
                binding.sbSize.isEnabled =
                    nonAdjustableWords.contains(list[position].name) == false
                list[position].isSelect = true
            }
            this.adapter.notifyItemChanged(position)
        } else {
            activity.selectedItem = list[position]
            // selectedTexts is keyed by item name, so a name already inserted is never inserted
            // again from this branch.
            if (activity.selectedTexts.containsKey(list[position].name)) {
                if (nonAdjustableWords.contains(list[position].name)) {
                    activity.removeInsertedText(list[position].name)
                    binding.sbSize.isEnabled = false
                    binding.sbSize.progress = 0
                    activity.selectedItem = null
                    activity.selectedPosition = -1
                    list[position].isSelect = false
                    this.adapter.notifyItemChanged(position)
                } else {
                    // For an adjustable item the seek bar range becomes its full chars length and
                    // the position the inserted length, e.g. 2 of 5 characters gives progress 2
                    // with max 5.
                    activity.setMaxProgress(list[position].chars.length)
                    binding.sbSize.progress =
                        activity.selectedTexts.get(list[position].name)?.length ?: 0
                }
            } else {
                val length = binding.etInput.text?.length ?: 0
                if (length >= 300) {
                    return
                }
                activity.insertText(list[position].name, list[position].chars)
                if (!list[position].isSelect) {
                    list[position].isSelect = true
                    this.adapter.notifyItemChanged(position)
                }
            }
            binding.sbSize.isEnabled =
                nonAdjustableWords.contains(list[position].name) == false
        }
        // Stored last so the next tap can tell a repeat tap from a tap on a new row.
        activity.selectedPosition = position
    }
}
