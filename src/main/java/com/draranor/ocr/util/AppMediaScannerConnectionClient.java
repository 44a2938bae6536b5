/*
 * Requests a media scan of one file. scanMedia connects to the media scanner, and the connection
 * callback scans the stored path. When the scan completes, the client disconnects and notifies its
 * one listener, if one is registered.
 */
package com.draranor.ocr.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class AppMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection mConn;
    private String mFilename;
    private String mMimetype;
    private Listener listener;

    public AppMediaScannerConnectionClient(Context ctx, File file, String filename) {
        // With a null file the stored path stays null.
        if (file != null) {
            mFilename = file.getAbsolutePath();
        }
        mConn = new MediaScannerConnection(ctx, this);
    }

    public void scanMedia() {
        mConn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // mMimetype is never assigned, so null is passed and the scanner infers the type from the
        // file extension.
        mConn.scanFile(mFilename, mMimetype);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mConn.disconnect();
        // Disconnects before notifying, so the listener runs after the connection is released.
        if (listener != null) listener.onAppMediaScanCompleted();
    }

    /**
     * Holds only one listener, so registering again replaces the previous one.
     */
    public void registerListener(Listener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        this.listener = null;
    }


    public interface Listener {
        public void onAppMediaScanCompleted();
    }
}
