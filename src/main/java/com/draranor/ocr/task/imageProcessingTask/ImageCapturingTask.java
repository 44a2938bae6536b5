/*
 * Takes a picture with a Fotoapparat camera on a background thread, saving it straight to the path
 * given as the first execute argument. It then reports to the listener on the main thread, either
 * success with that path or failure with a message. The imageCaptureResult code links the
 * background and main-thread steps: 0 means saved, 1 a missing file, 2 a file access or creation
 * error, and -1 not yet done. A separate Camera.PictureCallback, built before each capture, holds
 * a second save route that decodes raw picture bytes, rotates them and writes them to a new file.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.AsyncTask;

import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.CameraHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.StorageIOHelper;

import io.fotoapparat.Fotoapparat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageCapturingTask extends AsyncTask<String, Void, Void> {
    private Camera.PictureCallback pictureCallback;
    private Listener listener;
    private Fotoapparat camera;
    private Context context;

    private String failureCause, capturedImagePath, existingProjectPath;
    private int imageCaptureResult = -1;

    public ImageCapturingTask(Context context, Fotoapparat camera) {
        this.camera = camera;
        this.context = context;
        this.imageCaptureResult = -1;
        this.failureCause = "Could not create image file in storage";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... params) {
        // params[0] is both the picture's save target here and the path handed to the success
        // callback.
        existingProjectPath = params[0];
        setPictureCallback();
        try {
            // await blocks this background thread until the picture is written, so the result is
            // settled before onPostExecute reads it; any exception becomes code 2 with its
            // message.
            camera.takePicture().saveToFile(new File(existingProjectPath)).await();
            imageCaptureResult = 0;
        } catch (Exception exception) {
            imageCaptureResult = 2;
            failureCause = "Error accessing file: " + exception.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (imageCaptureResult == 0) { // COMPLETED
            notifyImageCaptureSuccess(existingProjectPath);
        } else {
            notifyImageCaptureFailure(failureCause);
        }
    }

    private void setPictureCallback() {
        pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File imageFile = getNewImageFile();
                if (imageFile != null) {
                    Bitmap bitmap = BitmapUtil.getBitmapFromByteArray(data);
                    bitmap = BitmapUtil.rotateBitmap(bitmap, 90);
                    // The path is recorded before the save, so it is set even when the write then
                    // fails.
                    capturedImagePath = imageFile.getAbsolutePath();

                    try {
                        BitmapUtil.saveBitmapInFile(bitmap, imageFile.getAbsolutePath());
                        imageCaptureResult = 0;
                        // After a successful write, the listener is called from inside the
                        // callback with the new file's absolute path.
                        notifyImageCaptureSuccess(imageFile.getAbsolutePath());
                    } catch (FileNotFoundException fileNotFoundException) {
                        imageCaptureResult = 1;
                        failureCause = "File not found: " + fileNotFoundException.getMessage();
                    } catch (IOException ioException) {
                        imageCaptureResult = 2;
                        failureCause = "Error accessing file: " + ioException.getMessage();

                    }
                } else {
                    imageCaptureResult = 2;
                    failureCause = "Could not create image file in storage";
                }

            }
        };
    }

    private File getNewImageFile() {
        File imageFile = null;

        // A set project path wins; without one, the file goes into the temp document folder, and
        // null comes back when no such folder is found.
        if (existingProjectPath != null) {
            imageFile = StorageIOHelper.createFileInExternalStorage(existingProjectPath,
                    CameraHelper.getNewCapturedImageName());
            return imageFile;
        } else {
            File fileDir = StorageIOHelper.getDirForTempDoc(context);
            if (fileDir != null) {
                imageFile = StorageIOHelper.createFileInExternalStorage(fileDir.getAbsolutePath(),
                        CameraHelper.getNewCapturedImageName());
                return imageFile;
            }
        }
        return imageFile;

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void notifyImageCaptureFailure(String message) {
        if (listener != null) {
            listener.onImageCaptureFailed(message);
        }
    }

    private void notifyImageCaptureSuccess(String imagePath) {
        if (listener != null) {
            listener.onImageCapturedAndSaved(imagePath);
        }
    }

    public interface Listener {
        void onImageCaptureFailed(String message);

        void onImageCapturedAndSaved(String imagePath);
    }


}
