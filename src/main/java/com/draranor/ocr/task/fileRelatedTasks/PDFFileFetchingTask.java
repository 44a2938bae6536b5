/*
 * Finds PDF files through the external MediaStore files table on a background thread and hands a
 * list of paths to an optional listener on the main thread. The FilePickerType passed to execute
 * picks the mode: existing PDF paths (all of them or the six most recent), the distinct folder
 * keys holding PDFs, or the PDFs of one folder set through setPdfFolderPath beforehand.
 * AppConstants.PDF_FETCHING_DONE is cleared before the work starts and set again only after the
 * listener has run, so other code can tell whether a fetch is in progress. Exceptions inside the
 * queries are swallowed, and the result is whatever was collected.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PDFFileFetchingTask extends AsyncTask<FilePickerType, Void, List<String>> {

    private static final String TAG = "PDFFileFetchingTask";
    private Context context;
    private Listener listener;
    /**
     * Set from the execute argument; it stays null when execute gets a null array, which routes to
     * listPDFFolders.
     */
    private FilePickerType filePickerType;
    /**
     * The folder key that listAllPDFFromFolders compares against. It must be set before execute
     * for that mode; otherwise no path matches and the list is empty.
     */
    private String pdfFolderPath;
    private List<String> pdfFilePaths;


    public interface Listener {
        void onPDFFileListFetched(List<String> pdfList);
    }

    public PDFFileFetchingTask(Context context) {
        this.context = context;
        pdfFilePaths = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConstants.PDF_FETCHING_DONE = false;
    }

    @Override
    protected List<String> doInBackground(FilePickerType... filePickerTypes) {
        if (filePickerTypes != null) {
            filePickerType = filePickerTypes[0];
        }

        // Any type other than the three named, including null, falls through to listing folders.
        if (filePickerType == FilePickerType.FILE_LIST_FOR_PDF ||
                filePickerType == FilePickerType.RECENT_PDF_LIST) {
            return listPDFs();
        } else if(filePickerType ==  FilePickerType.ALL_PDF_FROM_FOLDER) {
            return listAllPDFFromFolders();
        } else {
            return listPDFFolders();
        }
    }

    @Override
    protected void onPostExecute(List<String> pdfList) {
        super.onPostExecute(pdfList);
        if (listener != null) {
            listener.onPDFFileListFetched(pdfList);
        }
        AppConstants.PDF_FETCHING_DONE = true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private List<String> listPDFs() {
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        // The MIME type that MimeTypeMap gives for the "pdf" extension is the single filter value,
        // matched exactly against the mime_type column.
        String[] selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")};

        List<String> filePaths = new ArrayList<>();

        Cursor cursor = null;
        try {
            // A null projection fetches all columns; no sort order is requested because the list
            // is re-sorted by file modification time below.
            cursor = cr.query(uri, null, "mime_type=?", selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                List<File> pdfFiles = new ArrayList<>();
                do {

                    String filePath = cursor.getString(dataColumnIndex);
                    // Rows whose file is gone, empty or a directory are skipped.
                    if (isValidPDFFile(filePath)) {
                        filePaths.add(filePath);
                        pdfFiles.add(new File(filePath));
                    }
                } while (cursor.moveToNext());

                // Sort by descending order
                sortPDFListByDate(pdfFiles);

                // Both branches return fresh lists of absolute paths. filePaths itself is returned
                // only when the cursor is empty or an exception cuts the loop short; in that case
                // it holds the valid paths met so far, in query order.
                if (filePickerType == FilePickerType.RECENT_PDF_LIST)
                    return getRecentPDFPathList(pdfFiles);
                else
                    return getAllPDFPathList(pdfFiles);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }

        return filePaths;
    }

    /**
     * Returns each distinct folder key once, ordered by that folder's most recently added PDF.
     * Unlike the other modes, paths are not checked on disk, so a folder can appear even if its
     * PDFs were removed.
     */
    private List<String> listPDFFolders() {
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        String[] selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")};

        List<String> folderPathList = new ArrayList<>();
        Map<String, Boolean> folderInsertIndicatorMap = new HashMap<>();

        Cursor cursor = null;
        try {
            cursor = cr.query(uri, projection, "mime_type=?", selectionArgs, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                do {

                    String filePath = cursor.getString(dataColumnIndex);
                    if (filePath != null) {
                        String bucketDisplayName = UtilityTask.getFolderPathFromFilePath(new File(filePath));
                        // The map only ever holds true, so this is a plain first-seen test.
                        if (!(folderInsertIndicatorMap.get(bucketDisplayName) != null && folderInsertIndicatorMap.get(bucketDisplayName)) ) {
                            folderInsertIndicatorMap.put(bucketDisplayName, true);
                            folderPathList.add(bucketDisplayName);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }

        return folderPathList;
    }

    private List<String> listAllPDFFromFolders() {
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        String[] selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")};

        List<String> filePaths = new ArrayList<>();
        Map<String, Boolean> folderInsertIndicatorMap = new HashMap<>();

        Cursor cursor = null;
        try {
            cursor = cr.query(uri, projection, "mime_type=?", selectionArgs, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                do {

                    String filePath = cursor.getString(dataColumnIndex);
                    if (filePath != null) {
                        String bucketDisplayName = UtilityTask.getFolderPathFromFilePath(new File(filePath));
                        // Matching uses exact string equality of the folder key, so pdfFolderPath
                        // must have the same form getFolderPathFromFilePath produces, such as an
                        // entry from listPDFFolders. Results stay in date-added order and are not
                        // re-sorted.
                        if (bucketDisplayName.equals(pdfFolderPath) && isValidPDFFile(filePath)) {
                            filePaths.add(filePath);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }

        return filePaths;
    }

    public void setPdfFolderPath(String pdfFolderPath) {
        this.pdfFolderPath = pdfFolderPath;
    }

    private List<String> getAllPDFPathList(List<File> pdfFiles) {
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < pdfFiles.size(); i++)
            pathList.add(pdfFiles.get(i).getAbsolutePath());
        return pathList;
    }

    /**
     * Caps the list at the first six entries: 10 files yield the six most recently modified, and 3
     * files yield all three.
     */
    private List<String> getRecentPDFPathList(List<File> pdfFiles) {
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < 6 && i < pdfFiles.size(); i++)
            pathList.add(pdfFiles.get(i).getAbsolutePath());
        return pathList;
    }

    /**
     * Uses File.lastModified, the file system time, rather than MediaStore's date added. The
     * comparison avoids subtraction, so large gaps between timestamps cannot overflow.
     */
    private void sortPDFListByDate(List<File> pdfFiles) {
        // Sort by descending order
        Collections.sort(pdfFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.lastModified() > f2.lastModified()) {
                    return -1;
                } else if (f1.lastModified() < f2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Zero-byte files count as invalid, as do directories and missing paths.
     */
    private boolean isValidPDFFile(String filePath) {
        boolean isValidFile = false;
        if (filePath != null) {
            File pdfFile = new File(filePath);
            if (!pdfFile.isDirectory() && pdfFile.exists() && pdfFile.length() > 0) {
                isValidFile = true;
            }
        }

        return isValidFile;
    }
}
