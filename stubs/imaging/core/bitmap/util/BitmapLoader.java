// Stand-in for the imaging library's BitmapLoader: decodes an image Uri sampled down by powers of
// two to about the requested size, as a mutable bitmap; null when it can't be read.
package imaging.core.bitmap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    public static Bitmap decodeBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                    && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inMutable = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
