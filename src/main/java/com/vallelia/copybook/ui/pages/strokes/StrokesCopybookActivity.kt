/*
 * Shows a strokes copybook by laying a list of stroke beans out as pages of rows and cells for a
 * paged RecyclerView adapter. init sets the title by copybook type and calls refreshPages. When a
 * launched screen returns a list, the result launcher swaps it in and refreshes again. Clicks
 * reach StrokesCopybookClickListener through an integer code, and createPDF renders the pages into
 * a PDF in the background.
 */
package com.vallelia.copybook.ui.pages.strokes

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.CopybookUtils
import com.blankj.utilcode.util.ClickUtils
import com.vallelia.copybook.base.BaseCopybookActivity
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.bean.CopybookBean
import com.vallelia.copybook.databinding.ActivityCopybookBinding
import com.vallelia.copybook.ui.pages.adapter.CopybookPageAdapter
import com.vallelia.copybook.constants.CopybookType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * 笔画帖，笔画描写帖的Activity
 *
 */
class StrokesCopybookActivity : BaseCopybookActivity<ActivityCopybookBinding>() {

    /**
     * Set true whenever a launched activity returns, whether or not it sent back a list.
     */
    var contentScreenVisited: Boolean = false
    /**
     * Cells per row. In STROKES mode only the first cell of a row gets the bean's chars; in
     * STROKES_DEPICT every cell does.
     */
    var columnCount: Int = 11

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * activity result API requires.
     */
    val resultLauncher: androidx.activity.result.ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Set on every return; a returned list becomes the content.
            contentScreenVisited = true
            (result.data?.getSerializableExtra("copybook_item_list") as? List<ChineseListBean>)?.toList()?.let { list ->
                chineseList.clear()
                // The list is refilled in place, so the lazy chineseList keeps the same instance.
                // refreshPages then pads or trims the new contents.
                chineseList.addAll(list)
                refreshPages()
            }
        }

    /**
     * Each control gets a listener with its own code: 0 for back and 1 to 5 for the others. Every
     * control except back is debounced, so a fast double tap fires only once.
     */
    override fun initListeners() {
        binding.titleBar.backButton.setOnClickListener(
            StrokesCopybookClickListener(this@StrokesCopybookActivity, 0)
        )
        ClickUtils.applySingleDebouncing(
            binding.func.funcThree,
            StrokesCopybookClickListener(this@StrokesCopybookActivity, 1),
        )
        ClickUtils.applySingleDebouncing(
            binding.func.funcLabel,
            StrokesCopybookClickListener(this@StrokesCopybookActivity, 2),
        )
        ClickUtils.applySingleDebouncing(
            binding.titleBar.rightButton,
            StrokesCopybookClickListener(this@StrokesCopybookActivity, 3),
        )
        ClickUtils.applySingleDebouncing(
            binding.func.funcOne,
            StrokesCopybookClickListener(this@StrokesCopybookActivity, 4),
        )
        ClickUtils.applySingleDebouncing(
            binding.func.funcTwo,
            StrokesCopybookClickListener(this@StrokesCopybookActivity, 5),
        )
    }


    /**
     * Called by PdfPermissionCallback after a grant. The work runs on Dispatchers.Default and
     * switches to Main only to show and hide the progress view. Bitmaps come from rvList and
     * content, are transformed, and are written to a PDF. On Q and above the file goes to
     * saveToDownloads; below Q the user is only shown its path in a toast.
     */
    fun createPDF() {
        GlobalScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                binding.progress.visibility = View.VISIBLE
            }
            val bitmaps = generateBitmaps(binding.rvList, binding.content)
            val transformedBitmaps = transformBitmaps(bitmaps)

            val savedPdfFile = CopybookUtils.bitmapsToPdf(transformedBitmaps)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToDownloads(savedPdfFile)
            } else {
                ToastUtils.showShort("文件已保存到" + savedPdfFile.path)
            }
            withContext(Dispatchers.Main) {
                binding.progress.visibility = View.GONE
            }
        }
    }

    /**
     * Reading copybookType here resolves the lazy intent extra. The right button is made visible
     * before the first page build.
     */
    override fun init() {
        binding.titleBar.titleText.text =
            if (copybookType == CopybookType.STROKES) "笔画帖" else "笔画描写帖"
        binding.titleBar.rightButton.visibility = View.VISIBLE
        refreshPages()
    }

    /**
     * Read from the launching intent on first access; the cast throws if the extra is missing or
     * of another type.
     */
    val copybookType: CopybookType by lazy {
        intent.getSerializableExtra("tag_copybook_type") as CopybookType
    }

    /**
     * Rows per page and the shortest list length: refreshPages pads shorter lists up to this count
     * and splits longer ones into pages of this many rows.
     */
    var spanCount: Int = 12

    val chineseList: MutableList<ChineseListBean> by lazy {
        DefaultChineseListProvider.invoke()
    }

    /**
     * Creating the adapter also attaches it and a vertical LinearLayoutManager to rvList, so the
     * first access, from refreshPages, sets up the RecyclerView.
     */
    val pageAdapter: CopybookPageAdapter by lazy {
        CopybookPageAdapter().apply {
            binding.rvList.layoutManager = LinearLayoutManager(this@StrokesCopybookActivity)
            binding.rvList.adapter = this
        }
    }

    /**
     * Sets the list length, then builds a CopybookBean with one PageBean for each spanCount beans,
     * each row holding columnCount cells, and hands the pages to the adapter.
     */
    fun refreshPages() {
        // Example: 5 beans with spanCount 12 get 7 beans with empty chars appended, giving exactly
        // one page of 12 rows.
        if (chineseList.size < spanCount) {
            val emptySize = spanCount - chineseList.size
            for (i in 0 until emptySize) {
                chineseList.add(ChineseListBean().apply {
                    chars = ""
                })
            }
        } else if (chineseList.size > spanCount) {
            // Walking from the end keeps the indexes still to be visited valid while items are
            // removed. Beans whose chars isEmpty are dropped, so padding added by an earlier call
            // goes away once the list grows past one page.
            for (i in chineseList.size - 1 downTo 0) {
                val chineseBean = chineseList[i]
                if (chineseBean.chars.isEmpty()) {
                    chineseList.remove(chineseList[i])
                }
            }
        }

        val copybookBean = CopybookBean()
        // Trimming can bring the list back to spanCount or fewer, and then only one page is built.
        // Rows past the list's end keep empty cells.
        if (chineseList.size <= spanCount) {
            // PAGE
            val pageBean = CopybookBean.PageBean()
            for (i in 0 until spanCount) {
                val rowBean = CopybookBean.RowBean()
                for (j in 0 until columnCount) {
                    val contentBean = CopybookBean.ContentBean()
                    if (i < chineseList.size) {
                        if (copybookType == CopybookType.STROKES) {
                            if (j == 0) {
                                contentBean.content = chineseList[i].chars
                            }
                        } else if (copybookType == CopybookType.STROKES_DEPICT) {
                            contentBean.content = chineseList[i].chars
                        }
                    }
                    rowBean.contentList.add(contentBean)
                }
                pageBean.rowList.add(rowBean)
            }
            copybookBean.pageList.add(pageBean)
        } else {
            // Example: 26 beans with spanCount 12 give ceil(26 / 12) = 3 pages. The last page
            // covers indexes 24 to 35, and only 24 and 25 get content.
            val pageCount = ceil(chineseList.size.toDouble() / spanCount).toInt()
            for (i in 0 until pageCount) {
                // PAGE
                val pageBean = CopybookBean.PageBean()
                // j is the absolute bean index, so page i covers rows from i * spanCount up to,
                // but not including, (i + 1) * spanCount.
                for (j in i * spanCount until spanCount * (i + 1)) {
                    val rowBean = CopybookBean.RowBean()
                    for (k in 0 until columnCount) {
                        val contentBean = CopybookBean.ContentBean()
                        if (j < chineseList.size) {
                            if (copybookType == CopybookType.STROKES) {
                                if (k == 0) {
                                    contentBean.content = chineseList[j].chars
                                }
                            } else if (copybookType == CopybookType.STROKES_DEPICT) {
                                contentBean.content = chineseList[j].chars
                            }
                        }
                        rowBean.contentList.add(contentBean)
                    }
                    pageBean.rowList.add(rowBean)
                }
                copybookBean.pageList.add(pageBean)
            }
        }
        // Only the page list reaches the adapter; copybookBean itself is dropped after this call.
        pageAdapter.setSpanCount(spanCount)
        pageAdapter.setDisplayType(copybookType)
        pageAdapter.setList(copybookBean.pageList)
    }
}
