/*
 * Registers as a broadcast receiver, but its onReceive does nothing with the intents it receives.
 */
package com.draranor.ocr.task.OCRApiTasks.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OCRAPIProgressReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
