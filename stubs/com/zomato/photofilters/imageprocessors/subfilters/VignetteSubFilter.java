// Stand-in for the photofilters library's VignetteSubFilter: darkens towards the corners, by up to
// alpha/255 at the corners.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubFilter implements SubFilter {

    private final int alpha;

    /**
     * The context is unused here; the library uses it to load a vignette drawable that it draws
     * over the bitmap at this alpha.
     */
    public VignetteSubFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = Pixels.read(bitmap);
        float cx = width / 2f;
        float cy = height / 2f;
        float maxDistance2 = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x - cx;
                float dy = y - cy;
                float keep = Math.max(0f, 1f - (alpha / 255f) * ((dx * dx + dy * dy) / maxDistance2));
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = (p & 0xff000000)
                        | Math.round(((p >> 16) & 0xff) * keep) << 16
                        | Math.round(((p >> 8) & 0xff) * keep) << 8
                        | Math.round((p & 0xff) * keep);
            }
        }
        return Pixels.write(bitmap, pixels);
    }
}
