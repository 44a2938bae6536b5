// Stand-in for the photofilters library's SubFilter (com.zomato:androidphotofilters): one pixel
// operation of a Filter, applied in place to a mutable ARGB_8888 bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {

    Bitmap process(Bitmap bitmap);
}
