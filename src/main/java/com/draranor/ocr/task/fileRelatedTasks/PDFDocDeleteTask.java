/*
 * Deletes a folder and its direct entries on a background thread and reports on the main thread
 * whether everything went. Only the first path passed to execute is used; a null path or no
 * arguments report false.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

public class PDFDocDeleteTask extends AsyncTask<String, Void, Boolean> {
    private static final String TAG = "CleanUpTask";
    private Context context;
    private Listener listener;

    public interface Listener {
        void onPDFDocDeleted(boolean isDeleted);
    }

    public PDFDocDeleteTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        if(strings != null && strings.length > 0) {
            String path = strings[0];
            if(path != null) {
                return deletePDFDoc(path);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only the folder's immediate children are deleted. A child that is itself a non-empty
     * directory fails to delete, which leaves deletedFileCount short and the folder in place, so
     * the result is false. For instance, 3 entries with 2 deleted gives 2 != 3.
     */
    private boolean deletePDFDoc(String path) {
        File dir = new File(path);
        File[] filesToDelete = dir.listFiles();
        int deletedFileCount = 0;
        int totalFileCount = 0;
        if (filesToDelete != null) {
            totalFileCount = filesToDelete.length;
            for (File file : filesToDelete) {
                String childPath = file.getAbsolutePath();
                File childFile = new File(childPath);
                if(childFile.exists() && childFile.delete()) {
                    deletedFileCount++;
                }
            }
        }

        if(dir.exists()) {
            dir.delete();
        }

        // A missing or empty folder gives 0 == 0 and reports true once the folder itself is gone.
        return deletedFileCount == totalFileCount && !dir.exists();
    }

    @Override
    protected void onPostExecute(Boolean isDeleted) {
        super.onPostExecute(isDeleted);
        // doInBackground never returns null, so when a listener is set it is always called, with
        // true or false.
        if (isDeleted != null && listener != null) {
            listener.onPDFDocDeleted(isDeleted);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
