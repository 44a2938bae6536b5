/*
 * Lets an activity react to a local broadcast whose action is "_intent_action_user_banned_". The
 * owner calls onResume to register a fresh receiver and onPause to unregister it, so the receiver
 * only listens between those calls. When a broadcast arrives, the stored banned flag is checked;
 * if it is set, the banned screen is opened and the activity finishes.
 */
package com.draranor.ocr.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draranor.ocr.ui.activities.BannedActivity;
import com.draranor.ocr.util.AppSharedPref;

public class UserBannedBroadcast {
    private AppCompatActivity mActivity;
    private UserBannedReceiver mReceiver;

    public UserBannedBroadcast(AppCompatActivity activity) {
        mActivity = activity;
    }


    public void onResume() {
        mReceiver = new UserBannedReceiver();
        IntentFilter filter = new IntentFilter("_intent_action_user_banned_");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        LocalBroadcastManager.getInstance(mActivity).registerReceiver(
                mReceiver,
                filter
        );
    }

    public void onPause() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
        }
        // Cleared so that a second onPause without an onResume in between skips unregistering.
        mReceiver = null;
    }

    class UserBannedReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries no decision of its own; the stored flag decides, so a
            // broadcast that arrives while the flag is unset does nothing.
            if (AppSharedPref.isThisUserBanned(mActivity)) {
                mActivity.startActivity(new Intent(mActivity, BannedActivity.class));
                mActivity.finish();
            }
        }
    }
}
