/*
 * Writes text on a background thread as a plain text file, a JSON file, or a PDF plus a hidden
 * text copy, chosen by fileType 1, 4 or 2. The task is executed with a directory, a base name
 * without extension, and one or more content strings. saveTextFile stores the directory and name
 * in fields, and onPostExecute later rebuilds the full path from them with the matching extension
 * for the listener. PDF output is drawn by NanoPdf at the device screen size and then handed to
 * the media scanner. Any other fileType, or external storage that is not writable, reports
 * failure.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppMediaScannerConnectionClient;
import com.draranor.ocr.util.NanoPdf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class TextFileSavingTask extends AsyncTask<String, Void, Boolean>
        implements AppMediaScannerConnectionClient.Listener {

    private static final String TAG = "TextFileSavingTask";
    private Listener listener;
    private Context context;
    /**
     * When true the stream opens in append mode, so existing content is kept and new text goes at
     * the end.
     */
    private boolean isAppend = false;
    private String fileExtension;
    private String hiddenFile;
    /**
     * Set to the directory by saveTextFile on the worker thread, then rewritten in onPostExecute
     * into the full file path.
     */
    private String filePath;
    private String fileName;
    private int fileType;

    public TextFileSavingTask(Context context, int fileType, boolean isAppend) {
        this.context = context;
        this.fileType = fileType;
        this.isAppend = isAppend;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {

        String filePathTemp = params[0];
        String fileName = params[1];
        String content = params[2];

        // All params are passed through; saveTextFile needs at least a directory and a name, with
        // content from the third entry on.
        return saveTextFile(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (listener != null) {

            // Uses the same extensions that saveTextFile appended; any type other than 2 or 4 maps
            // to .txt.
            fileExtension = (fileType == 2) ? ".pdf" : (fileType == 4) ? ".json" : ".txt";

            // For example, directory /x, name note and type 2 give /x/note.pdf; the path is only
            // built when a listener is set.
            filePath = filePath + File.separator + fileName + fileExtension;

            if (aBoolean == true) {
                listener.onFileSavedSuccessfully(filePath, fileType);

            } else {
                listener.onFileSaveFailed();
            }
        }
    }

    public interface Listener {
        void onFileSavedSuccessfully(String filePath, int fileType);

        void onFileSaveFailed();
    }

    /**
     * Returns false if creating, opening or writing the file throws; text is encoded as UTF-8.
     */
    private boolean saveContentInTextFile(String filePath, String fileName, String content) {
        try {
            File textFile = UtilityTask.createFileInExternalStorage(filePath, fileName);

            // createNewFile runs only when the helper returned a file that does not exist yet.
            if (textFile != null && !textFile.exists()) {
                textFile.createNewFile();
            }

            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(textFile, isAppend), "UTF8"));

            try {
                if (isAppend) {
                    out.append(content);
                } else {
                    out.write(content);
                }
                out.flush();
            } finally {
                // Closing in finally releases the stream even when the write throws; that
                // exception still reaches the outer catch and yields false.
                out.close();
            }

        } catch (Exception e) {

            return false;
        }

        return true;
    }

    /**
     * Stores the joined text beside the PDF, under a name UtilityTask derives from the PDF name.
     */
    private boolean saveHiddenFileForPDF(String filePath, String fileName, String content) {
        return saveContentInTextFile(filePath, UtilityTask.getHiddenFileFoPdfName(fileName), content);
    }

    /**
     * Each list entry is passed to NanoPdf as its own element. The page is the screen size in
     * pixels, and the text size is 12sp in pixels, for example 36 at a density of 3.
     */
    private boolean saveContentToPDFFile(String filePath, String fileName, List<String> content) {
        try {


            File orginalFile = UtilityTask.createFileInExternalStorage(filePath, fileName);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;


            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
            NanoPdf nanoPdf = new NanoPdf.Builder()
                    .setPageWidth(width)
                    .setPageHeight(height)
                    .setTextSize(textSize)
                    .setOutputFolder(orginalFile.getParent() + "/")
                    .setOutputFileName(orginalFile.getName())
                    .build();

            nanoPdf.generate(content);
            // Registers this task as the scan listener before starting the scan.
            scanMedia(orginalFile);

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Can also be called directly; it then runs on the calling thread and notifies no listener.
     */
    public boolean saveTextFile(String... params) {
        String filePath = params[0];
        this.filePath = filePath;
        String fileName = params[1];
        this.fileName = fileName;
        List<String> singleLine = new ArrayList<>();

        String content = "";
        // Entries from index 2 on are joined into one string for text output and kept separate for
        // the PDF; "a" and "b" give "ab" and a two-entry list.
        for (int i = 2; i < params.length; i++) {
            content += params[i];
            singleLine.add(params[i]);
        }

        if (UtilityTask.isExternalStorageWritable()) {
            if (fileType == 1) {
                boolean textSaveStatus = saveContentInTextFile(filePath, fileName + ".txt", content);
                return textSaveStatus;
            } else if (fileType == 2) {
                boolean hiddenFileStatus = saveHiddenFileForPDF(filePath, fileName + ".pdf", content);
                // Both saves run even if the first fails, and the result is true only when both
                // succeed.
                boolean pdfFileStatus = saveContentToPDFFile(filePath, fileName + ".pdf", singleLine);
                return hiddenFileStatus && pdfFileStatus;
            } else if (fileType == 4) {
                boolean jsonSaveStatus = saveContentInTextFile(filePath, fileName + ".json", content);
                return jsonSaveStatus;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void scanMedia(File file) {
        AppMediaScannerConnectionClient appMediaScannerConnectionClient;
        appMediaScannerConnectionClient =
                new AppMediaScannerConnectionClient(context, file, null);
        appMediaScannerConnectionClient.registerListener(this);
        appMediaScannerConnectionClient.scanMedia();
    }

    @Override
    public void onAppMediaScanCompleted() {

    }


}
