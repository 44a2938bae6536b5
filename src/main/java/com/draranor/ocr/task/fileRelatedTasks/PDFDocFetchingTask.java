/*
 * Scans the temporary document root folder from StorageIOHelper on a background thread and returns
 * one PDFDocFolder, newest first, for each subfolder that holds at least one image. The list goes
 * to an optional listener on the main thread. Fetching also cleans up: any subfolder with no
 * direct image file is deleted together with its contents. Plain files at the root are skipped.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.ocr.model.image2pdf.PDFDocFolder;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.StorageIOHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PDFDocFetchingTask extends AsyncTask<Void, Void, List<PDFDocFolder>> {

    private static final String TAG = "TempDocFetchingTask";
    private Activity activity;
    private Listener listener;

    public interface Listener {
        void onPDFDocFetched(List<PDFDocFolder> pdfDocFolders);
    }

    public PDFDocFetchingTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<PDFDocFolder> doInBackground(Void... voids) {
        String tempDocPath = StorageIOHelper.getTempDocRootFolderPath(activity);
        return fetchFiles(tempDocPath);
    }

    @Override
    protected void onPostExecute(List<PDFDocFolder> pdfDocFolders) {
        super.onPostExecute(pdfDocFolders);
        if (listener != null) {
            listener.onPDFDocFetched(pdfDocFolders);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private List<PDFDocFolder> fetchFiles(String path) {
        List<PDFDocFolder> pdfDocList = new ArrayList<PDFDocFolder>();
        File directory = new File(path);
        // A missing root folder yields an empty list rather than null, so the listener never
        // receives null.
        if (!directory.exists()) return pdfDocList;
        File[] files = directory.listFiles();
        if (files != null) {
            // Sort by descending order
            Arrays.sort(files, (f1, f2) -> {
                if (f1.lastModified() > f2.lastModified()) {
                    return -1;
                } else if (f1.lastModified() < f2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        }
        if (files == null) return pdfDocList;

        for (File file : files) {
            if (file.isDirectory()) {
                if (isValidDocument(file)) {
                    pdfDocList.add(new PDFDocFolder(file));
                } else {
                    // delete the folder that holds no image
                    deleteRecursively(file);
                }
            }
        }
        return pdfDocList;
    }

    /**
     * Only direct children are checked, so images nested deeper do not count and such a folder
     * would be deleted.
     */
    private boolean isValidDocument(File file) {
        boolean containsImg = false;
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File imageFile : listFiles) {
                if (FileHelper.isImageFile(imageFile)) {
                    containsImg = true;
                    break;
                }
            }
        }
        return containsImg;
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory; individual
     * failures are ignored.
     */
    private void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
