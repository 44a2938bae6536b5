/*
 * Provides one lazily created logger bound to the Context passed to the first getInstance call;
 * later calls return the same object and ignore their argument. logException reduces an exception
 * to a one-line message through ExceptionUtils.getMessage and hands it to logToFile. logInfoToFile
 * appends timestamped entries to DebugLog.txt in an Image2Text/DebugLogs folder on external
 * storage.
 */
package com.draranor.ocr.util.helpers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class FileLogger {
    private static FileLogger instance;
    private Context context;

    private FileLogger(Context context) {
        this.context = context;
    }

    public static FileLogger getInstance(Context context) {
        if (instance == null) {
            instance = new FileLogger(context);
        }
        return instance;
    }

    public void logToFile(String errorLocation, String message) {

    }

    public void logException(String errorLocation, Exception exception) {
        // ExceptionUtils.getMessage yields the exception's short class name followed by its
        // message.
        logToFile(errorLocation, ExceptionUtils.getMessage(exception));
    }

    private String getCurrentDateTimeFull() {
        // kk gives hours 1 to 24 and SSS gives milliseconds; Locale.ENGLISH keeps day and month
        // names in English whatever the device language.
        String date = new SimpleDateFormat("EEE MMM d kk:mm:ss:SSS z yyyy", Locale.ENGLISH).format(new Date());

        return date;
    }

    private void logInfoToFile(String message) {
        String incomming = "At : " + Calendar.getInstance().getTime() + " -> " + message + "\n\n\n";
        String direc = Environment.getExternalStorageDirectory().getPath() + "/Image2Text/DebugLogs/";
        File dir = new File(direc);
        // mkdirs also creates missing parent folders; its result is not checked, so a failure
        // shows up as an exception from FileWriter, which the catch below prints.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String fileName = "DebugLog.txt";
        String path = direc + fileName;

        try {
            File file = new File(path);

            // Opening in append mode keeps earlier entries, and each entry ends with three
            // newlines to set it apart from the next; write errors are printed and not rethrown.
            FileWriter fw = new FileWriter(file, true);
            fw.write(incomming);
            fw.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
