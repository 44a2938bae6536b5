/*
 * Renders one page of an open PdfRenderer into an opaque ARGB bitmap that is three times the
 * screen size in each direction, and retries after short pauses when memory runs out. The public
 * method opens and closes the page. The render step draws into a fresh, transparent bitmap. The
 * canvas step copies that bitmap onto a white background and then frees the first one.
 */
package com.draranor.ocr.util.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;

public class PDFToBitmapHelper {
    private static final String TAG = "PDFToBitmapHelper";
    private static int bitmapGenerationRetryCount = 0;

    /**
     * pageNumber is 1-based; the renderer index is pageNumber - 1. On OutOfMemoryError it waits 50
     * ms and retries until the count, reset on each call, passes 5, then rethrows.
     */
    public static Bitmap generateBitmapFromPDFPage(Context context, PdfRenderer pdfRenderer, int pageNumber) throws OutOfMemoryError {
        final PdfRenderer.Page pdfPage = pdfRenderer.openPage(pageNumber - 1);
        bitmapGenerationRetryCount = 0;
        // The count starts at 0 and is checked before it is incremented, so a page gets up to
        // seven render attempts, with six 50 ms waits, before the error is rethrown.
        while (true) {
            try {
                Bitmap bitmap = renderBitmapFromPDFPage(context, pdfPage);
                pdfPage.close();
                return bitmap;
            } catch (OutOfMemoryError exc) {
                // retry count is shared across calls and reset at the start of each call
                if (bitmapGenerationRetryCount > 5) {
                    pdfPage.close();
                    throw exc;
                }
                bitmapGenerationRetryCount++;
                sleepThread();
            }
        }
    }


    private static Bitmap renderBitmapFromPDFPage(Context context, PdfRenderer.Page pdfPage) throws OutOfMemoryError {
        try {
            int bitmapWidth = pdfPage.getWidth();
            int bitmapHeight = pdfPage.getHeight();
            // The size comes from the display, not from the page's own width and height, and
            // render scales the page to fill it. On a 1080x1920 screen this is 3240x5760 pixels,
            // about 75 MB at four bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics().widthPixels * 3, context.getResources().getDisplayMetrics().heightPixels * 3, Bitmap.Config.ARGB_8888);
            pdfPage.render(bitmap, null, null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return drawCanvas(bitmap);
        } catch (OutOfMemoryError exc) {
            throw exc;
        }


    }

    private static Bitmap drawCanvas(Bitmap bitmap) throws OutOfMemoryError {
        try {
            // A second bitmap of the same size is allocated while the first is still held, so peak
            // memory is about double a single render. The rendered input is recycled here, so only
            // the returned copy stays usable.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            bitmap.recycle();
            return output;
        } catch (OutOfMemoryError exc) {
            throw exc;
        }


    }

    /**
     * An interrupt during the 50 ms pause is ignored, and the retry loop goes on to its next
     * attempt.
     */
    private static void sleepThread() {
        try {
            Thread.sleep(50);
        } catch (Exception exc) {

        }
    }
}
