// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper):
// an ImageView showing the image turned by a rotation, with a crop rectangle kept in the image's
// full-size, unrotated pixels. The rectangle starts as the whole image; its overlay's edges, corners
// or middle are dragged by touch, and the listener hears when a drag ends.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends ImageView here, while the library's CropImageView is a FrameLayout holding an image view
 * and a separate overlay view; the XML crop attributes (shape, guidelines, aspect ratio) are not
 * read here.
 */
public class CropImageView extends ImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged();
    }

    // An image loaded from a uri is sampled down to at most this many pixels a side.
    private static final int MAX_LOADED_SIDE = 2048;

    private Bitmap bitmap;
    private int fullWidth;
    private int fullHeight;
    private int degrees;
    private final Rect cropRect = new Rect();
    private boolean showCropOverlay = true;
    private OnSetImageUriCompleteListener imageUriCompleteListener;
    private OnSetCropWindowChangeListener cropWindowChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean dragLeft, dragTop, dragRight, dragBottom, dragMove;
    private float downX, downY;
    private RectF downRect;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        imageUriCompleteListener = listener;
    }

    public void setOnCropWindowChangedListener(OnSetCropWindowChangeListener listener) {
        cropWindowChangeListener = listener;
    }

    /** Decodes the image now and shows it on the main looper, then tells the listener. */
    public void setImageUriAsync(final Uri uri) {
        // Decoding runs on the calling thread here, while the library loads the uri on a
        // background task; the image's EXIF orientation is also not applied, while the library
        // turns the bitmap by it.
        Bitmap loaded = null;
        Exception error = null;
        int width = 0;
        int height = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            width = options.outWidth;
            height = options.outHeight;
            options.inSampleSize = 1;
            while (Math.max(width, height) / options.inSampleSize > MAX_LOADED_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in, null, options);
            }
            if (loaded == null) {
                throw new IOException("Could not decode image: " + uri);
            }
        } catch (Exception e) {
            error = e;
        }
        final Bitmap image = loaded;
        final Exception failure = error;
        final int imageWidth = width;
        final int imageHeight = height;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (image != null) {
                setImage(image, imageWidth, imageHeight);
            }
            if (imageUriCompleteListener != null) {
                imageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            bitmap = null;
            super.setImageBitmap(null);
        } else {
            setImage(bm, bm.getWidth(), bm.getHeight());
        }
    }

    private void setImage(Bitmap image, int width, int height) {
        bitmap = image;
        fullWidth = width;
        fullHeight = height;
        degrees = 0;
        cropRect.set(0, 0, width, height);
        showRotated();
    }

    /** The crop rectangle in the image's full-size, unrotated pixels; null with no image. */
    public Rect getCropRect() {
        return bitmap == null ? null : new Rect(cropRect);
    }

    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        cropRect.set(rect);
        if (!cropRect.intersect(0, 0, fullWidth, fullHeight)) {
            cropRect.set(0, 0, fullWidth, fullHeight);
        }
        invalidate();
    }

    /** The modified cropper's name for getCropRect: the crop rectangle's four corners. */
    public Polygon getCropPolygon() {
        Rect rect = getCropRect();
        Polygon polygon = new Polygon();
        polygon.topLeftX = polygon.bottomLeftX = rect.left;
        polygon.topRightX = polygon.bottomRightX = rect.right;
        polygon.topLeftY = polygon.topRightY = rect.top;
        polygon.bottomLeftY = polygon.bottomRightY = rect.bottom;
        return polygon;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    /** The stand-in never zooms into the crop window. */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    /** Turns the shown image clockwise, in steps of 90 degrees; the crop rectangle keeps its pixels. */
    public void rotateImage(int degrees) {
        int quarterTurns = Math.round(degrees / 90f);
        this.degrees = ((this.degrees + quarterTurns * 90) % 360 + 360) % 360;
        if (bitmap != null) {
            showRotated();
        }
    }

    private void showRotated() {
        Bitmap shown = bitmap;
        if (degrees != 0) {
            Matrix rotation = new Matrix();
            rotation.setRotate(degrees);
            shown = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        }
        super.setImageBitmap(shown);
        invalidate();
    }

    /** Full-size image pixels to this view's pixels. */
    private Matrix imageToView() {
        Matrix matrix = new Matrix();
        matrix.setScale(bitmap.getWidth() / (float) fullWidth, bitmap.getHeight() / (float) fullHeight);
        matrix.postRotate(degrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix rotation = new Matrix();
        rotation.setRotate(degrees);
        rotation.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        matrix.postConcat(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    private RectF toView(Rect rect) {
        RectF mapped = new RectF(rect);
        imageToView().mapRect(mapped);
        return mapped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || !showCropOverlay) {
            return;
        }
        RectF image = toView(new Rect(0, 0, fullWidth, fullHeight));
        RectF crop = toView(cropRect);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, crop.top, paint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(crop, paint);
        paint.setStyle(Paint.Style.FILL);
        float handle = 6 * density;
        for (float x : new float[]{crop.left, crop.right}) {
            for (float y : new float[]{crop.top, crop.bottom}) {
                canvas.drawRect(x - handle, y - handle, x + handle, y + handle, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF crop = toView(cropRect);
                float slop = 24 * density;
                boolean inY = y > crop.top - slop && y < crop.bottom + slop;
                boolean inX = x > crop.left - slop && x < crop.right + slop;
                dragLeft = inY && Math.abs(x - crop.left) < slop;
                dragRight = inY && !dragLeft && Math.abs(x - crop.right) < slop;
                dragTop = inX && Math.abs(y - crop.top) < slop;
                dragBottom = inX && !dragTop && Math.abs(y - crop.bottom) < slop;
                dragMove = !(dragLeft || dragRight || dragTop || dragBottom) && crop.contains(x, y);
                if (!(dragLeft || dragRight || dragTop || dragBottom || dragMove)) {
                    return super.onTouchEvent(event);
                }
                downX = x;
                downY = y;
                downRect = crop;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (downRect != null) {
                    dragTo(x - downX, y - downY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downRect != null) {
                    downRect = null;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (cropWindowChangeListener != null) {
                        cropWindowChangeListener.onCropWindowChanged();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void dragTo(float dx, float dy) {
        RectF image = toView(new Rect(0, 0, fullWidth, fullHeight));
        RectF moved = new RectF(downRect);
        float minSize = Math.min(40 * density, Math.min(image.width(), image.height()));
        if (dragMove) {
            dx = Math.max(image.left - downRect.left, Math.min(dx, image.right - downRect.right));
            dy = Math.max(image.top - downRect.top, Math.min(dy, image.bottom - downRect.bottom));
            moved.offset(dx, dy);
        }
        if (dragLeft) moved.left = Math.max(image.left, Math.min(downRect.left + dx, moved.right - minSize));
        if (dragRight) moved.right = Math.min(image.right, Math.max(downRect.right + dx, moved.left + minSize));
        if (dragTop) moved.top = Math.max(image.top, Math.min(downRect.top + dy, moved.bottom - minSize));
        if (dragBottom) moved.bottom = Math.min(image.bottom, Math.max(downRect.bottom + dy, moved.top + minSize));
        Matrix viewToImage = new Matrix();
        imageToView().invert(viewToImage);
        viewToImage.mapRect(moved);
        cropRect.set(Math.round(moved.left), Math.round(moved.top), Math.round(moved.right), Math.round(moved.bottom));
        cropRect.intersect(0, 0, fullWidth, fullHeight);
        invalidate();
    }
}
