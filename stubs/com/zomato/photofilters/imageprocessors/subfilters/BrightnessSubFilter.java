// Stand-in for the photofilters library's BrightnessSubFilter: adds the brightness to each channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {

    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] lookup = new int[256];
        for (int i = 0; i < 256; i++) {
            lookup[i] = Pixels.clamp(i + brightness);
        }
        return Pixels.applyLookup(bitmap, lookup, lookup, lookup);
    }
}
