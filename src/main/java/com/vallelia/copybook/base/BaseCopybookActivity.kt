/*
 * Base activity that renders a RecyclerView's items into bitmaps, reworks bitmap lists, and moves
 * a finished PDF into shared Downloads. generateBitmaps draws each adapter item off screen on the
 * main thread through a host FrameLayout. saveBitmaps, transformBitmaps and copyBitmaps each take
 * a bitmap list, such as the one generateBitmaps returns, and work on the IO dispatcher while
 * keeping input order. saveToDownloads stands apart: it copies an existing PDF file into
 * MediaStore and reports the result with a toast.
 */
package com.vallelia.copybook.base

import android.content.ContentValues
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.vallelia.copybook.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

open class BaseCopybookActivity<T : ViewBinding?> : BaseActivity<T>()
{
	/**
	 * Builds a fresh ViewHolder for every adapter position instead of using the RecyclerView's
	 * visible children, so items that are scrolled off screen are captured too. With no adapter it
	 * returns an empty list.
	 */
	suspend fun generateBitmaps(mRv: RecyclerView, flBitmap: FrameLayout):  ArrayList<Bitmap>
	{
		val bitMaps = arrayListOf<Bitmap>()
		val count =  mRv.adapter?.itemCount ?: return bitMaps
		for (index in 0 until count)
		{
			withContext(Dispatchers.Main) {
				val view: View? = if (mRv.layoutManager == null || mRv.adapter == null||index >mRv.adapter?.itemCount ?:0) {
					null
				} else {
					@Suppress("UNCHECKED_CAST")
					val mAdapter = mRv.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
					val holder = mAdapter.createViewHolder(
						mRv,
						mAdapter.getItemViewType(index)
					)
					mAdapter.onBindViewHolder(holder, index)
					// The width is fixed to the RecyclerView's width and the height is left
					// unspecified, so a tall item is measured at its full content height.
					holder.itemView.measure(
						View.MeasureSpec.makeMeasureSpec(
							mRv.width,
							View.MeasureSpec.EXACTLY
						), View.MeasureSpec.makeMeasureSpec(
							0, View.MeasureSpec.UNSPECIFIED
						)
					)
					holder.itemView
				}
				view?.let {
					flBitmap.removeAllViews()
					flBitmap.addView(it)
					//延时200
					delay(200)
					// The 200 ms suspension on the main dispatcher lets the just-added view be
					// laid out before view2Bitmap draws its child with id container.
					bitMaps.add(ImageUtils.view2Bitmap(it.findViewById<ConstraintLayout>(R.id.container)))
				}
			}



		}


		return bitMaps
	}

	/**
	 * Writes nothing to storage: it draws each bitmap onto a new bitmap of the same size and
	 * config and returns these copies.
	 */
	suspend fun saveBitmaps(bitMaps : ArrayList<Bitmap>) : ArrayList<Bitmap>
	{
		val newBitmaps = arrayListOf<Bitmap>()
		withContext(Dispatchers.IO) {
			for (bitMap in bitMaps)
			{
				val newBitmap = bitMap.let {
					Bitmap.createBitmap(
						it.width, it.height,
						it.config
					)
				}
				val canvas = Canvas(newBitmap)
				canvas.drawBitmap(bitMap, 0f, 0f, Paint())
				newBitmaps.add(newBitmap)
			}
		}
		return newBitmaps
	}

	/**
	 * Saves each bitmap as a PNG in the cache on the IO dispatcher and returns the content Uris of
	 * those that were saved, in order.
	 */
	suspend fun copyBitmaps(bitMaps : ArrayList<Bitmap>) : ArrayList<Uri>
	{
		val uris = arrayListOf<Uri?>()
		withContext(Dispatchers.IO) {
			saveBitmapsCoroutine(bitMaps, uris)
		}
		return ArrayList(uris.filterNotNull())
	}

	suspend fun transformBitmaps(bitMaps : ArrayList<Bitmap>) : ArrayList<Bitmap>
	{
		val newBitmaps = arrayListOf<Bitmap>()
		withContext(Dispatchers.IO) {
			for (bitMap in bitMaps)
			{
				val newBitmap = bitMap.let {
					Bitmap.createBitmap(
						it.height, it.width,
						it.config
					)
				}
				val canvas = Canvas(newBitmap)
				val m = Matrix()
				m.setRotate(90f, (bitMap.width / 2).toFloat(), (bitMap.height / 2).toFloat())
				// Rotating about the source centre leaves the image centred on the old centre, and
				// the translation moves it to the new one. For 100×40: rotate about (50,20), then
				// dstX = (40−100)/2 = −30 and dstY = 30, which place it at 0..40 by 0..100.
				val dstX: Float = (newBitmap.width - bitMap.width) / 2f
				val dstY: Float = (newBitmap.height - bitMap.height) / 2f
				m.postTranslate(dstX, dstY)
				canvas.drawBitmap(bitMap, m, Paint())
				newBitmaps.add(newBitmap)
			}
		}
		return newBitmaps
	}

	override fun onCreate(savedInstanceState : Bundle?)
	{
		super.onCreate(savedInstanceState)

	}

	/**
	 * The toasts are posted through runOnUiThread, so this method can run on a background thread.
	 * The file goes into a Downloads subfolder named after the app's label.
	 */
	@RequiresApi(api = Build.VERSION_CODES.Q)
	fun saveToDownloads(pdfFile: File) {
		// 创建一个 ContentValues 对象来描述文件
		val fileName = pdfFile.name
		// 应用名称作为下载目录下的子目录
		val pkName = Utils.getApp().packageName
		// appName is an empty string when the package name is blank or not found, which leaves an
		// empty subfolder segment in RELATIVE_PATH.
		val appName = if (!StringUtils.isSpace(pkName)) {
			try {
				val packageManager = Utils.getApp().packageManager
				val packageInfo: PackageInfo? = packageManager.getPackageInfo(pkName, 0)
				if (packageInfo != null) packageInfo.applicationInfo.loadLabel(packageManager).toString() else ""
			} catch (e: PackageManager.NameNotFoundException) {
				e.printStackTrace()
				""
			}
		} else {
			""
		}
		val values = ContentValues().apply {
			put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
			put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
			put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + appName + "/")
		}

		// 获取内容解析器
		val resolver = contentResolver

		// 插入文件到媒体存储
		val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

		// 获取文件流
		uri?.let {
			try {
				val outputStream = resolver.openOutputStream(it)
				// The whole PDF is read into memory. If reading fails, the stream is closed and the
				// error reaches the failure toast below, which keeps pdfFile and removes the entry.
				var fileData: ByteArray
				try {
					var fileInputStream1 = FileInputStream(pdfFile)
					var fileOutputStream1 = ByteArrayOutputStream()
					val buffer1 = ByteArray(4096)
					while (true) {
						val bytesRead = fileInputStream1.read(buffer1)
						if (bytesRead == -1) {
							break
						}
						fileOutputStream1.write(buffer1, 0, bytesRead)
					}
					fileData = fileOutputStream1.toByteArray()
					fileInputStream1.close()

				} catch (e: IOException) {
					e.printStackTrace()
					outputStream?.close()
					throw e
				}
				outputStream.use { stream -> stream?.write(fileData) }
				pdfFile.delete()
				runOnUiThread { Toast.makeText(this@BaseCopybookActivity, "已保存到: $it", Toast.LENGTH_LONG).show() }

			} catch (e: IOException) {
				e.printStackTrace()
				// Removes the entry that insert created. pdfFile is kept because its delete runs
				// only after the write.
				resolver.delete(it, null, null)
				runOnUiThread { Toast.makeText(this@BaseCopybookActivity, "保存失败", Toast.LENGTH_SHORT).show() }
			}
		} ?: run {
			// insert returned null, so no entry exists and there is nothing to clean up.
			runOnUiThread() { Toast.makeText(this@BaseCopybookActivity, "保存失败", Toast.LENGTH_SHORT).show() }
		}
	}

	companion object
	{
		const val FAILURE_CODE = 0
	}
}
