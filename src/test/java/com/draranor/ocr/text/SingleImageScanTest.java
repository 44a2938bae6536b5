package com.draranor.ocr.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** J13: a picture opened from another app (VIEW image/*), rotated, cropped and scanned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleImageScanTest {

    @Before
    public void setUp() {
        Host.grantStorage();
    }

    /**
     * A sideways photo, turned upright and cropped to its first line: pro twice, then free (which
     * shows only once two pro scans are used). Each scan reads the first line and not the second.
     */
    @Test
    public void viewIntentScansTheTurnedCropProThenFree() throws Exception {
        Host.home();
        File photo = Inputs.image("note.jpg", 270, "HELLO SCANNER", "DISCARD THIS");
        int[] scans = {R.id.pro_scan_button, R.id.pro_scan_button, R.id.free_scan_button};
        for (int i = 0; i < scans.length; i++) {
            Activity screen = open(photo);
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.free_scan_button).getVisibility());
            screen.findViewById(R.id.rotate_image_button).performClick();
            ((CropImageView) screen.findViewById(R.id.chosen_image_preview)).setCropRect(new Rect(0, 0, 1100, 160));
            screen.findViewById(scans[i]).performClick();
            if (scans[i] == R.id.free_scan_button) {
                ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.proceed_with_free_scan_button).performClick();
            }
            Activity output = Host.follow(screen, 30000);
            assertEquals(DetectedOutputActivity.class, output.getClass());
            assertTrue(Host.idleUntil(() -> Host.texts(output).toString().contains("HELLO SCANNER"), 60000));
            assertFalse(Host.texts(output).toString().contains("DISCARD"));
        }
    }

    /** The system's choice for a VIEW intent of the picture, started as the system would. */
    static Activity open(File photo) {
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(photo), "image/jpeg");
        view.setClassName(context, context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return Host.start(view);
    }
}
