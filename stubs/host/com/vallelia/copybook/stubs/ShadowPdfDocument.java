// Stand-in for the host's PDF writer: android.graphics.pdf.PdfDocument has no native part under
// Robolectric (startPage fails with "document is closed!"). This shadow gives each page a real
// Canvas drawing onto a Bitmap of the page's size and, on writeTo, hands the pages on to Apache
// PDFBox: one PDF page per finished page, of the PageInfo's size (1 point per pixel), showing the
// page's bitmap as a lossless image. Registered for every run in src/test/resources/robolectric.properties.
package com.vallelia.copybook.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The real constructor runs (its native part returns 0 under Robolectric, which is harmless since
 * every method that would use it is implemented here).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

  @RealObject private PdfDocument realDocument;

  private final List<PdfDocument.PageInfo> pageInfos = new ArrayList<>();
  private final List<Bitmap> pageBitmaps = new ArrayList<>();
  private PdfDocument.Page currentPage;
  private Bitmap currentBitmap;
  private boolean closed;

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
    throwIfClosed();
    throwIfCurrentPageNotFinished();
    if (pageInfo == null) {
      throw new IllegalArgumentException("page cannot be null");
    }
    int width = pageInfo.getPageWidth();
    int height = pageInfo.getPageHeight();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Like the real PDF canvas: no density scaling of drawn bitmaps, and drawing confined to the
    // page's content rect, whose top left corner is the canvas origin.
    canvas.setDensity(Bitmap.DENSITY_NONE);
    Rect content = pageInfo.getContentRect();
    if (content != null) {
      canvas.clipRect(content);
      canvas.translate(content.left, content.top);
    }
    PdfDocument.Page page =
        ReflectionHelpers.callConstructor(
            PdfDocument.Page.class,
            ClassParameter.from(Canvas.class, canvas),
            ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    currentPage = page;
    currentBitmap = bitmap;
    return page;
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {
    throwIfClosed();
    if (page == null) {
      throw new IllegalArgumentException("page cannot be null");
    }
    if (page != currentPage) {
      throw new IllegalStateException("invalid page");
    }
    // Finished pages go only into this shadow's lists; PdfDocument.getPages(), not shadowed here,
    // reads the real object's own list, which stays empty, while on a device it lists every
    // finished page.
    pageInfos.add(page.getInfo());
    pageBitmaps.add(currentBitmap);
    currentPage = null;
    currentBitmap = null;
    // The real Page drops its canvas when finished: getCanvas() then returns null.
    ReflectionHelpers.setField(page, "mCanvas", null);
  }

  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    throwIfClosed();
    throwIfCurrentPageNotFinished();
    if (out == null) {
      throw new IllegalArgumentException("out cannot be null!");
    }
    try (PDDocument pdf = new PDDocument()) {
      for (int i = 0; i < pageInfos.size(); i++) {
        PdfDocument.PageInfo info = pageInfos.get(i);
        float width = info.getPageWidth();
        float height = info.getPageHeight();
        PDPage pdPage = new PDPage(new PDRectangle(width, height));
        pdf.addPage(pdPage);
        // Each page becomes one raster image of its bitmap, where a device's PdfDocument writes
        // the drawn content as vector PDF, so text in this file cannot be selected or extracted.
        PDImageXObject image = LosslessFactory.createFromImage(pdf, toBufferedImage(pageBitmaps.get(i)));
        try (PDPageContentStream content = new PDPageContentStream(pdf, pdPage)) {
          // PDF space has its origin at the bottom left; the image fills the whole page.
          content.drawImage(image, 0, 0, width, height);
        }
      }
      pdf.save(out);
    }
    out.flush();
  }

  @Implementation
  protected void close() {
    throwIfCurrentPageNotFinished();
    if (closed) {
      return;
    }
    closed = true;
    for (Bitmap bitmap : pageBitmaps) {
      bitmap.recycle();
    }
    pageBitmaps.clear();
    // Close the real document's CloseGuard, as the real close() does.
    Object closeGuard = ReflectionHelpers.getField(realDocument, "mCloseGuard");
    if (closeGuard != null) {
      ReflectionHelpers.callInstanceMethod(closeGuard, "close");
    }
  }

  private void throwIfClosed() {
    if (closed) {
      throw new IllegalStateException("document is closed!");
    }
  }

  private void throwIfCurrentPageNotFinished() {
    if (currentPage != null) {
      throw new IllegalStateException("Current page not finished!");
    }
  }

  /** Bitmap pixels (unpremultiplied ARGB) to an image; opaque pages get no alpha channel. */
  private static BufferedImage toBufferedImage(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] row = new int[width];
    boolean opaque = true;
    for (int y = 0; y < height && opaque; y++) {
      bitmap.getPixels(row, 0, width, 0, y, width, 1);
      for (int x = 0; x < width; x++) {
        if ((row[x] >>> 24) != 0xFF) {
          opaque = false;
          break;
        }
      }
    }
    BufferedImage image =
        new BufferedImage(
            width, height, opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
    for (int y = 0; y < height; y++) {
      bitmap.getPixels(row, 0, width, 0, y, width, 1);
      image.setRGB(0, y, width, 1, row, 0, width);
    }
    return image;
  }
}
