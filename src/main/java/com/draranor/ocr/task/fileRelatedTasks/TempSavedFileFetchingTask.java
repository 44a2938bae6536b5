/*
 * Collects the absolute paths of files in the temp-saved directory, newest first, on a background
 * thread. statusCode is written in doInBackground and read in onPostExecute to choose the
 * callback. A value of 1 sends the path list to onTempSavedFilesFetched. A value of -1, when
 * UtilityTask returns no directory, goes to onTempSavedFilesFetchingFailed. A directory that is
 * missing or cannot be read still counts as success and yields an empty list.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TempSavedFileFetchingTask extends AsyncTask<Void, Void, List<String>> {

    private Listener listener;
    private Activity activity;
    /**
     * Links the two thread steps: AsyncTask runs doInBackground before onPostExecute, so the value
     * set on the worker is the one read here.
     */
    private int statusCode;

    public interface Listener {
        void onTempSavedFilesFetched(List<String> filePaths);

        void onTempSavedFilesFetchingFailed(int statusCode);
    }

    public TempSavedFileFetchingTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        // A null directory is the only failure case and is reported as -1.
        File directory = UtilityTask.getTempSavedFileDirectory(activity);
        if (directory != null) {
            statusCode = 1;
            return fetchFiles(directory);
        } else {
            statusCode = -1;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<String> list) {
        super.onPostExecute(list);
        if (listener != null) {
            if (statusCode == 1) {
                listener.onTempSavedFilesFetched(list);
            } else {
                listener.onTempSavedFilesFetchingFailed(statusCode);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns an empty list when the directory does not exist or listFiles returns null.
     */
    private List<String> fetchFiles(File directory) {

        List<String> pathList = new ArrayList<>();

        if (!directory.exists()) {
            return pathList;
        }

        File[] files = directory.listFiles();

        if (files != null) {
            // newest first
            Arrays.sort(files, (o1, o2) -> {
                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                } else if (o1.lastModified() < o2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        }

        if (files == null) {
            return pathList;
        }

        for (File eachFile : files) {
            // Subdirectories and entries that vanished after listing are skipped.
            if (eachFile == null || !eachFile.exists() || eachFile.isDirectory()) {
                continue;
            }
            // Hidden entries, whose names start with a dot, are left out.
            if (eachFile.getName().startsWith(".")) {
                continue;
            }
            pathList.add(eachFile.getAbsolutePath());
        }

        return pathList;
    }
}
