// Stand-in for the photofilters library's ContrastSubFilter: stretches each channel about mid-grey.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {

    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] lookup = new int[256];
        for (int i = 0; i < 256; i++) {
            lookup[i] = Pixels.clamp(Math.round((i - 128) * contrast + 128));
        }
        return Pixels.applyLookup(bitmap, lookup, lookup, lookup);
    }
}
