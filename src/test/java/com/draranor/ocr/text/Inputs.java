/*
 * Writes test inputs to the root of external storage: a JPEG of black text lines on white,
 * optionally rotated, and a PDF with one line of bold Helvetica per page. Both methods return the
 * written file, and the private constructor keeps the class from being instantiated.
 */
package com.draranor.ocr.text;


import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Input made in the tests: pictures of printed words, PDFs of printed pages. */
final class Inputs {

    private Inputs() {
    }

    /** A JPEG of black lines of text on white, turned clockwise by the given degrees. */
    static File image(String name, int degrees, String... lines) throws IOException {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        // The width is 1100, and the height is 140 per line plus 40; three lines give a picture
        // 460 tall.
        Bitmap bitmap = Bitmap.createBitmap(1100, 140 * lines.length + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Baselines fall at 110, 250, 390 and so on, which leaves 70 pixels below the last one; x
        // 40 gives a left margin.
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 40, 110 + 140 * i, paint);
        Matrix turn = new Matrix();
        turn.setRotate(degrees);
        // With a matrix, the new bitmap is the bounding box of the turned picture, so three lines
        // at 90 degrees give 460 by 1100.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
        // Any earlier file with the same name at the storage root is overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** A PDF on the shared storage whose page i holds the words pages[i]. */
    static File pdf(String name, String... pages) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (PDDocument document = new PDDocument()) {
            for (String words : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA_BOLD, 40);
                    // The text starts 60 points from the left and 650 up from the bottom of the
                    // default page size.
                    text.newLineAtOffset(60, 650);
                    text.showText(words);
                    text.endText();
                }
            }
            document.save(file);
        }
        return file;
    }
}
