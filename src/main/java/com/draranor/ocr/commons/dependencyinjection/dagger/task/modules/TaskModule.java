/*
 * Supplies per-activity task objects to a Dagger object graph. One Activity is handed to the
 * constructor and exposed through getActivity, so every @Provides method that takes an Activity
 * receives that same instance and builds its task around it. Fragment support is a chain: the
 * activity is cast to FragmentFrameWrapper and to AppCompatActivity, those results feed
 * FragmentFrameHelper, and that helper feeds FragmentNavigationTasks. Three UI-updating tasks also
 * depend on a ScanningProgressDialogShowingTask built by another method in this module.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.applicationTasks.IAPOptionsFetchingTask;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.BatchOutputSaveDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ClaimProScanDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.Image2PdfProgressDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ProScanBalanceInfoDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.networkRelatedTask.RemoteConfigTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.BatchImageScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.DetectedOutputUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FeedbackUIUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FilePickerActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.IAPActivityUIUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.NavigationDrawerUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.PDFScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ProScanBalanceUIUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.SingleImageScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.WelcomeScreenUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.dialogUiUpdateTasks.SortingDialogUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextElementUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerGridUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListContainerUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.GoldPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.HomeScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.PlatinumPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SavedFileUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SilverPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.IAPUsageTrackingTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.UpgradeToPremiumPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.AdShowingTask;
import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;
import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;

import dagger.Provides;

@dagger.Module
public class TaskModule {
    /**
     * Held for the module's lifetime and returned by getActivity, which makes it the single source
     * of the Activity binding. The batch-scan and PDF-scan providers also read it directly instead
     * of taking it as a parameter.
     */
    private Activity activity;

    /**
     * Dagger cannot instantiate a module whose constructor takes arguments, so the caller must
     * build this module with the hosting activity and pass it in when creating the component.
     */
    public TaskModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity argument is resolved through getActivity, so it is the same object as the
     * stored field; the same holds for every Activity parameter below.
     */
    @Provides
    AdShowingTask getAdShowingTask(Activity activity) {
        return new AdShowingTask(activity);
    }

    @Provides
    FilePickerActivityUIUpdateTask getFilePickerActivityUIUpdateTask(Activity activity) {
        return new FilePickerActivityUIUpdateTask(activity);
    }

    @Provides
    ImageFileFetchingTask getImageFileFetchingTask(Activity activity) {
        return new ImageFileFetchingTask(activity);
    }

    /**
     * Binding is by return type, so any request for FilePickerGridUIUpdateTask reaches this method
     * whatever it is called. The same applies to the folder-list provider that follows.
     */
    @Provides
    FilePickerGridUIUpdateTask getFileListUIManipulationTask(Activity activity) {
        return new FilePickerGridUIUpdateTask(activity);
    }

    @Provides
    FilePickerListUIUpdateTask getFolderListUIManipulationTask(Activity activity) {
        return new FilePickerListUIUpdateTask(activity);
    }

    @Provides
    SortingDialogUpdateTask getSortingDialogUpdateTask(Activity activity) {
        return new SortingDialogUpdateTask(activity);
    }

    @Provides
    WelcomeScreenUIUpdateTask getWelcomeScreenUIUpdateTask(Activity activity) {
        return new WelcomeScreenUIUpdateTask(activity);
    }

    @Provides
    ActivityNavigationTask getActivityNavigationTask(Activity activity) {
        return new ActivityNavigationTask(activity);
    }

    @Provides
    IAPUsageTrackingTask getIAPUsageTrackingTask(Activity activity) {
        return new IAPUsageTrackingTask(activity);
    }

    @Provides
    GoogleSignInTask getGoogleSignInTask(Activity activity) {
        return new GoogleSignInTask(activity);
    }

    /**
     * Depends on the FragmentFrameHelper binding below, which in turn needs FragmentFrameWrapper
     * and FragmentManager. Requesting this type therefore builds that whole chain from the one
     * activity.
     */
    @Provides
    FragmentNavigationTasks getFragmentNavigationTasks(FragmentFrameHelper fragmentFrameHelper) {
        return new FragmentNavigationTasks(fragmentFrameHelper);
    }

    /**
     * No new object is made here: the activity itself is returned as the wrapper. The hosting
     * activity must implement FragmentFrameWrapper, or this cast throws ClassCastException when
     * the binding is requested.
     */
    @Provides
    FragmentFrameWrapper getFragmentFrameWrapper(Activity activity) {
        return (FragmentFrameWrapper) activity;
    }

    /**
     * Requires the activity to be an AppCompatActivity, or the cast throws ClassCastException. The
     * support FragmentManager returned belongs to that activity, so fragments handled through it
     * follow the activity's lifecycle.
     */
    @Provides
    FragmentManager getFragmentManager(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager();
    }

    /**
     * All three arguments trace back to the same activity: once passed directly, once cast to the
     * wrapper, and once through its support FragmentManager.
     */
    @Provides
    FragmentFrameHelper getFragmentFrameHelper(
            Activity activity,
            FragmentFrameWrapper fragmentFrameWrapper,
            FragmentManager fragmentManager
    ) {
        return new FragmentFrameHelper(activity, fragmentFrameWrapper, fragmentManager);
    }

    @Provides
    TextElementSharingTasks getTextElementSharingTasks(Activity activity) {
        return new TextElementSharingTasks(activity);
    }

    @Provides
    HomeScreenUiUpdateTask getHomeScreenUIUpdateTask(Activity activity) {
        return new HomeScreenUiUpdateTask(activity);
    }

    @Provides
    SavedFileUiUpdateTask getSavedFileUIUpdateTask(Activity activity) {
        return new SavedFileUiUpdateTask(activity);
    }

    @Provides
    SingleImageScanUiUpdatingTask getSingleImageScanUiUpdatingTask(Activity activity) {
        return new SingleImageScanUiUpdatingTask(activity);
    }

    /**
     * Takes no Activity parameter and passes the stored field instead, which is the same instance
     * getActivity returns. Because ScanningProgressDialogShowingTask is unscoped, this task gets
     * its own dialog task, separate from those given to the detected-output and PDF-scan tasks.
     */
    @Provides
    BatchImageScanUiUpdatingTask getBatchImageScanUiUpdatingTask(
            ScanningProgressDialogShowingTask progressDialogShowingTask
    ) {
        return new BatchImageScanUiUpdatingTask(activity, progressDialogShowingTask);
    }

    @Provides
    BitmapHandlingTask getBitmapHandlingTask(Activity activity) {
        return new BitmapHandlingTask(activity);
    }

    @Provides
    RemoteConfigTask getRemoteConfigTask(Activity activity) {
        return new RemoteConfigTask(activity);
    }

    @Provides
    SubscriptionTrackingTask getSubscriptionTrackingTask(Activity activity) {
        return new SubscriptionTrackingTask(activity);
    }

    /**
     * The ScanningProgressDialogShowingTask comes freshly built from the provider method below and
     * is not shared with the other tasks that consume that type.
     */
    @Provides
    DetectedOutputUiUpdatingTask getDetectedOutputUiUpdatingTask(
            Activity activity,
            ScanningProgressDialogShowingTask progressDialogShowingTask
    ) {
        return new DetectedOutputUiUpdatingTask(activity, progressDialogShowingTask);
    }

    @Provides
    DetectedTextUiUpdateTask getDetectedTextUiUpdateTask(Activity activity) {
        return new DetectedTextUiUpdateTask(activity);
    }

    @Provides
    DetectedTextElementUiUpdateTask getDetectedTextElementUiUpdateTask(Activity activity) {
        return new DetectedTextElementUiUpdateTask(activity);
    }

    /**
     * Feeds the batch-scan, detected-output and PDF-scan UI tasks in this module, and each of
     * those requests builds a separate instance. Code that needs the same dialog task as one of
     * those tasks must obtain it from that task rather than by injecting this type again.
     */
    @Provides
    ScanningProgressDialogShowingTask getScanningProgressDialogShowingTask(Activity activity) {
        return new ScanningProgressDialogShowingTask(activity);
    }

    @Provides
    BatchOutputSaveDialogShowingTask getBatchOutputSaveDialogShowingTask(Activity activity) {
        return new BatchOutputSaveDialogShowingTask(activity);
    }

    /**
     * Like the batch-scan provider, it reads the activity field directly rather than receiving the
     * Activity binding.
     */
    @Provides
    PDFScanUiUpdatingTask getPDFScanUiUpdatingTask(ScanningProgressDialogShowingTask progressDialogShowingTask) {
        return new PDFScanUiUpdatingTask(activity, progressDialogShowingTask);
    }

    @Provides
    UnfinishedScanTrackingTask getUnfinishedScanTrackingTask(Activity activity) {
        return new UnfinishedScanTrackingTask(activity);
    }

    @Provides
    IAPOptionsFetchingTask getIAPOptionsFetchingTask(Activity activity) {
        return new IAPOptionsFetchingTask(activity);
    }

    @Provides
    IAPActivityUIUpdatingTask getIAPActivityUIUpdatingTask(Activity activity) {
        return new IAPActivityUIUpdatingTask(activity);
    }

    @Provides
    ProScanBalanceUIUpdatingTask getProScanBalanceUIUpdatingTask(Activity activity) {
        return new ProScanBalanceUIUpdatingTask(activity);
    }

    @Provides
    FeedbackUIUpdatingTask getFeedbackUIUpdatingTask(Activity activity) {
        return new FeedbackUIUpdatingTask(activity);
    }

    @Provides
    RateUSPopupTrackingTasks getRateUSPopupTrackingTasks(Activity activity) {
        return new RateUSPopupTrackingTasks(activity);
    }

    @Provides
    GoldPacksScreenUiUpdateTask getGoldPackScreenUiUpdateTask(Activity activity) {
        return new GoldPacksScreenUiUpdateTask(activity);
    }

    @Provides
    PlatinumPacksScreenUiUpdateTask getPlatinumPacksScreenUiUpdateTask(Activity activity) {
        return new PlatinumPacksScreenUiUpdateTask(activity);
    }

    @Provides
    SilverPacksScreenUiUpdateTask getSilverPacksScreenUiUpdateTask(Activity activity) {
        return new SilverPacksScreenUiUpdateTask(activity);
    }

    @Provides
    UpgradeToPremiumPopupTrackingTasks getUpgradeToPremiumPopupTrackingTasks(Activity activity) {
        return new UpgradeToPremiumPopupTrackingTasks(activity);
    }

    @Provides
    IAPProductDetailsFetchingTask getIAPProductDetailsFetchingTask(Activity activity) {
        return new IAPProductDetailsFetchingTask(activity);
    }

    @Provides
    ClaimProScanDialogShowingTask getClaimProScanDialogShowingTask(Activity activity) {
        return new ClaimProScanDialogShowingTask(activity);
    }

    @Provides
    ExistingPurchaseTrackingTask getExistingPurchaseTrackingTask(Activity activity) {
        return new ExistingPurchaseTrackingTask(activity);
    }

    @Provides
    NavigationDrawerUIUpdateTask getNavigationDrawerUIUpdateTask(Activity activity) {
        return new NavigationDrawerUIUpdateTask(activity);
    }

    @Provides
    IAPTasks getIAPTasks(Activity activity) {
        return new IAPTasks(activity);
    }

    @Provides
    FilePickerListContainerUIUpdateTask getFilePickerListContainerUIUpdateTask(Activity activity) {
        return new FilePickerListContainerUIUpdateTask(activity);
    }

    @Provides
    ProScanBalanceInfoDialogShowingTask getProScanBalanceInfoDialogShowingTask(Activity activity) {
        return new ProScanBalanceInfoDialogShowingTask(activity);
    }

    @Provides
    Activity getActivity() {
        return activity;
    }

    /**
     * Unlike the other providers, this one is public. It still builds a new IntentProvider around
     * the shared activity on each request.
     */
    @Provides
    public IntentProvider getIntentProvider(Activity activity) {
        return new IntentProvider(activity);
    }

    @Provides
    DialogShowingTaskModule getDialogShowingTaskModule(Activity activity) {
        return new DialogShowingTaskModule(activity);
    }

    @Provides
    Image2PdfProgressDialogShowingTask getImage2PdfProgressDialogShowingTask(Activity activity) {
        return new Image2PdfProgressDialogShowingTask(activity);
    }

    /**
     * Returns this module object itself so it can be injected. The activity parameter is not read,
     * but declaring it still requires the Activity binding to be resolvable.
     */
    @Provides
    TaskModule getTaskModule(
            Activity activity
    ) {
        return this;
    }
}
