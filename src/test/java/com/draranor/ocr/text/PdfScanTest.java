/*
 * Tests the PDF scan screen with PDF rendering shadowed. The first test opens a three-page PDF
 * from Home's recent list, selects pages 2 to 3 and scans them pro and then free; each scan must
 * produce two text outputs that match those pages. The second test opens PDFs through a VIEW
 * intent to check the page-count warning, the range offered to a pro scan, the hidden range bar
 * for two pages and the refusal of a non-PDF file. One helper starts the activity that resolves
 * for the intent, and another takes a finished screen through pause, stop and destroy.
 */
package com.draranor.ocr.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.ServiceHost;
import com.draranor.ocr.host.ShadowPdfRenderer;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity;
import com.draranor.ocr.ui.activities.PDFScanActivity;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J11: a PDF's page range scanned, and the range and balance rules of the PDF screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class,
        shadows = {ServiceHost.class, ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfScanTest {

    @Before
    public void setUp() {
        Host.grantStorage();
    }

    /** Home's recent PDF, pages 2 to 3 of 3: pro, then free; each gives those two pages' text. */
    @Test
    public void recentPdfPageRangeScannedProThenFree() throws Exception {
        Inputs.pdf("pages.pdf", "FIRST PAGE", "SECOND PAGE", "THIRD PAGE");
        Activity home = Host.home();
        RecyclerView recent = home.findViewById(R.id.pdf_container);
        // The same flow runs twice from one home screen, once for each scan button.
        for (int scan : new int[]{R.id.pro_scan_button, R.id.free_scan_button}) {
            // The PDF written above is expected at position 0 of the recent list.
            assertTrue(Host.idleUntil(() -> recent.findViewHolderForAdapterPosition(0) != null, 5000));
            recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_view).performClick();
            Activity screen = Host.follow(home, 5000);
            assertEquals(PDFScanActivity.class, screen.getClass());
            assertTrue(Host.idleUntil(() -> Host.texts(screen).contains("Total: 3 pages"), 10000));
            ((RangeSeekBar) screen.findViewById(R.id.page_range_seek_bar)).setProgress(2, 3);
            assertTrue(Host.texts(screen).contains("Total: 2 pages"));
            Host.idle(500); // the screen's bind to the scanning service comes back
            screen.findViewById(scan).performClick();
            if (scan == R.id.free_scan_button) {
                // A free scan needs one more confirmation in a dialog before it starts.
                ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.proceed_with_free_scan_button).performClick();
            }
            // Allows a long time for the whole scan before the output screen starts.
            Activity output = Host.follow(screen, 120000);
            assertEquals(BatchScanOutputActivity.class, output.getClass());
            assertTrue(screen.isFinishing());
            // The finishing screen is taken through pause, stop and destroy before the next round
            // opens a new one.
            closed(screen);
            RecyclerView rows = output.findViewById(R.id.batch_scan_output_list);
            assertTrue(Host.idleUntil(() -> rows.getChildCount() == 2, 10000));
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                String name = ((TextView) rows.getChildAt(i).findViewById(R.id.output_file_name)).getText().toString();
                // Each row names a file in the temp saved-file folder, and that file's trimmed
                // UTF-8 content is one page's text.
                texts.add(new String(Files.readAllBytes(new File(UtilityTask.getTempSavedFileDirectory(output), name).toPath()),
                        StandardCharsets.UTF_8).trim());
            }
            // Sorted so the check does not depend on row order; natural order puts SECOND before
            // THIRD.
            texts.sort(null);
            assertEquals(List.of("SECOND PAGE", "THIRD PAGE"), texts);
        }
    }

    /**
     * The screen as a VIEW application/pdf intent opens it: with 5 pro scans, 6 pages warn that only
     * 1 to 5 go, a range of 4 doesn't, and pro on all 6 offers "1 - 5"; 2 pages need no range; a
     * file that is not a PDF is refused.
     */
    @Test
    public void pageRangeLimitsAndBalanceCheck() throws Exception {
        Host.home();
        // Six pages against a balance of five, so the warning must already be showing.
        Activity six = open(Inputs.pdf("six.pdf", "1", "2", "3", "4", "5", "6"));
        TextView warning = six.findViewById(R.id.insufficient_scan_warning);
        assertTrue(Host.idleUntil(() -> Host.texts(six).contains("Total: 6 pages"), 10000));
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("Not enough pro scans: only pages 1 to 5 will be scanned.", warning.getText().toString());
        RangeSeekBar range = six.findViewById(R.id.page_range_seek_bar);
        // Pages 3 to 6 are four pages, within the balance, so the warning goes.
        range.setProgress(3, 6);
        assertEquals(View.GONE, warning.getVisibility());
        range.setProgress(1, 6);
        six.findViewById(R.id.pro_scan_button).performClick();
        // With all six selected again, the pro scan dialog offers 1 - 5, the most pages the
        // balance covers.
        assertEquals("1 - 5", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.page_range_text)).getText());

        Activity two = open(Inputs.pdf("two.pdf", "1", "2"));
        assertTrue(Host.idleUntil(() -> Host.texts(two).contains("Total: 2 pages"), 10000));
        assertEquals(View.GONE, two.findViewById(R.id.page_range_seek_bar).getVisibility());

        // A file with a .pdf name but plain-text content, written in the app's external files
        // folder.
        File broken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "broken.pdf");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a pdf".getBytes(StandardCharsets.UTF_8));
        }
        open(broken);
        // String.valueOf turns the dialog's CharSequence title into a String for the comparison.
        assertTrue(Host.idleUntil(() -> "Invalid PDF".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10000));
    }

    /** What the system does with a finished activity once the next one shows: pause, stop, destroy. */
    private static void closed(Activity finished) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // The calls keep the lifecycle order pause, stop, destroy.
        system.callActivityOnPause(finished);
        system.callActivityOnStop(finished);
        system.callActivityOnDestroy(finished);
    }

    private static Activity open(File pdf) {
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        // Resolves which activity handles a VIEW of application/pdf and names it explicitly, so
        // the app's own intent filter decides which screen opens.
        view.setClassName(context, context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return Host.start(view);
    }
}
