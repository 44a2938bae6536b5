/*
 * Handles the buttons of pushed notifications. Every broadcast with a non-empty action first
 * cancels the notification named by its id extra. Then Open sends the wrapped activity
 * PendingIntent, and Share opens a plain-text chooser.
 */
package com.cysanix.pushlab;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.core.app.NotificationManagerCompat;

public class ButtonReceiver extends BroadcastReceiver {
	
	public ButtonReceiver(){
		
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		int notifyID = intent.getIntExtra(KPPushConstants.NOTIFICATION_ID, 0);
		String btnAction = intent.getAction();
		if (btnAction != null && btnAction.length() > 0) {
			NotificationManagerCompat mgr = NotificationManagerCompat.from(ctx.getApplicationContext());
			// Close has no branch of its own, because cancelling here is all it does. A missing id
			// extra gives 0.
			mgr.cancel(notifyID);
			if (btnAction.equalsIgnoreCase(KPPushConstants.OPEN_ACTION)) {
				Parcelable outTarget = intent.getParcelableExtra(Intent.EXTRA_INTENT);
				if (outTarget instanceof PendingIntent) {
					try {
						((PendingIntent) outTarget).send();
					} catch (PendingIntent.CanceledException e) {
					}
				}
			} else if (btnAction.equalsIgnoreCase(KPPushConstants.SHARE_ACTION)) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra(KPPushConstants.SHARE_DATA));
				Intent chooser = Intent.createChooser(sendIntent, ctx.getResources().getString(R.string.share_using));
				// A receiver has no task of its own, so the chooser is started in a new task.
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(chooser);
			}
		}
	}

}
