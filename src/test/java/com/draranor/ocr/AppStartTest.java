package com.draranor.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;


import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.PermissionPrompt;
import com.draranor.ocr.ui.activities.HomeActivity;
import com.draranor.ocr.ui.activities.SplashActivity;
import com.draranor.ocr.ui.activities.WelcomeActivity;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): launches the launcher activity as Android would, with the PIOCR
 * replacement running, presses "skip login", lets the app's own code carry on to Home and allows
 * its storage prompt.
 * Prints each activity reached with the texts on its screen and writes target/start/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void skipLoginReachesHomeThroughSplash() throws Exception {
        Activity welcome = Host.launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        report(welcome);

        welcome.findViewById(R.id.skip_login_button).performClick();
        Activity splash = Host.follow(welcome, 60000);
        assertEquals(SplashActivity.class, splash.getClass());
        report(splash);

        Activity home = Host.follow(splash, 10000);
        assertEquals(HomeActivity.class, home.getClass());
        // Home asks for storage at once; the person at the screen allows it.
        PermissionPrompt.answer(home, true);
        Host.idle(2000);
        report(home);
        assertFalse(UtilityTask.getPIOCRAuthorizationKey(home).isEmpty());
    }

    private static void report(Activity activity) throws Exception {
        File png = Host.png(activity, new File("target/start/" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        for (String text : Host.texts(activity)) System.out.println("   " + text);
    }
}
