/*
 * Fills the dependency fields of a NavigationDrawerController for Dagger's member injection.
 * Building the injector, either directly or through the static factory, only stores one
 * javax.inject Provider per field, and nothing is resolved at that point. Values are fetched only
 * when injectMembers runs: it asks each provider for a value and hands it to the matching static
 * setter. The setters write straight into the controller's fields, so those fields must stay
 * visible within this package. Whether a provider returns a shared or a fresh object is decided by
 * the bindings that supply it, not here.
 */
package com.draranor.ocr.controller.common;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.ClaimProScanDialogShowingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ClaimFreeProScanRefillTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.NavigationDrawerUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.UpgradeToPremiumPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;
import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerController_MembersInjector implements MembersInjector<NavigationDrawerController> {
    /**
     * Each provider field is final and set once by the constructor. The sixteen providers map one
     * to one onto the sixteen setters and the sixteen calls in injectMembers, so adding a
     * dependency means changing the fields, constructor, create, injectMembers and a new setter
     * together.
     */
    private final Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider;

    private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

    private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

    private final Provider<NavigationDrawerUIUpdateTask> uiUpdateTaskProvider;

    private final Provider<TextElementSharingTasks> textElementSharingTasksProvider;

    /**
     * Supplies the IntentProvider object that becomes the controller's intentProvider field; the
     * field here is itself a Provider wrapped around that object.
     */
    private final Provider<IntentProvider> intentProvider;

    private final Provider<UpgradeToPremiumPopupTrackingTasks> upgradeToPremiumPopupTrackingTasksProvider;

    /**
     * Supplies the Activity stored on the controller; the injector holds only this provider, never
     * the Activity itself.
     */
    private final Provider<Activity> activityProvider;

    private final Provider<ClaimProScanDialogShowingTask> claimProScanDialogShowingTaskProvider;

    private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

    private final Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider;

    private final Provider<UserPurchaseInfoFetchingTask> userPurchaseInfoFetchingTaskProvider;

    private final Provider<ClaimFreeProScanRefillTask> claimFreeProScanRefillTaskProvider;

    private final Provider<GoogleSignInTask> googleSignInTaskProvider;

    private final Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider;

    private final Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider;

    /**
     * Only stores the providers, with no null checks and no get() calls. A null provider therefore
     * goes unnoticed here and surfaces as a NullPointerException the first time injectMembers
     * dereferences it. Every parameter has a distinct Provider type, so passing them in the wrong
     * order fails to compile rather than wiring a value into the wrong field.
     */
    public NavigationDrawerController_MembersInjector(Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider, Provider<ActivityNavigationTask> activityNavigationTaskProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider, Provider<NavigationDrawerUIUpdateTask> uiUpdateTaskProvider, Provider<TextElementSharingTasks> textElementSharingTasksProvider, Provider<IntentProvider> intentProvider, Provider<UpgradeToPremiumPopupTrackingTasks> upgradeToPremiumPopupTrackingTasksProvider, Provider<Activity> activityProvider, Provider<ClaimProScanDialogShowingTask> claimProScanDialogShowingTaskProvider, Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider, Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider, Provider<UserPurchaseInfoFetchingTask> userPurchaseInfoFetchingTaskProvider, Provider<ClaimFreeProScanRefillTask> claimFreeProScanRefillTaskProvider, Provider<GoogleSignInTask> googleSignInTaskProvider, Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider, Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider) {
        this.fragmentNavigationTasksProvider = fragmentNavigationTasksProvider;
        this.activityNavigationTaskProvider = activityNavigationTaskProvider;
        this.asyncTaskModuleProvider = asyncTaskModuleProvider;
        this.uiUpdateTaskProvider = uiUpdateTaskProvider;
        this.textElementSharingTasksProvider = textElementSharingTasksProvider;
        this.intentProvider = intentProvider;
        this.upgradeToPremiumPopupTrackingTasksProvider = upgradeToPremiumPopupTrackingTasksProvider;
        this.activityProvider = activityProvider;
        this.claimProScanDialogShowingTaskProvider = claimProScanDialogShowingTaskProvider;
        this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
        this.existingPurchaseTrackingTaskProvider = existingPurchaseTrackingTaskProvider;
        this.userPurchaseInfoFetchingTaskProvider = userPurchaseInfoFetchingTaskProvider;
        this.claimFreeProScanRefillTaskProvider = claimFreeProScanRefillTaskProvider;
        this.googleSignInTaskProvider = googleSignInTaskProvider;
        this.dialogShowingTaskModuleProvider = dialogShowingTaskModuleProvider;
        this.unfinishedScanTrackingTaskProvider = unfinishedScanTrackingTaskProvider;
    }

    /**
     * Static factory with the same parameters in the same order as the constructor; it returns the
     * injector typed as the MembersInjector interface, which is all a caller needs to inject a
     * controller.
     */
    public static MembersInjector<NavigationDrawerController> create(Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider, Provider<ActivityNavigationTask> activityNavigationTaskProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider, Provider<NavigationDrawerUIUpdateTask> uiUpdateTaskProvider, Provider<TextElementSharingTasks> textElementSharingTasksProvider, Provider<IntentProvider> intentProvider, Provider<UpgradeToPremiumPopupTrackingTasks> upgradeToPremiumPopupTrackingTasksProvider, Provider<Activity> activityProvider, Provider<ClaimProScanDialogShowingTask> claimProScanDialogShowingTaskProvider, Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider, Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider, Provider<UserPurchaseInfoFetchingTask> userPurchaseInfoFetchingTaskProvider, Provider<ClaimFreeProScanRefillTask> claimFreeProScanRefillTaskProvider, Provider<GoogleSignInTask> googleSignInTaskProvider, Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider, Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider) {
        return new NavigationDrawerController_MembersInjector(fragmentNavigationTasksProvider, activityNavigationTaskProvider, asyncTaskModuleProvider, uiUpdateTaskProvider, textElementSharingTasksProvider, intentProvider, upgradeToPremiumPopupTrackingTasksProvider, activityProvider, claimProScanDialogShowingTaskProvider, rateUSPopupTrackingTasksProvider, existingPurchaseTrackingTaskProvider, userPurchaseInfoFetchingTaskProvider, claimFreeProScanRefillTaskProvider, googleSignInTaskProvider, dialogShowingTaskModuleProvider, unfinishedScanTrackingTaskProvider);
    }

    /**
     * Resolves and assigns the dependencies one at a time, in declaration order. If a provider's
     * get() throws, the exception propagates at once: fields assigned by earlier lines keep their
     * new values, and later fields keep whatever they held before. Calling this again on the same
     * controller asks every provider again and overwrites every field.
     */
    public void injectMembers(NavigationDrawerController instance) {
        injectFragmentNavigationTasks(instance, this.fragmentNavigationTasksProvider.get());
        injectActivityNavigationTask(instance, this.activityNavigationTaskProvider.get());
        injectAsyncTaskModule(instance, this.asyncTaskModuleProvider.get());
        injectUiUpdateTask(instance, this.uiUpdateTaskProvider.get());
        injectTextElementSharingTasks(instance, this.textElementSharingTasksProvider.get());
        // The controller's intentProvider field receives what this injector's intentProvider.get()
        // returns, not the provider object itself.
        injectIntentProvider(instance, this.intentProvider.get());
        injectUpgradeToPremiumPopupTrackingTasks(instance, this.upgradeToPremiumPopupTrackingTasksProvider.get());
        // Nothing in this class makes one assignment depend on another. The order only matters for
        // which fields are already set if a later get() throws.
        injectActivity(instance, this.activityProvider.get());
        injectClaimProScanDialogShowingTask(instance, this.claimProScanDialogShowingTaskProvider.get());
        injectRateUSPopupTrackingTasks(instance, this.rateUSPopupTrackingTasksProvider.get());
        injectExistingPurchaseTrackingTask(instance, this.existingPurchaseTrackingTaskProvider.get());
        injectUserPurchaseInfoFetchingTask(instance, this.userPurchaseInfoFetchingTaskProvider.get());
        injectClaimFreeProScanRefillTask(instance, this.claimFreeProScanRefillTaskProvider.get());
        injectGoogleSignInTask(instance, this.googleSignInTaskProvider.get());
        injectDialogShowingTaskModule(instance, this.dialogShowingTaskModuleProvider.get());
        // Last assignment; once it returns without throwing, all sixteen fields of the controller
        // have been set.
        injectUnfinishedScanTrackingTask(instance, this.unfinishedScanTrackingTaskProvider.get());
    }

    /**
     * Each static setter assigns its argument directly, without a null check, so a null argument
     * is stored as given. The setters can also be called on their own to fill a single field
     * without building an injector.
     */
    public static void injectFragmentNavigationTasks(NavigationDrawerController instance, FragmentNavigationTasks fragmentNavigationTasks) {
        instance.fragmentNavigationTasks = fragmentNavigationTasks;
    }

    public static void injectActivityNavigationTask(NavigationDrawerController instance, ActivityNavigationTask activityNavigationTask) {
        instance.activityNavigationTask = activityNavigationTask;
    }

    /**
     * Only stores the module reference on the controller; the setter does not call into it.
     */
    public static void injectAsyncTaskModule(NavigationDrawerController instance, AsyncTaskModule asyncTaskModule) {
        instance.asyncTaskModule = asyncTaskModule;
    }

    public static void injectUiUpdateTask(NavigationDrawerController instance, NavigationDrawerUIUpdateTask uiUpdateTask) {
        instance.uiUpdateTask = uiUpdateTask;
    }

    public static void injectTextElementSharingTasks(NavigationDrawerController instance, TextElementSharingTasks textElementSharingTasks) {
        instance.textElementSharingTasks = textElementSharingTasks;
    }

    public static void injectIntentProvider(NavigationDrawerController instance, IntentProvider intentProvider) {
        instance.intentProvider = intentProvider;
    }

    public static void injectUpgradeToPremiumPopupTrackingTasks(NavigationDrawerController instance, UpgradeToPremiumPopupTrackingTasks upgradeToPremiumPopupTrackingTasks) {
        instance.upgradeToPremiumPopupTrackingTasks = upgradeToPremiumPopupTrackingTasks;
    }

    /**
     * Replaces any Activity the controller already held; the old reference is simply dropped.
     */
    public static void injectActivity(NavigationDrawerController instance, Activity activity) {
        instance.activity = activity;
    }

    public static void injectClaimProScanDialogShowingTask(NavigationDrawerController instance, ClaimProScanDialogShowingTask claimProScanDialogShowingTask) {
        instance.claimProScanDialogShowingTask = claimProScanDialogShowingTask;
    }

    public static void injectRateUSPopupTrackingTasks(NavigationDrawerController instance, RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
        instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
    }

    public static void injectExistingPurchaseTrackingTask(NavigationDrawerController instance, ExistingPurchaseTrackingTask existingPurchaseTrackingTask) {
        instance.existingPurchaseTrackingTask = existingPurchaseTrackingTask;
    }

    public static void injectUserPurchaseInfoFetchingTask(NavigationDrawerController instance, UserPurchaseInfoFetchingTask userPurchaseInfoFetchingTask) {
        instance.userPurchaseInfoFetchingTask = userPurchaseInfoFetchingTask;
    }

    public static void injectClaimFreeProScanRefillTask(NavigationDrawerController instance, ClaimFreeProScanRefillTask claimFreeProScanRefillTask) {
        instance.claimFreeProScanRefillTask = claimFreeProScanRefillTask;
    }

    /**
     * Like every setter here, a second call overwrites the previous value rather than rejecting
     * it.
     */
    public static void injectGoogleSignInTask(NavigationDrawerController instance, GoogleSignInTask googleSignInTask) {
        instance.googleSignInTask = googleSignInTask;
    }

    public static void injectDialogShowingTaskModule(NavigationDrawerController instance, DialogShowingTaskModule dialogShowingTaskModule) {
        instance.dialogShowingTaskModule = dialogShowingTaskModule;
    }

    /**
     * Called last by injectMembers, after every other field has been set.
     */
    public static void injectUnfinishedScanTrackingTask(NavigationDrawerController instance, UnfinishedScanTrackingTask unfinishedScanTrackingTask) {
        instance.unfinishedScanTrackingTask = unfinishedScanTrackingTask;
    }
}
