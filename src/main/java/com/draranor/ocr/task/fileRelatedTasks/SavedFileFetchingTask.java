/*
 * Lists saved .txt and .pdf files from one of two save directories on a background thread and
 * reports them newest first. The single integer parameter picks the directory: 2 uses the path
 * UtilityTask gives, 4 uses the image-to-PDF path from FileHelper. A non-empty list goes to
 * onSavedFilesFetched and an empty one to onNoSavedFileFound. The listener is set through
 * setListener and must be in place before the task finishes.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SavedFileFetchingTask extends AsyncTask<Integer, Void, List<File>> {

    private Activity activity;
    private Listener listener;

    public SavedFileFetchingTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<File> doInBackground(Integer... params) {
        int type = params[0];
        // Any type other than 2 or 4 falls through to a null result.
        if (type == 2) {
            return fetchFiles(UtilityTask.getSavedFilePath(activity));
        } else if (type == 4) {
            return fetchFiles(FileHelper.getSavedFilePathForImageToPDF(activity));
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<File> files) {
        super.onPostExecute(files);
        // A null list, from an unknown type, triggers no callback at all, unlike an empty list.
        if (listener != null && files != null) {
            if (files.size() > 0) {
                listener.onSavedFilesFetched(files);
            } else {
                listener.onNoSavedFileFound();
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns an empty list, never null, when the directory is missing or cannot be listed.
     */
    private List<File> fetchFiles(String directoryPath) {

        List<File> files = new ArrayList<>();

        File directory = new File(directoryPath);

        if (!directory.exists()) {
            return files;
        }

        // listFiles returns null on an I/O error or when the path is not a directory.
        File[] tempFiles = directory.listFiles();

        if (tempFiles != null) {
            // newest first
            Arrays.sort(tempFiles, (o1, o2) -> {
                // Larger timestamps sort first, so files modified at 200 and 100 come out as 200,
                // then 100.
                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                } else if (o1.lastModified() < o2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        }

        if (tempFiles == null) {
            return files;
        }

        for (File eachFile : tempFiles) {
            // Files with these temporary prefixes are skipped even when their extension matches,
            // for example temp_doc_1.pdf.
            if (eachFile.getName().startsWith(".temp_")
                    || eachFile.getName().startsWith("temp_doc_")) {
                continue;
            }
            // The suffix check is case sensitive, so a name ending in .PDF is left out.
            if (eachFile.getName().endsWith(".txt") || eachFile.getName().endsWith(".pdf")) {
                files.add(eachFile);
            }
        }

        return files;
    }

    public interface Listener {
        void onSavedFilesFetched(List<File> files);

        void onNoSavedFileFound();
    }
}
