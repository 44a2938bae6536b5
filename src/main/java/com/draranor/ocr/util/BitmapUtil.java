package com.draranor.ocr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import com.draranor.ocr.model.image2pdf.CroppingRect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers shared by the scan, preview and PDF tasks: sampled decoding, EXIF rotation fix,
 * rotating, cropping, padding and saving.
 */
public class BitmapUtil {

    /**
     * Decodes the image at no less than reqWidth x reqHeight where the file allows, sampling down by
     * powers of two to save memory. Returns null when the file can't be decoded.
     */
    public static Bitmap decodeBitmapFromPath(Context context, String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Same as decodeBitmapFromPath for content or file Uris. Returns null when the stream can't be
     * opened or decoded.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream boundsStream = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (InputStream imageStream = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(imageStream, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Keeps both sides at least as large as requested.
        while ((height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Turns the bitmap upright as the EXIF orientation of the file at path says. A null path, a
     * file without EXIF or a read error leaves the bitmap as it is.
     */
    public static Bitmap adjustRotatedBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(bitmap, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(bitmap, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(bitmap, 270);
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
    }

    /**
     * Rotates clockwise by the given degrees; 0 returns the same bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Cuts the CroppingRect out of the bitmap. Edges outside the bitmap are pulled in to its bounds;
     * a rect with nothing left inside returns the bitmap uncut.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, CroppingRect croppingRect) {
        return cropBitmap(bitmap, (int) croppingRect.getLeft(), (int) croppingRect.getTop(),
                (int) croppingRect.getRight(), (int) croppingRect.getBottom(), 1);
    }

    /**
     * Cuts the rect (left, top, right, bottom) out of the bitmap after multiplying each edge by
     * scaleFactor, which maps a rect measured on a scaled-down preview onto the full bitmap.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int left, int top, int right, int bottom, int scaleFactor) {
        if (bitmap == null) {
            return null;
        }
        int scale = Math.max(scaleFactor, 1);
        Rect rect = new Rect(left * scale, top * scale, right * scale, bottom * scale);
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || rect.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * Returns a copy with a white band of paddingTop pixels above the image.
     */
    public static Bitmap addPaddingTopForBitmap(Bitmap bitmap, int paddingTop) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + paddingTop,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, paddingTop, null);
        return outputBitmap;
    }

    public static Bitmap getBitmapFromByteArray(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Writes the bitmap to path, replacing any file there: PNG for a ".png" path, JPEG at full
     * quality otherwise. The parent folder must exist.
     */
    public static void saveBitmapInFile(Bitmap bitmap, String path) throws IOException {
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream outputStream = new FileOutputStream(new File(path))) {
            if (!bitmap.compress(format, 100, outputStream)) {
                throw new IOException("Could not write the image to " + path);
            }
            outputStream.flush();
        }
    }
}
