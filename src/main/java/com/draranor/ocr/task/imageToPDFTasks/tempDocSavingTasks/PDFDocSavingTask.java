/*
 * Copies a list of picked images into a temporary document directory on a background thread, then
 * records that directory in the app's shared-preferences list of unsaved PDF documents.
 * doInBackground runs saveTempImagesForDoc and then cacheUnsavedPDFDocsInfo. The first sets
 * tempDocDirPath and fills tempImageFilePaths, and the second and onPostExecute read them. In
 * append mode, setTempDocDirForAppending must be called before execute, because saving then uses
 * that directory instead of creating a new one. Progress strings and the final result reach the
 * caller through the Listener given to setListener.
 */
package com.draranor.ocr.task.imageToPDFTasks.tempDocSavingTasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.model.image2pdf.UnsavedPDFDocs;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.image2pdfHelper.StorageIOHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFDocSavingTask extends AsyncTask<List<SelectedImage>, String, Boolean> implements TextFileSavingTask.Listener {

    private Context context;
    /**
     * Directory reused in append mode. If it is still null when the task runs, no image is saved
     * and the task reports failure.
     */
    private File tempDocDirForAppending;

    public interface Listener {
        void onPDFDocSaveSuccess(String tempDocDirPath, List<String> tempImageFilePaths);

        void onPDFDocSaveFailure(String message);

        void onPDFDocSaveProgressUpdate(String progressInfo);

    }

    private final static String TAG = "PDFDocSavingTask";
    private Listener listener;
    private boolean isCapturedImageForAppending;
    /**
     * Absolute path of the directory in use. It is set only when that directory is non-null, so
     * null here means nothing was saved.
     */
    private String tempDocDirPath;
    private boolean isAppendingImage;
    /**
     * Paths of the JPEGs actually written, in input order. Images whose save failed are left out,
     * so this list can be shorter than the input.
     */
    private List<String> tempImageFilePaths;


    public PDFDocSavingTask(Context context, boolean isAppendingImage) {
        this.context = context;
        this.isAppendingImage = isAppendingImage;
        isCapturedImageForAppending = false;
        tempImageFilePaths = new ArrayList<>();
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(List<SelectedImage>... params) {
        // Order matters: saving sets tempDocDirPath, and cacheUnsavedPDFDocsInfo needs that path
        // to record the directory.
        saveTempImagesForDoc(params[0]);
        cacheUnsavedPDFDocsInfo();
        // Success needs both a directory and at least one written image. A directory whose every
        // save failed is still cached above, but the task returns false.
        return tempDocDirPath != null && !tempImageFilePaths.isEmpty();
    }

    /**
     * Reads the stored UnsavedPDFDocs, builds one when none exists or its path list is null,
     * appends this task's directory and writes the result back. Nothing is written when no
     * directory was resolved. No existing entry is checked, so the same path can be added twice.
     */
    private void cacheUnsavedPDFDocsInfo() {
        UnsavedPDFDocs unsavedPDFDocs = AppSharedPref.getUnsavedPDFDocs(context);
        if(unsavedPDFDocs == null) {
            unsavedPDFDocs = new UnsavedPDFDocs();
            unsavedPDFDocs.setUnsavedFilePaths(new ArrayList<String>());
        }

        if(unsavedPDFDocs.getUnsavedFilePaths() == null)
            unsavedPDFDocs.setUnsavedFilePaths(new ArrayList<String>());

        if(tempDocDirPath != null) {
            unsavedPDFDocs.getUnsavedFilePaths().add(tempDocDirPath);
            AppSharedPref.cacheUnsavedPDFDocs(context, unsavedPDFDocs);
        }

    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if(listener != null) {
            // Boolean.TRUE.equals treats a null result as failure instead of throwing while
            // unboxing.
            if (Boolean.TRUE.equals(aBoolean))
                listener.onPDFDocSaveSuccess(tempDocDirPath,tempImageFilePaths);
            else
                listener.onPDFDocSaveFailure("Failed to save images");
        }
        super.onPostExecute(aBoolean);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Only the first value is forwarded; publishProgress in this class passes a single string.
        String progressInfo = values[0];
        if(listener != null) {
            listener.onPDFDocSaveProgressUpdate(progressInfo);
        }
    }

    /**
     * Reports the same success data as onPostExecute, using the directory and paths held when
     * TextFileSavingTask calls back.
     */
    @Override
    public void onFileSavedSuccessfully(String saveInfo, int format) {
        if(listener != null) {
            listener.onPDFDocSaveSuccess(tempDocDirPath,tempImageFilePaths);
        }
    }

    /**
     * Save failures reported by TextFileSavingTask cause no action.
     */
    @Override
    public void onFileSaveFailed() {

    }

    private void saveTempImagesForDoc(List<SelectedImage> tempImageUris) {

        File tempDocDir;
        if(isAppendingImage)
            tempDocDir = tempDocDirForAppending;
        else
            tempDocDir = StorageIOHelper.getDirForTempDoc(context);


        if (tempDocDir != null) {
            tempDocDirPath = tempDocDir.getAbsolutePath();
            // Must come after tempDocDirPath is set, because getFirstImagePosition lists the files
            // at that path.
            int firstImagePosition = getFirstImagePosition();
            int totalImages = tempImageUris.size();
            int progressCount = 0;
            for (SelectedImage image : tempImageUris) {
                // Numbers the images consecutively, e.g. a start of 2 with three images gives 2, 3
                // and 4.
                image.setImagePosition(firstImagePosition);
                String imagePath = image.getImagePath();

                // Decodes with a requested size of 512 by 512, then re-encodes as JPEG at quality
                // 100 into a new path inside the directory.
                Bitmap originalBitmap = BitmapUtil.decodeBitmapFromPath(context, imagePath, 512, 512);

                String savedFilePath = saveBitmapToExternalStorage(originalBitmap,
                        Bitmap.CompressFormat.JPEG, 100,
                        StorageIOHelper.getTempImagePath(tempDocDir));

                firstImagePosition++;
                progressCount++;
                // Counts every attempted image, failed or not, e.g. the second of five gives
                // Processing Image (2/5).
                publishProgress("Processing Image (" + progressCount + "/" + totalImages + ")");
                if (savedFilePath != null) {
                    tempImageFilePaths.add(savedFilePath);
                }
            }
        }
    }

    /**
     * In append mode the start position is one less than the number of entries already in the
     * directory, e.g. 4 existing files give 3. A new document, or a directory that cannot be
     * listed, starts at 0.
     */
    private int getFirstImagePosition() {
        if(isAppendingImage) {
            File[] tempImages = new File(tempDocDirPath).listFiles();
            if(tempImages != null) {
                return tempImages.length - 1;
            }
        }

        return 0;
    }

    private String saveBitmapToExternalStorage(Bitmap processedBitmap, Bitmap.CompressFormat format, int quality, File imageFile) {
        // try-with-resources closes the stream before the catch block runs, so the partly written
        // file can be deleted there.
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            // A false return from compress is turned into an exception so it shares the cleanup
            // path. A null bitmap ends there as well, through the resulting NullPointerException.
            if (!processedBitmap.compress(format, quality, outputStream))
                throw new java.io.IOException("Bitmap compression failed");
            return imageFile.getPath();
        } catch (Exception e) {
            Log.e(TAG, "Failed to save image " + imageFile.getPath(), e);
            // Deletes the partial file so only complete images stay in the directory. Returning
            // null tells the caller to skip this image.
            imageFile.delete();
            return null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTempDocDirForAppending(File tempDocDirForAppending) {
        this.tempDocDirForAppending = tempDocDirForAppending;
    }
}
