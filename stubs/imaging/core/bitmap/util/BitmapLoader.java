// Stand-in for the imaging library's BitmapLoader: the image Uri decoded sampled down to about the
// requested size (the app's own BitmapUtil decode), as a mutable bitmap; null when it can't be read.
package imaging.core.bitmap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.draranor.ocr.util.BitmapUtil;

public class BitmapLoader {

    public static Bitmap decodeBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        Bitmap bitmap = BitmapUtil.decodeBitmapFromUri(context, uri, reqWidth, reqHeight);
        // The caller draws on it, so it must be mutable.
        return bitmap == null ? null : bitmap.copy(bitmap.getConfig(), true);
    }
}
