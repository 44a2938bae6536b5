/*
 * Robolectric tests that start from Home and drive the drawer menu, bottom navigation and feedback
 * screen as a person would, then check the started intents, shown dialogs, stored preferences and
 * database contents. Drawer items are run through performIdentifierAction. Each action is followed
 * by Host.idle so the main looper carries out what it posted before anything is checked. The tests
 * share Account's helpers, which see only the latest dialog still showing, so each dialog is
 * dismissed before the next item is tapped.
 */
package com.draranor.ocr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.activities.FeedbackActivity;
import com.draranor.ocr.ui.activities.HomeActivity;
import com.draranor.ocr.ui.activities.ProScanBalanceActivity;
import com.draranor.ocr.ui.activities.SavedFileActivity;
import com.draranor.ocr.ui.activities.WelcomeActivity;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.fragments.homeScreenFragments.MoreFragment;
import com.draranor.ocr.util.AppSharedPref;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The drawer's items (J4), sign-out (J28), language (J5), the feedback screen (J6) and the More tab (J7). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AccountJobsTest {

    /** J4: each drawer item opens its screen or dialog, or sends its intent. */
    @Test
    public void drawerItemsOpenTheirScreensDialogsAndIntents() {
        // Home asks for storage as soon as it opens; granting it beforehand leaves no permission
        // prompt pending during the taps.
        Host.grantStorage();
        Activity home = Host.home();
        String pkg = home.getPackageName();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        assertEquals(ProScanBalanceActivity.class.getName(), tap(home, drawer, R.id.nav_purchase_info_menu).getComponent().getClassName());
        Intent saved = tap(home, drawer, R.id.nav_saved_file_menu);
        assertEquals(SavedFileActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(2, saved.getIntExtra("output_type", -1));
        drawer.performIdentifierAction(R.id.nav_pro_version, 0);
        Host.idle(500);
        assertTrue(((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("dialog") instanceof IAPDialog);
        // Closing the buy dialog brings a second prompt once the looper runs, so both are
        // dismissed with an idle between and no dialog is left showing for the items tapped next.
        Account.dialog().dismiss();
        Host.idle(200);
        Account.dialog().dismiss(); // the web-version prompt that closing the buy dialog brings
        assertEquals("market://details?id=" + pkg, tap(home, drawer, R.id.nav_rate).getData().toString());
        // Share goes through a chooser; the intent actually sent sits in its EXTRA_INTENT, and its
        // text ends with this app's store link.
        Intent share = tap(home, drawer, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        assertTrue(dialogOf(home, drawer, R.id.nav_privacy_policy).contains("Privacy policy and terms"));
        assertEquals("mailto:feedback@mail.example", tap(home, drawer, R.id.nav_feedback).getData().toString());
        assertTrue(dialogOf(home, drawer, R.id.nav_whats_new).contains("What is new"));
        assertEquals("https://scanner-app.example/", tap(home, drawer, R.id.nav_web_version).getData().toString());
        assertEquals("https://scanner-app.example/ios", tap(home, drawer, R.id.nav_ios_version).getData().toString());
    }

    /** J28: logging out clears the login and brings back the welcome screen, which stays there. */
    @Test
    public void logoutClearsTheLoginAndReturnsToWelcome() {
        Host.grantStorage();
        Activity home = Host.home();
        assertTrue(UtilityTask.isAnonymousLoggedInUser(home));
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // follow returns the activity that Home starts next, given up to 5000 ms.
        Activity welcome = Host.follow(home, 5000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(home.isFinishing());
        assertFalse(UtilityTask.isAnonymousLoggedInUser(home));
        // Unlike a start from the launcher after setup, where Welcome moves on to Splash by itself
        // (Account.startAgain), after logout Welcome must start nothing within a second.
        Host.idle(1000);
        assertNull(Host.nextStarted(welcome));
        assertTrue(Host.texts(welcome).contains("Skip login"));
    }

    /** J5: the language list, the choice stored and applied, the screen started again in it. */
    @Test
    public void languageChoiceIsStoredAppliedAndTheScreenRestarts() {
        Host.grantStorage();
        Activity home = Host.home();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_set_language, 0);
        RecyclerView list = Account.dialog().findViewById(R.id.language_list);
        // Rows exist only after layout, so the list is measured and laid out by hand at 1000 by
        // 2000 before getChildAt is used.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals("[Select language, English, German, Spanish, French, Portuguese, Russian]", Account.texts(Account.dialog()));
        // Child 0 is English, so child 1 is German, which must be stored as de.
        list.getChildAt(1).findViewById(R.id.language_row).performClick();
        assertEquals("de", AppSharedPref.getUserSelectedLocale(home));
        // Choosing a language finishes Home and starts a new HomeActivity whose configuration
        // already carries the chosen locale.
        assertTrue(home.isFinishing());
        Activity again = Host.follow(home, 2000);
        assertEquals(HomeActivity.class, again.getClass());
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * J6: nothing in the app starts FeedbackActivity (the drawer's feedback item writes a mail), so
     * it is opened from its own intent: too short is refused, three a day are stored, the fourth is
     * refused.
     */
    @Test
    public void feedbackIsCheckedLimitedAndStored() {
        Host.grantStorage();
        Activity home = Host.home();
        Activity screen = Host.start(new Intent(home, FeedbackActivity.class));
        TextView field = screen.findViewById(R.id.feedback_field);
        TextView error = screen.findViewById(R.id.feedback_error_message);
        // Nine characters is below the 20-character minimum, so the error line is filled instead
        // of sending.
        field.setText("too short");
        screen.findViewById(R.id.send_feedback_button).performClick();
        assertEquals("Please write between 20 and 1000 characters.", error.getText().toString());
        ((TextView) screen.findViewById(R.id.email_field)).setText("me@mail.example");
        for (int i = 1; i <= 4; i++) {
            field.setText("The scanner reads my receipts well, note " + i);
            screen.findViewById(R.id.send_feedback_button).performClick();
            Host.idle(1100); // feedback is keyed by the second it is sent
            // Messages 1 to 3 each bring a Feedback sent dialog, which is closed so the next
            // round's check sees a fresh one; the fourth gets the daily-limit error instead.
            if (i <= 3) {
                assertTrue(Account.texts(Account.dialog()).contains("Feedback sent"));
                Account.dialog().dismiss();
            }
        }
        assertTrue(error.isShown());
        assertEquals("You have sent many feedback messages today. Please try again tomorrow.", error.getText().toString());
        // Feedback is read back from the database under the device id; three entries confirm that
        // neither the short message nor the fourth was saved.
        Map<?, ?> stored = (Map<?, ?>) read("android/feedback/" + UtilityTask.getDeviceID(home));
        assertEquals(3, stored.size());
        assertTrue(stored.values().toString().contains("feedback=The scanner reads my receipts well, note 3"));
        assertTrue(stored.values().toString().contains("email=me@mail.example"));
    }

    /** J7: the More tab opens. */
    @Test
    public void moreTabOpens() {
        Activity home = Host.home();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.more_menu);
        // The idle lets the tab switch's fragment transaction run before the fragment and title
        // are checked.
        Host.idle(300);
        assertTrue(((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof MoreFragment);
        assertEquals("More", ((AppCompatActivity) home).getSupportActionBar().getTitle().toString());
    }

    /**
     * Runs the item, lets the looper work for 200 ms, then returns the intent Home started next,
     * or null when it started none.
     */
    private static Intent tap(Activity home, Menu drawer, int item) {
        drawer.performIdentifierAction(item, 0);
        Host.idle(200);
        return Host.nextStarted(home);
    }

    /**
     * Reads all texts of the dialog the item opened, then dismisses it so the next item starts
     * with no dialog showing.
     */
    private static String dialogOf(Activity home, Menu drawer, int item) {
        drawer.performIdentifierAction(item, 0);
        Host.idle(200);
        String texts = Account.texts(Account.dialog());
        Account.dialog().dismiss();
        return texts;
    }

    /**
     * The one-element array lets the anonymous listener hand the value out; the listener runs
     * during the 100 ms idle, and if it does not, or the read is cancelled, null is returned.
     */
    private static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Host.idle(100);
        return value[0];
    }
}
