/*
 * Dagger member injector for IAPDialogController. It keeps one provider for the Activity and one
 * for the purchase-info task, and resolves nothing until injectMembers runs. injectMembers then
 * pulls a value from each provider and writes it into the controller's package-visible fields,
 * activity first.
 */
package com.draranor.ocr.controller.dialogController;

import android.app.Activity;

import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAPDialogController_MembersInjector implements MembersInjector<IAPDialogController> {
    private final Provider<Activity> activityProvider;

    private final Provider<UserPurchaseInfoFetchingTask> purchaseInfoFetchingTaskProvider;

    public IAPDialogController_MembersInjector(Provider<Activity> activityProvider, Provider<UserPurchaseInfoFetchingTask> purchaseInfoFetchingTaskProvider) {
        this.activityProvider = activityProvider;
        this.purchaseInfoFetchingTaskProvider = purchaseInfoFetchingTaskProvider;
    }

    public static MembersInjector<IAPDialogController> create(Provider<Activity> activityProvider, Provider<UserPurchaseInfoFetchingTask> purchaseInfoFetchingTaskProvider) {
        return new IAPDialogController_MembersInjector(activityProvider, purchaseInfoFetchingTaskProvider);
    }

    /**
     * If activityProvider.get() throws, purchaseInfoFetchingTask is left unassigned.
     */
    public void injectMembers(IAPDialogController instance) {
        injectActivity(instance, this.activityProvider.get());
        injectPurchaseInfoFetchingTask(instance, this.purchaseInfoFetchingTaskProvider.get());
    }

    public static void injectActivity(IAPDialogController instance, Activity activity) {
        instance.activity = activity;
    }

    /**
     * Assigns without a null check; a null task stored here would make the controller's onCreate
     * fetch throw.
     */
    public static void injectPurchaseInfoFetchingTask(IAPDialogController instance, UserPurchaseInfoFetchingTask purchaseInfoFetchingTask) {
        instance.purchaseInfoFetchingTask = purchaseInfoFetchingTask;
    }
}
