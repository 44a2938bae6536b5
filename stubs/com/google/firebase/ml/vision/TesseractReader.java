// Part of the Firebase ML Vision stand-in (not a class of that library): reads a bitmap's pixels
// with Tesseract through tess4j (Debian's tesseract-ocr library and English data) and builds the
// FirebaseVisionText of blocks, lines and words with their boxes.
package com.google.firebase.ml.vision;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.TessAPI;
import net.sourceforge.tess4j.Tesseract;

import com.sun.jna.Pointer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public final class TesseractReader {

    private static final String[] LIBRARY_DIRS = {"/usr/lib/x86_64-linux-gnu", "/usr/lib/aarch64-linux-gnu"};
    private static final String[] TESSDATA_DIRS = {"/usr/share/tesseract-ocr/5/tessdata", "/usr/share/tesseract-ocr/4.00/tessdata"};
    private static final String LANGUAGE = "eng";

    private TesseractReader() {
    }

    /** One recognition at a time, on the caller's thread. */
    public static synchronized FirebaseVisionText read(Bitmap bitmap) throws IOException {
        useSystemLibraryDir();
        Engine engine = new Engine();
        engine.setDatapath(findTessdataDir());
        engine.setLanguage(LANGUAGE);
        engine.setPageSegMode(ITessAPI.TessPageSegMode.PSM_AUTO);
        return engine.recognize(toImage(bitmap));
    }

    /** Points JNA at the multiarch directory holding libtesseract, unless jna.library.path is already set. */
    private static void useSystemLibraryDir() {
        String path = System.getProperty("jna.library.path");
        if (path != null && !path.isEmpty()) {
            return;
        }
        for (String dir : LIBRARY_DIRS) {
            File[] libs = new File(dir).listFiles((d, name) -> name.startsWith("libtesseract.so"));
            if (libs != null && libs.length > 0) {
                System.setProperty("jna.library.path", dir);
                return;
            }
        }
    }

    private static String findTessdataDir() throws IOException {
        List<String> candidates = new ArrayList<>();
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null && !prefix.isEmpty()) {
            candidates.add(prefix);
            candidates.add(new File(prefix, "tessdata").getPath());
        }
        for (String dir : TESSDATA_DIRS) {
            candidates.add(dir);
        }
        for (String dir : candidates) {
            if (new File(dir, LANGUAGE + ".traineddata").isFile()) {
                return dir;
            }
        }
        throw new IOException("No tessdata directory with " + LANGUAGE + ".traineddata in " + candidates);
    }

    /** The bitmap's ARGB pixels laid over white, as an RGB image. */
    private static BufferedImage toImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24;
            if (a != 255) {
                int r = (((p >> 16) & 0xff) * a + 255 * (255 - a)) / 255;
                int g = (((p >> 8) & 0xff) * a + 255 * (255 - a)) / 255;
                int b = ((p & 0xff) * a + 255 * (255 - a)) / 255;
                pixels[i] = (r << 16) | (g << 8) | b;
            }
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }

    /** One recognition pass, walked word by word, starting a new block or line where Tesseract does. */
    private static class Engine extends Tesseract {

        FirebaseVisionText recognize(BufferedImage image) throws IOException {
            List<FirebaseVisionText.TextBlock> blocks = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            init();
            try {
                setVariables();
                setImage(image, null);
                TessAPI api = getAPI();
                ITessAPI.TessBaseAPI handle = getHandle();
                api.TessBaseAPIRecognize(handle, null);
                ITessAPI.TessResultIterator resultIterator = api.TessBaseAPIGetIterator(handle);
                if (resultIterator == null) {
                    return new FirebaseVisionText("", blocks);
                }
                ITessAPI.TessPageIterator pageIterator = api.TessResultIteratorGetPageIterator(resultIterator);
                api.TessPageIteratorBegin(pageIterator);
                List<FirebaseVisionText.Line> lines = new ArrayList<>();
                List<FirebaseVisionText.Element> elements = new ArrayList<>();
                IntBuffer left = IntBuffer.allocate(1);
                IntBuffer top = IntBuffer.allocate(1);
                IntBuffer right = IntBuffer.allocate(1);
                IntBuffer bottom = IntBuffer.allocate(1);
                boolean blockStart = true;
                boolean lineStart = true;
                do {
                    blockStart |= api.TessPageIteratorIsAtBeginningOf(pageIterator, TessPageIteratorLevel.RIL_BLOCK) == ITessAPI.TRUE;
                    lineStart |= api.TessPageIteratorIsAtBeginningOf(pageIterator, TessPageIteratorLevel.RIL_TEXTLINE) == ITessAPI.TRUE;
                    Pointer pointer = api.TessResultIteratorGetUTF8Text(resultIterator, TessPageIteratorLevel.RIL_WORD);
                    if (pointer == null) {
                        continue;
                    }
                    String word = pointer.getString(0, "UTF-8").trim();
                    api.TessDeleteText(pointer);
                    if (word.isEmpty()) {
                        continue;
                    }
                    api.TessPageIteratorBoundingBox(pageIterator, TessPageIteratorLevel.RIL_WORD, left, top, right, bottom);
                    if (blockStart) {
                        lines = new ArrayList<>();
                        blocks.add(new FirebaseVisionText.TextBlock(lines));
                        if (text.length() > 0) text.append('\n');
                        lineStart = true;
                    }
                    if (lineStart) {
                        elements = new ArrayList<>();
                        lines.add(new FirebaseVisionText.Line(elements));
                        if (text.length() > 0) text.append('\n');
                    } else {
                        text.append(' ');
                    }
                    blockStart = false;
                    lineStart = false;
                    text.append(word);
                    elements.add(new FirebaseVisionText.Element(word,
                            new Rect(left.get(0), top.get(0), right.get(0), bottom.get(0))));
                } while (api.TessPageIteratorNext(pageIterator, TessPageIteratorLevel.RIL_WORD) == ITessAPI.TRUE);
                api.TessResultIteratorDelete(resultIterator);
            } finally {
                dispose();
            }
            return new FirebaseVisionText(text.toString(), blocks);
        }
    }
}
