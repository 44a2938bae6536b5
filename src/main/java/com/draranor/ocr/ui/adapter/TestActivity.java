/*
 * Lets the user pick an image from the device, show it in a CropImageView with a four-corner crop
 * polygon, rotate it, toggle the crop overlay, and preview the polygon drawn onto the image.
 * pickImage launches a chooser, and onActivityResult stores the returned Uri in imageUri and loads
 * it into the view asynchronously. The crop, rotate and hide buttons each check imageUri and show
 * a toast until an image has been chosen. cropImage reads the current polygon from the view,
 * decodes the image again, strokes the polygon onto it and puts that bitmap back into the view.
 */
package com.draranor.ocr.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draranor.image_to_text_OCR_scanner.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.Polygon;

import imaging.core.bitmap.util.BitmapLoader;

public class TestActivity extends AppCompatActivity {
    private Uri imageUri;
    private CropImageView cropImageView;
    private TextView cropButton;
    private TextView pickButton, hideCropperButton, rotateButton;
    private boolean showCropOverlay = true;

    // Sets up the layout and its views
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        init();
    }

    // draw the polygon on the bitmap object using polygon class
    private void drawPolygon(Bitmap bitmap, Polygon polygon) {

        // The bitmap must be mutable for the Canvas to draw on it.
        Canvas canvas = new Canvas(bitmap);
        android.graphics.Paint cropPaint = new android.graphics.Paint();
        cropPaint.setColor(Color.WHITE);
        cropPaint.setStyle(android.graphics.Paint.Style.STROKE);
        cropPaint.setStrokeWidth(25.0F);

        Path croppedPath = new Path();
        croppedPath.moveTo(polygon.topLeftX, polygon.topLeftY);
        croppedPath.lineTo(polygon.topRightX, polygon.topRightY);
        croppedPath.lineTo(polygon.bottomRightX, polygon.bottomRightY);
        croppedPath.lineTo(polygon.bottomLeftX, polygon.bottomLeftY);
        // Returning to the top-left corner closes the outline, so all four sides are stroked.
        croppedPath.lineTo(polygon.topLeftX, polygon.topLeftY);

        canvas.drawPath(croppedPath, cropPaint);
    }

    // the function will pick image from user phone
    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 123 must match the check in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 123);
    }

    // rotate input image by 90 degrees
    private void rotateImage() {
        // Each press adds another 90 degrees, so four presses bring the image back to its starting
        // orientation.
        cropImageView.rotateImage(90);
    }

    // find the views and set up the button click listeners
    private void init() {
        cropImageView = findViewById(R.id.cropImageView);
        cropButton = (TextView) findViewById(R.id.cropButton);
        pickButton = (TextView) findViewById(R.id.pickButton);
        hideCropperButton = (TextView) findViewById(R.id.hideCropperButton);
        rotateButton = (TextView) findViewById(R.id.rotateButton);

        // Crop Button OnClick Functionality
        cropButton.setOnClickListener(view -> {
            if (imageUri == null) {
                Toast.makeText(TestActivity.this, "Choose an image first", Toast.LENGTH_SHORT).show();
            } else cropImage();
        });

        // Pick Button OnClick Functionality
        pickButton.setOnClickListener(view -> pickImage());

        // Rotate Button OnClick Functionality
        rotateButton.setOnClickListener(view -> {
            if (imageUri == null) {
                Toast.makeText(TestActivity.this, "Choose an image first", Toast.LENGTH_SHORT).show();
            } else rotateImage();
        });

        // Hide cropper Button OnClick Functionality
        hideCropperButton.setOnClickListener(view -> {
            if (imageUri == null) {
                Toast.makeText(TestActivity.this, "Choose an image first", Toast.LENGTH_SHORT).show();
            } else {
                // Each press flips the flag, so the overlay alternates between shown and hidden.
                showCropOverlay = !showCropOverlay;
                cropImageView.setShowCropOverlay(showCropOverlay);
            }
        });
    }

    // Draw the current crop polygon on a downscaled copy of the image and show it in the CropImage view
    public void cropImage() {

        final Polygon polygon = cropImageView.getCropPolygon();

        // Each output dimension is the longer of two opposite edges, for example a top edge of 300
        // and a bottom edge of 320 give a width of 320.
        final float outputWidth = Math.max(polygon.bottomWidth(), polygon.topWidth());
        final float outputHeight = Math.max(polygon.leftHeight(), polygon.rightHeight());
        String showMsg = "cropImage: outputWidth : " + outputWidth + " OutputHeight : " + outputHeight;

        // Asks BitmapLoader for a 512 by 512 decode rather than the full-size image; the result is
        // drawn on and shown in the view.
        Bitmap bmpShape = BitmapLoader.decodeBitmap(TestActivity.this, imageUri, 512, 512);
        drawPolygon(bmpShape, polygon);
        // The decorated bitmap replaces the view's image, so later crop or rotate actions work on
        // this copy.
        cropImageView.setImageBitmap(bmpShape);
    }

    // grab at an intent when image is selected from user phone
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 123) {
            if (resultCode == RESULT_OK) {
                // On a null result the method returns early, so any earlier image and imageUri
                // stay as they were.
                if (data == null)
                    return;
                imageUri = data.getData();
                cropImageView.setImageUriAsync(imageUri);
            }
        }
    }

    static {
        // Runs once, when the class is initialized, before any activity instance is created.
        System.loadLibrary("native-lib");
    }

}
