// Stand-in for Firebase ML Vision's FirebaseVisionDocumentText (cloud document recognition result).
package com.google.firebase.ml.vision.document;

public class FirebaseVisionDocumentText {

    private final String text;

    public FirebaseVisionDocumentText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
