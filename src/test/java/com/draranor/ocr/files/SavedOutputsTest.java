/*
 * Drives the saved-file screens through Host as a person would, then reads back the titles each
 * tab's list shows. The @Before step lays files out on emulated storage and grants storage, so
 * neither test meets a permission prompt. titles finds a tab's page by its pager tag in a given
 * FragmentManager and reads its rows; StoragePermissionTest reuses it. Each assertion follows a
 * poll of the main looper through Host.idleUntil, because the lists are expected to fill only
 * after looper work runs.
 */
package com.draranor.ocr.files;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.ui.activities.SavedFileActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SavedOutputsTest {

    @Before
    public void savedOutputs() throws Exception {
        // note.txt is made newer than report.pdf, and the assertions expect it listed first;
        // MediaStoreProvider reports these times as date_added 3000 and 2000 seconds.
        Fixtures.text("OCRScanner/note.txt", "hello note").setLastModified(3_000_000L);
        Fixtures.pdf("OCRScanner/report.pdf", 1).setLastModified(2_000_000L);
        // The first tab is expected to leave this dot-named file out, although MediaStoreProvider
        // skips only hidden folders, not hidden files.
        Fixtures.text("OCRScanner/.temp_report.txt", "report text");
        // Files under image2pdf belong to the second tab, so each tab expects two rows before any
        // search.
        Fixtures.pdf("OCRScanner/image2pdf/album.pdf", 2);
        Fixtures.pdf("OCRScanner/image2pdf/notebook.pdf", 1);
        // Granting before any screen starts keeps both tests clear of the prompt that
        // PermissionPrompt.answer would otherwise need to close.
        Host.grantStorage();
    }

    @Test
    public void savedFileScreenShowsBothTabsAndSearchesTheCurrentOne() throws Exception {
        Activity home = Host.home();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.nav_saved_file_menu, 0);
        // Host.follow waits up to 2 s for Home to ask for the saved-file activity, then starts it,
        // because Robolectric only records the intent.
        SavedFileActivity saved = Host.follow(home, 2000);
        FragmentManager fm = saved.getSupportFragmentManager();
        // Both tabs must be filled before searching, or the later size checks could pass on a list
        // that never loaded.
        Host.idleUntil(() -> titles(fm, 0).size() == 2 && titles(fm, 1).size() == 2, 5000);
        assertEquals(List.of("note.txt", "report.pdf"), titles(fm, 0));

        SearchView search = Fixtures.search(saved, R.id.output_toolbar);
        search.setQuery("rep", false);
        Host.idleUntil(() -> titles(fm, 0).size() == 1, 5000);
        assertEquals(List.of("report.pdf"), titles(fm, 0));
        // The search narrows only the tab on screen: the second tab keeps both rows.
        assertEquals(2, titles(fm, 1).size());
        ((ViewPager) saved.findViewById(R.id.output_view_pager)).setCurrentItem(1);
        // The same toolbar field now filters the second tab, while the first tab keeps its earlier
        // "rep" result instead of being refiltered.
        search.setQuery("album", false);
        Host.idleUntil(() -> titles(fm, 1).size() == 1, 5000);
        assertEquals(List.of("album.pdf"), titles(fm, 1));
        assertEquals(List.of("report.pdf"), titles(fm, 0));

        // output type 4 (after a PDF was made) opens on the Scanned PDF tab
        Intent made = new Intent(home, SavedFileActivity.class).putExtra("output_type", 4);
        // Host.start builds this activity straight from the intent, without Home's navigation.
        SavedFileActivity opened = Host.start(made);
        assertEquals(1, ((ViewPager) opened.findViewById(R.id.output_view_pager)).getCurrentItem());
    }

    @Test
    public void homeOutputTabSearchesAfterComingBackToIt() throws Exception {
        Activity home = Host.home();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavView);
        // Leaving Output for the PDF docs tab and coming back checks that search still reaches the
        // Output lists; each 200 ms idle lets a switch settle.
        tabs.setSelectedItemId(R.id.output_menu);
        Host.idle(200);
        tabs.setSelectedItemId(R.id.pdf_doc_menu);
        Host.idle(200);
        tabs.setSelectedItemId(R.id.output_menu);
        Host.idle(200);
        // The Output tab's pages are held by the child FragmentManager of the fragment tagged
        // "Output", not by the activity's own.
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Output")
                .getChildFragmentManager();
        Host.idleUntil(() -> titles(fm, 0).size() == 2, 5000);
        assertEquals(List.of("note.txt", "report.pdf"), titles(fm, 0));
        // Home's search field is in app_toolbar, not in the saved-file screen's output_toolbar.
        Fixtures.search(home, R.id.app_toolbar).setQuery("note", false);
        Host.idleUntil(() -> titles(fm, 0).size() == 1, 5000);
        assertEquals(List.of("note.txt"), titles(fm, 0));
    }

    /** The titles listed on the attached page of that tab. */
    static List<String> titles(FragmentManager fm, int tab) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page; a page not yet created makes this throw rather than return an empty list.
        RecyclerView list = fm.findFragmentByTag("android:switcher:" + R.id.output_view_pager + ":" + tab)
                .requireView().findViewById(R.id.saved_file_list);
        return Fixtures.rowTexts(list, R.id.list_item_title);
    }
}
