/*
 * Queries the device's external image MediaStore on the calling thread and turns the rows into
 * plain path lists or per-folder entries, keeping only paths whose files still exist on disk.
 * Every query sorts by date added, newest first, so each result keeps that order. The Activity is
 * held only to reach its ContentResolver.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.draranor.ocr.model.ImageFolder;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFileFetchingTask {

    private Activity activity;

    public ImageFileFetchingTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns all existing image paths, newest first; if the query gives no cursor, the list is
     * empty.
     */
    public ArrayList<String> getAllShownImagesPath() {

        ArrayList<String> listOfAllImages = new ArrayList<>();
        //Sort images by the Date Added attribute in descending order
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] proj = {MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(uriExternal, proj, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

        if (cursor != null) {
            int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int folderNameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            while (cursor.moveToNext()) {
                String filePath = cursor.getString(dataColumnIndex);
                File imageFile = new File(filePath);
                if (imageFile != null && imageFile.exists()) {
                    listOfAllImages.add(filePath);
                }
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return listOfAllImages;
    }

    /**
     * Builds one ImageFolder per distinct folder key from UtilityTask.getFolderPathFromFilePath,
     * pairing it with the first existing image met for that folder. Given the newest-first order,
     * that is the folder's most recently added surviving image.
     */
    public ArrayList<ImageFolder> getAllImageFolder() {
        ArrayList<ImageFolder> imageFolderList = new ArrayList<>();
        Map<String, Boolean> folderInsertionIndicatorMap = new HashMap<>();
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] proj = {MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(uriExternal, proj, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
        if (cursor != null) {

            while (cursor.moveToNext()) {
                int dataColumnIndex = cursor.getColumnIndex(proj[0]);
                int dateAddedColumnIndex = cursor.getColumnIndex(proj[1]);
                String filePath = cursor.getString(dataColumnIndex);
                String dataAddedColumnValue = cursor.getString(dateAddedColumnIndex);
                String bucketDisplayName = UtilityTask.getFolderPathFromFilePath(new File(filePath));

                // A folder is marked only once an existing file is found for it, so if its newest
                // row points to a deleted file, the next row from the same folder can still claim
                // it.
                if (folderInsertionIndicatorMap.get(bucketDisplayName) == null) {
                    File imageFile = new File(filePath);
                    if (imageFile != null && imageFile.exists()) {
                        imageFolderList.add(new ImageFolder(bucketDisplayName, filePath));
                        folderInsertionIndicatorMap.put(bucketDisplayName, true);
                    }

                }
            }
            cursor.close();
        }


        return imageFolderList;
    }



    public List<String> getImagesByFolder(String folderPath) {
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] proj = {MediaStore.Images.Media.DATA};

        File selectedFolder = new File(folderPath);
        String folderName = selectedFolder.getName();
        List<String> temp = new ArrayList<>();
        // The query filters on the bucket name, which is only the last segment of folderPath, so
        // folders with the same name elsewhere also match; the exact parent check below narrows
        // them down. For example, "/sdcard/A/Pics" queries "Pics", and "/sdcard/B/Pics/x.jpg" is
        // then dropped.
        Cursor cursor = activity.getContentResolver().query(uriExternal, proj, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =?", new String[]{folderName}, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                int dataColumnIndex = cursor.getColumnIndex(proj[0]);
                String filePath = cursor.getString(dataColumnIndex);
                File imageFile = new File(filePath);
                String selectedFolderName = imageFile.getParent();
                // folderPath must be in the form File.getParent returns, with no trailing
                // separator, for the equality to match. The contains check drops duplicate rows at
                // a linear cost per row.
                if (imageFile.exists() && !temp.contains(filePath)) {
                    if (selectedFolderName != null && selectedFolderName.equals(folderPath)) {
                        temp.add(filePath);
                    }
                }
            }
            cursor.close();
        }
        return temp;
    }

}
