package com.draranor.ocr.util.helpers;

import android.graphics.RectF;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ImageToTextHelper {

    /**
     * Returns an empty string when no text blocks were recognised. Otherwise it flattens every
     * element of every line into a single list.
     */
    public static String processTextRecognitionResult(FirebaseVisionText firebaseVisionText) {

        List<FirebaseVisionText.TextBlock> textBlockList = firebaseVisionText.getTextBlocks();
        if(textBlockList.size() == 0) return "";

        List<FirebaseVisionText.Element> elements = new ArrayList<>();
        for(int i=0; i<textBlockList.size(); i++) {
            FirebaseVisionText.TextBlock tblock = textBlockList.get(i);
            List<FirebaseVisionText.Line> line = tblock.getLines();
            for(int j=0; j<line.size(); j++) {
                elements.addAll(line.get(j).getElements());
            }
        }

        // order elements top to bottom, left to right within the same row
        Collections.sort(elements, new Comparator<FirebaseVisionText.Element>() {
            @Override
            public int compare(FirebaseVisionText.Element a, FirebaseVisionText.Element b) {
                return Float.compare(new RectF(a.getBoundingBox()).top, new RectF(b.getBoundingBox()).top);
            }
        });
        // Consecutive tops less than 15 pixels apart count as the same row, which is ordered by
        // left edge. For example, tops of 100 and 110 share a row.
        final Map<FirebaseVisionText.Element, Integer> rows = new IdentityHashMap<>();
        int row = 0;
        for(int i=0; i<elements.size(); i++) {
            if(i > 0 && new RectF(elements.get(i).getBoundingBox()).top - new RectF(elements.get(i-1).getBoundingBox()).top >= 15) row++;
            rows.put(elements.get(i), row);
        }
        Collections.sort(elements, new Comparator<FirebaseVisionText.Element>() {
            @Override
            public int compare(FirebaseVisionText.Element a, FirebaseVisionText.Element b) {
                int byRow = rows.get(a).compareTo(rows.get(b));
                return byRow != 0 ? byRow : Float.compare(new RectF(a.getBoundingBox()).left, new RectF(b.getBoundingBox()).left);
            }
        });


        String text = elements.get(0).getText();


        for(int i=1;i<elements.size();i++) {
            // A new row starts a new line, while elements of the same row join with a space.
            // For example, tops of 100 then 120 produce a newline.
            if(!rows.get(elements.get(i)).equals(rows.get(elements.get(i-1)))) {
                text = text + "\n"+elements.get(i).getText();
            } else {
                text = text + " "+elements.get(i).getText();
            }
        }

        return text;
    }
}
