/*
 * Rotates an image file in place on a background thread and reports success or failure to the
 * listener on the main thread. execute takes the image path first and the rotation in degrees, as
 * text, second.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.draranor.ocr.util.BitmapUtil;

public class ImageRotatingTask extends AsyncTask<String, Void, Boolean> {
    private static final String TAG = "ImageRotatingTask";

    private Context context;
    private Listener listener;

    public ImageRotatingTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (params != null && params.length > 0) {
            return rotateImageFromPath(params[0], params[1]);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (listener != null) {
            if(success) listener.onImageRotationSuccess();
            else listener.onImageRotationFailed();
        }
    }

    private boolean rotateImageFromPath(String imagePath, String rotationDegree) {
        // Decoding requests 512 by 512; a null bitmap returns false without touching the file.
        Bitmap bitmap = BitmapUtil.decodeBitmapFromPath(context, imagePath, 512, 512);
        if(bitmap != null) {
            try {
                // The degree text is parsed as a float, for example "90" gives 90.0; text that
                // does not parse throws and is caught below, before any save, so the file is left
                // as it was.
                Bitmap rotatedBitmap = BitmapUtil.rotateBitmap(bitmap, Float.parseFloat(rotationDegree));
                BitmapUtil.saveBitmapInFile(rotatedBitmap, imagePath);
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onImageRotationSuccess();
        void onImageRotationFailed();
    }
}
