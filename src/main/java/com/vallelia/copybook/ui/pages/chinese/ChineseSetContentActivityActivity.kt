/*
 * Lets the user compose copybook text in a box limited to 300 characters. The box is seeded with
 * the chars of the list passed in by the launching intent, next to a grid of preset items loaded
 * off the main thread. insertText adds an item's content at the cursor and records it in
 * selectedTexts under the item's name. The seek bar then trims that recorded insertion to a prefix
 * of the item's chars, and releasing it at zero deselects the item. A text watcher keeps the grid,
 * the map and the counter in line with what is actually in the box: it drops records whose text
 * was edited away and resets everything when the box empties.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.databinding.ActivityChineseSetContentActivityBinding
import com.vallelia.copybook.ui.pages.chinese.adapter.ChineseListAdapter
import com.vallelia.copybook.constants.CopybookType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ChineseSetContentActivityActivity : BaseActivity<ActivityChineseSetContentActivityBinding>() {

    /**
     * Must be supplied as a Serializable extra by the launching intent; the cast throws on first
     * access if it is absent.
     */
    val copybookType: CopybookType by lazy {
        intent.getSerializableExtra("tag_copybook_type") as CopybookType
    }

    /**
     * Built lazily, and its first access also attaches it to rvList in a 4-column grid. It wires
     * item clicks to a listener that gets this activity and the adapter itself.
     */
    val adapter: ChineseListAdapter by lazy {
        ChineseListAdapter().apply listAdapter@{
            binding.rvList.apply {
                layoutManager = GridLayoutManager(this@ChineseSetContentActivityActivity, 4)
                adapter = this@listAdapter
            }
            setOnItemClickListener(ChineseListItemClickListener(this@ChineseSetContentActivityActivity, this))
        }
    }

    /**
     * 内容列表
     */
    private val contentList: MutableList<ChineseListBean> by lazy {
        (intent.getSerializableExtra("copybook_item_list") as MutableList<ChineseListBean>)
    }

    /**
     * The item the seek bar currently edits; null means no active item.
     */
    var selectedItem: ChineseListBean? = null

    /**
     * Maps item name to the text inserted for it. Values are found in the box by substring search,
     * so the first occurrence is the one treated as the insertion.
     */
    var selectedTexts = HashMap<String, String>()
    /**
     * Adapter index of selectedItem, or -1 when none.
     */
    var selectedPosition: Int = -1

    private val inputFilter = ChineseInputFilter()

    override fun setupListeners() {
        binding.titleBar.backButton.setOnClickListener {
            onBackPressed()
        }

        // 添加输入过滤器
        binding.etInput.filters = arrayOf(inputFilter, InputFilter.LengthFilter(300))
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // 遍历插入文本的map，查看当前输入框中是否包含插入的内容，若不包含，则将其删除
                selectedTexts.keys.iterator().let {
                    while (it.hasNext()) {
                        val chars = it.next()
                        // An entry is stale when the box is non-empty but no longer contains its
                        // text. E.g. inserting "abc" and then deleting "b" leaves "ac", so the
                        // item is unselected in the grid and its record dropped. An empty box is
                        // left to the reset below.
                        if (!TextUtils.isEmpty(s.toString()) && (!s.toString().contains(selectedTexts[chars] ?: ""))) {
                            Log.e("ChineseSetContentActivity", "afterTextChanged: $s")
                            Log.e("ChineseSetContentActivity", "afterTextChanged: ${selectedTexts[chars]}")
                            for (i in 0 until adapter.data.size) {
                                if (adapter.data[i].name == chars) {
                                    adapter.data[i].isSelect = false
                                    adapter.notifyItemChanged(i)
                                }
                            }
                            it.remove()
                        }
                    }
                }

                updateCountText(s.toString())
                // 如果内容为空，总进度归零，且将所有选中的内容都删除
                if (TextUtils.isEmpty(s.toString())) {
                    binding.sbSize.progress = 0
                    binding.sbSize.isEnabled = false
                    selectedPosition = -1
                    selectedItem = null
                    selectedTexts = HashMap()
                    for (i in 0 until adapter.data.size) {
                        adapter.data[i].isSelect = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        })

        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Work happens only on release, using the final progress as the number of leading
                // chars of selectedItem to keep.
                val index = seekBar.progress
                var text = selectedTexts[selectedItem?.name ?: ""] ?: ""
                // When the item's text is already recorded, its first occurrence in the box is
                // replaced by the new prefix. E.g. "abcdef" inserted in full and released at 2
                // becomes "ab", and the map now holds "ab". If the recorded text is no longer in
                // the box, nothing changes.
                if (!TextUtils.isEmpty(text)) {
                    // 获取当前输入框
                    val currentInputText = binding.etInput.text.toString()
                    if (currentInputText.contains(text)) {
                        // 找到插入的内容的索引位置
                        val start = currentInputText.indexOf(text)
                        val end = start + text.length
                        text = selectedItem?.chars?.substring(0, index) ?: ""

                        // 更新插入文本的map
                        selectedTexts[selectedItem?.name ?: ""] = text

                        // 用截取后的内容替换原插入内容
                        binding.etInput.text?.replace(start, end, text)
                    }
                } else {
                    // 如果尚未记录插入的内容，则将插入内容追加到末尾
                    var currentIndex = index
                    // When nothing is recorded yet, progress is clamped to the item's length
                    // before the prefix is cut. The prefix is appended at the end, not at the
                    // cursor.
                    if (currentIndex > selectedItem?.chars?.length ?: 0) {
                        currentIndex = selectedItem?.chars?.length ?: 0
                    }
                    text = selectedItem?.chars?.substring(0, currentIndex) ?: ""
                    // 将文本追加到EditText的末尾
                    selectedTexts[selectedItem?.name ?: ""] = text
                    binding.etInput.append(text)
                }

                UMPostUtils.onEvent(this@ChineseSetContentActivityActivity, "hztggschzs")
                // 如果进度设置为0，则将对应的内容设置成未选择状态
                if (seekBar.progress == 0) {
                    adapter.data.forEachIndexed { i, item ->
                        if (item == selectedItem) {
                            item.isSelect = false
                            adapter.notifyItemChanged(selectedPosition)
                            selectedItem?.name?.let { it1 -> selectedTexts.remove(it1) }
                            binding.sbSize.isEnabled = false
                            selectedPosition = -1
                            return
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        })

        // Debounced so a quick double tap acts once; ids 1 and 2 select the delete and edit
        // behaviour of ChineseSetContentClickListener.
        ClickUtils.applySingleDebouncing(binding.tvDelete, ChineseSetContentClickListener(this, 1))
        ClickUtils.applySingleDebouncing(binding.tvEdit, ChineseSetContentClickListener(this, 2))

        // Removes the current item's inserted text and clears the active item, but leaves
        // selectedPosition and the grid selection as they are.
        ClickUtils.applySingleDebouncing(binding.tvName, View.OnClickListener {
            if (!TextUtils.isEmpty(selectedItem?.name)) {
                removeInsertedText(selectedItem?.name ?: "")
            }
            selectedItem = null
        })

        // Clears the box, the records and every grid selection; clearing the text also fires the
        // watcher's empty-box reset.
        ClickUtils.applySingleDebouncing(binding.tvExampleInput, View.OnClickListener {
            binding.etInput.text?.clear()
            selectedTexts.clear()
            selectedItem = null
            selectedPosition = -1
            for (index in 0 until adapter.data.size) {
                adapter.data[index].isSelect = false
                adapter.notifyItemChanged(index)
            }
            binding.sbSize.isEnabled = false
        })
    }

    /**
     * Drops the record for tagName and deletes the first occurrence of its text from the box; does
     * nothing when there is no record.
     */
    fun removeInsertedText(tagName: String) {
        // 获取插入的内容
        val insertedText = selectedTexts[tagName] ?: return
        // 获取当前输入框
        val currentInputText = binding.etInput.text.toString()

        // 若记录中仍有该插入内容，则移除该记录
        if (selectedTexts.containsValue(insertedText)) {
            selectedTexts.remove(tagName)
        }

        if (currentInputText.contains(insertedText)) {
            // 找到插入的内容的索引位置
            val start = currentInputText.indexOf(insertedText)
            val end = start + insertedText.length
            // 删除文本
            binding.etInput.text?.delete(start, end)
        }
    }

    fun insertText(name: String, content: String) {
        UMPostUtils.onEvent(this@ChineseSetContentActivityActivity, "hztbhxzs")
        if (!TextUtils.isEmpty(content)) {
            // Content is cut so that box length plus insertion stays within 300. E.g. with 290
            // chars in the box and 20 to insert, only the first 10 are kept and the bar's max
            // becomes 10 rather than 20.
            val adjustedContent = if ((binding.etInput.text?.length ?: 0) + content.length > 300) {
                content.substring(0, 300 - (binding.etInput.text?.length ?: 0))
            } else {
                content
            }

            if ((binding.etInput.text?.length ?: 0) + content.length > 300) {
                setMaxProgress(300 - (binding.etInput.text?.length ?: 0))
            } else {
                setMaxProgress(content.length)
            }

            // The bar starts full, matching the whole inserted prefix.
            binding.sbSize.progress = binding.sbSize.max
            // Inserts at the cursor when there is one, otherwise appends; selectionStart is
            // negative only when the text has no selection.
            val start = binding.etInput.selectionStart
            val end = binding.etInput.selectionEnd
            if (start < 0) {
                binding.etInput.append(adjustedContent)
            } else {
                binding.etInput.text?.insert(start, adjustedContent)
            }

            // 记录选中内容
            selectedTexts[name] = adjustedContent
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountText(text: String) {
        // Shows the length against the 300 limit and turns red once the limit is reached.
        binding.tvNum.text = "${text.length}/" + 300
        if (text.length >= 300) {
            binding.tvNum.setTextColor(Color.parseColor("#FF0000"))
        } else {
            binding.tvNum.setTextColor(Color.parseColor("#ff999999"))
        }
    }

    @SuppressLint("SetTextI18n")
    fun setMaxProgress(max: Int) {
        // Also labels the bar's end and midpoint; integer division means a max of 7 shows 3 at the
        // middle.
        binding.sbSize.max = max

        binding.tvNumNote.text = "${max}"
        binding.tvNumNote2.text = "${max / 2}"
    }

    val strokeOptions =
        arrayListOf("1画", "17画", "18画", "19画", "20画")

    override fun init() {
        binding.titleBar.titleText.text = "内容预览"
        // Preset items are built on an IO thread and handed to the adapter on the main thread;
        // errors are ignored, which leaves the grid empty.
        Observable.create<List<ChineseListBean>> { emitter ->
            emitter.onNext(ChineseDataCenter.chineseListData())
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ChineseListBean>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(dataList: List<ChineseListBean>) {
                    adapter.replaceData(dataList)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })

        // The bar starts disabled, and insertText later replaces this max with the length it
        // inserts.
        binding.sbSize.max = 50
        binding.sbSize.isEnabled = false

        var allContent = ""
        // Joins the non-empty chars of the passed list in order with no separator; e.g. "ab", "",
        // "cd" gives "abcd".
        for (i in contentList.indices) {
            val chars = contentList[i].chars
            if (chars.isNotEmpty()) {
                val builder = StringBuilder()
                if (allContent.isNotEmpty()) {
                    builder.append(allContent)
                }
                allContent = builder.append(contentList[i].chars).toString()
            }
        }

        binding.etInput.append(allContent)
        // The counter is set explicitly so it reflects the seeded text.
        updateCountText(binding.etInput.text.toString())
    }
}
