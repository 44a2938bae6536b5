// Stand-in for Fotoapparat's PhotoResult: the picture is the image file the camera stand-in was
// given (system property "fotoapparat.stub.image"); none given or unreadable = a failed capture.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.fotoapparat.parameter.Resolution;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PhotoResult {

    private final String imagePath;

    public PhotoResult(String imagePath) {
        this.imagePath = imagePath;
    }

    public PendingResult<BitmapPhoto> toBitmap(Function1<? super Resolution, Resolution> sizeTransformer) {
        return new PendingResult<>(() -> {
            Bitmap original = null;
            if (imagePath != null) {
                try (InputStream in = new FileInputStream(imagePath)) {
                    original = BitmapFactory.decodeStream(in);
                }
            }
            if (original == null) {
                return null;
            }
            Resolution size = sizeTransformer.invoke(new Resolution(original.getWidth(), original.getHeight()));
            Bitmap bitmap = original;
            if (size.width != original.getWidth() || size.height != original.getHeight()) {
                bitmap = Bitmap.createScaledBitmap(original, size.width, size.height, true);
            }
            // Rotation is always 0 here; the library sets it from the camera's orientation at
            // capture.
            return new BitmapPhoto(bitmap, 0);
        });
    }

    public PendingResult<Unit> saveToFile(File file) {
        return new PendingResult<>(() -> {
            if (imagePath == null || !new File(imagePath).isFile()) {
                throw new IOException("No picture taken");
            }
            // The source file is copied unchanged; the library saves the captured photo's JPEG
            // data.
            Files.copy(new File(imagePath).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Unit.INSTANCE;
        });
    }
}
