package com.draranor.ocr.task.utilityTasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Hands a piece of detected text (a number, an e-mail address, a link or the whole output) to the
 * app that acts on it: dialer, messages, contacts, mail, browser or the share sheet. It also opens
 * the store page, shares the app and starts an error report to support.
 */
public class TextElementSharingTasks {

    private static final String SUPPORT_EMAIL = "feedback@mail.example";

    private Activity activity;

    public TextElementSharingTasks(Activity activity) {
        this.activity = activity;
    }

    public void openDailler(String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))));
    }

    public void openMessageApp(String number) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number))));
    }

    public void copyToClipboard(String text) {
        UtilityTask.copyToClipboard(activity, text);
    }

    public void saveContact(String number) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        activity.startActivity(intent);
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void openEmailApp(String emailAddress) {
        UtilityTask.sendEmail(activity, emailAddress.trim());
    }

    public void openURL(String url) {
        UtilityTask.openURL(activity, url.trim());
    }

    /**
     * Opens a mail to support that carries the error message the user saw.
     */
    public void errorReportSupport(String errorMessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, getAppName() + " - Error Report");
        intent.putExtra(Intent.EXTRA_TEXT, "Error : " + errorMessage + "\n\nDevice : "
                + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
                + ", Android API " + android.os.Build.VERSION.SDK_INT + "\n\n");
        activity.startActivity(intent);
    }

    public void rateApp() {
        UtilityTask.rateApp(activity);
    }

    public void shareApp() {
        shareText(getAppName() + "\nhttps://play.google.com/store/apps/details?id="
                + activity.getPackageName());
    }

    private String getAppName() {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }
}
