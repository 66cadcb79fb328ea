/*
 * Static helpers that are never instantiated. bitmapsToPdf draws the bitmaps page by page into an
 * in-memory PdfDocument and then writes it to one cache file. The other two methods read fixed
 * meta-data keys through MetaDataUtils.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The app's own helpers: writing page bitmaps to a PDF, and the analytics key and channel from the
 * manifest's meta-data.
 */
public final class CopybookUtils {

    private CopybookUtils() {
    }

    /**
     * Writes one PDF page per bitmap, each the size of its bitmap, to a new file in the app cache.
     * Returns null when the file cannot be written.
     */
    public static File bitmapsToPdf(List<Bitmap> bitmaps) {
        PdfDocument document = new PdfDocument();
        // Page numbers start at 1, so three bitmaps give pages 1, 2 and 3. The bitmaps are only
        // drawn and never recycled, so the caller still owns them.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            PdfDocument.Page page = document.startPage(
                    new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create());
            page.getCanvas().drawBitmap(bitmap, 0f, 0f, null);
            document.finishPage(page);
        }
        // The file name is the current time in milliseconds, so each successful call leaves a new
        // file in the cache directory.
        File file = new File(Utils.getApp().getCacheDir(), System.currentTimeMillis() + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            document.close();
        }
        return file;
    }

    /**
     * The analytics app key, meta-data UMENG_APPKEY.
     */
    public static String getAnalyticsAppKey(Context context) {
        return MetaDataUtils.getMetaDataInApp("UMENG_APPKEY");
    }

    /**
     * The analytics channel, meta-data UMENG_CHANNEL.
     */
    public static String getAnalyticsChannel(Context context) {
        return MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
    }
}
