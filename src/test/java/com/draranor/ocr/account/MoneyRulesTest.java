/*
 * Checks the money rules directly, without opening any screen: each test writes values into
 * AppSharedPref or into static fields, then reads them back through UtilityTask, IAPValues or
 * SubscriptionTrackingTask. The statics these rules read (Constant.UserType,
 * AppConstants.DAILY_FREE_PRO_SCAN and the pack details held by IAPValues) are put back in finally
 * blocks, so a failed assertion does not leave altered values for later tests. Times are handled
 * in two units: refill checks compare milliseconds, while the maintenance window is given in
 * seconds from the fetch time.
 */
package com.draranor.ocr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.draranor.ocr.billing.Constant;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.constants.values.IAPValues;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.model.ServerMaintenanceTracker;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;

/** The rules the money jobs rest on: balances and subscriptions, refill eligibility, remote values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MoneyRulesTest {
    /**
     * One hour in milliseconds. It is used for refill times and for the fetch time, but not for
     * maintenance offsets, which are seconds.
     */
    private static final long HOUR = 3600000L;
    /**
     * The preferences written below go through this application context and are read back through
     * it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Subscription scans count only for a subscriber whose subscription is not pending; the flag and
     * product id the verification stores (under the user's keys) are the ones the rest reads.
     */
    @Test
    public void balanceAndSubscriptionRules() {
        // updateSubscription writes this static field. It is kept here so the finally block can
        // restore it for the other tests.
        Constant.UserType saved = Constant.UserType;
        try {
            // One-time scans: 10 bought and 10 used leave 0. Subscription scans: 100 bought and 30
            // used leave 70, but these count only for a subscriber.
            AppSharedPref.setOneTimePurchasedScan(context, 10);
            AppSharedPref.setOneTimeUsedScan(context, 10);
            AppSharedPref.setSubscriptionPurchasedScan(context, 100);
            AppSharedPref.setSubscriptionUsedScan(context, 30);
            // A bare activity that is built but not created, just to have an Activity to pass to
            // isEnoughProScanAvailable.
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            // The subscribed flag is not set yet, so the 70 subscription scans are ignored: 0
            // left, and even one scan is not enough.
            assertEquals(0, UtilityTask.getTotalLeftProScan(context));
            assertFalse(UtilityTask.isEnoughProScanAvailable(activity, 1));

            AppSharedPref.setSubscribedUser(context, true);
            AppSharedPref.setSubscriptionID(context, IAPValues.GOLD_MEDIUM_PACK_ID);
            AppSharedPref.setSubscriptionStatus(context, "active");
            // Once the user is a subscriber with status "active", the 70 subscription scans count.
            // The one-time part adds 10 - 10 = 0.
            assertEquals(70, UtilityTask.getTotalLeftProScan(context));
            assertTrue(UtilityTask.isEnoughProScanAvailable(activity, 70));
            new SubscriptionTrackingTask(context).updateSubscription();
            assertEquals(Constant.UserType.PAID, Constant.UserType); // by the subscription: no one-time scans left
            assertEquals(IAPValues.GOLD_MEDIUM_PACK_ID, UtilityTask.getSubscriptionId(context));

            // The subscribed flag is still true, but a "pending" status alone turns the user back
            // into a non-subscriber with 0 scans left.
            AppSharedPref.setSubscriptionStatus(context, "pending");
            assertFalse(UtilityTask.isSubscribedUser(context));
            assertEquals(0, UtilityTask.getTotalLeftProScan(context));

            // the server's answer replaces all of it; any scans ever held mark the user paid
            UserPurchaseInfo answer = new Gson().fromJson("{\"one_time_total_scan\":3,\"one_time_used_scan\":3,"
                    + "\"is_subscribed\":false,\"subscription_status\":\"none\",\"subscription_validity\":0}", UserPurchaseInfo.class);
            // Here 3 bought minus 3 used leaves 0. The user is not subscribed, yet isPaidUser is
            // still true.
            IAPBillingHelper.cacheSubscriptionInfo(context, answer);
            assertFalse(AppSharedPref.isSubscribedUser(context));
            assertEquals(0, UtilityTask.getTotalLeftProScan(context));
            assertTrue(UtilityTask.isPaidUser(context));
            new SubscriptionTrackingTask(context).updateSubscription();
            // With no scans left and no subscription, the user type becomes FREE, even though
            // isPaidUser said true just above.
            assertEquals(Constant.UserType.FREE, Constant.UserType);
        } finally {
            Constant.UserType = saved;
        }
    }

    /** A refill needs more than 24 h since the last one and a balance under the daily free count. */
    @Test
    public void refillEligibilityRules() {
        // The daily count is a mutable static. It is saved here and restored in the finally block.
        long daily = AppConstants.DAILY_FREE_PRO_SCAN;
        try {
            AppConstants.DAILY_FREE_PRO_SCAN = 5;
            long now = System.currentTimeMillis();
            // The 24-hour limit is strict: exactly 24 h since the last refill is too early, and 1
            // ms more is enough.
            assertFalse(UtilityTask.isTimeToRefill(now, now - 24 * HOUR));
            assertTrue(UtilityTask.isTimeToRefill(now, now - 24 * HOUR - 1));
            assertFalse(UtilityTask.isTimeToRefill(now - HOUR, now)); // a clock set back

            // Eligibility needs this flag as well as a low balance.
            AppSharedPref.setEligibleForRefill(context, true);
            AppSharedPref.setOneTimePurchasedScan(context, 5);
            assertFalse(UtilityTask.isEligibleForRefill(context)); // at the daily count already
            // 5 bought minus 3 used leaves 2, which is under the daily count of 5, so the user is
            // now eligible.
            AppSharedPref.setOneTimeUsedScan(context, 3);
            assertTrue(UtilityTask.isEligibleForRefill(context));
            // Clearing the flag makes the user ineligible again at the same balance of 2.
            AppSharedPref.setEligibleForRefill(context, false);
            assertFalse(UtilityTask.isEligibleForRefill(context));

            // A refill one hour ago is still within the day, so the already-refilled view shows. A
            // refill 25 h ago is outside it, so the view does not show.
            AppSharedPref.setLastRefillTime(context, now - HOUR);
            assertTrue(UtilityTask.shouldShowAlreadyRefilledView(context));
            AppSharedPref.setLastRefillTime(context, now - 25 * HOUR);
            assertFalse(UtilityTask.shouldShowAlreadyRefilledView(context));
        } finally {
            AppConstants.DAILY_FREE_PRO_SCAN = daily;
        }
    }

    /**
     * The server's pack list fills IAPValues by position; the maintenance window, given as offsets
     * from the moment it was fetched, is coming, running or over.
     */
    @Test
    public void remoteValuesParsing() throws Exception {
        // The pack list is read from the same JSON resource that the other tests and the finally
        // block use.
        JsonObject values;
        try (InputStreamReader file = new InputStreamReader(getClass().getResourceAsStream("/piocr_remote_values.json"), "UTF-8")) {
            values = JsonParser.parseReader(file).getAsJsonObject();
        }
        // Index 2 of platinum_pack is the large pack, since packs are read by their position. Its
        // id and validity are changed so the checks can show that the values come from this JSON.
        JsonObject platinumLarge = values.getAsJsonObject("iap_info").getAsJsonArray("platinum_pack").get(2).getAsJsonObject();
        platinumLarge.addProperty("product_id", "platinum_test_pack");
        platinumLarge.addProperty("validity", "6 Months");
        try {
            RemoteUtilityValues parsed = new Gson().fromJson(values, RemoteUtilityValues.class);
            IAPBillingHelper.setIAPPackDetails(parsed.getIapInfo().toString());
            assertEquals("platinum_test_pack", IAPValues.getPlatinumLargePackId());
            assertEquals("6 Months", IAPValues.getPlatinumLargePackValidity());
            // The discount was not changed, so this 70 and the values read for the other packs
            // come straight from the file.
            assertEquals(70, IAPValues.getPlatinumLargePackDiscount());
            assertEquals("image2text_1000scan_7.99dollar_for_all", IAPValues.getSilverMediumPackId());
            assertEquals(60, IAPValues.getGoldMediumPackDiscount());
        } finally {
            // The file's id and validity are written back, and the pack details are applied again,
            // so IAPValues holds the file's packs for the tests that follow.
            platinumLarge.addProperty("product_id", "image2text_platinum_3_month_with_10000_btach_scan_at_19.99dollar");
            platinumLarge.addProperty("validity", "3 Months");
            IAPBillingHelper.setIAPPackDetails(values.getAsJsonObject("iap_info").toString());
        }

        // The window is measured from `fetched`, one hour ago, in seconds. A start 2 h after the
        // fetch is 1 h from now, so maintenance is coming. A window from 30 min to 3 h after the
        // fetch is running now. A window from 1 h before the fetch to 30 min after it ended 30 min
        // ago, so it is neither coming nor running.
        long fetched = System.currentTimeMillis() - HOUR; // the values came an hour ago
        assertMaintenance(new ServerMaintenanceTracker(fetched, 0, 0, 2 * 3600, 3 * 3600), true, false);
        assertMaintenance(new ServerMaintenanceTracker(fetched, 0, 0, 1800, 3 * 3600), false, true);
        assertMaintenance(new ServerMaintenanceTracker(fetched, 0, 0, -3600, 1800), false, false);
    }

    /**
     * The tracker is stored in the preferences cache first, and both checks then read that cache.
     */
    private void assertMaintenance(ServerMaintenanceTracker tracker, boolean coming, boolean running) {
        AppSharedPref.cacheServerMaintenanceTracker(context, tracker);
        assertEquals(coming, UtilityTask.isMaintenanceComing(context));
        assertEquals(running, UtilityTask.isMaintenanceRunning(context));
    }
}
