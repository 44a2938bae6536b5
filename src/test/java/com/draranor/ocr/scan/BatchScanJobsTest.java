/*
 * Drives the app from its Home screen through the camera, a new project's batch screen, the page
 * preview, batch OCR and the batch output screen, tapping the way a person would. It then checks
 * the project's descriptor and the files left on external storage. Input pictures are drawn here
 * and saved as JPEGs, and each one is handed to the camera through the fotoapparat.stub.image
 * system property just before its capture tap. Screens are started by hand: nextScreen waits for
 * the intent an activity started and builds that activity, and start destroys any screen already
 * finishing. Each test begins with home, which empties the static list of screens left by the test
 * before.
 */
package com.draranor.ocr.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.ServiceHost;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;
import com.draranor.ocr.ui.activities.camera.CameraActivity;
import com.draranor.ocr.ui.activities.camera.CapturedImagePreviewActivity;
import com.draranor.ocr.ui.adapter.BatchCapturedImagePreviewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs J8 (camera), J9 (page preview), J10 (batch OCR) and J12 (batch output), from Home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = ServiceHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchScanJobsTest {

    @Test
    public void cameraSingleAndBatchCapturesMakeProjectsOpenedOnTheBatchScreen() throws Exception {
        Activity home = home();
        CameraActivity camera = openCamera(home);
        // The flash button shows its icon as the top compound drawable.
        TextView flash = camera.findViewById(R.id.flash_button);
        // the icon shows what a tap will do: "flash off" while the torch is on
        flash.performClick();
        // Index 1 of the compound drawables is the top one; constant states are compared because
        // each getDrawable call returns a new Drawable.
        assertEquals(camera.getDrawable(R.drawable.flash_off_white).getConstantState(), flash.getCompoundDrawables()[1].getConstantState());
        flash.performClick();
        // A second tap turns the torch off again and the icon goes back.
        assertEquals(camera.getDrawable(R.drawable.flash_on_white).getConstantState(), flash.getCompoundDrawables()[1].getConstantState());

        // Single mode: a shot opens the batch screen directly instead of adding to a stack.
        camera.findViewById(R.id.single_image_button).performClick();
        // a shot the sensor can't deliver ends in an error, not in "Capturing image…" for good
        System.setProperty("fotoapparat.stub.image", "missing.jpg");
        camera.findViewById(R.id.capture_image_button).performClick();
        // Waits up to 10 s for the progress dialog to go, whatever the outcome of the failed
        // capture.
        assertTrue(Host.idleUntil(() -> !DialogManagementTask.isGenericProgressDialogShowing(), 10000));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The image could not be saved."));
        // Dismissed so the next capture starts with no error dialog on top.
        ShadowDialog.getLatestDialog().dismiss();
        // capture sets the property to a real picture, so this shot succeeds.
        BatchImageScanActivity single = capture(camera, page(600, "SINGLE"));
        assertEquals(1, pages(single).size());

        // Two shots in batch mode make one project whose pages keep the widths they were drawn
        // with.
        BatchImageScanActivity batch = project(home, page(600, "FIRST"), page(500, "SECOND"));
        File doc = new File(batch.getIntent().getStringExtra("document_path"));
        // Each project is a folder inside OCRScanner/.documents on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "OCRScanner/.documents"), doc.getParentFile());
        // The toolbar title is the project folder's name.
        assertEquals(doc.getName(), ((androidx.appcompat.widget.Toolbar) batch.findViewById(R.id.app_toolbar)).getTitle());
        List<SelectedImage> pages = pages(batch);
        // the pages in the order taken: 600 then 500 wide
        assertEquals(600, width(pages.get(0).getImagePath()));
        assertEquals(500, width(pages.get(1).getImagePath()));
        RecyclerView grid = batch.findViewById(R.id.chosen_image_list);
        // Thumbnails are bound asynchronously, so the test waits up to 5 s for both.
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 2, 5000));
    }

    @Test
    public void pagePreviewCropsRotatesFiltersAndDeletesThenTheGridReloads() throws Exception {
        // Three pages: the first is cropped and turned, the second turned and filtered, the third
        // deleted.
        BatchImageScanActivity batch = project(home(), page(600, "ONE"), page(600, "TWO"), page(600, "THREE"));
        // Page 2's path before filtering, to compare against the filtered file later.
        String filteredFrom = pages(batch).get(1).getImagePath();
        Activity preview = openPreview(batch);
        ViewPager pager = preview.findViewById(R.id.captured_image_preview_view_pager);

        cropTopThird(preview, pager);
        // Turning page 1 left is later read back as 90 degrees.
        preview.findViewById(R.id.rotate_left_button).performClick();
        // Moves the pager to page 2; the short idle lets the page change settle before the next
        // tap.
        preview.findViewById(R.id.nextImageButton).performClick();
        Host.idle(300);
        // Turning page 2 right is later read back as 270 degrees.
        preview.findViewById(R.id.rotate_right_button).performClick();
        preview.findViewById(R.id.filter_button).performClick();
        RecyclerView filters = preview.findViewById(R.id.filterMenuContainer);
        // Scrolled to position 5 first, because a view holder exists only for a laid-out position.
        filters.scrollToPosition(5);
        assertTrue(Host.idleUntil(() -> filters.findViewHolderForAdapterPosition(5) != null, 3000));
        View brightness = filters.findViewHolderForAdapterPosition(5).itemView;
        // The title is checked before the tap, so a reordered filter menu fails here and not later
        // on the pixels.
        assertEquals("Brightness", ((TextView) brightness.findViewById(R.id.filterTitle)).getText().toString());
        brightness.findViewById(R.id.filterOptionButton).performClick();
        Host.idle(500);
        // Moves to page 3, which is then deleted.
        preview.findViewById(R.id.nextImageButton).performClick();
        Host.idle(300);
        // The path is taken before deleting so the file's removal can be checked afterwards.
        String deleted = pages(batch).get(2).getImagePath();
        preview.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(500);
        saveAndReturn(batch, preview);

        List<SelectedImage> pages = pages(batch);
        // The deleted page is gone from the descriptor.
        assertEquals(2, pages.size());
        assertEquals(90f, pages.get(0).getImageRotationAngle(), 0);
        // The top edge was dragged down a third of the 800-pixel-high page: 800 / 3 ≈ 267, within
        // 2 pixels, while the bottom stays at 800.
        assertEquals(267f, pages.get(0).getCroppingRect().getTop(), 2);
        assertEquals(800f, pages.get(0).getCroppingRect().getBottom(), 0);
        assertEquals(270f, pages.get(1).getImageRotationAngle(), 0);
        File filtered = new File(pages.get(1).getImagePath());
        // Filtering writes a new file named after the source with a filtered_ prefix.
        assertEquals("filtered_" + new File(filteredFrom).getName(), filtered.getName());
        // The filtered pixels differ from the source's.
        assertFalse(BitmapFactory.decodeFile(filtered.getPath()).sameAs(BitmapFactory.decodeFile(filteredFrom)));
        assertFalse(new File(deleted).exists());
        RecyclerView grid = batch.findViewById(R.id.chosen_image_list);
        // After the result comes back, the grid reloads to the two remaining pages.
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 2, 5000));
    }

    @Test
    public void proThenFreeScanReadEachPageAsEdited() throws Exception {
        // page 1 holds two lines of which the top one is cropped away; page 2 was taken sideways
        // and is turned right in the preview
        BatchImageScanActivity batch = project(home(), page(600, "GREEN APPLE", "BLUE RIVER"), sideways("RED HOUSE"));
        // The page list before editing; its image names also name the text files OCR writes.
        List<SelectedImage> taken = pages(batch);
        Activity preview = openPreview(batch);
        // Cropping the top third of page 1 removes GREEN APPLE.
        cropTopThird(preview, preview.findViewById(R.id.captured_image_preview_view_pager));
        preview.findViewById(R.id.nextImageButton).performClick();
        Host.idle(300);
        // Turning page 2 right sets its text upright.
        preview.findViewById(R.id.rotate_right_button).performClick();
        saveAndReturn(batch, preview);

        // free scan stays locked while no one-time pro scan has been used
        batch.findViewById(R.id.freeScanButton).performClick();
        // The locked free scan shows a dialog with the pro-scan-locked message.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.pro_scan_locked_message));
        ShadowDialog.getLatestDialog().dismiss();

        batch.findViewById(R.id.proScanButton).performClick();
        // OCR of both pages gets up to 90 s before the output screen must open.
        assertEquals(BatchScanOutputActivity.class, nextScreen(batch, 90000).getClass());
        assertTexts(taken);
        // The progress counter ends at pages done over pages in total.
        assertEquals("2/2", progressText(R.id.scanning_progress_counter));
        assertTrue(progressText(R.id.scanning_done_message).startsWith("Pro scanning done."));
        // After this pro scan, the count of pro scans left reads 3.
        assertEquals(3, com.draranor.ocr.task.utilityTasks.UtilityTask.getTotalLeftProScan(batch));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The finished scan posts notification 101, titled Scanning finished.
        assertEquals("Scanning finished", shadowOf(notifications).getNotification(101).extras.getString("android.title"));
        // Clears the pro scan's texts, so the free scan's check reads only files the free scan
        // wrote.
        for (File f : tempDir().listFiles()) f.delete();

        // The batch screen opens again from the same intent, now that a pro scan has been used.
        BatchImageScanActivity again = start(batch.getIntent());
        Host.idle(1000);
        again.findViewById(R.id.freeScanButton).performClick();
        // Free scan asks first; this button goes ahead with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed_with_free_scan_button).performClick();
        assertEquals(BatchScanOutputActivity.class, nextScreen(again, 90000).getClass());
        assertTexts(taken);
        // The free scan's done message carries no Pro prefix.
        assertEquals("Scanning done.", progressText(R.id.scanning_done_message));
    }

    @Test
    public void batchOutputOpensOneAndSavesAllAsTxtAndPdfInOneOrSeveralFiles() throws Exception {
        BatchImageScanActivity batch = project(home(), page(600, "GREEN APPLE"), page(600, "BLUE RIVER"));
        batch.findViewById(R.id.proScanButton).performClick();
        BatchScanOutputActivity output = nextScreen(batch, 90000);
        RecyclerView list = output.findViewById(R.id.batch_scan_output_list);
        // One row for each scanned page.
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 2, 5000));
        // The save-all label carries the page count.
        assertTrue(Host.texts(output).contains("Save all (2)"));
        assertFalse(Host.texts(output).contains("From an unfinished scan"));

        // Tapping a row opens that page's detected text.
        list.getChildAt(0).findViewById(R.id.detected_output_row).performClick();
        DetectedOutputActivity detected = nextScreen(output, 5000);
        Host.idle(2000);
        // The screen's texts are joined, since the two words may sit in separate views.
        assertTrue(String.join(" ", Host.texts(detected)).contains("GREEN APPLE"));

        // a name in a folder that isn't there can't be written: the error shows and the options
        // come back
        output.findViewById(R.id.save_all_button).performClick();
        Dialog failing = ShadowDialog.getLatestDialog();
        ((TextView) failing.findViewById(R.id.file_name_field)).setText("missing/both");
        failing.findViewById(R.id.save_button).performClick();
        // The error shows as a new dialog on top of the save dialog.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != failing, 10000));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Could not save the output"));
        // The save dialog stays, with its save button visible again.
        assertTrue(failing.findViewById(R.id.save_button).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        failing.dismiss();

        // Saved output lands in OCRScanner on external storage, beside .documents and .temp.
        File saved = new File(Environment.getExternalStorageDirectory(), "OCRScanner");
        // Single file: both pages' texts go into one file under the typed name.
        saveAll(output, R.id.text_file_option, R.id.single_file_option, "both");
        // words evens out line breaks, so both pages' lines compare as one string.
        assertEquals("GREEN APPLE BLUE RIVER", words(read(new File(saved, "both.txt"))));
        saveAll(output, R.id.pdf_file_option, R.id.single_file_option, "both");
        assertEquals("GREEN APPLE BLUE RIVER", words(pdfText(new File(saved, "both.pdf"))));
        // Several files: no name is typed, and each page is saved under its temporary text file's
        // name, as the loop below checks.
        saveAll(output, R.id.text_file_option, R.id.multiple_file_option, null);
        saveAll(output, R.id.pdf_file_option, R.id.multiple_file_option, null);
        // Each text in .temp names one page; the saved .txt and .pdf of that name must hold the
        // same words.
        for (File temp : tempDir().listFiles(File::isFile)) {
            String name = temp.getName().replace(".txt", "");
            assertEquals(words(read(temp)), words(read(new File(saved, name + ".txt"))));
            assertEquals(words(read(temp)), words(pdfText(new File(saved, name + ".pdf"))));
        }
        // saved, so back clears the scan's temporary files and closes the screen
        output.onBackPressed();
        assertTrue(Host.idleUntil(output::isFinishing, 5000));
        assertEquals(0, tempDir().listFiles(File::isFile).length);
    }

    // ----------------------------------------------------------------------------------------
    // A person's steps

    private static void saveAll(BatchScanOutputActivity output, int saveAs, int saveIn, String name) {
        // Every save opens a fresh dialog from the save-all button.
        output.findViewById(R.id.save_all_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // saveAs picks the format (txt or pdf); saveIn picks one file or several.
        dialog.findViewById(saveAs).performClick();
        dialog.findViewById(saveIn).performClick();
        // With no name given, the dialog's own name is kept.
        if (name != null) ((TextView) dialog.findViewById(R.id.file_name_field)).setText(name);
        dialog.findViewById(R.id.save_button).performClick();
        View done = dialog.findViewById(R.id.file_saving_done_container);
        // Waits up to 10 s for the saving-done panel before leaving the dialog.
        assertTrue(Host.idleUntil(() -> done.getVisibility() == View.VISIBLE, 10000));
        dialog.findViewById(R.id.cancel_after_save_button).performClick();
        // Any dialog the save left on top is dismissed, so the next call's getLatestDialog finds
        // its own.
        if (ShadowDialog.getLatestDialog() != dialog) ShadowDialog.getLatestDialog().dismiss();
    }

    /** Taps the first thumbnail of the batch grid; the preview opens on that page. */
    private static Activity openPreview(BatchImageScanActivity batch) throws Exception {
        RecyclerView grid = batch.findViewById(R.id.chosen_image_list);
        // Thumbnails load asynchronously, so the test waits for the first one.
        assertTrue(Host.idleUntil(() -> grid.getChildCount() > 0, 5000));
        grid.getChildAt(0).findViewById(R.id.ivPreview).performClick();
        Activity preview = nextScreen(batch, 5000);
        ViewPager pager = preview.findViewById(R.id.captured_image_preview_view_pager);
        // The preview's image loads asynchronously; edits need the current page to have its
        // drawable.
        assertTrue(Host.idleUntil(() -> currentPage(pager) != null && currentPage(pager).getDrawable() != null, 5000));
        return preview;
    }

    /** Shows the crop frame and drags its top edge down a third of the page. */
    private static void cropTopThird(Activity preview, ViewPager pager) {
        // The crop frame appears only after this button is tapped.
        preview.findViewById(R.id.crop_all_button).performClick();
        Host.idle(200);
        CropImageView page = currentPage(pager);
        float[] m = new float[9];
        // The image matrix places the drawable inside the view.
        page.getImageMatrix().getValues(m);
        // Screen y of the image's top edge: the matrix's y translation plus the view's top
        // padding.
        float top = m[Matrix.MTRANS_Y] + page.getPaddingTop();
        // Shown height is intrinsic height times y scale: an 800-pixel page at scale 0.5 shows 400
        // high, so the drag goes 133 down.
        float height = page.getDrawable().getIntrinsicHeight() * m[Matrix.MSCALE_Y];
        // The middle of the view across, so the touch lands on the middle of the top edge.
        float x = page.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down on the edge, a move a third of the shown height lower, then up at the same spot, 50
        // ms apart.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, top, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, top + height / 3, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, top + height / 3, 0));
    }

    /** Save in the preview; the system hands its result back to the batch screen. */
    private static void saveAndReturn(BatchImageScanActivity batch, Activity preview) {
        preview.findViewById(R.id.save_button).performClick();
        // Save finishes the preview once its edits are written.
        assertTrue(Host.idleUntil(preview::isFinishing, 5000));
        // The preview's result code and intent are delivered by hand to the batch screen, as the
        // result for the intent that started the preview.
        shadowOf(batch).receiveResult(new Intent(batch, CapturedImagePreviewActivity.class),
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The batch screen reloads its pages on the result; the idle lets that finish.
        Host.idle(1000);
    }

    /** A text of the last scanning progress dialog shown. */
    private static String progressText(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest dialog first, so the latest progress dialog wins over earlier ones.
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView view = shown.get(i).findViewById(id);
            if (view != null) return view.getText().toString();
        }
        // Null when no shown dialog has a view with that id.
        return null;
    }

    private static CropImageView currentPage(ViewPager pager) {
        View view = ((BatchCapturedImagePreviewAdapter) pager.getAdapter()).getCurrentView(pager);
        // Null while the pager has no current view.
        return view == null ? null : view.findViewById(R.id.pagerImage);
    }

    // ----------------------------------------------------------------------------------------
    // From Home to a project

    /** The real start with the camera and storage allowed (each test's app is a device of its own). */
    static Activity home() {
        // The static screen list still holds the previous test's controllers.
        screens.clear();
        // The camera permission is granted up front, so no permission prompt comes between the
        // taps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host.grantStorage();
        return Host.home();
    }

    /** Home's camera tile. */
    static CameraActivity openCamera(Activity home) throws Exception {
        RecyclerView recent = home.findViewById(R.id.image_container);
        // Home's list fills asynchronously; its first child is the camera tile.
        assertTrue(Host.idleUntil(() -> recent.getChildCount() > 0, 10000));
        recent.getChildAt(0).performClick();
        return nextScreen(home, 5000);
    }

    /** Camera in batch mode, one shot a picture, then the stack → the batch screen of the new project. */
    static BatchImageScanActivity project(Activity home, File... pictures) throws Exception {
        CameraActivity camera = openCamera(home);
        // Batch mode stacks shots until the stack view is tapped.
        camera.findViewById(R.id.batch_image_button).performClick();
        TextView counter = camera.findViewById(R.id.batch_mode_image_counter_view);
        for (int i = 0; i < pictures.length; i++) {
            // The property is set before each tap, so every shot delivers its own picture.
            System.setProperty("fotoapparat.stub.image", pictures[i].getPath());
            camera.findViewById(R.id.capture_image_button).performClick();
            String count = String.valueOf(i + 1);
            // Each shot must be counted before the next tap: after the second one the counter must
            // read 2.
            assertTrue(Host.idleUntil(() -> count.contentEquals(counter.getText()), 10000));
        }
        camera.findViewById(R.id.batch_mode_image_stack_view).performClick();
        // Up to 20 s for the batch screen, since the project's files are written first.
        return nextScreen(camera, 20000);
    }

    /** One shot in single mode goes straight to the batch screen. */
    static BatchImageScanActivity capture(CameraActivity camera, File picture) throws Exception {
        // Replaces any earlier property, such as a missing file, with this picture.
        System.setProperty("fotoapparat.stub.image", picture.getPath());
        camera.findViewById(R.id.capture_image_button).performClick();
        return nextScreen(camera, 20000);
    }

    // ----------------------------------------------------------------------------------------
    // Input: what the camera sensor delivers

    /**
     * A page (width/4 by 800 px once the app keeps a quarter) with the lines printed large, as a
     * sensor held sideways gives it: turned a quarter left, since the app turns each shot a quarter right.
     */
    static File page(int width, String... lines) throws Exception {
        // A negative angle turns the picture a quarter to the left.
        Matrix left = new Matrix();
        left.postRotate(-90);
        // Printed at four times the width: width 600 gives a 2400 by 3200 bitmap, 3200 by 2400
        // once turned.
        Bitmap page = print(width * 4, lines);
        // Filtering smooths the turned pixels; the turned bitmap is what goes to the JPEG.
        return jpeg(Bitmap.createBitmap(page, 0, 0, page.getWidth(), page.getHeight(), left, true));
    }

    /** The same page taken with the sensor upright: after the app's quarter turn the text lies sideways. */
    static File sideways(String... lines) throws Exception {
        // 2400 by 3200, not turned, so the text comes out sideways after the app's turn.
        return jpeg(print(2400, lines));
    }

    private static Bitmap print(int width, String... lines) {
        // Every printed page is 3200 pixels high.
        Bitmap page = Bitmap.createBitmap(width, 3200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(280);
        // Baselines fall at 900, 2000, 3100 and so on, each 150 pixels from the left, in black on
        // white.
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 150, 900 + 1100 * i, paint);
        return page;
    }

    /**
     * Gives each JPEG a fresh name; it is static, so the count carries on across tests in the same
     * JVM.
     */
    private static int shots;

    private static File jpeg(Bitmap bitmap) throws Exception {
        // Pictures sit at the external storage root, outside the app's OCRScanner folder.
        File file = new File(Environment.getExternalStorageDirectory(), "shot" + (shots++) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    // ----------------------------------------------------------------------------------------
    // Reading results

    static List<SelectedImage> pages(BatchImageScanActivity batch) throws Exception {
        // The project's page list is a JSON file inside the project folder.
        File descriptor = new File(batch.getIntent().getStringExtra("document_path"), ".document_descriptor.json");
        // The TypeToken gives Gson the generic list type, so each entry becomes a SelectedImage.
        return new Gson().fromJson(read(descriptor), new TypeToken<List<SelectedImage>>() {}.getType());
    }

    /** .temp holds, for each page, a file of that page's name with the words left on it after the edits. */
    private static void assertTexts(List<SelectedImage> pages) throws Exception {
        // BLUE RIVER alone shows the crop removed GREEN APPLE; RED HOUSE shows the turn made page
        // 2 readable.
        assertEquals("BLUE RIVER", words(read(new File(tempDir(), name(pages.get(0)) + ".txt"))));
        assertEquals("RED HOUSE", words(read(new File(tempDir(), name(pages.get(1)) + ".txt"))));
    }

    private static String name(SelectedImage page) {
        // A page's text file shares its image's name without .jpg.
        return new File(page.getImagePath()).getName().replace(".jpg", "");
    }

    static File tempDir() {
        return new File(Environment.getExternalStorageDirectory(), "OCRScanner/.temp");
    }

    static int width(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth is set without reading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth;
    }

    static String read(File file) throws Exception {
        // Files are read whole as UTF-8.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static String pdfText(File pdf) throws Exception {
        try (PDDocument document = PDDocument.load(pdf)) {
            // PDFTextStripper gives every page's text in page order.
            return new PDFTextStripper().getText(document);
        }
    }

    static String words(String text) {
        // Example: "  GREEN APPLE\n\nBLUE RIVER\n" becomes "GREEN APPLE BLUE RIVER".
        return text.trim().replaceAll("\\s+", " ");
    }

    // ----------------------------------------------------------------------------------------
    // The system's side: starting the next screen and destroying the finished ones

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class comes from the intent's component and is run through setup with that
        // intent.
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // A copy is iterated, so finished screens can be removed from the list inside the loop.
        for (ActivityController<?> old : new ArrayList<>(screens)) {
            if (old.get().isFinishing()) {
                // Screens already finishing are paused, stopped and destroyed, as the system would
                // do.
                old.pause().stop().destroy();
                screens.remove(old);
            }
        }
        // Kept so a later start can destroy it once it finishes.
        screens.add(controller);
        return controller.get();
    }

    static <T extends Activity> T nextScreen(Activity from, long timeoutMillis) throws Exception {
        // A one-element array, so the lambda can hand out the intent it found.
        Intent[] next = new Intent[1];
        // Polls for an intent started by the screen until the timeout runs out.
        Host.idleUntil(() -> (next[0] = Host.nextStarted(from)) != null, timeoutMillis);
        // A timeout fails with the name of the screen that started nothing.
        if (next[0] == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return start(next[0]);
    }
}
