/*
 * Recomputes two global tier flags from stored purchase data: UserType from the refreshed
 * subscription state, cloudApi from the one-time pro scans left.
 */
package com.draranor.ocr.task.applicationTasks;

import android.content.Context;

import com.draranor.ocr.billing.Constant;
import com.draranor.ocr.util.AppSharedPref;

public class SubscriptionTrackingTask {

    private Context context;

    public SubscriptionTrackingTask(Context context) {
        this.context = context;
    }

    public void updateSubscription() {
        AppSharedPref.updateAdSubscriptionFlag(context);

        boolean isSubscribedUser = AppSharedPref.isSubscribedUser(context);
        Constant.UserType = isSubscribedUser ? Constant.UserType.PAID : Constant.UserType.FREE;

        long oneTimeProScanLeft = AppSharedPref.getOneTimeProScanLeft(context);
        Constant.cloudApi = oneTimeProScanLeft > 0 ? Constant.UserType.PAID : Constant.UserType.FREE;

        // A free user with pro scans left becomes PAID; subscribed with 0 left gives UserType
        // PAID, cloudApi FREE.
        if (Constant.UserType == Constant.UserType.FREE) {
            Constant.UserType = oneTimeProScanLeft > 0 ? Constant.UserType.PAID : Constant.UserType.FREE;
        }
    }

}
