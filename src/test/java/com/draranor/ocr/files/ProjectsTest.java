/*
 * Exercises image projects kept under OCRScanner/.documents, running with the ServiceHost and
 * ShadowPdfDocument shadows. The project helper writes two JPEGs and a descriptor; the first image
 * is cropped to 200 by 100 and the second carries 90 as its angle. Optionally the second file is
 * text rather than an image. Tests open BatchImageScanActivity on a project to make a PDF, rename
 * and delete it, and check name validation and a failed conversion. They also check the home
 * screen's PDF docs tab. Dialogs are always taken as the most recently shown one, so each step
 * must come after the action that opens its dialog.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.ServiceHost;
import com.draranor.ocr.host.ShadowPdfDocument;
import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ServiceHost.class, ShadowPdfDocument.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectsTest {

    @Test
    public void projectBecomesAPdfIsRenamedAndDeleted() throws Exception {
        File project = project("trip", false);
        // Both images are readable here, so the conversion should succeed.
        BatchImageScanActivity batch = open(project);

        batch.findViewById(R.id.makePDFButton).performClick();
        nameDialog("album");
        // The output is expected in OCRScanner/image2pdf under the name typed, plus ".pdf".
        File pdf = Fixtures.ext("OCRScanner/image2pdf/album.pdf");
        assertTrue(Host.idleUntil(pdf::exists, 10000));
        // The file can appear before the job is done with it, so the test idles a further 300 ms
        // before loading it.
        Host.idle(300);
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
            // a 20 point border round each image: the first cropped to 200x100, the second turned a quarter
            assertSize(240, 140, document.getPage(0).getMediaBox());
            assertSize(340, 440, document.getPage(1).getMediaBox());
        }
        // The show-output button on the finished dialog must start an activity whose "output_type"
        // extra is 4.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.show_output_button).performClick();
        assertEquals(4, Host.nextStarted(batch).getIntExtra("output_type", 0));

        // Renaming through the edit menu moves the whole folder.
        shadowOf(batch).clickMenuItem(R.id.edit_menu);
        nameDialog("holiday");
        File renamed = Fixtures.ext("OCRScanner/.documents/holiday");
        assertTrue(Host.idleUntil(renamed::isDirectory, 5000));
        assertFalse(project.exists());
        // Every descriptor path must now point into the renamed folder, not the old one.
        assertTrue(Fixtures.descriptorPaths(renamed).stream().allMatch(p -> new File(p).getParentFile().equals(renamed)));

        shadowOf(batch).clickMenuItem(R.id.delete_menu);
        // Deletion needs the positive button of the confirmation; the activity then finishes and
        // the folder is gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.idleUntil(batch::isFinishing, 5000));
        assertFalse(renamed.exists());
    }

    @Test
    public void pdfDocsTabListsSearchesAndOpensProjects() throws Exception {
        // project returns the folder, so these are folder times: city, at 2,000,000, is newer and
        // expected first.
        project("beach", false).setLastModified(1_000_000L);
        project("city", false).setLastModified(2_000_000L);
        // A folder with no images and no descriptor. The tab is expected to leave it out of the
        // list and remove it from disk.
        File empty = Fixtures.ext("OCRScanner/.documents/empty");
        empty.mkdirs();
        Activity home = Host.home();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.pdf_doc_menu);
        Host.idle(200);
        RecyclerView list = home.findViewById(R.id.pdfDocList);
        // Only the two real projects appear; the empty folder has no row.
        Host.idleUntil(() -> Fixtures.rowTexts(list, R.id.folder_title_text).size() == 2, 5000);
        assertEquals(List.of("city", "beach"), Fixtures.rowTexts(list, R.id.folder_title_text));
        assertFalse(empty.exists());

        // "bea" matches only beach.
        Fixtures.search(home, R.id.app_toolbar).setQuery("bea", false);
        Host.idleUntil(() -> Fixtures.rowTexts(list, R.id.folder_title_text).size() == 1, 5000);
        Fixtures.tapItem(list, 0);
        Intent open = Host.nextStarted(home);
        assertEquals(BatchImageScanActivity.class.getName(), open.getComponent().getClassName());
        // Opening a row passes the project's absolute path in "document_path".
        assertEquals(Fixtures.ext("OCRScanner/.documents/beach").getAbsolutePath(), open.getStringExtra("document_path"));
    }

    @Test
    public void failedConversionShowsHowManyPagesWereMade() throws Exception {
        // The second file is text under a .jpg name, so only the first page can be made.
        BatchImageScanActivity batch = open(project("broken", true));
        batch.findViewById(R.id.makePDFButton).performClick();
        // a name with a folder that does not exist: the PDF can't be written
        nameDialog("missing/album");
        // The progress dialog is the latest alert dialog once the name is saved.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        TextView counter = progress.findViewById(R.id.scanning_progress_counter);
        assertTrue(Host.idleUntil(() -> progress.findViewById(R.id.scanning_failed_text_container).isShown(), 10000));
        // "1/2" shows one page made out of two.
        assertEquals("1/2", counter.getText().toString());
        // Cancel closes the dialog and shows what was made
        progress.findViewById(R.id.cancel_after_failed_button).performClick();
        assertFalse(progress.isShowing());
        // As after a success, the expected output_type extra is 4.
        assertEquals(4, Host.nextStarted(batch).getIntExtra("output_type", 0));
    }

    @Test
    public void nameDialogsRefuseEmptyAndTakenNames() throws Exception {
        // album.pdf already exists and a city project exists, so both names are taken.
        Fixtures.pdf("OCRScanner/image2pdf/album.pdf", 1);
        project("city", false);
        File trip = project("trip", false);
        BatchImageScanActivity batch = open(trip);
        String empty = batch.getString(R.string.empty_file_name_warning);
        String taken = batch.getString(R.string.file_already_exists_warning);

        batch.findViewById(R.id.makePDFButton).performClick();
        // The same dialog is reused for both tries, because a refused name leaves it open.
        Dialog pdfName = ShadowDialog.getLatestDialog();
        assertEquals(empty, warning(pdfName, ""));
        assertEquals(taken, warning(pdfName, "album"));
        shadowOf(batch).clickMenuItem(R.id.edit_menu);
        Dialog projectName = ShadowDialog.getLatestDialog();
        assertEquals(empty, warning(projectName, ""));
        assertEquals(taken, warning(projectName, "city"));
        Host.idle(300);
        // image2pdf still holds only the pre-made album.pdf, so no refused name wrote a file.
        assertEquals(1, Fixtures.ext("OCRScanner/image2pdf").list().length);
        // The trip project was not renamed.
        assertTrue(trip.isDirectory());
    }

    /** The warning the name dialog shows when saving that name (it stays open). */
    private static String warning(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.file_name_field)).setText(name);
        // Saving with a bad name must leave the dialog open; the assertion checks that.
        dialog.findViewById(R.id.save_button).performClick();
        assertTrue(dialog.isShowing());
        TextView warning = dialog.findViewById(R.id.file_name_error_warning);
        // Null if no warning is visible.
        return warning.isShown() ? warning.getText().toString() : null;
    }

    /** A project as the app keeps it: JPEG copies and the descriptor, the first cropped, the second turned. */
    private static File project(String name, boolean secondUnreadable) throws Exception {
        // Images are named by a number with "_pdf_doc.jpg", as in the other project tests.
        File one = Fixtures.image("OCRScanner/.documents/" + name + "/1000_pdf_doc.jpg", "one");
        // When secondUnreadable is set, the second file holds the bytes of "not a picture" under a
        // .jpg name.
        File two = secondUnreadable ? Fixtures.text("OCRScanner/.documents/" + name + "/2000_pdf_doc.jpg", "not a picture")
                : Fixtures.image("OCRScanner/.documents/" + name + "/2000_pdf_doc.jpg", "two");
        // The first image gets position 0 and a crop of left 0, top 0, right 200, bottom 100.
        SelectedImage first = new SelectedImage(one.getAbsolutePath(), 0);
        first.setCroppingRect(new CroppingRect(new Rect(0, 0, 200, 100)));
        // The three-argument constructor takes position 1 and 90, the turn that the page-size
        // check relies on.
        SelectedImage second = new SelectedImage(two.getAbsolutePath(), 1, 90);
        List<SelectedImage> images = new ArrayList<>(List.of(first, second));
        Fixtures.text("OCRScanner/.documents/" + name + "/.document_descriptor.json",
                FileHelper.getJSONStringFromSelectedImageList(images));
        // Storage is granted each time a project is built, so every test that builds one has
        // permission.
        Host.grantStorage();
        return one.getParentFile();
    }

    private static BatchImageScanActivity open(File project) {
        // The activity finds its project through the "document_path" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchImageScanActivity.class)
                .putExtra("document_path", project.getAbsolutePath());
        BatchImageScanActivity batch = Host.start(intent);
        // Gives the activity 500 ms to load the project before the test taps anything.
        Host.idle(500);
        return batch;
    }

    private static void nameDialog(String name) {
        // Expects the name dialog to be the latest dialog, so call this right after the action
        // that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_name_field)).setText(name);
        dialog.findViewById(R.id.save_button).performClick();
        Host.idle(100);
    }

    private static void assertSize(int width, int height, PDRectangle box) {
        // PDF sizes are floats in points, so they are rounded before being compared with whole
        // numbers.
        assertEquals(width, Math.round(box.getWidth()));
        assertEquals(height, Math.round(box.getHeight()));
    }
}
