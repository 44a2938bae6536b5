/*
 * Runs each batch request through the Firebase ML cloud document text recognizer and reports the
 * outcome through the OCRApiTask callbacks. execute resets the counters and hands every request to
 * runOCRApi. runOCRApi starts an asynchronous recognition, and its success or failure listener
 * reports the file later, so results arrive after execute has returned. A fresh recognizer is
 * taken for each request and closed in whichever listener fires. A successful recognition may also
 * be counted against the user's pro-scan allowance before the result is passed on.
 */
package com.draranor.ocr.task.OCRApiTasks.apiTasks;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.document.FirebaseVisionDocumentText;
import com.google.firebase.ml.vision.document.FirebaseVisionDocumentTextRecognizer;
import com.draranor.ocr.constants.enums.OCRAPI;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;

import java.io.IOException;

public class CloudOCRApiTask extends OCRApiTask {
    public CloudOCRApiTask(Context context, int sourceType) {
        super(context, OCRAPI.CLOUD_API, sourceType);
    }


    @Override
    public void execute(BatchRequest... params) {
        // Counters are reset on every call; with a single request, as BatchRequestHandler sends,
        // totalToScan is 1, so the first success completes the task.
        totalToScan = params.length;
        totalDone = 0;
        for (BatchRequest request : params) {
            runOCRApi(request);
        }
    }

    private void runOCRApi(BatchRequest request) {
        // A cancelled scan returns before recognition starts and reports nothing for this file.
        if (UtilityTask.isScanCanceled(context)) {
            return;
        }
        FirebaseVisionImage firebaseVisionImage = request.getFirebaseVisionImage();
        String fileName = request.getSourceFilePath();
        if (firebaseVisionImage != null) {
            try {
                FirebaseVision instance = FirebaseVision.getInstance();
                FirebaseVisionDocumentTextRecognizer cloudTextRecognizer = instance.getCloudDocumentTextRecognizer();
                cloudTextRecognizer.processImage(firebaseVisionImage)
                        .addOnSuccessListener(new OnSuccessListener<FirebaseVisionDocumentText>() {
                            @Override
                            public void onSuccess(FirebaseVisionDocumentText text) {
                                // A null result is passed on as null text rather than being
                                // treated as a failure.
                                String detectedText = null;
                                if (text != null) {
                                    detectedText = text.getText();
                                }
                                // Usage is counted before the listener hears of the result.
                                incrementProScanUsageCount();
                                processDetectedTextAndNotify(fileName, detectedText);
                                closeAPI(cloudTextRecognizer);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                notifyFailureToListener(fileName);
                                closeAPI(cloudTextRecognizer);
                            }
                        });
            } catch (SecurityException se) {
                notifyFailureToListener(fileName);
            }
        }
    }

    /**
     * Each recognizer serves one request and is closed afterwards; a close error is only printed.
     */
    private void closeAPI(FirebaseVisionDocumentTextRecognizer cloudTextRecognizer) {
        try {
            cloudTextRecognizer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts one pro scan when sourceType is 2, or when it is 1 and the user is not subscribed; a
     * subscriber with 1, or any other sourceType, is not counted. After the local total is raised
     * by one, the current usage is pushed to Firebase through ServerUtils.
     */
    private void incrementProScanUsageCount() {
        if (sourceType == 2 ||
                (sourceType == 1 && !AppSharedPref.isSubscribedUser(context))) {
            AppSharedPref.updateTotalUsedProScan(context, 1);
            ServerUtils serverUtils = ServerUtils.getInstance(context);
            serverUtils.updateUsageInFireBase(AppSharedPref.getCurrentUsage(context), null);

        }
    }
}
