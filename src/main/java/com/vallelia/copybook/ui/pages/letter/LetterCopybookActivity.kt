/*
 * Builds letter practice sheets from a list of letter entries, shows them as pages in a
 * RecyclerView, and saves them as a PDF or sends them to the system print service. init sets the
 * title from the copybook type and calls fillPageContent. fillPageContent pads or trims the shared
 * defaultContentList, splits it into pages of rowCount rows by columnCount cells and hands them to
 * the adapter. A list returned through launcher replaces that content and rebuilds the pages.
 * Printing and saving both turn the shown pages into bitmaps with generateBitmaps and
 * transformBitmaps inside GlobalScope, switching to Dispatchers.Main only for view and print
 * calls.
 */
package com.vallelia.copybook.ui.pages.letter

import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.CopybookUtils
import com.blankj.utilcode.util.ClickUtils
import com.vallelia.copybook.base.BaseCopybookActivity
import com.vallelia.copybook.bean.CopybookBean
import com.vallelia.copybook.bean.LetterListBean.ListBean
import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.databinding.ActivityCopybookBinding
import com.vallelia.copybook.ui.pages.adapter.CopybookPageAdapter
import com.vallelia.copybook.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import kotlin.math.ceil

class LetterCopybookActivity : BaseCopybookActivity<ActivityCopybookBinding>() {

  /**
   * Only written here, by the launcher result; nothing in this class reads it.
   */
  var contentScreenVisited: Boolean = false

  /**
   * The launching intent must carry a CopybookType under this key, or the cast throws on first
   * access.
   */
  val copybookType by lazy {
    intent.getSerializableExtra("tag_copybook_type") as CopybookType
  }

  /**
   * rowCount is both the rows per page and the length the content list is padded to; columnCount
   * is the cells in each row.
   */
  var rowCount = 12
  var columnCount = 7

  /**
   * The first access also attaches a layout manager and this adapter to rvList, so the list is set
   * up when fillPageContent first runs.
   */
  private val pageAdapter: CopybookPageAdapter by lazy {
    CopybookPageAdapter().also {
      mBinding.rvList.layoutManager = LinearLayoutManager(this)
      mBinding.rvList.adapter = it
    }
  }

  /**
   * Each control gets a listener with its own action code; every control except the back button
   * ignores quick repeated taps.
   */
  override fun initListeners() {
    mBinding.titleBar.backButton.setOnClickListener(LetterCopybookClickListener(this, LetterCopybookClickListener.ACTION_BACK))
    ClickUtils.applySingleDebouncing(mBinding.func.funcThree, LetterCopybookClickListener(this, LetterCopybookClickListener.ACTION_SET_CONTENT))
    ClickUtils.applySingleDebouncing(mBinding.func.funcLabel, LetterCopybookClickListener(this, LetterCopybookClickListener.ACTION_COLUMN_NUMBER))
    ClickUtils.applySingleDebouncing(mBinding.titleBar.rightButton, LetterCopybookClickListener(this, LetterCopybookClickListener.ACTION_SHARE))
    ClickUtils.applySingleDebouncing(mBinding.func.funcOne, LetterCopybookClickListener(this, LetterCopybookClickListener.ACTION_PRINT))
    // Any other action saves the PDF.
    ClickUtils.applySingleDebouncing(mBinding.func.funcTwo, LetterCopybookClickListener(this, LetterCopybookClickListener.ACTION_PRINT + 1))
  }

  /**
   * Renders and writes the PDF in the background. On Android Q and later saveToDownloads takes the
   * file; on older versions only its path is shown in a toast.
   */
  fun createPDF() {
    GlobalScope.launch {
      withContext(Dispatchers.Main) {
        mBinding.progress.visibility = View.VISIBLE
      }
      try {
        val bitmaps = generateBitmaps(mBinding.rvList, mBinding.content)
        val transformed = transformBitmaps(bitmaps)
        val file = CopybookUtils.bitmapsToPdf(transformed)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          saveToDownloads(file)
        } else {
          ToastUtils.showShort("文件已保存到${file.path}")
        }
      } catch (e: Exception) {
        Log.e("LetterStickersActivity", "createPDF: ", e)
        ToastUtils.showShort("保存失败")
      }
      // Runs after the try block even when generation fails, because the exception is logged and
      // shown, so the loading bar is always hidden again.
      withContext(Dispatchers.Main) {
        mBinding.progress.visibility = View.GONE
      }
    }
  }

  /**
   * Registered in a property initializer so it exists before the activity starts, which the
   * Activity Result API requires.
   */
  val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
  ) {
    // Set on every return from the launched activity, whatever its result code; a returned list
    // becomes the content.
    contentScreenVisited = true
    (it.data?.getSerializableExtra("copybook_item_list") as? List<ListBean>)?.toList()?.let { list ->
      defaultContentList.clear()
      defaultContentList.addAll(list)
      fillPageContent()
    }
  }

  /**
   * The title depends on whether the type is LETTER; any other type gets the second title.
   */
  override fun init() {
    mBinding.titleBar.let {
      it.titleText.text = if (copybookType == CopybookType.LETTER)
        "字母帖"
      else
        "字母描写帖"
      it.rightButton.visibility = View.VISIBLE
    }
    fillPageContent()
  }

  /**
   * Six letter entries followed by six blank ones, giving 12 rows to match the default rowCount.
   */
  val defaultContentList: MutableList<ListBean> by lazy {
    mutableListOf<ListBean>().apply {
      add(
        ListBean().apply {
          name = "ɑ"
        }
      )
      add(
        ListBean().apply {
          name = "o"
        }
      )
      add(
        ListBean().apply {
          name = "e"
        }
      )
      add(
        ListBean().apply {
          name = "i"
        }
      )
      add(
        ListBean().apply {
          name = "u"
        }
      )
      add(
        ListBean().apply {
          name = "ü"
        }
      )
      add(
          ListBean().apply {
            name = ""
          }
      )
      add(
          ListBean().apply {
            name = ""
          }
      )
      add(
          ListBean().apply {
            name = ""
          }
      )
      add(
          ListBean().apply {
            name = ""
          }
      )
      add(
          ListBean().apply {
            name = ""
          }
      )
      add(
          ListBean().apply {
            name = ""
          }
      )
    }
  }

  fun fillPageContent() {
    // Padding case, for example 5 entries with rowCount 12 gets 7 blank entries added.
    if (defaultContentList.size < rowCount) {
      val needMore = rowCount - defaultContentList.size
      for (i in 0 until needMore) {
        defaultContentList.add(
            ListBean().apply {
              name = ""
            }
        )
      }
    } else if (defaultContentList.size > rowCount) {
      for (i in defaultContentList.size - 1 downTo 0) {
        if (defaultContentList[i].name.isEmpty()) {
          defaultContentList.remove(defaultContentList[i])
        }
      }
    }

    val copybookBean = CopybookBean()
    // Everything fits on one page; rows beyond the list keep empty cells.
    if (defaultContentList.size <= rowCount) {
      val pageBean = CopybookBean.PageBean()
      for (row in 0 until rowCount) {
        val rowBean = CopybookBean.RowBean()
        for (column in 0 until columnCount) {
          val contentBean = CopybookBean.ContentBean()

          if (row < defaultContentList.size) {
            // LETTER puts the entry only in the first column, LETTER_DEPICT repeats it in every
            // column, and any other type leaves all cells empty.
            if (copybookType == CopybookType.LETTER && column == 0) {
              contentBean.content = defaultContentList[row].name
            } else if (copybookType == CopybookType.LETTER_DEPICT) {
              contentBean.content = defaultContentList[row].name
            }
          }

          rowBean.contentList.add(contentBean)
        }
        pageBean.rowList.add(rowBean)
      }
      copybookBean.pageList.add(pageBean)
    } else {
      // Example: 20 entries with rowCount 12 gives ceil(1.67) = 2 pages. Page 0 covers rows 0 to
      // 11 and page 1 covers rows 12 to 23, where rows 20 to 23 fall past the list and stay empty.
      val pageCount = ceil(defaultContentList.size.toDouble() / rowCount).toInt()
      for (page in 0 until pageCount) {
        val pageBean = CopybookBean.PageBean()
        for (row in (page * rowCount) until (rowCount * (page + 1))) {
          val rowBean = CopybookBean.RowBean()
          for (column in 0 until columnCount) {
            val contentBean = CopybookBean.ContentBean()

            if (row < defaultContentList.size) {
              if (copybookType == CopybookType.LETTER && column == 0) {
                contentBean.content = defaultContentList[row].name
              } else if (copybookType == CopybookType.LETTER_DEPICT) {
                contentBean.content = defaultContentList[row].name
              }
            }

            rowBean.contentList.add(contentBean)
          }

          pageBean.rowList.add(rowBean)
        }
        copybookBean.pageList.add(pageBean)
      }
    }

    // The span count is set to rowCount, the same value that fixes the rows per page above.
    pageAdapter.setSpanCount(rowCount)
    pageAdapter.setDisplayType(copybookType)
    pageAdapter.setList(copybookBean.pageList)
  }

  /**
   * After permission is granted, renders the page bitmaps once in the background and then starts a
   * print job on the main thread. Its adapter only reads the finished bitmaps, so print layout and
   * writing never render the pages again.
   */
  class PrintPermissionCallback(val activity: LetterCopybookActivity) : PermissionUtils.FullCallback {
    override fun onGranted(granted: MutableList<String>) {
      val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
      val jobName: String = activity.getString(R.string.app_name) + " Document"
      GlobalScope.launch {
        val pages = activity.transformBitmaps(
            activity.generateBitmaps(activity.mBinding.rvList, activity.mBinding.content))
        withContext(Dispatchers.Main) {
          // Renders the page bitmaps as a PDF straight into the print job
          printManager.print(jobName, object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: PrintAttributes?,
                newAttributes: PrintAttributes?,
                cancellationSignal: CancellationSignal?,
                callback: PrintDocumentAdapter.LayoutResultCallback?,
                extras: Bundle?
            ) {
              // Reports one printed page per bitmap; true marks the layout as changed.
              callback?.onLayoutFinished(
                  PrintDocumentInfo.Builder(jobName)
                      .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                      .setPageCount(pages.size)
                      .build(), true)
            }

            override fun onWrite(
                pageRanges: Array<out PageRange>?,
                destination: ParcelFileDescriptor?,
                cancellationSignal: CancellationSignal?,
                callback: PrintDocumentAdapter.WriteResultCallback?
            ) {
              // Each bitmap becomes one PDF page sized to its pixel width and height, numbered by
              // its index. Every page is written whatever pageRanges asks for, which matches
              // reporting ALL_PAGES.
              val document = PdfDocument()
              pages.forEachIndexed { index, bitmap ->
                val page = document.startPage(
                    PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index).create())
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
              }
              FileOutputStream(destination?.fileDescriptor).use { document.writeTo(it) }
              document.close()
              callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
          }, null)
        }
      }
    }

    /**
     * A denied permission does nothing and shows no message.
     */
    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
    }
  }

  /**
   * After permission is granted it starts the same save path as createPDF; a denial is ignored.
   */
  class ExportPermissionCallback(val activity: LetterCopybookActivity) : PermissionUtils.FullCallback {
    override fun onGranted(granted: MutableList<String>) {
      activity.createPDF()
    }

    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
    }
  }
}
