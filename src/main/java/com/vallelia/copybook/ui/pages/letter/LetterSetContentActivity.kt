/*
 * Lets the user build a copybook's entry list from a catalogue of letters, showing the entries
 * joined by spaces and a count out of 300. The copybook type and the starting list are read lazily
 * from the launching intent. The catalogue is loaded and sorted on an IO thread and handed to
 * LetterListObserver on the main thread. Tapping a catalogue item appends it to contentList,
 * rebuilds the preview text and scrolls to the bottom. Any change to the preview text makes the
 * text watcher refresh the counter.
 */
package com.vallelia.copybook.ui.pages.letter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.bean.LetterListBean
import com.vallelia.copybook.databinding.ActivityLetterSetContentBinding
import com.vallelia.copybook.ui.pages.letter.adapter.LetterListAdapter
import com.vallelia.copybook.constants.CopybookType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

class LetterSetContentActivity : BaseActivity<ActivityLetterSetContentBinding>() {

    /**
     * The cast is unchecked against the intent, so the launcher must put a CopybookType under this
     * key or the first access throws.
     */
    val copybookType: CopybookType by lazy {
        intent.getSerializableExtra("tag_copybook_type") as CopybookType
    }

    /**
     * The list from the intent is grown in place. Its element type is not checked at runtime,
     * because generic casts are unchecked. From the copybook screen it is either the filtered
     * entries or an empty ArrayList.
     */
    val contentList: MutableList<LetterListBean.ListBean> by lazy {
        intent.getSerializableExtra("copybook_item_list")
                as MutableList<LetterListBean.ListBean>
    }

    /**
     * The first access of adapter also attaches it to rvName with a vertical LinearLayoutManager
     * and installs the selection listener.
     */
    val adapter by lazy {
        LetterListAdapter().apply listAdapter@{
            mBinding.rvName.apply {
                layoutManager = LinearLayoutManager(this@LetterSetContentActivity)
                setAdapter(this@listAdapter)
            }
            setOnItemSelectListener(object : LetterListAdapter.OnItemSelectListener {
                override fun onItemSelected(content: String) {
                    // A new entry is accepted only while fewer than 300 are held. At size 299 one
                    // more is added, and at size 300 taps are ignored.
                    if (contentList.size + 1 <= 300) {
                        val itemBean = LetterListBean.ListBean().apply {
                            name = content
                        }
                        contentList.add(itemBean)

                        var finalContent = ""
                        for (i in contentList.indices) {
                            val stringBuilder = StringBuilder()
                            if (finalContent.isNotEmpty()) {
                                stringBuilder.append(finalContent).append(" ")
                            }
                            stringBuilder.append(contentList[i].name)
                            finalContent = stringBuilder.toString()
                        }

                        // setText on tvName fires its TextWatcher, so updateCount follows the new
                        // list size.
                        refreshContentText()
                        mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            })
        }
    }

    override fun init() {
        mBinding.titleBar.titleText.text = "内容预览"

        // The source emits one onNext with the sorted catalogue; the observer then runs on the
        // main thread.
        Observable.create(ObservableOnSubscribe<List<LetterListBean>> { emitter ->
            var dataBean = LetterEntryBeanUtils.getAllLetters()
            dataBean = LetterEntryBeanUtils.sort(dataBean)
            emitter.onNext(dataBean)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LetterListObserver(this))

        // The preview and count reflect the incoming list right away, before the catalogue
        // arrives.
        refreshContentText()
        updateCount(mBinding.tvName.text.toString())
    }

    override fun bindListeners() {
        mBinding.apply {
            titleBar.backButton.setOnClickListener(ContentClickListener(this@LetterSetContentActivity, 0))
            ivEnter.setOnClickListener(ContentClickListener(this@LetterSetContentActivity, 1))

            tvName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    updateCount(s.toString())
                }
            })
            // Single debouncing means rapid repeated taps on these views produce one click within
            // the debounce window.
            com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(ivMan, ContentClickListener(this@LetterSetContentActivity, 2))
            com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(tvNameNote, ContentClickListener(this@LetterSetContentActivity, 3))
            com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(buttonBottom, ContentClickListener(this@LetterSetContentActivity, 4))
        }
    }

    /**
     * The count is taken from contentList.size, not from the text. For example, 12 entries show
     * "12/300" in gray, and 300 entries show "300/300" in red.
     */
    fun updateCount(text: String) {
        val size = contentList.size
        val countText = "$size/300"
        mBinding.tvNum.apply {
            this.text = countText
            if (size >= 300) {
                setTextColor(Color.parseColor("#FF0000"))
            } else {
                setTextColor(Color.parseColor("#ff999999"))
            }
        }
    }

    /**
     * Joins the non-empty names with single spaces, so empty names add no extra spaces. For
     * example, [a, "", b] gives "a b", and an empty list clears the text.
     */
    fun refreshContentText() {
        var finalContent = ""
        for (i in contentList.indices) {
            if (contentList[i].name.isNotEmpty()) {
                val stringBuilder = StringBuilder()
                if (finalContent.isNotEmpty()) {
                    stringBuilder.append(finalContent).append(" ")
                }
                stringBuilder.append(contentList[i].name)
                finalContent = stringBuilder.toString()
            }
        }
        mBinding.tvName.setText(finalContent)
    }

}
