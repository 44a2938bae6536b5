package com.draranor.ocr.util.helpers;

import android.graphics.RectF;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        for(int i=0; i<elements.size(); i++) {
            for(int j=i+1;j<elements.size();j++ ) {
                RectF box1 = new RectF(elements.get(i).getBoundingBox());
                RectF box2 = new RectF(elements.get(j).getBoundingBox());
                // Tops less than 15 pixels apart count as the same row and are ordered by left
                // edge. For example, tops of 100 and 110 share a row.
                if(Math.abs(box1.top - box2.top) < 15) {
                    if(box1.left > box2.left) {
                        Collections.swap(elements, i, j);
                    }
                } else if(box1.top > box2.top) {
                    Collections.swap(elements, i, j);
                }
            }
        }


        String text = elements.get(0).getText();


        for(int i=1;i<elements.size();i++) {
            RectF box1 = new RectF(elements.get(i).getBoundingBox());
            RectF box2 = new RectF(elements.get(i-1).getBoundingBox());
            int distFromTop = (int) (box1.top - box2.top);
            // A gap of 15 pixels or more between tops starts a new line, while smaller gaps join
            // with a space. For example, tops of 100 then 120 produce a newline.
            if(distFromTop >= 15) {
                text = text + "\n"+elements.get(i).getText();
            } else {
                text = text + " "+elements.get(i).getText();
            }
        }

        return text;
    }
}
