/*
 * Holds an activity and a listener for in-app product queries made with the Play Billing library.
 */
package com.draranor.ocr.task.applicationTasks;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class IAPOptionsFetchingTask {

    private Activity activity;
    private Listener listener;


    public IAPOptionsFetchingTask(Activity activity) {
        this.activity = activity;
    }


    /**
     * Gets either a string with the SkuDetails found, or the query's exception.
     */
    public interface Listener {
        void onProductQueryFinished(String s, List<SkuDetails> skuDetailsList);

        void onProductQueryError(Exception e);
    }
}
