/*
 * Drives the home activity's navigation. Each bottom tab is selected in turn, and the test checks
 * that the fragment in frame_content has the expected class and is resumed. The drawer is then
 * opened through the toolbar's navigation button, and the purchase-info item is chosen to reach
 * the balance screen. Because opening the drawer is animated, the test keeps drawing the decor
 * view into an offscreen bitmap while it polls for the drawer to report open.
 */
package com.draranor.ocr.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.PermissionPrompt;
import com.draranor.ocr.ui.activities.ProScanBalanceActivity;
import com.draranor.ocr.ui.fragments.homeScreenFragments.HomeScreenFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.MoreFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScannedPDFFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J2: the Home shell's bottom tabs, the toolbar's drawer button and the drawer's balance item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HomeShellTest {

    @Test
    public void bottomTabsOpenTheirFragmentsAndDrawerOpensBalance() {
        FragmentActivity home = (FragmentActivity) Host.home();
        // The Home tab asks for storage at once; a person answers before touching the tabs.
        PermissionPrompt.answer(home, true);
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavView);
        // ids[i] is paired with fragments[i] by index, so both arrays must keep the same length
        // and order; home_menu comes last, which leaves Home selected after the loop.
        int[] ids = {R.id.output_menu, R.id.pdf_doc_menu, R.id.more_menu, R.id.home_menu};
        Class<?>[] fragments = {OutputFragment.class, ScannedPDFFragment.class, MoreFragment.class,
                HomeScreenFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            // Lets the fragment transaction run before the fragment manager is queried.
            Host.idle(200);
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_content);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isResumed());
        }

        Toolbar toolbar = home.findViewById(R.id.app_toolbar);
        // The navigation button has no id, so it is found as the child whose content description
        // equals the toolbar's navigation content description.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getNavigationContentDescription().equals(toolbar.getChildAt(i).getContentDescription())) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides in as frames are drawn; the host draws them here.
        View window = home.getWindow().getDecorView();
        // The bitmap matches the decor view's current size, so every draw in the poll below covers
        // the whole window.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // Fails the test if the start-edge drawer has not reported open within the limit passed to
        // idleUntil.
        assertTrue(Host.idleUntil(() -> {
            window.draw(frame);
            return drawerLayout.isDrawerOpen(GravityCompat.START);
        }, 2000));

        while (Host.nextStarted(home) != null) ;
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        // Runs the purchase-info item's action through the menu instead of clicking a view in the
        // drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_purchase_info_menu, 0);
        Activity balance = Host.follow(home, 2000);
        assertEquals(ProScanBalanceActivity.class, balance.getClass());
    }
}
