/*
 * Lets the user build copybook content by tapping strokes in a four-column grid. Each tap appends
 * that stroke to itemList and rewrites the preview field, and that text change refreshes the n/300
 * counter. itemList and copybookType come from intent extras. The stroke list loads from
 * StrokesDataCenter on an io thread and reaches StrokesListObserver on the main thread. Back,
 * delete, clear and confirm go to StrokesSetContentClickListener with codes 0, 1, 2 and 3.
 */
package com.vallelia.copybook.ui.pages.strokes

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ClickUtils
import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.databinding.ActivityStrokesSetContentBinding
import com.vallelia.copybook.ui.pages.strokes.adapter.StrokesListAdapter
import com.vallelia.copybook.constants.CopybookType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

class StrokesSetContentActivity : BaseActivity<ActivityStrokesSetContentBinding>() {

    /**
     * Read lazily from the copybook_item_list extra on first use, and then appended to by stroke
     * taps.
     */
    val itemList: MutableList<ChineseListBean> by lazy {
        intent.getSerializableExtra("copybook_item_list") as MutableList<ChineseListBean>
    }

    companion object {
        const val defaultIndex = 0
    }

    val copybookType: CopybookType by lazy {
        intent.getSerializableExtra("tag_copybook_type") as CopybookType
    }

    /**
     * The first access attaches this adapter to rvStrokes with a four-column GridLayoutManager, so
     * the grid is set up only when something first touches the adapter.
     */
    val adapter: StrokesListAdapter by lazy {
        StrokesListAdapter().apply {
            mBinding.rvStrokes.layoutManager =
                GridLayoutManager(this@StrokesSetContentActivity, 4)
            mBinding.rvStrokes.adapter = this
            setOnItemClickListener { _, _, position ->
                itemList.add(getItem(position))
                refreshPreviewText()
            }
        }
    }

    override fun setupListeners() {

        mBinding.titleBar.backButton.setOnClickListener(
            StrokesSetContentClickListener(this, 0),
        )
        mBinding.confirm.setOnClickListener(
            StrokesSetContentClickListener(this, 3),
        )
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateCountText()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ClickUtils.applySingleDebouncing(mBinding.tvDelete, StrokesSetContentClickListener(this, 1))

        ClickUtils.applySingleDebouncing(mBinding.tvClear, StrokesSetContentClickListener(this, 2))
    }

    /**
     * Shows itemList.size out of 300 and turns red at 300 or more: 12 items give "12/300" in grey,
     * and 300 items give "300/300" in red.
     */
    fun updateCountText() {
        mBinding.tvCount.apply {
            text = "${itemList.size}/300"
            if (itemList.size >= 300) {
                setTextColor(Color.parseColor("#FF0000"))
            } else {
                setTextColor(Color.parseColor("#ff999999"))
            }
        }

    }

    /**
     * Joins the chars of every non-empty item in order, with no separator. The inner conditional
     * simply yields chars, so items "一", "" and "二" produce "一二".
     */
    fun refreshPreviewText() {
        var chars = ""
        for (index in itemList.indices) {
            if (itemList[index].chars.isNotEmpty()) {
                chars =
                    "${if (chars.isNotEmpty()) chars else ""}${itemList[index].chars}"
            }
        }
        // setText triggers the TextWatcher's afterTextChanged, which calls updateCountText.
        mBinding.etContent.setText(chars)
    }

    override fun init() {
        mBinding.titleBar.titleText.text = "内容预览"
        // Calls EditText.setShowSoftInputOnFocus(false) through reflection so that focusing
        // etContent does not open the soft keyboard; any exception is ignored.
        try {
            val method =
                EditText::class.java.getMethod(
                    "setShowSoftInputOnFocus",
                    Boolean::class.javaPrimitiveType
                )
            method.isAccessible = true
            method.invoke(mBinding.etContent, false)
        } catch (e: Exception) {
            // ignore
        }

        // Emits the selectable strokes once from an io thread to StrokesListObserver on the main
        // thread.
        Observable.create(ObservableOnSubscribe<List<ChineseListBean>> {
            // Emits a single time and never calls onComplete.
            it.onNext(StrokesDataCenter.strokesListData())
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StrokesListObserver(this))
        // Fills the preview and the counter from the incoming list before the strokes arrive.
        refreshPreviewText()

        updateCountText()
        mBinding.etContent.typeface =
            Typeface.createFromAsset(Utils.getApp().assets, "fonts/simkai.ttf")
    }
}
