/*
 * Writes a leftover temporary bitmap and two pending files under OCRScanner/.temp, then starts
 * home and waits for the bitmap to be deleted while both pending files remain. A second leftover
 * is then written and the batch output screen is opened, and it must clear that bitmap as well
 * while leaving the output file in place.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Home's start and the batch output clear the scans' temporary bitmaps; the pending outputs in .temp/ stay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CleanUpTest {

    /**
     * The folder of the scans' temporary bitmaps, given in the same relative form as the
     * OCRScanner paths.
     */
    private static final String TEMP_BITMAPS = "Android/data/com.draranor.image_to_text_OCR_scanner/Files/";

    @Test
    public void leftoversGoPendingOutputsStay() throws Exception {
        File leftover = Fixtures.text(TEMP_BITMAPS + "t_1000.jpg", "cropped");
        File output = Fixtures.text("OCRScanner/.temp/page.txt", "scanned words");
        File chosen = Fixtures.text("OCRScanner/.temp/.chosen_files/.chosen_files_for_batch_scan.txt", "/sdcard/page.jpg");
        Host.grantStorage();
        Host.home();
        assertTrue(Host.idleUntil(() -> !leftover.exists(), 5000));
        assertTrue(output.exists());
        assertTrue(chosen.exists());

        File again = Fixtures.text(TEMP_BITMAPS + "t_2000.jpg", "cropped");
        BatchScanOutputActivity batchOutput = Host.start(
                new Intent(RuntimeEnvironment.getApplication(), BatchScanOutputActivity.class));
        TextView saveAll = batchOutput.findViewById(R.id.save_all_button_text);
        // The test waits until the save-all label counts the one pending output, and only then
        // checks that the second leftover is gone.
        assertTrue(Host.idleUntil(() -> saveAll.getText().toString().endsWith("(1)"), 5000));
        assertFalse(again.exists());
        assertTrue(output.exists());
    }
}
