/*
 * Checks two pro-scan balance rules under Robolectric: whether free scan is unlocked, given the
 * stored one-time purchased and used counts, and what happens when a batch has more pages than the
 * pro balance covers. The second test gets its home screen, page image and project from
 * BatchScanJobsTest helpers. After the pro scan click it checks that the buy dialog appeared, that
 * no activity started, that no output file was written and that the balance stayed at five.
 */
package com.draranor.ocr.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.ServiceHost;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;
import com.draranor.ocr.util.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The rules the batch scan rests on: when free scan unlocks, and the pro balance a scan needs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = ServiceHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchScanRulesTest {

    @Test
    public void freeScanUnlocksAfterTwoOneTimeProScansOrWhenNoneAreLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Each row is purchased, used, expected unlock (1 means unlocked). For example {5, 1, 0}
        // is still locked, {5, 2, 1} unlocks after two used, {1, 1, 1} unlocks because none are
        // left, and {0, 0, 1} unlocks with nothing bought.
        long[][] purchasedUsedUnlocked = {{5, 0, 0}, {5, 1, 0}, {5, 2, 1}, {1, 1, 1}, {0, 0, 1}};
        for (long[] c : purchasedUsedUnlocked) {
            AppSharedPref.setOneTimePurchasedScan(activity, c[0]);
            AppSharedPref.setOneTimeUsedScan(activity, c[1]);
            // The message names the row's counts, so a failure inside the loop shows which case
            // broke.
            assertEquals(c[0] + " bought, " + c[1] + " used", c[2] == 1, UtilityTask.isFreeScanUnlocked(activity));
        }
    }

    @Test
    public void proScanOfMorePagesThanTheBalanceOffersToBuyAndScansNothing() throws Exception {
        Activity home = BatchScanJobsTest.home();
        // The balance starts at five here, so the six-page project below is one page over and the
        // availability check must return false.
        assertEquals(5, UtilityTask.getTotalLeftProScan(home));
        File page = BatchScanJobsTest.page(600, "PAGE");
        BatchImageScanActivity batch = BatchScanJobsTest.project(home, page, page, page, page, page, page);
        assertFalse(UtilityTask.isEnoughProScanAvailable(batch, 6));

        batch.findViewById(R.id.proScanButton).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.buy_pro_scan_button));
        // Gives any scan the click might have started time to launch an activity or write output
        // before the three checks that none happened.
        Host.idle(2000);
        assertNull(Host.nextStarted(batch));
        File[] outputs = BatchScanJobsTest.tempDir().listFiles(File::isFile);
        assertTrue(outputs == null || outputs.length == 0);
        assertEquals(5, UtilityTask.getTotalLeftProScan(batch));
    }
}
