package com.cysanix.pushlab;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Reacts to InstanceID token refreshes. It only logs whether a token came back and stores nothing.
 */
public final class KPFirebaseIDService extends FirebaseInstanceIdService {
	
    private static final String TAG = "KPFirebaseIDService";

    /**
     * Called if InstanceID token is updated. Note that this is also called when the InstanceID token
     * is initially generated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token itself is not written to the log.
        Log.e(TAG, "refreshedToken " + (refreshedToken != null ? "received" : "null"));
    }
}
