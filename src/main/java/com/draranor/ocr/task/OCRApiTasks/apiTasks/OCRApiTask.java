/*
 * Holds the state and result reporting shared by the cloud and on-device OCR tasks. Subclasses set
 * totalToScan and totalDone in execute. Their recognition callbacks then call
 * processDetectedTextAndNotify or notifyFailureToListener, which forward to the registered
 * Listener and recycle bitmapFromPath.
 */
package com.draranor.ocr.task.OCRApiTasks.apiTasks;

import android.content.Context;
import android.graphics.Bitmap;

import com.draranor.ocr.constants.enums.OCRAPI;
import com.draranor.ocr.model.BatchRequest;

public abstract class OCRApiTask {

    protected Context context;
    protected Listener listener;
    protected int totalToScan;
    protected int totalDone;
    private OCRAPI ocrapi;
    protected int sourceType;
    protected Bitmap bitmapFromPath;

    protected OCRApiTask(Context context, OCRAPI ocrapi, int sourceType) {
        this.context = context;
        this.ocrapi = ocrapi;
        this.sourceType = sourceType;
    }

    public abstract void execute(BatchRequest... params);

    protected void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }

    /**
     * Raises totalDone first. The final success is sent once totalDone reaches totalToScan, and
     * the progress update follows it; with totalToScan 3, only the third call sends success.
     * Nothing is reported when no listener is set.
     */
    protected void processDetectedTextAndNotify(String fileName, String detectedText) {
        totalDone++;
        if (listener != null && totalDone >= totalToScan) {
            listener.onOCRAPIScanningSuccess(fileName, detectedText, ocrapi);
        }
        if (listener != null) {
            listener.onOCRAPIProgressUpdate(totalDone, totalToScan, fileName, detectedText);
        }
        recycleBitmap(bitmapFromPath);
    }


    /**
     * Failures do not raise totalDone, so a failed file never counts toward the final success.
     */
    protected void notifyFailureToListener(String fileName) {
        if (listener != null) {
            listener.onOCRAPIScanningFailed(fileName, ocrapi);
        }
        recycleBitmap(bitmapFromPath);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onOCRAPIScanningSuccess(String fileName, String detectedText, OCRAPI ocrapi);

        void onOCRAPIScanningFailed(String fileName, OCRAPI ocrapi);

        void onOCRAPIProgressUpdate(int totalDone, int totalToScan, String fileName, String detectedText);
    }
}
