/*
 * Deletes the files in a list of paths on a background thread, then tells an optional listener on
 * the main thread. Only the first list passed to execute is used, and each path is handled on its
 * own, so a missing file does not stop the rest.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

public class FileDeletingTask extends AsyncTask<List<String>, Void, Boolean> {

    public interface Listener {
        void onFileDeleted();
    }

    private Listener listener;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(List<String>... filePaths) {
        // Gives true for any non-empty list whatever each delete returned; the listener is called
        // either way.
        if (filePaths[0] != null && filePaths[0].size() > 0) {
            for (String filePath : filePaths[0]) {
                deleteFile(filePath);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isFileDeleted) {
        super.onPostExecute(isFileDeleted);
        if(listener != null) {
            listener.onFileDeleted();
        }
    }

    private boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if(file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
