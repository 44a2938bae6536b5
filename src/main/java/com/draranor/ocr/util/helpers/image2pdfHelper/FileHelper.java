/*
 * Builds paths and directories under the app's folder on external storage, converts between file
 * lists, path strings and SelectedImage lists, and inspects files by existence, size and
 * extension. Selected image lists travel as JSON: getJSONStringFromSelectedImageList writes them,
 * and getSelectedImageListFromJSON reads them back, drops missing files and restores order by
 * position. Chosen paths also travel as one text block, joined here and split again by
 * ImageToPDFHelper.getChosenImageFileListFromString. The two temp-file parameter methods return
 * three-slot arrays holding a directory, a hidden file name and a saved name.
 */
package com.draranor.ocr.util.helpers.image2pdfHelper;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.image2pdf.SavedPDFFile;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FileHelper {

    public static String getSavedFilePath(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/" +
                context.getResources().getString(R.string.app_dir_name);
    }


    public static String getSavedFilePathForImageToPDF(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/" +
                context.getResources().getString(R.string.app_dir_name) + "/image2pdf";
    }


    /**
     * Returns the app folder, creating it and any missing parents first. Returns null when the
     * path fails UtilityTask.isValidString or the directories cannot be made.
     */
    public static File getSavedFileDir(Context context) {
        String saveFilePath = getSavedFilePath(context);
        if (UtilityTask.isValidString(saveFilePath)) {
            File file = new File(saveFilePath);
            if (file.exists() || file.mkdirs())
                return file;
            return null;
        } else {
            return null;
        }
    }

    public static String getFolderPathFromFilePath(File pickedFolder) {
        return pickedFolder.getParent();
    }

    public static List<SavedPDFFile> getSavedPDFListFromFileList(List<File> recentSavedPDFList) {
        List<SavedPDFFile> savedPDFFile = new ArrayList<>();

        for (File x : recentSavedPDFList) {
            savedPDFFile.add(new SavedPDFFile(x));
        }
        return savedPDFFile;
    }



    /**
     * Appends two newlines after every path, so ["a","b"] gives "a\n\nb\n\n". String.split("\n\n")
     * in ImageToPDFHelper drops the trailing empty piece and returns ["a","b"] again. An empty
     * list gives "".
     */
    public static String getChosenFilePathAsString(List<String> chosenFilePaths) {
        String response = "";

        for (String x : chosenFilePaths) {
            response += x + "\n\n";
        }

        return response;
    }


    /**
     * Returns the input unchanged when the file is missing or empty, so a non-null path always
     * yields a non-null display string.
     */
    public static String getFileNameFromPath(String path){
        File file = new File(path);
        if(isValidFile(file)){
            return file.getName();
        }
        return path;
    }

    /**
     * A zero-length file counts as invalid even when it exists.
     */
    public static boolean isValidFile(File file) {
        return file.exists() && file.length() > 0;
    }

    /**
     * Divides by 1024 at most twice and formats with two decimals in the default locale. For
     * example, 512 gives "512.00 B", 1536 gives "1.50 KB" and 3145728 gives "3.00 MB". Sizes of a
     * gigabyte or more stay in MB.
     */
    public static String getFileSizeString(double fileSizeInBytes) {

        if (fileSizeInBytes < 1024) {
            return String.format("%.2f", fileSizeInBytes) + " B";
        } else {
            fileSizeInBytes = fileSizeInBytes / 1024;
        }

        if (fileSizeInBytes < 1024) {
            return String.format("%.2f", fileSizeInBytes) + " KB";
        } else {
            fileSizeInBytes = fileSizeInBytes / 1024;
        }

        return String.format("%.2f", fileSizeInBytes) + " MB";
    }

    /**
     * Slot 0 is the temp directory. Slot 1 is a hidden file name that differs for appending and
     * for creating a PDF. Slot 2 is the caller's saved name. All three stay null when the temp
     * directory cannot be created.
     */
    public static String[] getTempFileForChosenImagesParams(Context context, String savedFileName, boolean isAppend) {
        String[] response = new String[3];

        File saveLocationFile = StorageIOHelper.getTempFileForSavingChosenImagePathDirectory(context);

        if (saveLocationFile != null) {
            response[0] = saveLocationFile.getAbsolutePath();
            response[1] = isAppend ? ".chosen_files_to_appending_to_pdf" : ".chosen_files_to_make_pdf";
            response[2] = savedFileName;
        }

        return response;
    }


    public static List<String> getFilePathListFromFolder(File parentDirectory) {
        File[] fileList = parentDirectory.listFiles();
        List<String> response = new ArrayList<>();
        if (fileList != null) {
            for (File x : fileList) {
                response.add(x.getAbsolutePath());
            }
        }
        return response;
    }

    public static String getJSONStringFromSelectedImageList(List<SelectedImage> imageList) {
        Gson gson = new Gson();
        return gson.toJson(imageList);
    }

    /**
     * Removes entries whose image file no longer exists, then sorts the rest ascending by image
     * position. Gaps left by removed entries remain in the position values.
     */
    public static List<SelectedImage> getSelectedImageListFromJSON(String json) {

        Gson gson = new Gson();
        Type type = new TypeToken<List<SelectedImage>>() {
        }.getType();

        List<SelectedImage> selectedImages = gson.fromJson(json, type);

        Iterator<SelectedImage> iterator = selectedImages.iterator();
        while (iterator.hasNext()) {
            if (!new File(iterator.next().getImagePath()).exists()) {
                iterator.remove();
            }
        }

        Collections.sort(selectedImages, new Comparator<SelectedImage>() {
            @Override
            public int compare(SelectedImage l, SelectedImage r) {
                return Integer.compare(l.getImagePosition(), r.getImagePosition());
            }
        });

        return selectedImages;
    }


    /**
     * Assigns positions 0, 1, 2 and so on in list order, which is the order
     * getSelectedImageListFromJSON restores.
     */
    public static List<SelectedImage> getSelectedImageListFromPaths(List<String> paths) {

        List<SelectedImage> response = new ArrayList<>();

        int counter = 0;
        for (String path : paths) {
            response.add(new SelectedImage(path, counter++));
        }

        return response;
    }

    public static boolean isFolderAlreadyExists(String folderPath) {
        if (UtilityTask.isValidString(folderPath)) {
            File file = new File(folderPath);
            if (file.isDirectory() && file.exists())
                return true;
            return false;
        }
        return false;
    }

    /**
     * Takes everything from the last dot to the end, dot included, so "scan.page.jpg" gives
     * ".jpg". A name without a dot comes back whole.
     */
    public static String getFileExtension(String fileName){
        if(fileName.contains("."))
            return fileName.substring(fileName.lastIndexOf('.'));
        else
            return fileName;
    }

    /**
     * Passes only an existing, non-empty file whose extension is exactly ".jpg" in lowercase. Both
     * ".jpeg" and ".JPG" return false.
     */
    public static boolean isImageFile(File file) {
        if (isValidFile(file)) {
            String fileName = file.getAbsolutePath();
            String extention = getFileExtension(fileName);
            if (extention.equals(".jpg"))
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * "doc.pdf" gives "PDF", and a name with no dot is returned whole in upper case.
     */
    public static String getFileType(String fileName){
        return getFileExtension(fileName).toUpperCase().replace(".", "");
    }

    /**
     * Uses the same three-slot layout as getTempFileForChosenImagesParams, but always with the
     * create-PDF file name and a folder supplied by the caller.
     */
    public static String[] getTempFileForExistingProjectParams(String parentFolder,String folderName){
        String[] params = new String[3];
        params[0] = parentFolder;
        params[1] = ".chosen_files_to_make_pdf";
        params[2] = folderName;
        return params;
    }
}
