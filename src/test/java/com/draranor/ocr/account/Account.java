package com.draranor.ocr.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** What the account tests share: a device of their own, the app opened again, dialogs, remote values. */
final class Account {
    private static final Map<String, JsonElement> replaced = new LinkedHashMap<>();

    private Account() {
    }

    /** A device the PIOCR replacement has never seen (a fresh free balance), storage granted. */
    static void newDevice() {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t5-" + UUID.randomUUID());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The person opens the app again from the launcher: Welcome (already set up) → Splash → Home. */
    static Activity startAgain() {
        Context app = RuntimeEnvironment.getApplication();
        Activity welcome = Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return Host.follow(Host.follow(welcome, 10000), 10000);
    }

    /** The server's remote value from now on (undone by restoreRemoteValues). */
    static void remoteValue(String name, Object value) {
        JsonElement old = HostApplication.server().setRemoteValue(name, new Gson().toJsonTree(value));
        replaced.putIfAbsent(name, old);
    }

    static void restoreRemoteValues() {
        replaced.forEach((name, value) -> HostApplication.server().setRemoteValue(name, value));
        replaced.clear();
    }

    /** The dialog shown last, or null when none is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    /** The words shown in the view and the views it holds. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
