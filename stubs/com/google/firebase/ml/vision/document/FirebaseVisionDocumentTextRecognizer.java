// Stand-in for Firebase ML Vision's cloud FirebaseVisionDocumentTextRecognizer: the same Tesseract
// reading as the on-device stand-in (no cloud), giving the page's whole text.
package com.google.firebase.ml.vision.document;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.TesseractReader;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.Closeable;
import java.io.IOException;

public class FirebaseVisionDocumentTextRecognizer implements Closeable {

    public Task<FirebaseVisionDocumentText> processImage(FirebaseVisionImage image) {
        try {
            return Tasks.forResult(new FirebaseVisionDocumentText(TesseractReader.read(image.getBitmap()).getText()));
        } catch (Exception | LinkageError e) {
            return Tasks.forException(e instanceof Exception ? (Exception) e : new IOException(e));
        }
    }

    @Override
    public void close() throws IOException {
    }
}
