// Stand-in for the photofilters library's ColorOverlaySubFilter: adds depth times each colour
// factor to its channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {

    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] r = new int[256];
        int[] g = new int[256];
        int[] b = new int[256];
        for (int i = 0; i < 256; i++) {
            r[i] = Pixels.clamp(Math.round(i + depth * red));
            g[i] = Pixels.clamp(Math.round(i + depth * green));
            b[i] = Pixels.clamp(Math.round(i + depth * blue));
        }
        return Pixels.applyLookup(bitmap, r, g, b);
    }
}
