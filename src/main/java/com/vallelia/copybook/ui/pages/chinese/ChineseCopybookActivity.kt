/*
 * Builds a Chinese-character copybook from a list of entries and shows it as pages. updatePages
 * adjusts the entry list against rowCount, splits it into pages of rowCount rows by columnCount
 * cells, and hands the pages to the page adapter, which passes them down to the row and cell
 * adapters. The list starts from a fixed default set and is replaced by any list returned through
 * intentLauncher, after which the pages are rebuilt. Each button click goes to a
 * ChineseCopybookClickListener with its own numeric code, and printing starts from
 * PrintPermissionListener once permission is granted.
 */
package com.vallelia.copybook.ui.pages.chinese

import android.content.Context
import android.print.PrintManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ClickUtils
import com.vallelia.copybook.base.BaseCopybookActivity
import com.vallelia.copybook.bean.ChineseListBean
import com.vallelia.copybook.bean.CopybookBean
import com.vallelia.copybook.bean.CopybookBean.ContentBean
import com.vallelia.copybook.bean.CopybookBean.PageBean
import com.vallelia.copybook.bean.CopybookBean.RowBean
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.databinding.ActivityCopybookBinding
import com.vallelia.copybook.ui.pages.adapter.CopybookPageAdapter
import com.vallelia.copybook.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

class ChineseCopybookActivity constructor() :
    BaseCopybookActivity<ActivityCopybookBinding>() {

    /**
     * Set to true only in the result callback below.
     */
    var contentScreenVisited = false

    /**
     * This runs whatever result comes back. It hides the loading bar, restores the print label and
     * marks the content screen visited; a returned list becomes the content.
     */
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        binding.progress.visibility = View.GONE
        binding.func.funcOne.text = this.getString(R.string.text_print)
        contentScreenVisited = true
        (it.data?.getSerializableExtra("copybook_item_list") as? List<ChineseListBean>)?.toList()?.let { list ->
            defaultContentList.clear()
            defaultContentList.addAll(list)
            // Rebuilding at once runs the padding and blank removal in updatePages on the new
            // list.
            updatePages()
        }
    }

    val copybookType: CopybookType by lazy {
        // The extra is required: if it is missing or not a CopybookType, the cast throws on first
        // access, which happens in init.
        intent.getSerializableExtra("tag_copybook_type") as CopybookType
    }

    /**
     * rowCount is both the number of rows per page and the threshold for padding or dropping blank
     * entries. columnCount is the number of cells per row.
     */
    var rowCount = 12
    var columnCount = 11

    /**
     * Filled on first access by DefaultContentProvider, then changed in place by updatePages and
     * the result callback.
     */
    val defaultContentList: MutableList<ChineseListBean> by lazy(DefaultContentProvider)

    private val pageAdapter: CopybookPageAdapter by lazy {
        // The layout manager and adapter are attached on first access, which is the first call to
        // updatePages.
        CopybookPageAdapter().also { adapter ->
            binding.rvList.layoutManager = LinearLayoutManager(this)
            binding.rvList.adapter = adapter
        }
    }


    /**
     * Supplies twelve starter entries, six characters followed by six empty strings, so the
     * default list fills exactly one page at the default rowCount of 12.
     */
    internal object DefaultContentProvider : Function0<MutableList<ChineseListBean>> {
        override fun invoke(): MutableList<ChineseListBean> {
            return ArrayList<ChineseListBean>().apply {
                val data = ChineseListBean()
                data.chars = "一"
                add(data)

                val data2 = ChineseListBean()
                data2.chars = "二"
                add(data2)

                val data3 = ChineseListBean()
                data3.chars = "三"
                add(data3)

                val data4 = ChineseListBean()
                data4.chars = "十"
                add(data4)

                val data5 = ChineseListBean()
                data5.chars = "木"
                add(data5)

                val data6 = ChineseListBean()
                data6.chars = "禾"
                add(data6)

                val data7 = ChineseListBean()
                data7.chars = ""
                add(data7)
                val data8 = ChineseListBean()
                data8.chars = ""
                add(data8)
                val data9 = ChineseListBean()
                data9.chars = ""
                add(data9)
                val data10 = ChineseListBean()
                data10.chars = ""
                add(data10)
                val data11 = ChineseListBean()
                data11.chars = ""
                add(data11)
                val data12 = ChineseListBean()
                data12.chars = ""
                add(data12)
            }
        }

    }

    override fun init() {
        // Any type other than CHINESE gets the second title, including CHINESE_DEPICT.
        binding.titleBar.titleText.text = if (copybookType == CopybookType.CHINESE) "汉字帖" else "汉字描写帖"
        binding.titleBar.rightButton.visibility = View.VISIBLE
        updatePages()
    }

    override fun bindListeners() {
        // The back button is the only one without single-click debouncing. Each number is a code
        // passed to ChineseCopybookClickListener to identify the button.
        binding.titleBar.backButton.setOnClickListener(ChineseCopybookClickListener(this, 0))

        ClickUtils.applySingleDebouncing(binding.func.funcThree, ChineseCopybookClickListener(this, 1))
        ClickUtils.applySingleDebouncing(binding.func.funcLabel, ChineseCopybookClickListener(this, 2))

        ClickUtils.applySingleDebouncing(
            binding.titleBar.rightButton, ChineseCopybookClickListener(this, 3)
        )
        ClickUtils.applySingleDebouncing(binding.func.funcOne, ChineseCopybookClickListener(this, 4))
        ClickUtils.applySingleDebouncing(binding.func.funcTwo, ChineseCopybookClickListener(this, 5))
    }

    override fun onBackPressed() {
        // Back presses are ignored while the progress bar is showing.
        if (!binding.progress.isShown) {
            super.onBackPressed()
        }
    }


    fun updatePages() {
        // Pad the list up to one page, or drop blank entries when it spans several pages
        if (defaultContentList.size < rowCount) {
            val add = rowCount - defaultContentList.size
            for (i in 0 until add) {
                val data = ChineseListBean()
                data.chars = ""
                defaultContentList.add(data)
            }
        } else if (defaultContentList.size > rowCount) {
            // Walking from the end keeps the indices of entries not yet visited valid while blanks
            // are removed. For example, with 14 entries of which 5 are blank, 9 remain; that falls
            // into the single-page branch below, and its last three rows get no text.
            for (i in defaultContentList.size - 1 downTo 0) {
                val data = defaultContentList[i]
                if (data.chars.isEmpty()) {
                    defaultContentList.remove(defaultContentList[i])
                }
            }
        }
        val finalPageList = CopybookBean()
        if (defaultContentList.size > rowCount) {
            // For example, 30 entries at 12 rows gives ceil(2.5) = 3 pages. The third page covers
            // rows 24 to 35, and rows 30 to 35 get empty cells because r is past the end of the
            // list.
            val pageCount = ceil(defaultContentList.size / rowCount.toDouble()).toInt()
            for (p in 0 until pageCount) {
                val pageData = PageBean()
                val end = rowCount * (p + 1)
                for (r in p * rowCount until end) {
                    val rowData = RowBean()
                    for (c in 0 until columnCount) {
                        val data = ContentBean()
                        if (r < defaultContentList.size) {
                            // CHINESE puts the character only in column 0, CHINESE_DEPICT repeats
                            // it in every column, and any other type leaves all cells at
                            // ContentBean's default.
                            if (copybookType == CopybookType.CHINESE) {
                                if (c == 0) data.content = defaultContentList[r].chars
                            } else if (copybookType == CopybookType.CHINESE_DEPICT) {
                                data.content = defaultContentList[r].chars
                            }
                        }
                        rowData.contentList.add(data)
                    }
                    pageData.rowList.add(rowData)
                }
                finalPageList.pageList.add(pageData)
            }
        } else {
            // Exactly rowCount entries, or fewer after blanks are removed, produce a single page
            // of rowCount rows.
            val pageData = PageBean()
            for (r in 0 until rowCount) {
                val rowData = RowBean()
                for (c in 0 until columnCount) {
                    val data = ContentBean()
                    if (r < defaultContentList.size) {
                        if (copybookType == CopybookType.CHINESE) {
                            if (c == 0) data.content = defaultContentList[r].chars
                        } else if (copybookType == CopybookType.CHINESE_DEPICT) {
                            data.content = defaultContentList[r].chars
                        }
                    }
                    rowData.contentList.add(data)
                }
                pageData.rowList.add(rowData)
            }
            finalPageList.pageList.add(pageData)
        }
        // The span count and type are set before setList so that the page binds triggered by
        // setList read the new values.
        pageAdapter.setSpanCount(rowCount)
        pageAdapter.setDisplayType(copybookType)
        pageAdapter.setList(finalPageList.pageList)
    }


    /**
     * When permission is granted, it gets the system PrintManager, names the job after the app,
     * and runs DoPrintCoroutine.
     */
    class PrintPermissionListener(private val activity: ChineseCopybookActivity) : PermissionUtils.FullCallback {
        override fun onGranted(granted: List<String>) {
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val jobName = activity.getString(R.string.app_name) + " Document"
            // GlobalScope is not tied to the activity, so the coroutine is not cancelled when the
            // activity finishes.
            GlobalScope.launch {
                DoPrintCoroutine(activity, printManager, jobName)()
            }
        }

        /**
         * On denial nothing happens, and the screen stays as it was.
         */
        override fun onDenied(deniedForever: List<String>, denied: List<String>) {
        }
    }
}
