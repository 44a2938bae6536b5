/*
 * Checks the permission panel on each file tab and the lists that appear once storage is allowed
 * from a panel's button. @Before grants nothing, so the app's own requests open the prompts.
 * answer plays a reply through PermissionPrompt, then idles the looper so the screens react. page
 * finds a pager page by its FragmentPagerAdapter tag, and panel reads the visibility of that
 * page's permission_required_view. Titles are read with SavedOutputsTest.titles.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.PermissionPrompt;
import com.draranor.ocr.ui.activities.SavedFileActivity;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OutputFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A person refuses storage at the prompt, sees each tab's panel, then allows it: each tab lists its files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class StoragePermissionTest {

    @Before
    public void files() throws Exception {
        // There is one file per list: note.txt for the first tab, album.pdf for the Scanned PDF
        // tab, and an image for the PDF docs folder list.
        Fixtures.text("OCRScanner/note.txt", "hello");
        Fixtures.pdf("OCRScanner/image2pdf/album.pdf", 1);
        // The image sits under a hidden folder, which MediaStoreProvider leaves out, so the "trip"
        // row the last test expects does not come through the media query.
        Fixtures.image("OCRScanner/.documents/trip/1000_pdf_doc.jpg", "page");
    }

    @Test
    public void savedFileTabsAskAgainFromTheirPanelAndListOnGrant() throws Exception {
        SavedFileActivity saved = Host.start(new Intent(RuntimeEnvironment.getApplication(), SavedFileActivity.class));
        FragmentManager fm = saved.getSupportFragmentManager();
        // PermissionPrompt.answer throws unless a request newer than the last answered one is
        // open, so this also asserts that the activity asked for storage on start.
        answer(saved, false);
        // A single refusal leaves the panel showing on both pages.
        assertEquals(View.VISIBLE, panel(page(fm, 0)));
        assertEquals(View.VISIBLE, panel(page(fm, 1)));

        // the Scanned PDF tab's button asks again
        page(fm, 1).requireView().findViewById(R.id.allow_permission_for_read_storage_button).performClick();
        // This answer needs a fresh prompt, so it also asserts that the button asked again.
        answer(saved, true);
        // Only the second tab is polled; the first is expected to be filled by then.
        Host.idleUntil(() -> SavedOutputsTest.titles(fm, 1).size() == 1, 5000);
        assertEquals(List.of("note.txt"), SavedOutputsTest.titles(fm, 0));
        assertEquals(List.of("album.pdf"), SavedOutputsTest.titles(fm, 1));
        // The first page's panel hides too, although the button pressed was on the second page.
        assertEquals(View.GONE, panel(page(fm, 0)));
    }

    @Test
    public void homeOutputAndPdfDocsTabsShowPanelsAndListOnGrant() throws Exception {
        // Home asks on arrival and the Output tab asks again when first selected; each answer call
        // needs its own open prompt.
        FragmentActivity home = (FragmentActivity) Host.home();
        answer(home, false);
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavView);
        tabs.setSelectedItemId(R.id.output_menu);
        Host.idle(200);
        answer(home, false);
        FragmentManager fm = ((OutputFragment) home.getSupportFragmentManager().findFragmentByTag("Output"))
                .getChildFragmentManager();
        assertEquals(View.VISIBLE, panel(page(fm, 0)));
        assertEquals(View.VISIBLE, panel(page(fm, 1)));
        // Here the first page's button asks, yet the grant must fill the second page too.
        page(fm, 0).requireView().findViewById(R.id.allow_permission_for_read_storage_button).performClick();
        answer(home, true);
        Host.idleUntil(() -> SavedOutputsTest.titles(fm, 1).size() == 1, 5000);
        assertEquals(List.of("note.txt"), SavedOutputsTest.titles(fm, 0));

        // PermissionPrompt granted every requested permission; with write access taken back, the
        // PDF docs tab is expected to open a fresh prompt, which the next answer requires.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tabs.setSelectedItemId(R.id.pdf_doc_menu);
        Host.idle(200);
        answer(home, false);
        // Unlike Output, PDF docs is a single fragment tagged "Scanned PDF" in the activity's own
        // FragmentManager.
        Fragment docs = home.getSupportFragmentManager().findFragmentByTag("Scanned PDF");
        assertEquals(View.VISIBLE, panel(docs));
        docs.requireView().findViewById(R.id.allow_permission_for_read_storage_button).performClick();
        answer(home, true);
        // This is a fixed idle, not a poll, so the folder list must fill within 300 ms.
        Host.idle(300);
        assertEquals(List.of("trip"),
                Fixtures.rowTexts(docs.requireView().findViewById(R.id.pdfDocList), R.id.folder_title_text));
    }

    /**
     * Idling 100 ms after each reply lets the result dispatch and the views it updates run before
     * the next assertion.
     */
    private static void answer(android.app.Activity activity, boolean allow) {
        PermissionPrompt.answer(activity, allow);
        Host.idle(100);
    }

    private static Fragment page(FragmentManager fm, int tab) {
        return fm.findFragmentByTag("android:switcher:" + R.id.output_view_pager + ":" + tab);
    }

    /**
     * This throws if page returned null because the page was not created.
     */
    private static int panel(Fragment page) {
        return page.requireView().findViewById(R.id.permission_required_view).getVisibility();
    }
}
