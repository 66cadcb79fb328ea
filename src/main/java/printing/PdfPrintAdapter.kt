/*
 * Hands a finished PDF file to the Android print framework. The print system first calls onLayout,
 * which reports a document named after the copybook type. It then calls onWrite, which copies the
 * file's bytes unchanged into the destination descriptor and reports every page as written.
 */
package printing

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import com.vallelia.copybook.constants.CopybookType

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Prints the PDF file at pdfPath as it is: every page of the file is written, whatever page range
 * the print service asks for.
 */
class PdfPrintAdapter(context : Context, private val pdfPath : String, private val type : CopybookType) : PrintDocumentAdapter()
{
	override fun onLayout(oldAttributes : PrintAttributes?, newAttributes : PrintAttributes?, cancellationSignal : CancellationSignal?,
			callback : LayoutResultCallback?, extras : Bundle?)
	{
		if (cancellationSignal?.isCanceled == true)
		{
			callback?.onLayoutCancelled()
			return
		}
		// For a type named CHINESE the document is called chinese.pdf. The true argument tells the
		// print system that the content changed, so it asks for a new write.
		callback?.onLayoutFinished(
			PrintDocumentInfo.Builder(type.name.lowercase() + ".pdf")
				.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
				.build(), true)
	}

	override fun onWrite(pages : Array<out PageRange>?, destination : ParcelFileDescriptor?, cancellationSignal : CancellationSignal?,
			callback : WriteResultCallback?)
	{
		try
		{
			FileInputStream(pdfPath).use { input ->
				FileOutputStream(destination!!.fileDescriptor).use { input.copyTo(it) }
			}
			callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
		}
		catch (e : IOException)
		{
			// use closes both streams, even when the copy throws, before the failure is reported.
			callback?.onWriteFailed(e.message)
		}
	}
}
