/*
 * Runs each batch request through the Firebase ML on-device text recognizer and reports each
 * file's text or failure through the OCRApiTask callbacks. execute handles the requests one after
 * another on the calling thread and waits five seconds before each one. runOCRApi starts an
 * asynchronous recognition per request with its own recognizer, which is closed in whichever
 * listener fires. shouldPass is a separate filter that selects file names by a global retry
 * counter.
 */
package com.draranor.ocr.task.OCRApiTasks.apiTasks;

import android.content.Context;

import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.draranor.ocr.commons.GlobalVariables;
import com.draranor.ocr.constants.enums.OCRAPI;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.util.helpers.ImageToTextHelper;

import java.io.IOException;

public class LocalOCRApiTask extends OCRApiTask {
    private static final String TAG = "LocalOCRApiTask";

    public LocalOCRApiTask(Context context, int sourceType) {
        super(context, OCRAPI.ON_DEVICE_API, sourceType);
    }


    @Override
    public void execute(BatchRequest... params) {
        totalToScan = params.length;
        totalDone = 0;
        for (BatchRequest request : params) {
            try {
                // Blocks the calling thread for 5000 ms before each request; an interrupt is
                // printed and the request still runs.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOCRApi(request);
        }
    }

    private void runOCRApi(BatchRequest request) {
        FirebaseVisionImage firebaseVisionImage = request.getFirebaseVisionImage();
        final String fileName = request.getSourceFilePath();
        // A null image is reported as a failure for this file.
        if (firebaseVisionImage != null) {
            try {
                FirebaseVision instance = FirebaseVision.getInstance();
                FirebaseVisionTextRecognizer onDeviceTextRecognizer = instance.getOnDeviceTextRecognizer();
                onDeviceTextRecognizer.processImage(firebaseVisionImage)
                        .addOnSuccessListener(text -> {
                            // ImageToTextHelper flattens the recognizer result into a string
                            // before it is passed on.
                            String detectedText = ImageToTextHelper.processTextRecognitionResult(text);
                            processDetectedTextAndNotify(fileName, detectedText);
                            closeAPI(onDeviceTextRecognizer);
                        })
                        .addOnFailureListener(e -> {
                            notifyFailureToListener(fileName);
                            closeAPI(onDeviceTextRecognizer);
                        });
            } catch (Exception e) {
                notifyFailureToListener(fileName);
            }
        } else {
            notifyFailureToListener(fileName);
        }
    }

    private void closeAPI(FirebaseVisionTextRecognizer onDeviceTextRecognizer) {
        try {
            onDeviceTextRecognizer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses by GlobalVariables.TRY_AGAIN_COUNTER: 0 accepts names containing Page_01 or Page_03,
     * 1 accepts Page_02 or Page_04, 2 accepts Page_05 or Page_06, and any other value accepts
     * every name. For example, with the counter at 1, a name containing Page_03 gives false.
     * fileName must be non-null while the counter is 0, 1 or 2.
     */
    public boolean shouldPass(String fileName) {
        boolean result = false;
        if (GlobalVariables.TRY_AGAIN_COUNTER == 0) {
            if (fileName.contains("Page_01") || fileName.contains("Page_03")) {
                result = true;
            }
        } else if (GlobalVariables.TRY_AGAIN_COUNTER == 1) {
            if (fileName.contains("Page_02") || fileName.contains("Page_04")) {
                result = true;
            }
        } else if (GlobalVariables.TRY_AGAIN_COUNTER == 2) {
            if (fileName.contains("Page_05") || fileName.contains("Page_06")) {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }
}
