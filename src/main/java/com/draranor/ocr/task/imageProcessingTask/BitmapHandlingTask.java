/*
 * Saves bitmaps to JPEG files and turns image paths or bitmaps into Firebase vision images for
 * text recognition, using the held context for file locations and error strings. A failed save
 * returns a localized error string in place of a path, and isInvalidBitmapPath recognizes that
 * string, so a caller saves first and checks the result before treating it as a path. Converting
 * to a vision image returns null on failure, after recycling the bitmap.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class BitmapHandlingTask {
    private Context context;

    public BitmapHandlingTask(Context context) {
        this.context = context;
    }

    public String saveTempBitmap(Bitmap bitmap){
        // Names the file from the current time in milliseconds, as t_<millis>.jpg, so two saves in
        // the same millisecond get the same name; quality 100 keeps full JPEG quality.
        final String fileName = "t_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        File file = UtilityTask.createTempImage(context, fileName);
        return saveBitmapToExternalStorage(bitmap, Bitmap.CompressFormat.JPEG, 100, file);
    }

    /**
     * Returns the file path on success, but a save-error string on any failure, so callers must
     * tell the two apart (see isInvalidBitmapPath).
     */
    public String saveBitmapToExternalStorage(Bitmap bitmap,
                                                        Bitmap.CompressFormat format,
                                                        int quality, File file){
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
            return file.getPath();
        } catch (Exception e) {
            return context.getResources().getString(R.string.could_not_save_due_to_others);
        }
    }

    public boolean isInvalidBitmapPath(String path) {
        String err1 = context.getResources().getString(R.string.could_not_save_due_to_others);
        String err2 = context.getResources().getString(R.string.could_not_save_due_to_low);
        // The comparison ignores case and matches either of the two save-error strings; any other
        // value counts as a real path.
        return path.equalsIgnoreCase(err1) ||
                path.equalsIgnoreCase(err2);
    }

    public FirebaseVisionImage getFireBaseVisionImage(String imagePath) {
        // Decodes with 512 by 512 as the requested size, then corrects orientation using the file
        // at the same path.
        Bitmap frame = BitmapUtil.decodeBitmapFromPath(context, imagePath, 512,512);
        frame = BitmapUtil.adjustRotatedBitmap(frame, imagePath);
        FirebaseVisionImage visionImage;
        try {
            visionImage = FirebaseVisionImage.fromBitmap(frame);
        } catch (Exception exception) {
            recycleBitmap(frame);
            visionImage = null;
        }
        return visionImage;
    }

    public FirebaseVisionImage getFireBaseVisionImage(Bitmap frame) {
        FirebaseVisionImage visionImage;
        try {
            visionImage = FirebaseVisionImage.fromBitmap(frame);
        } catch (Exception exception) {
            recycleBitmap(frame);
            visionImage = null;
        }
        return visionImage;
    }

    protected void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
