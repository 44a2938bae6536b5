/*
 * Resolves and creates directories for the app on external storage. These are a hidden temp folder
 * for chosen-path files, a hidden .documents root, and per-document folders named by timestamp. It
 * also builds names for images and the JSON descriptor inside a document folder. Methods that
 * create folders return null when mkdirs fails; the name builders only construct File or String
 * objects and touch no disk.
 */
package com.draranor.ocr.util.helpers.image2pdfHelper;

import android.content.Context;
import android.os.Environment;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.util.Calendar;

public class StorageIOHelper {


    /**
     * Creates the directory if needed but not the file itself, so the returned File only names
     * path/fileName. Returns null when the directory cannot be made.
     */
    public static File createFileInExternalStorage(String path, String fileName) {
        File dir = new File(path);
        if (dir.exists() || dir.mkdirs()) {
            String fullPath = dir.getPath() + File.separator + fileName;
            File fileToSave = new File(fullPath);
            return fileToSave;
        }
        return null;
    }

    public static String getTempImageForScanningDirectory() {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return storageDir.getAbsolutePath();
    }


    /**
     * Only MEDIA_MOUNTED counts as writable; read-only and every other state return false.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return false;
        }
        return false;
    }


    public static File getTempFileForSavingChosenImagePathDirectory(Context context) {
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/"
                + context.getResources().getString(R.string.app_dir_name)
                + "/.temp/.chosen_files/";
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        return file;
    }

    /**
     * Names the folder day-month-year-hour-minute-second, followed directly by milliseconds, with
     * each field passed through UtilityTask.addLeadingZero. Month adds 1 because Calendar.MONTH
     * starts at 0. HOUR is the 12-hour field, so 1 AM and 1 PM give the same hour part. Returns
     * null if the folder cannot be made.
     */
    public static File getDirForTempDoc(Context context) {

        Calendar calendar = Calendar.getInstance();

        String folderName = UtilityTask.addLeadingZero(calendar.get(Calendar.DAY_OF_MONTH))
                + "-" + UtilityTask.addLeadingZero(calendar.get(Calendar.MONTH) + 1)
                + "-" + UtilityTask.addLeadingZero(calendar.get(Calendar.YEAR))
                + "-" + UtilityTask.addLeadingZero(calendar.get(Calendar.HOUR))
                + "-" + UtilityTask.addLeadingZero(calendar.get(Calendar.MINUTE))
                + "-" + UtilityTask.addLeadingZero(calendar.get(Calendar.SECOND))
                + UtilityTask.addLeadingZero(calendar.get(Calendar.MILLISECOND));

        String filePath = Environment.getExternalStorageDirectory().getPath() + "/"
                + context.getResources().getString(R.string.app_dir_name)
                + "/.documents/" + folderName + "/";

        File file = new File(filePath);
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }


    public static String getTempDocRootFolderPath(Context context) {
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/"
                + context.getResources().getString(R.string.app_dir_name) +
                "/.documents/";

        File file = new File(folderPath);

        if (file.exists() || file.mkdirs()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Returns null when the .documents root cannot be created. The document folder itself is
     * neither checked nor created.
     */
    public static String getTempDocPath(Context context, String docName) {
        String rootPath = getTempDocRootFolderPath(context);
        if (rootPath != null) {
            return rootPath + File.separator + docName;
        }

        return null;
    }

    /**
     * Names the image "<epoch millis>_pdf_doc.jpg", so two calls in the same millisecond produce
     * the same name. No file is created, and a null folder gives null.
     */
    public static File getTempImagePath(File tempDocFolder) {
        if (tempDocFolder != null) {
            String imageName = Calendar.getInstance().getTimeInMillis() + "_pdf_doc.jpg";

            File response = new File(tempDocFolder.getPath() + File.separator + imageName);
            return response;
        }

        return null;
    }


    public static String getDocumentDescriptor(String tempDocFolder) {
        return tempDocFolder + File.separator + ".document_descriptor.json";
    }
}
