/*
 * Stands in for Android's PdfRenderer in host tests by rendering pages with PDFBox. The
 * constructor reads every byte behind the descriptor into one PDFBox document. openPage builds a
 * real Page whose shadow looks up this renderer's shadow, so every page reads its size and pixels
 * from that shared document. A page's render copies the bitmap's pixels into a Java image, draws
 * the PDFBox rendering over it through an affine transform and copies the result back. Pages are
 * only usable while the renderer is open, because close closes the document they read.
 */
package com.draranor.ocr.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Host side only: Android's PdfRenderer, whose native PDF engine the host lacks, handed on to PDFBox.
 * The file is read from the descriptor (which the renderer owns and closes), pages are sized in
 * points, and a page renders onto the bitmap as Android's does: with no transform it is stretched
 * over the clip (or the whole bitmap), and what it leaves transparent keeps the bitmap's pixels.
 * Use with {@code @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})}.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * The real PdfRenderer behind this shadow; openPage passes it to each Page so the page's
     * shadow can find this one.
     */
    @RealObject
    private PdfRenderer realRenderer;
    /**
     * Kept so close can close it together with the document.
     */
    private ParcelFileDescriptor input;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        try {
            // Reads every byte from the descriptor's current position, then parses them into one
            // PDFBox document.
            document = PDDocument.load(new FileInputStream(input.getFileDescriptor()).readAllBytes());
        } catch (IOException e) {
            // When reading or parsing fails, the descriptor is closed before rethrowing, because
            // no renderer is returned that could close it.
            input.close();
            throw e;
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Accepts 0 to pageCount - 1, so a three-page file accepts 0, 1 and 2 and rejects 3.
        if (index < 0 || index >= getPageCount()) throw new IllegalArgumentException("Invalid page index");
        // Page's constructor, replaced by ShadowPage's, receives the real renderer and the index.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        // The document is closed first, then the descriptor; any IOException is swallowed, so
        // close never throws.
        try {
            document.close();
            input.close();
        } catch (IOException ignored) {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        /**
         * The renderer's shadow, through which the page reaches the shared PDFBox document.
         */
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        /**
         * The crop box, the page's visible area, gives the size in points.
         */
        private PDRectangle box() {
            return renderer.document.getPage(index).getCropBox();
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // Rounded to whole points: a crop box 595.28 wide gives 595.
            return Math.round(box().getWidth());
        }

        @Implementation
        protected int getHeight() {
            return Math.round(box().getHeight());
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            int width = destination.getWidth();
            int height = destination.getHeight();
            // With no clip, the whole bitmap is the target.
            Rect clip = destClip != null ? destClip : new Rect(0, 0, width, height);
            AffineTransform toBitmap;
            if (transform == null) {
                // Without a transform the page is stretched to fill the clip: a 612 by 792 page
                // into a 1224 by 792 clip at (10, 20) is scaled by 2 across and 1 down, then
                // shifted by (10, 20).
                toBitmap = AffineTransform.getTranslateInstance(clip.left, clip.top);
                toBitmap.scale(clip.width() / (double) getWidth(), clip.height() / (double) getHeight());
            } else {
                float[] v = new float[9];
                transform.getValues(v);
                // Android's matrix maps to AWT's (m00, m10, m01, m11, m02, m12) order; its
                // perspective entries are not carried over.
                toBitmap = new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X],
                        v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]);
            }
            // Rendered at the finer of the two scales, then drawn through the transform.
            float scale = (float) Math.max(Math.hypot(toBitmap.getScaleX(), toBitmap.getShearY()),
                    Math.hypot(toBitmap.getShearX(), toBitmap.getScaleY()));
            // The bitmap's own pixels seed the image, so wherever the rendering is transparent the
            // old pixels stay.
            int[] pixels = new int[width * height];
            destination.getPixels(pixels, 0, width, 0, 0, width, height);
            BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            out.setRGB(0, 0, width, height, pixels, 0, width);
            try {
                // In the 2 by 1 example, the transformed unit vectors are 2 and 1 long, so PDFBox
                // renders at scale 2, giving 1224 by 1584 pixels.
                BufferedImage page = new PDFRenderer(renderer.document).renderImage(index, scale, ImageType.ARGB);
                Graphics2D g = out.createGraphics();
                // Nothing is drawn outside the clip, even when the transform reaches past it.
                g.setClip(clip.left, clip.top, clip.width(), clip.height());
                // The render scale is undone first: the 1224-pixel rendering times 1/2 is back to
                // 612 points, which toBitmap then spreads over the 1224-pixel clip.
                toBitmap.scale(1 / scale, 1 / scale);
                g.drawImage(page, toBitmap, null);
                g.dispose();
            } catch (IOException e) {
                // PDFBox's checked failure surfaces unchecked, since render declares no checked
                // exception.
                throw new IllegalStateException(e);
            }
            out.getRGB(0, 0, width, height, pixels, 0, width);
            // The composed pixels replace the whole bitmap, clip included.
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        /**
         * Nothing to release here; the PDFBox document belongs to the renderer.
         */
        @Implementation
        protected void close() {
        }
    }
}
