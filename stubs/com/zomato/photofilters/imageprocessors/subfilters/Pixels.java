// Part of the photofilters stand-in (not a class of that library): reads and writes a bitmap's
// ARGB pixels and applies per-channel lookups.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

final class Pixels {

    private Pixels() {
    }

    static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    static int[] read(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    static Bitmap write(Bitmap bitmap, int[] pixels) {
        int width = bitmap.getWidth();
        bitmap.setPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        return bitmap;
    }

    static Bitmap applyLookup(Bitmap bitmap, int[] red, int[] green, int[] blue) {
        int[] pixels = read(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000)
                    | red[(p >> 16) & 0xff] << 16
                    | green[(p >> 8) & 0xff] << 8
                    | blue[p & 0xff];
        }
        return write(bitmap, pixels);
    }
}
