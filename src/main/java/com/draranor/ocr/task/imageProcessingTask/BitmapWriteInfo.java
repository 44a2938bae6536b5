/*
 * Holds the state that a writer thread shares with CanvasWritingTask: the list of page bitmaps,
 * the count of bitmaps ready to read, the output directory, and a flag meaning no more bitmaps
 * will come.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.graphics.Bitmap;

import java.util.List;

public class BitmapWriteInfo {
    List<Bitmap>bitmapList;
    /**
     * Both fields are volatile so that updates made on one thread are seen by the thread polling
     * them; every entry below tail must already be in the list.
     */
    volatile boolean isFinished;
    volatile int tail;
    String mediaDirectory;

    public BitmapWriteInfo(List<Bitmap> bitmapList, String mediaDirectory) {
        this.bitmapList = bitmapList;
        this.isFinished = false;
        this.tail = 0;
        this.mediaDirectory = mediaDirectory;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public int getTail() {
        return tail;
    }

    public void setTail(int tail) {
        this.tail = tail;
    }

    public String getMediaDirectory() {
        return mediaDirectory;
    }

    public void setMediaDirectory(String mediaDirectory) {
        this.mediaDirectory = mediaDirectory;
    }
}
