package com.draranor.ocr.task.utilityTasks;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the temporary bitmaps left in UtilityTask.getTempDirectory: the cropped images written
 * for a single scan ("t_<ms>.jpg") and page bitmaps. It never touches the app folder's ".temp"
 * directory, where the pending scan outputs wait to be saved, nor the saved documents, so it may
 * run right before those outputs are listed.
 */
public class CleanUpTask extends AsyncTask<Void, Void, Void> {
    private Activity activity;

    public CleanUpTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File tempDirectory = UtilityTask.getTempDirectory(activity);
        if (tempDirectory != null) {
            File[] files = tempDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Folders are left alone; only the loose temp files go.
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
        return null;
    }
}
