/*
 * Runs the app end to end through the Host helpers and checks five areas: how remote values spread
 * into the app, the maintenance notice, ads that find nothing, push messages, and the start and
 * close prompts. Remote values are set through Account.remoteValue before the home screen starts,
 * or before Account.startAgain starts it again, and tearDown restores them after every test. Each
 * test waits with Host.idle or Host.idleUntil before reading the current dialog through
 * Account.dialog and Account.texts. The prompts test depends on the order of starts and closes, so
 * its steps cannot be reordered.
 */
package com.draranor.ocr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.adcontroller.KPRewardAdController;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.constants.values.IAPValues;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.services.FirebasePushReceiverService;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.activities.SavedFileActivity;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.util.AppSharedPref;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Collections;

/** Remote values (J29), the maintenance notice (J33), ads (J30), push (J31) and the prompts (J32). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NoticesAdsPushPromptsTest {

    /**
     * Restores the remote values, so one test's overrides never reach the next test.
     */
    @After
    public void tearDown() {
        Account.restoreRemoteValues();
    }

    /** J29: the server's remote values land in IAPValues, AppConstants and the cache, and show in the buy dialog. */
    @Test
    public void remoteValuesLandInIAPValuesAndAppConstants() throws Exception {
        // The silver medium pack (index 1) gets a discount of 40 and 1200 scans, so the buy dialog
        // and IAPValues can be told apart from the file's own values.
        JsonObject iapInfo;
        try (InputStreamReader file = new InputStreamReader(getClass().getResourceAsStream("/piocr_remote_values.json"), "UTF-8")) {
            iapInfo = JsonParser.parseReader(file).getAsJsonObject().getAsJsonObject("iap_info");
        }
        JsonObject medium = iapInfo.getAsJsonArray("silver_pack").get(1).getAsJsonObject();
        medium.addProperty("discount", 40);
        medium.addProperty("num_of_proscan", 1200);
        Host.grantStorage();
        // These values are set before the home screen starts, so the start's fetch picks them up.
        Account.remoteValue("iap_info", iapInfo);
        Account.remoteValue("daily_free_scan", 7);
        Account.remoteValue("max_saved_output_to_show_rateus_popup", 4);
        Activity home = Host.home();
        // The single daily_free_scan value of 7 ends up in three AppConstants fields.
        assertEquals(7, AppConstants.DAILY_FREE_PRO_SCAN);
        assertEquals(7, AppConstants.MINIMUM_BALANCE_FOR_FREE_REFILL);
        assertEquals(7, AppConstants.NUM_OF_DEFAULT_PRO_SCAN);
        assertEquals(40, IAPValues.getSilverMediumPackDiscount());
        assertEquals(1200, IAPValues.getSilverMediumPackNumOfProScan());
        assertEquals(4, AppSharedPref.getRateUSPopupThreshold(home));
        assertEquals(7, AppSharedPref.getRemoteUtilityValuesFromJSON(home).getDailyFreeProScan());
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_pro_version, 0);
        Host.idle(1000);
        String buy = Account.texts(Account.dialog());
        // The scan count and saving come from the altered pack, while the USD 7.99 price is the
        // file's.
        assertTrue(buy, buy.contains("1200 pro scans for USD 7.99, Lifetime, Save 40%"));
    }

    /** J33: a maintenance announced by the server is shown once, with a bell to see it again; later it reads as running. */
    @Test
    public void maintenanceNoticeComesFromTheRemoteValues() {
        Host.grantStorage();
        // A window from one hour to two hours away from the start, so this start shows the "soon"
        // notice.
        Account.remoteValue("maintenance_start_from_current", 3600);
        Account.remoteValue("maintenance_end_from_current", 7200);
        Activity home = Host.home();
        Host.idle(300);
        String notice = Account.texts(Account.dialog());
        assertTrue(notice, notice.contains("Our server will be under maintenance soon."));
        assertTrue(notice, notice.contains("The server will be under maintenance from"));
        Account.dialog().dismiss();
        home.finish();

        // The start is moved 60 s into the past while the end stays 7200 s away, so on the next
        // start maintenance is running.
        Account.remoteValue("maintenance_start_from_current", -60);
        Activity later = Account.startAgain();
        Host.idle(300);
        assertTrue(Account.texts(Account.dialog()).contains("Try the web version")); // this start's prompt, no second notice
        Account.dialog().dismiss();
        ((Toolbar) later.findViewById(R.id.app_toolbar)).getMenu().findItem(R.id.notification_menu).getActionView().performClick();
        assertTrue(Account.texts(Account.dialog()).contains("The server is under maintenance now. Please try again later."));
        Account.dialog().dismiss();
        Host.idle(100); // the dismissal, which stops the notice's countdown, is delivered
    }

    /**
     * J30: for a guest without free scans (not marked paid) the banner finds no ad from AdMob or
     * Audience Network, the rewarded video never loads and is not offered, and nothing is granted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adsFindNothingToShowAndGrantNothing() throws Exception {
        Host.grantStorage();
        // With no daily free scans, the guest has a balance of 0 and is not a paid user, which is
        // the case where ads would be shown.
        Account.remoteValue("daily_free_scan", 0);
        Activity home = Host.home();
        assertFalse(UtilityTask.isPaidUser(home));
        // A plain white 400x200 JPEG is written to external storage so there is a real image to
        // open.
        Bitmap white = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        File photo = new File(Environment.getExternalStorageDirectory(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            white.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(photo), "image/jpeg");
        // The intent is resolved to the app's activity for viewing JPEGs, and then made explicit
        // so Host.start can launch that scan screen.
        view.setClassName(home, home.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity scan = Host.start(view);
        Host.idle(1500);
        // No banner view was added to the ad holder.
        assertEquals(0, ((ViewGroup) scan.findViewById(R.id.ad_holder)).getChildCount());
        assertFalse(KPRewardAdController.getInstance().isLoaded());
        scan.findViewById(R.id.pro_scan_button).performClick();
        assertTrue(Account.texts(Account.dialog()).contains("You have fewer pro scans left than this scan needs. Buy pro scans to continue."));
        // The reward video never loaded, so the watch-ad option is hidden and scans can only be
        // bought.
        assertEquals(View.GONE, Account.dialog().findViewById(R.id.watch_ad_button).getVisibility());
        assertEquals(0, UtilityTask.getTotalLeftProScan(scan));
        assertEquals(0, AppSharedPref.getTotalPurchasedProScan(scan));
    }

    /** J31: the app's FCM service turns a message into a notification that opens the named app's store page. */
    @Test
    public void pushMessageBecomesANotification() {
        // The service is built and created by Robolectric. The message carries app_id as data,
        // plus a title and body.
        FirebasePushReceiverService service = Robolectric.buildService(FirebasePushReceiverService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("app_id", "com.example.reader"),
                new RemoteMessage.Notification("New in the app", "Batch scans are faster now", null)));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is waited for, since it may not be posted at once.
        assertTrue(Host.idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 1, 5000));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New in the app", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Batch scans are faster now", shown.extras.getString(Notification.EXTRA_TEXT));
        // The tap opens the Play Store page built from the message's app_id.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.reader",
                shadowOf(shown.contentIntent).getSavedIntent().getData().toString());
    }

    /**
     * J32: the web-version prompt on the second start, the buy dialog on the third with a low
     * balance, the web-version prompt on every other close of it, and rate-us on leaving the saved
     * files once enough outputs were saved.
     */
    @Test
    public void promptsFollowStartsClosesAndSavedOutputs() {
        Host.grantStorage();
        Activity first = Host.home();
        // On the first start, no prompt appears.
        assertNull(Account.dialog());
        first.finish();
        Activity second = Account.startAgain();
        assertTrue(Account.texts(Account.dialog()).contains("Try the web version"));
        Account.dialog().dismiss();
        second.finish();
        Activity third = Account.startAgain();
        Host.idle(500);
        // On the third start, the buy dialog itself opens.
        assertTrue(((AppCompatActivity) third).getSupportFragmentManager().findFragmentByTag("dialog") instanceof IAPDialog);
        Account.dialog().dismiss();
        Host.idle(200);
        // Closing the buy dialog shows the web-version prompt.
        assertTrue(Account.texts(Account.dialog()).contains("Use your pro scans everywhere"));
        Account.dialog().dismiss();
        // The buy dialog is opened again from the menu. This time closing it shows nothing, so the
        // prompt comes on every other close.
        third.findViewById(R.id.pro_menu).performClick();
        Host.idle(500);
        Account.dialog().dismiss();
        Host.idle(200);
        assertNull(Account.dialog()); // not on this close

        ((NavigationView) third.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_saved_file_menu, 0);
        Activity saved = Host.follow(third, 2000);
        assertEquals(SavedFileActivity.class, saved.getClass());
        // The first back press from the saved files shows rate-us instead of leaving.
        saved.onBackPressed();
        assertTrue(Account.texts(Account.dialog()).contains("Rate us")); // the first time
        Account.dialog().dismiss();
        // No outputs were saved after that, so this back press leaves the screen.
        saved.onBackPressed();
        assertTrue(saved.isFinishing()); // no outputs saved since
        Activity again = Host.start(new Intent(third, SavedFileActivity.class).putExtra("output_type", 2));
        RateUSPopupTrackingTasks savedOutputs = new RateUSPopupTrackingTasks(again);
        // The saved count is raised to the threshold, so the next back press shows rate-us again
        // instead of finishing.
        for (int i = 0; i < AppSharedPref.getRateUSPopupThreshold(again); i++) savedOutputs.incrementTotalSavedScanCount();
        again.onBackPressed();
        assertFalse(again.isFinishing());
        assertTrue(Account.texts(Account.dialog()).contains("Rate us"));
    }
}
