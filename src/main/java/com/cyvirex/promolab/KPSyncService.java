/*
 * Runs one background sync per intent on the IntentService worker thread and broadcasts state
 * codes around it through KPBroadcastNotifier. When a network is present it calls three
 * KPApiManager operations, then marks SYNC_DONE in KPCrossSettings. Background mode suppresses the
 * start broadcast and changes the end code, but only after a first sync has completed.
 */
package com.cyvirex.promolab;

import android.app.IntentService;
import android.content.Intent;

public final class KPSyncService extends IntentService {

    public static final String LOG_TAG = "KPSyncService";
    
    private KPBroadcastNotifier mBroadcaster;

    public KPSyncService() {
        super("KPSyncService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The notifier is created here so it exists before any intent is handled.
        mBroadcaster = new KPBroadcastNotifier(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean stateBackground = false;
        try {
            stateBackground = intent != null ?
                    intent.getBooleanExtra("SYNC_BACKGROUND", false) : false;
        } catch (Exception _ex) {
            stateBackground = false;
        }

        // A background request before the first completed sync is treated as a foreground one, so
        // the first sync always sends the start and foreground end broadcasts.
        if (stateBackground && !KPCrossSettings.getInstance(this).getBoolValue("SYNC_DONE")) {
            stateBackground = false;
        }

        if (!stateBackground) {
            mBroadcaster.broadcastIntentWithState(0);
        }

        // Make sync.
        if (KPCrossUtils.isNetworkPresent(this)) {

            try {
                // Each call has its own try block, so a failure in one does not skip the calls
                // after it.
                KPApiManager.getInstance(this).onNewInstall();
            } catch (Exception _ex) {}

            // Publisher Settings
            try {
                KPApiManager.getInstance(this).getPublishersAppSettings(null, null);
            } catch (Exception _ex) {}

            // Common Settings
            try {
                KPApiManager.getInstance(this).getCommonAppSettings(null, null);
            } catch (Exception _ex) {}
        }

        try {
            // SYNC_DONE is set even when offline or when the calls above failed, so later
            // background requests stay quiet.
            if (!KPCrossSettings.getInstance(this).getBoolValue("SYNC_DONE")) {
                KPCrossSettings.getInstance(this).setBoolValue("SYNC_DONE", true);
            }
        } catch (Exception ex) {}

        // Foreground runs end with state 4 and background runs with state 5.
        if (!stateBackground) {
            mBroadcaster.broadcastIntentWithState(4);
        } else {
            mBroadcaster.broadcastIntentWithState(5);
        }
    }
}
