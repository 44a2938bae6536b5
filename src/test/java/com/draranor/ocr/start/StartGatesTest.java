/*
 * Tests the start-up gates that route the launch flow. The cases are a stored banned flag together
 * with a banned record under the user's database path, a remote obsoleted_versions list, a
 * completed first launch, and a sign-in result that carries no account. Each test starts
 * activities through Host and reads back which activities they started. Tests that change remote
 * or database values restore them in a finally block.
 */
package com.draranor.ocr.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FireBaseDBRoot;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.ui.activities.BannedActivity;
import com.draranor.ocr.ui.activities.HomeActivity;
import com.draranor.ocr.ui.activities.ObsoletedVersionActivity;
import com.draranor.ocr.ui.activities.SplashActivity;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The gates the start rests on: banned, obsolete version, first launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class StartGatesTest {

    /**
     * Application context shared by every test for preferences, the database reference and
     * intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storedBannedFlagHoldsSplashOnBannedScreenUntilTheRecordIsLifted() {
        // Set before Splash is created, so the stored flag is already present when Splash starts.
        SharedPrefUtils.getInstance(app).setBoolValue("i_u_b_f_i_a", true);
        // The record is child bn under the USER root; while it is true the lookup answers banned.
        DatabaseReference banned = ServerUtils.getInstance(app).getFireBaseDBPath(FireBaseDBRoot.USER).child("bn");
        banned.setValue(true);
        try {
            Activity splash = Host.start(new Intent(app, SplashActivity.class));
            Host.idle(1500);
            assertEquals(BannedActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
            // Only one start is expected, so with the record present Splash never goes on to Home.
            assertNull(Host.nextStarted(splash));

            banned.removeValue();
            splash = Host.start(new Intent(app, SplashActivity.class));
            Host.idle(1500);
            // Banned at once from the stored flag, then Home once the lookup answers "not banned".
            assertEquals(HomeActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
            assertEquals(BannedActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
            // Once the lookup has answered not banned, the stored flag must read false.
            assertFalse(SharedPrefUtils.getInstance(app).getBoolValue("i_u_b_f_i_a", false));
        } finally {
            // Removed again in finally so a failed assertion cannot leave the record in place for
            // later tests.
            banned.removeValue();
        }
    }

    @Test
    public void remoteListNamingThisVersionSendsSplashToObsoleteScreen() {
        JsonArray obsolete = new JsonArray();
        // The list holds 110, taken here as the running build's version, as the test name says.
        obsolete.add(110);
        // The previous remote value is kept so the finally block can restore it.
        JsonElement before = HostApplication.server().setRemoteValue("obsoleted_versions", obsolete);
        try {
            Activity welcome = Host.launch();
            // Waits until the remote utility values have been fetched and stored, so the list
            // holding 110 is in place before Splash runs.
            assertTrue(Host.idleUntil(() -> !AppSharedPref.getRemoteUtilityValuesJSON(app).isEmpty(), 10000));
            welcome.findViewById(R.id.skip_login_button).performClick();
            Activity splash = Host.follow(welcome, 60000);
            assertEquals(ObsoletedVersionActivity.class, Host.follow(splash, 2000).getClass());
        } finally {
            HostApplication.server().setRemoteValue("obsoleted_versions", before);
        }
    }

    @Test
    public void afterLoginTheNextLaunchGoesStraightToSplash() {
        Activity first = Host.launch();
        Host.idle(1000);
        // The first launch starts no activity on its own within the idle time.
        assertNull(Host.nextStarted(first));
        assertEquals(HomeActivity.class, Host.home().getClass());

        Activity second = Host.launch();
        // Once a first launch has gone through, the second goes to Splash and finishes itself.
        assertEquals(SplashActivity.class, Host.follow(second, 2000).getClass());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aGmailSignInThatDoesNotCompleteOffersTryAgainInsteadOfLoadingForever() {
        Activity welcome = Host.launch();
        welcome.findViewById(R.id.proceed_with_gmail_button).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(welcome).getNextStartedActivityForResult();
        // The sign-in screen is started for result with request code 5, and the result below is
        // delivered against that request.
        assertEquals(5, signIn.requestCode);

        // An OK result with an empty intent carries no account, so sign-in cannot complete.
        shadowOf(welcome).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        Host.idle(1000);
        // Loading must end, with the no-internet container showing in its place instead of a
        // spinner left running.
        assertEquals(View.GONE, welcome.findViewById(R.id.loading_container).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.no_internet_container).getVisibility());
    }
}
