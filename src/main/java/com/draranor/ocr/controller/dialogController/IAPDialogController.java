/*
 * Drives the in-app purchase dialog. When created it fetches the user's purchase info, and between
 * start and stop it registers itself as the bound screen view's listener. It also subscribes to
 * purchase results from the silver, gold and platinum pack fragments. A success from any pack sets
 * a flag and is forwarded to the outside listener. On destroy, if no success was seen, a counter
 * stored in shared preferences decides whether to show the try-web-version dialog. bindView must
 * be called before onStart, onStop or onViewCreated, which all dereference screenView.
 */
package com.draranor.ocr.controller.dialogController;

import android.app.Activity;
import android.os.Bundle;

import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.controller.fragmentController.GoldPacksController;
import com.draranor.ocr.controller.fragmentController.PlatinumPacksController;
import com.draranor.ocr.controller.fragmentController.SilverPacksController;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.ui.views.screenViews.dialogScreenView.IAPDialogScreenView;
import com.draranor.ocr.ui.views.screens.dialogScreen.IAPDialogScreen;
import com.draranor.ocr.util.AppSharedPref;

import javax.inject.Inject;

public class IAPDialogController extends BaseController
        implements IAPDialogScreen.Listener, SilverPacksController.PurchaseUpdateListener,
        GoldPacksController.PurchaseUpdateListener, PlatinumPacksController.PurchaseUpdateListener {

    @Inject
    Activity activity;
    @Inject
    UserPurchaseInfoFetchingTask purchaseInfoFetchingTask;
    private IAPDialogScreenView screenView;
    private Listener listener;
    private boolean isPurchaseSucceeded = false;

    /**
     * The task component fills activity and purchaseInfoFetchingTask, so both are null until this
     * line returns; onCreate relies on the second.
     */
    public IAPDialogController(Activity hostActivity) {
        getTaskComponent(hostActivity).inject(this);
        isPurchaseSucceeded = false;
    }

    /**
     * savedInstanceState is not read, so every creation fetches the purchase info again.
     */
    public void onCreate(Bundle savedInstanceState) {
        fetchUserPurchaseInfo();
    }

    public void onStart() {
        screenView.registerListener(this);
    }

    private void updateIAPIDSFromCache() {
        RemoteUtilityValueFetchingTask updateIAPIDSTask = new RemoteUtilityValueFetchingTask(activity);
        updateIAPIDSTask.readRemoteUtilityValueFromCache();
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public void onDestroy() {
        if (!isPurchaseSucceeded) {
            // Offer the web version on every other return without a purchase
            int returnWithoutPurchaseCount = AppSharedPref.getReturnWithoutPurchaseCount(activity);
            // A stored count of 0 or 2 shows the dialog, while 1 or 3 does not. The count is read
            // before the update call, so the check uses the value from before this return.
            if (returnWithoutPurchaseCount % 2 == 0) {
                DialogManagementTask.showTryWebVersionDialogAfterReturningFromIAP(activity);
            }
            AppSharedPref.updateReturnWithoutPurchaseCount(activity);
        }
    }


    public void onViewCreated() {
        screenView.initUserInteractions();
    }

    @Override
    public void onTabSelected(int position) {
        // Positions 0, 1 and 2 map to silver, gold and platinum; any other position is ignored. A
        // fragment that does not exist yet is skipped.
        if (position == 0) {
            if (screenView.getSilverPacksFragment() != null)
                screenView.getSilverPacksFragment().setPurchaseUpdateListener(this);
        } else if (position == 1) {
            if (screenView.getGoldPacksFragment() != null)
                screenView.getGoldPacksFragment().setPurchaseUpdateListener(this);
        } else if (position == 2) {
            if (screenView.getPlatinumPackFragment() != null)
                screenView.getPlatinumPackFragment().setPurchaseUpdateListener(this);
        }
    }

    /**
     * Must run before onStart, because onStart registers on screenView and a null screenView would
     * throw a NullPointerException.
     */
    public void bindView(IAPDialogScreenView screenView) {
        this.screenView = screenView;
        // Each pack fragment gets its purchase listener now, whichever tab is selected later.
        for (int position = 0; position < 3; position++) onTabSelected(position);
    }

    @Override
    public void onBackButtonClicked() {
        // With no listener set, the back button has no effect through this controller.
        if (listener != null) {
            listener.onCloseButtonClicked();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSilverPackPurchaseSuccess() {
        // The flag is set before the listener check, so onDestroy skips the web-version prompt
        // even when no listener is attached.
        isPurchaseSucceeded = true;
        if (listener != null)
            listener.onIAPPurchaseSuccess();
    }

    @Override
    public void onGoldPackPurchaseSuccess() {
        isPurchaseSucceeded = true;
        if (listener != null)
            listener.onIAPPurchaseSuccess();
    }

    @Override
    public void onPlatinumPackPurchaseSuccess() {
        isPurchaseSucceeded = true;
        if (listener != null)
            listener.onIAPPurchaseSuccess();
    }

    private void fetchUserPurchaseInfo() {
        purchaseInfoFetchingTask.fetchUserPurchaseInfo();
    }

    /**
     * Implemented by the dialog's host. If no listener is set, the controller skips both
     * callbacks.
     */
    public interface Listener {
        void onIAPPurchaseSuccess();

        void onCloseButtonClicked();
    }
}
