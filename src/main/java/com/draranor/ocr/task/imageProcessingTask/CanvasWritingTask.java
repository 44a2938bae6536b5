/*
 * Runs on a worker thread as the consumer of a BitmapWriteInfo, writing each bitmap the other side
 * makes available as a numbered PNG page file in the media directory. Its own head index trails
 * the shared tail: it sleeps while the two are equal and stops once the finished flag is set and
 * head has caught up. Each written path is added to the caller's list, each bitmap is recycled
 * after its turn, and the listener gets the running page count. A failed write sets the finished
 * flag, shows the failure dialog and notifies the listener.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.app.Activity;
import android.graphics.Bitmap;

import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class CanvasWritingTask implements Runnable{

    BitmapWriteInfo bitmapWriteInfo;
    ArrayList<String> bitmapFilePaths;
    volatile int head = 0;
    Long startTimeStamp;
    private Listener listener;
    private Activity activity;

    public CanvasWritingTask(Activity activity, BitmapWriteInfo bitmapWriteInfo, ArrayList<String> bitmapFilePaths,
                             Listener listener) {
        this.bitmapWriteInfo = bitmapWriteInfo;
        this.bitmapFilePaths = bitmapFilePaths;
        this.listener = listener;
        this.activity = activity;
        startTimeStamp = Calendar.getInstance().getTimeInMillis();
    }


    private void setWhiteCanvas() throws InterruptedException {
        // Once finished is set, whether by the writer or by a failed save here, the loop still
        // drains every bitmap up to tail before returning.
        while (!bitmapWriteInfo.isFinished() ||
                head != bitmapWriteInfo.getTail()) {
            // Wait until the producer has added the next bitmap
            if(head == bitmapWriteInfo.getTail()){
                Thread.sleep(5);
                continue;
            }

            Bitmap canvasBitmap = bitmapWriteInfo.getBitmapList().get(head);

            String fPath = writeTemporaryBitmapFile(canvasBitmap);
            if(fPath != null){
                bitmapFilePaths.add(fPath);
            } else {
                bitmapWriteInfo.setFinished(true);
                ScanningProgressDialogShowingTask.showFileSavedFailedDialog(activity);
                if(listener != null) {
                    listener.onFileSaveFailed();
                }
            }

            canvasBitmap.recycle();
            // head advances only after the bitmap is handled, so progress reports the count done,
            // for example 1 after the first page.
            head++;
            if(listener != null){
                listener.onPublishProgressed(head);
            }
        }
    }

    private String writeTemporaryBitmapFile(Bitmap bitmap) {
        final int pageNumber = head + 1;
        try {
            // Pads one-digit page numbers so names sort in order: head 0 gives page_01, and head 9
            // gives page_10.
            String prefixZero = pageNumber < 10? "0" : "";
            final File file = createFileInExternalStorage(
                    "scanned_pdf_"+ startTimeStamp +"_page_" + prefixZero +
                            pageNumber + ".png");

            return saveBitmapToExternalStorage(bitmap, Bitmap.CompressFormat.PNG, 100,
                            file);

        } catch (Exception exception) {
            return null;
        }
    }

    private File createFileInExternalStorage(final String fileName) {
        final File mediaStorageDir = new File(bitmapWriteInfo.getMediaDirectory());
        // Returns null when the directory is missing and cannot be made; the save that follows
        // then fails, and the page path comes back null.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) return null;
        return new File(mediaStorageDir.getPath() + File.separator + fileName);
    }

    public static String saveBitmapToExternalStorage(final Bitmap bitmap,
                                               final Bitmap.CompressFormat format,
                                               int quality, final File file) {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // A path is returned only when compress reports success; otherwise the result is null.
            if(bitmap.compress(format, quality, outputStream))
                return file.getPath();

        } catch (Exception exception) {
            return null;
        }
        return null;
    }

    @Override
    public void run() {
        try {
            setWhiteCanvas();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public int getHead() {
        return head;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onPublishProgressed(Integer... values);
        void onFileSaveFailed();
    }
}
