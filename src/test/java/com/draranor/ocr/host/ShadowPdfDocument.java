/*
 * Stands in for Android's PdfDocument in host tests, keeping each page as a bitmap until the PDF
 * is written. startPage makes a bitmap and a canvas over it, and the caller draws on that canvas.
 * finishPage stores the page's info and bitmap, and writeTo turns the stored bitmaps into PDF
 * pages with PDFBox. Calls must alternate startPage then finishPage. After close, startPage,
 * finishPage and writeTo throw IllegalStateException.
 */
package com.draranor.ocr.host;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Host side only: Android's PdfDocument, whose native PDF writer the host lacks, handed on to PDFBox.
 * Each page's canvas draws onto a bitmap of the page's size (one pixel a point; use native graphics
 * for real pixels); writeTo puts every finished page into a PDF, its bitmap filling the page, and
 * leaves the stream open as Android does. Use with {@code @Config(shadows = ShadowPdfDocument.class)}.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * Both lists grow together in finishPage, so entry i of one and entry i of the other describe
     * the same page, in the order the pages were finished.
     */
    private final List<PdfDocument.PageInfo> pageInfos = new ArrayList<>();
    private final List<Bitmap> pageBitmaps = new ArrayList<>();
    /**
     * Non-null only between startPage and its finishPage: it is the one page finishPage accepts,
     * and while it is set a second startPage throws.
     */
    private PdfDocument.Page currentPage;
    /**
     * The bitmap behind the current page's canvas; finishPage keeps a reference to it, and the
     * next startPage points this field at a new bitmap.
     */
    private Bitmap currentBitmap;
    private boolean closed;

    /**
     * Replaces the real constructor's body; all document state lives in this shadow's fields.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        if (closed) throw new IllegalStateException("document is closed!");
        if (currentPage != null) throw new IllegalStateException("Previous page not finished!");
        // Sized in points taken as pixels, so a 612 by 792 page gets a 612 by 792 ARGB bitmap.
        currentBitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        // Page's constructor is called reflectively with a canvas over the new bitmap, so whatever
        // the caller draws on the page's canvas lands in currentBitmap.
        currentPage = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                from(Canvas.class, new Canvas(currentBitmap)), from(PdfDocument.PageInfo.class, pageInfo));
        return currentPage;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        if (closed) throw new IllegalStateException("document is closed!");
        // Only the page from the latest startPage is accepted; finishing it a second time throws,
        // because currentPage is null by then.
        if (page == null || page != currentPage) throw new IllegalStateException("invalid page");
        pageInfos.add(page.getInfo());
        pageBitmaps.add(currentBitmap);
        // Clearing the current page is what lets the next startPage through.
        currentPage = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) throw new IllegalStateException("document is closed!");
        // The whole PDF is built in memory and written to out in one go, so nothing reaches out if
        // PDFBox fails while building or saving.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            for (Bitmap bitmap : pageBitmaps) {
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                // The page box matches the bitmap, so one pixel maps to one point.
                PDPage page = new PDPage(new PDRectangle(width, height));
                document.addPage(page);
                // One int per pixel: a 612 by 792 page needs 484,704 of them.
                int[] pixels = new int[width * height];
                // With the stride equal to the width, the row-major ARGB ints can be handed to
                // setRGB as they are.
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // LosslessFactory keeps the pixels exact; the image is drawn at the origin at
                    // the page's own size, so it covers the whole page.
                    content.drawImage(LosslessFactory.createFromImage(document, image), 0, 0, width, height);
                }
            }
            document.save(bytes);
        }
        // out is flushed but not closed; the caller still owns it.
        out.write(bytes.toByteArray());
        out.flush();
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // A read-only view, so pages finished later also show up in a list returned earlier.
        return Collections.unmodifiableList(pageInfos);
    }

    @Implementation
    protected void close() {
        // Only marks the document closed; the stored bitmaps stay, and getPages keeps answering
        // after close.
        closed = true;
        currentPage = null;
    }

    /**
     * Replaces finalize with an empty body, so collecting the real object does no work of its own.
     */
    @Implementation
    protected void finalize() {
    }
}
