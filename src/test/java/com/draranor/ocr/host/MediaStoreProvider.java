/*
 * Answers each query from a fresh walk of external storage, keeping no state, so a file a test
 * writes shows up at the next query. query builds one row per file through collect, drops rows
 * failing a single equality selection, sorts newest first on a date_added order, then copies each
 * row onto the requested projection. Nothing written through the provider reaches disk.
 */
package com.draranor.ocr.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Host side only: Android's MediaStore provider, which Robolectric lacks. It lists the files on the
 * emulated external storage outside hidden folders, as the media scanner would: images under the images uri, every file
 * under the files uri, with _data, date_added, bucket_display_name and mime_type; "column=?"
 * selections and a date_added order are applied.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Row values sit in this order, and both the selection and the projection look columns up by
     * their index here.
     */
    private static final String[] COLUMNS = {"_data", "date_added", "bucket_display_name", "mime_type"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any uri with an "images" path segment gets only files whose MIME type starts with
        // "image/".
        boolean imagesOnly = uri.getPathSegments().contains("images");
        List<Object[]> rows = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), imagesOnly, rows);
        // Only a one-argument "column=?" selection is applied; any other selection, such as one
        // with two arguments, is ignored.
        if (selection != null && selectionArgs != null && selectionArgs.length == 1) {
            // An unknown column gives -1, which removes every row. date_added holds a Long, so a
            // string argument never equals it and that selection also empties the result.
            int column = Arrays.asList(COLUMNS).indexOf(selection.replace("=?", "").trim());
            rows.removeIf(row -> column < 0 || !selectionArgs[0].equals(row[column]));
        }
        // Any order starting with date_added sorts newest first, ASC included: date_added 3000
        // comes before 2000.
        if (sortOrder != null && sortOrder.toLowerCase().startsWith("date_added")) {
            rows.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column outside COLUMNS comes back as null in every row.
                int index = Arrays.asList(COLUMNS).indexOf(columns[i]);
                out[i] = index < 0 ? null : row[index];
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    private static void collect(File dir, boolean imagesOnly, List<Object[]> rows) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, which adds no rows.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // the media scanner leaves out hidden folders and the apps' own Android/data
                if (!file.getName().startsWith(".") && !file.getPath().endsWith("Android/data")) collect(file, imagesOnly, rows);
                continue;
            }
            String name = file.getName();
            // A name without a dot makes lastIndexOf return -1, so the whole name becomes the
            // extension: "README" gives "readme", which maps to no MIME type.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // A file with an unknown MIME type is dropped only from images queries; files queries
            // list it with a null mime_type.
            if (imagesOnly && (mime == null || !mime.startsWith("image/"))) continue;
            // Milliseconds become seconds: 3_000_000 gives 3000. The bucket is the parent folder's
            // name, so album.pdf gets "image2pdf".
            rows.add(new Object[]{file.getAbsolutePath(), file.lastModified() / 1000,
                    file.getParentFile().getName(), mime});
        }
    }

    /**
     * The write and type methods are stubs, so inserts, deletes and updates leave the files and
     * later query results unchanged.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
