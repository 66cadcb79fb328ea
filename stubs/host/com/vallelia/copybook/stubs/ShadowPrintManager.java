// Stand-in for the host's print spooler: under Robolectric android.print.PrintManager.print(...)
// returns null and does nothing, since there is no print spooler. This shadow acts as the spooler
// would: it drives the PrintDocumentAdapter through onStart, onLayout and onWrite into a PDF file
// <app cache dir>/print/<job name>.pdf, then onFinish, and keeps that file for tests
// (getLastPrintedFile()). Registered for every run in src/test/resources/robolectric.properties.
package com.vallelia.copybook.stubs;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.TextUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * print() starts the job at once (onStart and onLayout are called before it returns). An adapter
 * that answers synchronously has its file written and onFinish called before print() returns; one
 * that answers later (posting to the main looper, or from another thread) goes on when it does:
 * the test then idles the main looper, e.g. {@code shadowOf(Looper.getMainLooper()).idle()}, since
 * the rest of the job (onWrite, onFinish) always runs on the main thread, as on a device.
 */
@Implements(PrintManager.class)
public class ShadowPrintManager {

  /** Where the adapter is asked to print when print() is given no attributes. */
  private static PrintAttributes defaultAttributes() {
    return new PrintAttributes.Builder()
        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        .setResolution(new PrintAttributes.Resolution("default", "300 dpi", 300, 300))
        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
        .build();
  }

  private static File lastPrintedFile;
  /** The Application the state above belongs to: each test has a new one. */
  private static Object stateOwner;

  @RealObject private PrintManager realManager;

  @Implementation
  protected PrintJob print(
      String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
    // No "Can print only from an activity" check as on a device: under Robolectric the manager's
    // context is the Application even when it was got from an Activity.
    Context context = ReflectionHelpers.getField(realManager, "mContext");
    if (TextUtils.isEmpty(printJobName)) {
      throw new IllegalArgumentException("printJobName cannot be empty");
    }
    if (documentAdapter == null) {
      throw new IllegalArgumentException("documentAdapter cannot be null");
    }
    File dir = new File(context.getCacheDir(), "print");
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IllegalStateException("cannot create " + dir);
    }
    // A job name may hold characters a file name cannot.
    File file = new File(dir, printJobName.replaceAll("[/\\\\:*?\"<>|\\x00-\\x1f]", "_") + ".pdf");
    freshState();
    lastPrintedFile = null;
    new Job(documentAdapter, attributes != null ? attributes : defaultAttributes(), file).start();
    // On a device print() returns the PrintJob it queued; here it is always null, so a caller gets
    // no job to check or cancel.
    return null;
  }

  /** The PDF written by the last print job that finished writing, or null. */
  public static File getLastPrintedFile() {
    freshState();
    return lastPrintedFile;
  }

  /**
   * Robolectric runs @Resetter methods only of its own shadows (those of a generated
   * ShadowProvider), not of shadows named in robolectric.properties; so the state is also dropped
   * whenever it was left by another test, i.e. under another Application.
   */
  private static synchronized void freshState() {
    Object application = RuntimeEnvironment.getApplication();
    if (stateOwner != application) {
      reset();
      stateOwner = application;
    }
  }

  @Resetter
  public static synchronized void reset() {
    lastPrintedFile = null;
  }

  /** One print job, driven by the adapter's callbacks, as the spooler drives it. */
  private static final class Job {
    private final PrintDocumentAdapter adapter;
    private final PrintAttributes attributes;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ParcelFileDescriptor destination;
    private boolean layoutDone;
    private boolean writeDone;
    private boolean finished;

    Job(PrintDocumentAdapter adapter, PrintAttributes attributes, File file) {
      this.adapter = adapter;
      this.attributes = attributes;
      this.file = file;
    }

    void start() {
      onMain(
          () -> {
            adapter.onStart();
            adapter.onLayout(
                null,
                attributes,
                new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                  @Override
                  public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    if (info == null) {
                      throw new IllegalArgumentException("info cannot be null");
                    }
                    onMain(() -> layoutFinished());
                  }

                  @Override
                  public void onLayoutFailed(CharSequence error) {
                    onMain(() -> fail(layoutOnce()));
                  }

                  @Override
                  public void onLayoutCancelled() {
                    onMain(() -> fail(layoutOnce()));
                  }
                },
                new Bundle());
          });
    }

    private boolean layoutOnce() {
      if (layoutDone) {
        return false;
      }
      layoutDone = true;
      return true;
    }

    private boolean writeOnce() {
      if (writeDone) {
        return false;
      }
      writeDone = true;
      return true;
    }

    private void layoutFinished() {
      if (!layoutOnce()) {
        return;
      }
      try {
        destination =
            ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE);
      } catch (IOException e) {
        fail(true);
        return;
      }
      // One layout and one write, always of all pages and with no print dialog; a device's spooler
      // may lay out and write again as the user changes printer or options.
      adapter.onWrite(
          new PageRange[] {PageRange.ALL_PAGES},
          destination,
          new CancellationSignal(),
          new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
              if (pages == null || pages.length == 0) {
                throw new IllegalArgumentException("pages cannot be null or empty");
              }
              onMain(() -> writeFinished());
            }

            @Override
            public void onWriteFailed(CharSequence error) {
              onMain(() -> fail(writeOnce()));
            }

            @Override
            public void onWriteCancelled() {
              onMain(() -> fail(writeOnce()));
            }
          });
    }

    private void writeFinished() {
      if (!writeOnce()) {
        return;
      }
      closeDestination();
      if (isPdf(file)) {
        lastPrintedFile = file;
      }
      finish();
    }

    private void fail(boolean first) {
      if (!first) {
        return;
      }
      closeDestination();
      finish();
    }

    private void finish() {
      if (finished) {
        return;
      }
      finished = true;
      adapter.onFinish();
    }

    private void closeDestination() {
      if (destination != null) {
        try {
          destination.close();
        } catch (IOException | RuntimeException ignored) {
          // The bytes are on disk already. On JDK 17+ Robolectric's close() of a
          // ParcelFileDescriptor needs --add-opens java.base/java.io=ALL-UNNAMED (its FileDescriptor
          // interceptor reflects on java.io.FileDescriptor.fd); without it, it throws here.
        }
        destination = null;
      }
    }

    /** Runs on the main thread: at once when already there, else posted to the main looper. */
    private void onMain(Runnable r) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        r.run();
      } else {
        mainHandler.post(r);
      }
    }

    private static boolean isPdf(File file) {
      byte[] head = new byte[5];
      try (InputStream in = new FileInputStream(file)) {
        return in.read(head) == 5 && new String(head, StandardCharsets.US_ASCII).equals("%PDF-");
      } catch (IOException e) {
        return false;
      }
    }
  }
}
