package com.draranor.ocr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ClaimFreeProScanRefillTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.views.screenViews.dialogScreenView.IAPDialogScreenView;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Buying (J24), restoring at start (J25), the balance screen (J26) and the daily refill (J27). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MoneyJobsTest {

    @After
    public void tearDown() {
        Account.restoreRemoteValues();
    }

    /**
     * J24: the three tabs list the catalogue's products with prices and their features, each pack
     * reports to the dialog; Proceed runs the billing flow, which ends unpaid, and the dialog shows
     * no success and the balance stays. Subscriptions need a Gmail login, so a guest is asked to log in.
     */
    @Test
    public void buyDialogListsTheCatalogueAndAPurchaseEndsUnpaid() throws Exception {
        Host.grantStorage();
        Activity home = Host.home();
        menu(home).performIdentifierAction(R.id.nav_pro_version, 0);
        Host.idle(1000);
        IAPDialog dialog = (IAPDialog) ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("dialog");
        IAPDialogScreenView screen = dialog.getScreenView();
        TabLayout tabs = dialog.getView().findViewById(R.id.iap_tab_layout);
        assertEquals("Platinum", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        Fragment[] packs = {screen.getSilverPacksFragment(), screen.getGoldPacksFragment(), screen.getPlatinumPackFragment()};
        String[][] offers = {
                {"100 pro scans for USD 1.99", "1000 pro scans for USD 7.99", "10000 pro scans for USD 59.99"},
                {"USD 2.99", "USD 4.99", "USD 39.99"},
                {"1000 pro scans for USD 4.99", "3000 pro scans for USD 9.99", "10000 pro scans for USD 19.99"}};
        // Silver's scans serve single and batch scans; Gold's subscription gives unlimited single scans only
        String[] features = {
                "[Better accuracy, More languages, Unlimited single scans (no), Batch scan, No ads]",
                "[Better accuracy, More languages, Unlimited single scans, Batch scan (no), No ads]",
                "[Better accuracy, More languages, Unlimited single scans, Batch scan, No ads]"};
        int[] featureLists = {R.id.silver_pack_feature_container, R.id.gold_pack_feature_container, R.id.platinum_pack_feature_container};
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"Silver", "Gold", "Platinum"}[i], tabs.getTabAt(i).getText().toString());
            List<String> texts = Host.texts(packs[i].getView());
            for (String offer : offers[i]) assertTrue(offer, texts.contains(offer));
            assertEquals(features[i], features(packs[i].getView().findViewById(featureLists[i])));
            Object packController = field(packs[i], "controller");
            assertSame(field(dialog, "controller"), field(packController, "purchaseUpdateListener"));
        }
        Dialog buyDialog = Account.dialog();
        long balance = AppSharedPref.getOneTimeLeftScan(home);
        packs[0].getView().findViewById(R.id.proceed_with_purchase_button).performClick();
        Host.idle(1000);
        // the purchase flow came back without a purchase: IAPTasks clears its subscription record
        assertEquals("", SharedPrefUtils.getInstance(home).getStringValue("subs_sku_id", "never"));
        assertSame(buyDialog, Account.dialog());
        assertEquals(balance, AppSharedPref.getOneTimeLeftScan(home));
        packs[1].getView().findViewById(R.id.proceed_with_purchase_button).performClick();
        assertTrue(Account.texts(Account.dialog()).contains("Login required"));
    }

    /** J25: at start, no owned purchase to verify, so the balance the server holds is fetched and cached. */
    @Test
    public void startCachesTheBalanceTheServerHolds() {
        Host.grantStorage();
        Account.remoteValue("daily_free_scan", 7); // what a new account starts with on the server
        Activity home = Host.home();
        assertTrue(Host.idleUntil(() -> AppSharedPref.getUserId(home) > 0, 5000));
        assertEquals(7, AppSharedPref.getOneTimePurchasedScan(home));
        assertEquals(0, AppSharedPref.getOneTimeUsedScan(home));
        assertEquals(7, UtilityTask.getTotalLeftProScan(home));
        assertFalse(UtilityTask.isSubscribedUser(home));
    }

    /**
     * J26: balance, pack and guest profile, the explanation page; a swipe fetches the balance again
     * (here after a refill claimed from another client, such as the web version).
     */
    @Test
    public void balanceScreenShowsPacksProfileInfoAndRefreshes() throws Exception {
        Host.grantStorage();
        Activity home = Host.home();
        menu(home).performIdentifierAction(R.id.nav_purchase_info_menu, 0);
        Activity screen = Host.follow(home, 2000);
        Host.idle(500);
        assertTrue(Host.texts(screen).toString().contains(
                "Guest User, Tap to log in, Pro scans left, 5, Buy pro scans, How pro scans work, Your packs, Silver Pack, 5 pro scans (single or batch), LifeTime"));
        screen.findViewById(R.id.available_pro_scan_button).performClick();
        WebView page = Account.dialog().findViewById(R.id.privacy_policy_view);
        assertEquals("file:///android_asset/test.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = screen.getAssets().open("test.html")) {
            assertTrue(asset.read() >= 0);
        }
        Account.dialog().dismiss();

        Account.remoteValue("daily_free_scan", 8);
        HttpURLConnection web = (HttpURLConnection) new URL(HostApplication.server().getBaseUrl() + "api/v1/claim-refill/").openConnection();
        web.setRequestProperty("Authorization", "Token " + UtilityTask.getPIOCRAuthorizationKey(screen));
        web.setRequestProperty("Api-Secret", UtilityTask.getAPISecretKey(screen));
        assertEquals(200, web.getResponseCode());
        TextView balance = screen.findViewById(R.id.num_of_pro_scan);
        assertEquals("5", balance.getText().toString());
        swipeDown(screen.findViewById(R.id.swipe_refresh_layout));
        assertTrue(Host.idleUntil(() -> balance.getText().toString().equals("8"), 5000));
        assertFalse(screen.findViewById(R.id.fetching_subscription_info_card).isShown());
    }

    /**
     * J27: with the balance below the daily free count, the toolbar offers the refill; claiming it
     * raises the balance to the daily count and the offer goes; a second claim is not eligible, and
     * under a higher daily count the same day the icon shows when the next refill comes.
     */
    @Test
    public void refillIsGrantedOnceThenNotEligible() {
        Host.grantStorage();
        Host.home().finish(); // the account is made with 5 free scans
        Account.remoteValue("daily_free_scan", 8);
        Activity home = Account.startAgain(); // next time the daily free count is 8
        Host.idle(1000);
        assertEquals("3", ((TextView) home.findViewById(R.id.refill_badge)).getText().toString().trim());
        home.findViewById(R.id.refill_icon).performClick();
        assertTrue(Account.texts(Account.dialog()).contains("Claim 8 free pro scans. The refill is available once a day."));
        Account.dialog().findViewById(R.id.claim_refill_button).performClick();
        assertTrue(Host.idleUntil(() -> Account.texts(Account.dialog()).contains("Refill successful! Your free pro scans have been added."), 5000));
        assertEquals(8, UtilityTask.getTotalLeftProScan(home));
        assertNull(home.findViewById(R.id.refill_icon)); // the offer has left the toolbar

        List<String> outcome = new ArrayList<>();
        ClaimFreeProScanRefillTask again = new ClaimFreeProScanRefillTask(home);
        again.setListener(new ClaimFreeProScanRefillTask.Listener() {
            public void onRefillFreeProScanSuccess() { outcome.add("granted"); }
            public void onRefillFreeProScanFailed(String message) { outcome.add("failed"); }
            public void onNotEligibleForRefillFreeProScan() { outcome.add("not eligible"); }
        });
        again.claimRefill();
        assertTrue(Host.idleUntil(() -> !outcome.isEmpty(), 5000));
        assertEquals("[not eligible]", outcome.toString());
        assertEquals(8, UtilityTask.getTotalLeftProScan(home));

        // Below the daily count again within the day: the icon stays, without a badge, and tells when the next refill comes.
        Account.remoteValue("daily_free_scan", 9);
        home.finish();
        Activity next = Account.startAgain();
        Host.idle(1000);
        assertEquals(View.GONE, next.findViewById(R.id.refill_badge).getVisibility());
        next.findViewById(R.id.refill_icon).performClick();
        assertTrue(Account.dialog().findViewById(R.id.already_refilled_view).isShown());
        Account.dialog().dismiss();
    }

    private static android.view.Menu menu(Activity home) {
        return ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
    }

    /** A finger pulling the list down from its top. */
    private static void swipeDown(View view) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // The host draws no frames, so the end of the spinner's animation is given as drawing would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) animationEnd.invoke(((ViewGroup) view).getChildAt(i));
    }

    /** Each feature card's words, "(no)" where it shows the unavailable mark. */
    private static String features(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            ImageView mark = card.findViewById(R.id.feature_availability_icon);
            out.add(((TextView) card.findViewById(R.id.feature_description)).getText()
                    + (shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.close_white ? " (no)" : ""));
        }
        return out.toString();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
