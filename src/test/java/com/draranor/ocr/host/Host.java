package com.draranor.ocr.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Host side only: what Android's activity manager and a person at the screen would do. */
public final class Host {

    private Host() {
    }

    /** Runs the main looper, letting worker threads (network, OCR) post back, until done or timeout. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // The emulated clock moves with the real one, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void idle(long millis) {
        idleUntil(() -> false, millis);
    }

    /** The intent the activity started last, or null. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the activity starts another one, then starts that one. */
    public static <T extends Activity> T follow(Activity from, long timeoutMillis) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted(from)) != null, timeoutMillis);
        if (next[0] == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return start(next[0]);
    }

    /** The launcher activity, started as the launcher starts it. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Storage allowed, as a person allows it at the prompt. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The program's start as a person goes through it: the launcher, "skip login", Splash, then Home. */
    public static Activity home() {
        Activity welcome = launch();
        welcome.findViewById(R.id.skip_login_button).performClick();
        Activity splash = follow(welcome, 60000);
        return follow(splash, 10000);
    }

    /** The texts a person sees on the activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown in the view and the views it holds. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file (needs native graphics). */
    public static File png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
