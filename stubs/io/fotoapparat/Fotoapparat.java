// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat). A camera is a device
// this host lacks: start/stop show the image named by the system property "fotoapparat.stub.image"
// in the CameraView, and takePicture() delivers that image file as the photo.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public class Fotoapparat {

    /** Path of the image file that plays the camera's picture. */
    public static final String IMAGE_PROPERTY = "fotoapparat.stub.image";

    private final Context context;
    private final CameraView cameraView;
    private final ScaleType scaleType;
    private ImageView preview;

    private Fotoapparat(Builder builder) {
        this.context = builder.context;
        this.cameraView = builder.cameraView;
        this.scaleType = builder.scaleType;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void start() {
        if (cameraView == null || preview != null) {
            return;
        }
        preview = new ImageView(context);
        preview.setScaleType(scaleType == ScaleType.CenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path != null) {
            // The preview needs no more than about 1024 px a side.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(path, options);
            if (bitmap != null) {
                preview.setImageBitmap(bitmap);
            }
        }
        cameraView.addView(preview);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public void stop() {
        if (cameraView != null && preview != null) {
            cameraView.removeView(preview);
        }
        preview = null;
    }

    /** The stand-in has no flash or torch to switch. */
    public void updateConfiguration(UpdateConfiguration configuration) {
    }

    public PhotoResult takePicture() {
        return new PhotoResult(System.getProperty(IMAGE_PROPERTY));
    }

    public static class Builder {
        private final Context context;
        private CameraView cameraView;
        private ScaleType scaleType = ScaleType.CenterCrop;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder into(CameraView cameraView) {
            this.cameraView = cameraView;
            return this;
        }

        /**
         * The focus view is ignored; the library attaches it so that tapping the preview focuses
         * the camera.
         */
        public Builder focusView(FocusView focusView) {
            return this;
        }

        public Builder previewScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * The selector is ignored, as are the flash, JPEG quality and focus mode below; the
         * library uses each one to configure the camera it opens.
         */
        public Builder lensPosition(String lensPosition) {
            return this;
        }

        public Builder flash(String flash) {
            return this;
        }

        public Builder jpegQuality(String jpegQuality) {
            return this;
        }

        public Builder focusMode(String focusMode) {
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
