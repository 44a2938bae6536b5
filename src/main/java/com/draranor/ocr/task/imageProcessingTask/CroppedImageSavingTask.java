/*
 * Runs as an AsyncTask that, in the background, overwrites each selected image's file with its
 * cropped version, then tells the listener on the main thread whether all of them succeeded. Only
 * the first list passed to execute is used. The status field carries 1 on success and -1 on
 * failure to the failure callback.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;

import java.util.List;

public class CroppedImageSavingTask extends AsyncTask<List<SelectedImage>, Void, Boolean> {
    private static final String TAG = "CroppedImageSavingTask";

    private Context context;
    private Listener listener;
    private int status = -1;

    public CroppedImageSavingTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(List<SelectedImage>... params) {
        if (params != null && params.length > 0) {
            return savedCroppedImage(params[0]);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (listener != null) {
            if(success) listener.onCroppedImageSavingSuccess();
            else listener.onCroppedImageSavingFailure(status);
        }
    }

    private boolean savedCroppedImage(List<SelectedImage> selectedImageList) {
        for(SelectedImage selectedImage : selectedImageList) {
            CroppingRect croppingRect = selectedImage.getCroppingRect();
            // Images whose rect is not counted as cropped are left untouched, and a null decode is
            // also skipped, so an empty list or a list with nothing cropped still returns true.
            if(ImageToPDFHelper.isImageCropped(croppingRect)) {
                String imagePath = selectedImage.getImagePath();
                Bitmap bitmap = BitmapUtil.decodeBitmapFromPath(context, imagePath, 512, 512);
                if(bitmap != null) {
                    try {
                        // The crop is applied to the bitmap decoded with a 512 by 512 request, and
                        // the result is written back to the same path, replacing the original
                        // file.
                        Bitmap croppedBitmap = BitmapUtil.getCroppedBitmap(bitmap, croppingRect);
                        BitmapUtil.saveBitmapInFile(croppedBitmap, imagePath);
                    } catch (Exception exception) {
                        // The first failure stops the loop, so images after it stay uncropped
                        // while earlier ones have already been rewritten.
                        exception.printStackTrace();
                        status = -1;
                        return false;
                    }
                }
            }
        }
        status = 1;
        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCroppedImageSavingSuccess();
        void onCroppedImageSavingFailure(int status);
    }
}
