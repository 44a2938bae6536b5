// Stand-in for the photofilters library's SaturationSubFilter: moves each pixel away from (level > 1)
// or towards (level < 1) its grey value.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubFilter implements SubFilter {

    private final float level;

    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] pixels = Pixels.read(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xff000000)
                    | Pixels.clamp(Math.round(grey + (r - grey) * level)) << 16
                    | Pixels.clamp(Math.round(grey + (g - grey) * level)) << 8
                    | Pixels.clamp(Math.round(grey + (b - grey) * level));
        }
        return Pixels.write(bitmap, pixels);
    }
}
