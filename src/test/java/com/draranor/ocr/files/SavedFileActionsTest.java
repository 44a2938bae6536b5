/*
 * Covers the bottom sheet that SavedFileActivity opens for a saved file in OCRScanner. Two saved
 * files are listed on the first pager page, and SavedOutputsTest.titles reads their row titles.
 * Each action taps a row, finds the sheet by its "sfmo" tag and clicks one button: edit, open in a
 * reader, share, details or delete. Opened and shared files are read back through the content
 * resolver to check they lead to the right bytes. The delete runs under an active search, to check
 * that the row also stays gone once the search is cleared.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;
import com.draranor.ocr.ui.activities.SavedFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SavedFileActionsTest {

    @Test
    public void bottomSheetOpensSharesShowsDetailsAndDeletes() throws Exception {
        // note.txt is newer, at 3,000,000, so it is row 0 and report.pdf is row 1.
        Fixtures.text("OCRScanner/note.txt", "hello note").setLastModified(3_000_000L);
        File report = Fixtures.pdf("OCRScanner/report.pdf", 1);
        report.setLastModified(2_000_000L);
        // A dot-prefixed file in the same folder; the wait below expects only two rows, so it must
        // not be listed.
        Fixtures.text("OCRScanner/.temp_report.txt", "report text");
        Host.grantStorage();
        SavedFileActivity saved = Host.start(new Intent(Host.home(), SavedFileActivity.class));
        FragmentManager fm = saved.getSupportFragmentManager();
        Host.idleUntil(() -> SavedOutputsTest.titles(fm, 0).size() == 2, 5000);

        // Edit on the report must start DetectedOutputActivity with "s_s_f_n" set to report.pdf
        // and "s_f_t" set to 2.
        tapInSheet(saved, 1, R.id.edit_with_app_button);
        Intent open = Host.nextStarted(saved);
        assertEquals(DetectedOutputActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("report.pdf", open.getStringExtra("s_s_f_n"));
        assertEquals(2, open.getIntExtra("s_f_t", 0));

        tapInSheet(saved, 1, R.id.open_with_doc_reader_button);
        // The started intent carries the real view intent in EXTRA_INTENT.
        Intent view = Host.nextStarted(saved).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Reading the view URI through the content resolver must give all of the PDF's bytes.
        assertEquals(report.length(), read(saved, view.getData()));

        tapInSheet(saved, 0, R.id.share_button);
        Intent share = Host.nextStarted(saved);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared stream must hold the note's 10 bytes.
        assertEquals("hello note".length(), read(saved, share.getParcelableExtra(Intent.EXTRA_STREAM)));

        tapInSheet(saved, 1, R.id.file_detail_button);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("report.pdf", ((TextView) details.findViewById(R.id.file_title)).getText().toString());
        // The location text must end with the report's absolute path.
        assertTrue(((TextView) details.findViewById(R.id.file_location)).getText().toString()
                .endsWith(report.getAbsolutePath()));

        // delete while a search shows only the report: the file and its row go, also once the search is cleared
        SearchView search = Fixtures.search(saved, R.id.output_toolbar);
        search.setQuery("rep", false);
        Host.idleUntil(() -> SavedOutputsTest.titles(fm, 0).size() == 1, 5000);
        // With the search on, the report is the only row, at position 0.
        tapInSheet(saved, 0, R.id.delete_file_button);
        Host.idleUntil(() -> SavedOutputsTest.titles(fm, 0).isEmpty(), 5000);
        assertFalse(report.exists());
        search.setQuery("", false);
        Host.idle(300);
        // After clearing the search, only note.txt is listed, so the deleted row does not come
        // back from the unfiltered list.
        assertEquals(List.of("note.txt"), SavedOutputsTest.titles(fm, 0));
    }

    private static void tapInSheet(SavedFileActivity saved, int row, int button) {
        // The tag "android:switcher:<pager id>:0" is how FragmentPagerAdapter tags the fragment
        // for page 0.
        RecyclerView list = saved.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.output_view_pager + ":0")
                .requireView().findViewById(R.id.saved_file_list);
        Fixtures.tapItem(list, row);
        Host.idle(100);
        DialogFragment sheet = (DialogFragment) saved.getSupportFragmentManager().findFragmentByTag("sfmo");
        sheet.requireDialog().findViewById(button).performClick();
        Host.idle(100);
    }

    private static long read(SavedFileActivity saved, Uri uri) throws Exception {
        try (InputStream in = saved.getContentResolver().openInputStream(uri)) {
            // readAllBytes reads to the end of the stream, so the length is the full size of what
            // the URI leads to.
            return in.readAllBytes().length;
        }
    }
}
