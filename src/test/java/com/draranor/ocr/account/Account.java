package com.draranor.ocr.account;


import android.app.Activity;
import android.app.Dialog;

import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the account tests share: a device of their own, the app opened again, dialogs, remote values. */
final class Account {
    private static final Map<String, JsonElement> replaced = new LinkedHashMap<>();

    private Account() {
    }

    /** The person opens the app again from the launcher: Welcome (already set up) → Splash → Home. */
    static Activity startAgain() {
        return Host.follow(Host.follow(Host.launch(), 10000), 10000);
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
        return Host.texts(dialog.getWindow().getDecorView()).toString();
    }

}
