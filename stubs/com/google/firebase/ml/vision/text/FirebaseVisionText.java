// Stand-in for Firebase ML Vision's FirebaseVisionText: blocks of lines of elements (words), each
// element with its text and its box in the image's pixels, as Tesseract found them.
package com.google.firebase.ml.vision.text;

import android.graphics.Rect;

import java.util.List;

public class FirebaseVisionText {

    private final String text;
    private final List<TextBlock> textBlocks;

    public FirebaseVisionText(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /**
     * Blocks and lines here give only their child lists, while in Firebase ML Vision they also
     * give their own text and bounding box.
     */
    public static class TextBlock {
        private final List<Line> lines;

        public TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final List<Element> elements;

        public Line(List<Element> elements) {
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {
        private final String text;
        private final Rect boundingBox;

        public Element(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
