package com.draranor.ocr.task.fileRelatedTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.ocr.constants.enums.FilePickerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the ImageFileFetchingTask queries off the main thread. The picker type chooses the output:
 * ALL_IMAGE_LIST gives every image newest first, ALL_IMAGE_FROM_FOLDER the images of the folder
 * passed to execute, and RECENT_IMAGE_LIST the newest few of the full list, so the recent list is
 * always a prefix of the full one. The result is a mutable ArrayList; callers insert into it.
 */
public class ImageFileFetchingTaskAsync extends AsyncTask<String, Void, List<String>> {

    // Together with the camera and browse tiles this fills three rows of the five-column grid.
    private static final int NUM_OF_RECENT_IMAGES = 13;

    private ImageFileFetchingTask imageFileFetchingTask;
    private FilePickerType filePickerType;
    private AllImageFileFetchListener allImageFileFetchListener;
    private RecentImageFileFetchListener recentImageFileFetchListener;

    public ImageFileFetchingTaskAsync(Activity activity, FilePickerType filePickerType) {
        this.imageFileFetchingTask = new ImageFileFetchingTask(activity);
        this.filePickerType = filePickerType;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        if (filePickerType == FilePickerType.ALL_IMAGE_FROM_FOLDER) {
            if (params == null || params.length == 0 || params[0] == null) {
                return new ArrayList<>();
            }
            return new ArrayList<>(imageFileFetchingTask.getImagesByFolder(params[0]));
        }

        ArrayList<String> allImages = imageFileFetchingTask.getAllShownImagesPath();
        if (filePickerType == FilePickerType.RECENT_IMAGE_LIST) {
            return new ArrayList<>(allImages.subList(0, Math.min(NUM_OF_RECENT_IMAGES, allImages.size())));
        }
        return allImages;
    }

    @Override
    protected void onPostExecute(List<String> imagePaths) {
        super.onPostExecute(imagePaths);
        if (filePickerType == FilePickerType.RECENT_IMAGE_LIST) {
            if (recentImageFileFetchListener != null) {
                recentImageFileFetchListener.onRecentImageFileFetched(imagePaths);
            }
        } else if (allImageFileFetchListener != null) {
            allImageFileFetchListener.onAllImageFileFetched(imagePaths);
        }
    }

    public void setAllImageFileFetchListener(AllImageFileFetchListener allImageFileFetchListener) {
        this.allImageFileFetchListener = allImageFileFetchListener;
    }

    public void setRecentImageFileFetchListener(RecentImageFileFetchListener recentImageFileFetchListener) {
        this.recentImageFileFetchListener = recentImageFileFetchListener;
    }

    public interface AllImageFileFetchListener {
        void onAllImageFileFetched(List<String> imagePaths);
    }

    public interface RecentImageFileFetchListener {
        void onRecentImageFileFetched(List<String> imagePaths);
    }
}
