/*
 * Reads one or more text files as UTF-8 on a background thread and delivers the results on the
 * main thread to whichever of two optional listeners are set. One listener gets all the text
 * joined together; the other gets a list with one entry per file. doInBackground fills the result
 * and fileWiseText fields, and onPostExecute then hands them out, so both rely on AsyncTask
 * running them in that order.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileReadingTask extends AsyncTask<String, Void, String> {

    public interface FileWiseReadListener {
        void onFileReadFinishedForTextList(List<String> fileWiseText);
    }

    public interface Listener {
        void onFileReadFinished(String text, String filePath);
    }

    private Listener listener;
    private FileWiseReadListener fileWiseReadListener;
    private String result;
    private String filePath;
    private List<String> fileWiseText;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        result = "";
        fileWiseText = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            String fileContent = readFile(strings[i]);
            result = result + fileContent;
            // An unreadable file still adds an empty entry, so fileWiseText indexes stay aligned
            // with the input paths.
            fileWiseText.add(fileContent);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String fileContent) {
        super.onPostExecute(fileContent);
        if (listener != null) {
            // filePath holds whichever path readFile saw last, so with several inputs the listener
            // receives only the final one.
            listener.onFileReadFinished(fileContent, filePath);
        }

        if (fileWiseReadListener != null) {
            fileWiseReadListener.onFileReadFinishedForTextList(fileWiseText);
        }
    }

    public String readFile(String filePath) {
        this.filePath = filePath;
        File mFile = new File(filePath);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(filePath), "UTF8"));

            String mLine = reader.readLine();
            StringBuilder stringBuilder = new StringBuilder();
            // Every line, including the last, gets a trailing newline, and line terminators are
            // normalised: a file holding "a\r\nb" yields "a\nb\n".
            while (mLine != null) {
                stringBuilder.append(mLine);
                stringBuilder.append("\n");
                mLine = reader.readLine();
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFileWiseReadListener(FileWiseReadListener listener) {
        this.fileWiseReadListener = listener;
    }
}
