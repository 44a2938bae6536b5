// Stand-in for Firebase ML Vision's on-device FirebaseVisionTextRecognizer: reads the image with
// Tesseract (TesseractReader) on the caller's thread and returns a finished Task, whose listeners
// run on the main looper.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.TesseractReader;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.Closeable;
import java.io.IOException;

public class FirebaseVisionTextRecognizer implements Closeable {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        try {
            return Tasks.forResult(TesseractReader.read(image.getBitmap()));
        } catch (Exception | LinkageError e) {
            return Tasks.forException(e instanceof Exception ? (Exception) e : new IOException(e));
        }
    }

    @Override
    public void close() throws IOException {
    }
}
