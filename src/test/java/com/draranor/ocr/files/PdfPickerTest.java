/*
 * Drives the "show all PDF" path of FilePickerActivity. Three PDFs with set modified times are
 * listed newest first. A search narrows them by path and the sorting sheet reorders them by title.
 * The folder tab opens a folder's PDFs, and back returns to the folder list. Finally a result from
 * the system chooser must start PDFScanActivity and store the chosen path in shared preferences.
 * Rows are read from the list on the current ViewPager page.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.ui.activities.FilePickerActivity;
import com.draranor.ocr.ui.activities.PDFScanActivity;
import com.draranor.ocr.util.SharedPrefUtils;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PdfPickerTest {

    @Test
    public void showAllPdfListsSearchesSortsOpensFoldersAndPicks() throws Exception {
        // Modified times 3,000,000 for zeta, 2,000,000 for alpha and 1,000,000 for beta fix the
        // newest-first order as zeta, alpha, beta.
        File zeta = Fixtures.pdf("Documents/zeta.pdf", 3);
        File alpha = Fixtures.pdf("Documents/alpha.pdf", 1);
        File beta = Fixtures.pdf("Download/beta.pdf", 2);
        zeta.setLastModified(3_000_000L);
        alpha.setLastModified(2_000_000L);
        beta.setLastModified(1_000_000L);
        Host.grantStorage();
        Activity home = Host.home();
        // The button is clicked only once it is shown, after the home screen has loaded.
        Host.idleUntil(() -> home.findViewById(R.id.show_all_pdf_button).isShown(), 5000);
        home.findViewById(R.id.show_all_pdf_button).performClick();
        FilePickerActivity picker = Host.follow(home, 2000);

        // All PDF List: newest first, then search, then sort by title
        Host.idleUntil(() -> names(picker).size() == 3, 5000);
        assertEquals(List.of("zeta.pdf", "alpha.pdf", "beta.pdf"), names(picker));
        Toolbar toolbar = picker.findViewById(R.id.filepicker_toolbar);
        SearchView search = Fixtures.search(picker, R.id.filepicker_toolbar);
        // No file name contains "documents", but the two files in the Documents folder match
        // through their path. beta in Download drops out.
        search.setQuery("documents", false);
        Host.idleUntil(() -> names(picker).size() == 2, 5000);
        assertEquals(List.of("zeta.pdf", "alpha.pdf"), names(picker));
        // These two menu actions bring up the sorting sheet that is then found by its
        // "sorting_options" tag.
        toolbar.getMenu().performIdentifierAction(R.id.sort_type_menu, 0);
        toolbar.getMenu().performIdentifierAction(R.id.sort_menu, 0);
        Host.idle(100);
        DialogFragment sheet = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("sorting_options");
        // Choosing the title option sorts the rows still filtered: alpha before zeta.
        sheet.getDialog().findViewById(R.id.title_text).performClick();
        Host.idle(100);
        assertEquals(List.of("alpha.pdf", "zeta.pdf"), names(picker));
        // The query is cleared before switching tabs.
        search.setQuery("", false);

        // PDF Folder List: a folder's PDFs, then back to the folders
        ((TabLayout) picker.findViewById(R.id.file_picker_tab_layout)).getTabAt(1).select();
        // The folder tab lists only folders holding PDFs: Documents and Download.
        Host.idleUntil(() -> names(picker).size() == 2, 5000);
        assertEquals(List.of("Documents", "Download"), names(picker));
        // Position 1 is Download, which holds only beta.pdf.
        Fixtures.tapItem(list(picker), 1);
        Host.idleUntil(() -> names(picker).equals(List.of("beta.pdf")), 5000);
        // Back is expected to return from a folder's files to the folder list, not to finish the
        // activity.
        picker.onBackPressed();
        Host.idle(200);
        assertEquals(List.of("Documents", "Download"), names(picker));

        // the system picker hands back a file; PDFScanActivity opens on it
        picker.findViewById(R.id.open_default_picker_button).performClick();
        // The default-picker button starts a chooser for a result, which the shadow records.
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picker receives RESULT_OK with a file URI for alpha.pdf, as if the user had chosen
        // it.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(alpha)));
        assertEquals(PDFScanActivity.class.getName(), Host.nextStarted(picker).getComponent().getClassName());
        // The chosen file's absolute path is expected under the "ch_p_p" preference key.
        assertEquals(alpha.getAbsolutePath(), SharedPrefUtils.getInstance(picker).getStringValue("ch_p_p"));
    }

    /** The list on the tab shown. */
    private static RecyclerView list(FilePickerActivity picker) {
        // Takes the fragment on the current pager page. Its view is null until the fragment has
        // been created, in which case null is returned.
        ViewPager pager = picker.getScreenView().getViewPager();
        View page = picker.getScreenView().getViewPagerAdapter().getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.folder_list);
    }

    private static List<String> names(FilePickerActivity picker) {
        RecyclerView list = list(picker);
        // No list yields an empty list, so size-based waits keep polling instead of failing.
        return list == null ? List.of() : Fixtures.rowTexts(list, R.id.list_item_title);
    }
}
