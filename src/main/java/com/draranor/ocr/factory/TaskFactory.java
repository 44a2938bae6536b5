/*
 * Builds the app's task objects on demand from the one Activity and FragmentFrameHelper handed to
 * the constructor. Every getter except getImageScanTask calls a constructor, so each call returns
 * a new, independent instance; getImageScanTask returns whatever ImageScanTask.getInstance yields
 * for the activity. Caller arguments such as request codes, engine numbers, picker types and
 * listeners pass through unchanged. Some getters compose tasks: the batch-scan, detected-output
 * and PDF-scan UI updaters each get their own new progress-dialog task, and the batch request list
 * generator gets its own new bitmap task.
 */
package com.draranor.ocr.factory;

import android.app.Activity;
import android.widget.TextView;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.task.OCRApiTasks.apiTasks.CloudOCRApiTask;
import com.draranor.ocr.task.OCRApiTasks.apiTasks.LocalOCRApiTask;
import com.draranor.ocr.task.OCRApiTasks.helpers.BatchRequestListGenerator;
import com.draranor.ocr.task.OCRApiTasks.helpers.PathToStringConversionTask;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.applicationTasks.IAPOptionsFetchingTask;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.AppMaintenanceDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.BatchOutputSaveDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ClaimProScanDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ProScanBalanceInfoDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTaskAsync;
import com.draranor.ocr.task.fileRelatedTasks.PDFFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFPageCountingTask;
import com.draranor.ocr.task.fileRelatedTasks.SavedFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.TempSavedFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.imageProcessingTask.MergedImageCanvasDrawingTask;
import com.draranor.ocr.task.networkRelatedTask.FreeProScanRefillTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ClaimFreeProScanRefillTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserInfoSetupTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.RemoteConfigTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.textProcessingTasks.TextElementDetectionTask;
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
import com.draranor.ocr.task.uiUpdateTasks.otherUiUpdatingTask.ZoomInOutTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.IAPUsageTrackingTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.UpgradeToPremiumPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.AdShowingTask;
import com.draranor.ocr.task.utilityTasks.CleanUpTask;
import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;
import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;

/**
 * Holds no cache or counters, so state set on one returned task is never visible through a later
 * call to the same getter.
 */
public class TaskFactory {
    /**
     * Shared by every task built here except the file reading, file deleting, zoom and fragment
     * navigation tasks. All activity-bound tasks from one factory therefore point at the same
     * Activity.
     */
    private Activity activity;
    /**
     * Read only by getFragmentNavigationTasks; no other getter uses it.
     */
    private FragmentFrameHelper fragmentFrameHelper;

    /**
     * Neither argument is checked, so a null is stored and passed on to every task that takes it.
     */
    public TaskFactory(Activity activity, FragmentFrameHelper fragmentFrameHelper) {
        this.activity = activity;
        this.fragmentFrameHelper = fragmentFrameHelper;
    }

    public AdShowingTask getAdShowingTask() {
        return new AdShowingTask(activity);
    }

    /**
     * Returns a plain FilePickerActivityUIUpdateTask bound to the activity; nothing batch-specific
     * is configured here despite the getter's name.
     */
    public FilePickerActivityUIUpdateTask getFilePickerForBatchImageUIManipulationTask() {
        return new FilePickerActivityUIUpdateTask(activity);
    }

    public ImageFileFetchingTask getImageFileFetchingTask() {
        return new ImageFileFetchingTask(activity);
    }

    /**
     * The "file list" getter yields the grid updater, while the folder-list getter below yields
     * the list updater.
     */
    public FilePickerGridUIUpdateTask getFileListUIManipulationTask() {
        return new FilePickerGridUIUpdateTask(activity);
    }

    public FilePickerListUIUpdateTask getFolderListUIManipulationTask() {
        return new FilePickerListUIUpdateTask(activity);
    }

    public PDFFileFetchingTask getPDFFileFetchingTask() {
        return new PDFFileFetchingTask(activity);
    }

    public SortingDialogUpdateTask getSortingDialogManipulationTask() {
        return new SortingDialogUpdateTask(activity);
    }

    public WelcomeScreenUIUpdateTask getWelcomeScreenManipulationTask() {
        return new WelcomeScreenUIUpdateTask(activity);
    }

    public ActivityNavigationTask getActivityNavigationTask() {
        return new ActivityNavigationTask(activity);
    }

    public IAPUsageTrackingTask getIAPUsageTrackingTask() {
        return new IAPUsageTrackingTask(activity);
    }

    public GoogleSignInTask getGoogleSignInTask() {
        return new GoogleSignInTask(activity);
    }

    /**
     * The only getter built from fragmentFrameHelper instead of the activity.
     */
    public FragmentNavigationTasks getFragmentNavigationTasks() {
        return new FragmentNavigationTasks(this.fragmentFrameHelper);
    }

    public TextElementSharingTasks getSharingTasks() {
        return new TextElementSharingTasks(activity);
    }

    public HomeScreenUiUpdateTask getHomeScreenFragmentUIManipulationTask() {
        return new HomeScreenUiUpdateTask(activity);
    }

    /**
     * fileType goes unchanged to the async fetcher, and each call returns its own fetcher for that
     * type.
     */
    public ImageFileFetchingTaskAsync getImageFileFetchingTaskAsync(FilePickerType fileType) {
        return new ImageFileFetchingTaskAsync(activity, fileType);
    }

    public SavedFileFetchingTask getSavedFileFetchingTask() {
        return new SavedFileFetchingTask(activity);
    }

    public SavedFileUiUpdateTask getSavedFileFragmentManipulationTask() {
        return new SavedFileUiUpdateTask(activity);
    }

    /**
     * Built without the activity, so it has no context from this factory.
     */
    public FileDeletingTask getFileDeletingTask() {
        return new FileDeletingTask();
    }

    public SingleImageScanUiUpdatingTask getSingleImageScanUiUpdatingTask() {
        return new SingleImageScanUiUpdatingTask(activity);
    }


    /**
     * Calls getScanningProgressDialogShowingTask, so this updater owns a progress-dialog task that
     * is a different object from the one given to the detected-output or PDF-scan updaters.
     */
    public BatchImageScanUiUpdatingTask getBatchImageScanUiUpdatingTask() {
        return new BatchImageScanUiUpdatingTask(activity, getScanningProgressDialogShowingTask());
    }

    public BitmapHandlingTask getBitmapHandlingTask() {
        return new BitmapHandlingTask(activity);
    }

    public RemoteConfigTask getRemoteConfigTask() {
       return new RemoteConfigTask(activity);
    }

    public SubscriptionTrackingTask getSubscriptionTrackingTask() {
        return new SubscriptionTrackingTask(activity);
    }

    /**
     * Like the batch updater, gets its own fresh progress-dialog task, not one shared with other
     * updaters.
     */
    public DetectedOutputUiUpdatingTask getDetectedOutputUiUpdatingTask() {
        return new DetectedOutputUiUpdatingTask(activity, getScanningProgressDialogShowingTask());
    }

    public DetectedTextUiUpdateTask getDetectedTextUiUpdateTask() {
        return new DetectedTextUiUpdateTask(activity);
    }

    public DetectedTextElementUiUpdateTask getDetectedTextElementUiUpdateTask() {
        return new DetectedTextElementUiUpdateTask(activity);
    }

    /**
     * requestCode is forwarded as is; this factory does no range check on it.
     */
    public LocalOCRApiTask getLocalOCRApiTask(int requestCode) {
        return new LocalOCRApiTask(activity, requestCode);
    }

    /**
     * scanEngineNumber is forwarded unchecked; whatever selection it drives happens inside
     * CloudOCRApiTask.
     */
    public CloudOCRApiTask getCloudOCRApiTask(int scanEngineNumber) {
        return new CloudOCRApiTask(activity, scanEngineNumber);
    }

    /**
     * Takes neither the activity nor the fragment helper; the action string and target TextView
     * are passed straight through.
     */
    public ZoomInOutTask getZoomInOutTask(String action, TextView textView) {
        return new ZoomInOutTask(action, textView);
    }

    /**
     * Both the format engine number and the single-scan flag are forwarded unchanged.
     */
    public TextFileSavingTask getTextFileSavingTask(int fileFormatEngineNumber, boolean isSingleScan) {
        return new TextFileSavingTask(activity, fileFormatEngineNumber, isSingleScan);
    }

    /**
     * textType is forwarded unchanged to the detection task.
     */
    public TextElementDetectionTask getTextElementDetectionTask(int textType) {
        return new TextElementDetectionTask(activity, textType);
    }

    /**
     * Supplies the generator with a fresh BitmapHandlingTask from getBitmapHandlingTask instead of
     * a shared one.
     */
    public BatchRequestListGenerator getRequestListGenerator() {
        return new BatchRequestListGenerator(activity, getBitmapHandlingTask());
    }

    /**
     * Called by the batch-scan, detected-output and PDF-scan getters, so each of those calls
     * creates one more instance of this dialog task.
     */
    public ScanningProgressDialogShowingTask getScanningProgressDialogShowingTask() {
        return new ScanningProgressDialogShowingTask(activity);
    }

    /**
     * Like the deleting task, built without the activity.
     */
    public FileReadingTask getFileReadingTask() {
        return new FileReadingTask();
    }

    public BatchOutputSaveDialogShowingTask getBatchOutputSaveDialogShowingTask() {
        return new BatchOutputSaveDialogShowingTask(activity);
    }


    /**
     * The listener is handed to the task and not stored in the factory, so each call needs its own
     * listener argument.
     */
    public PDFPageCountingTask getPDFPageCountingTask(PDFPageCountingTask.Listener pageCountListener) {
        return new PDFPageCountingTask(activity, pageCountListener);
    }

    /**
     * Same composition as the other scan updaters: a new progress-dialog task per call.
     */
    public PDFScanUiUpdatingTask getPDFScanUiUpdatingTask() {
        return new PDFScanUiUpdatingTask(activity, getScanningProgressDialogShowingTask());
    }

    public UnfinishedScanTrackingTask getUnfinishedScanTrackingTask() {
        return new UnfinishedScanTrackingTask(activity);
    }

    public IAPOptionsFetchingTask getIAPOptionsFetchingTask() {
        return new IAPOptionsFetchingTask(activity);
    }

    public IAPActivityUIUpdatingTask getIAPActivityUIUpdatingTask() {
        return new IAPActivityUIUpdatingTask(activity);
    }

    public ProScanBalanceUIUpdatingTask getProScanBalanceUIUpdatingTask() {
        return new ProScanBalanceUIUpdatingTask(activity);
    }

    public FeedbackUIUpdatingTask getFeedbackUIUpdatingTask() {
        return new FeedbackUIUpdatingTask(activity);
    }

    public RateUSPopupTrackingTasks getRateUSPopupTrackingTasks() {
        return new RateUSPopupTrackingTasks(activity);
    }

    public TempSavedFileFetchingTask getTempSavedFileFetchingTask() {
        return new TempSavedFileFetchingTask(activity);
    }

    public PathToStringConversionTask getPathToStringConversionTask() {
        return new PathToStringConversionTask(activity);
    }

    public GoldPacksScreenUiUpdateTask getGoldPackScreenUiUpdateTask() {
        return new GoldPacksScreenUiUpdateTask(activity);
    }

    public PlatinumPacksScreenUiUpdateTask getPlatinumPacksScreenUiUpdateTask() {
        return new PlatinumPacksScreenUiUpdateTask(activity);
    }

    public SilverPacksScreenUiUpdateTask getSilverPacksScreenUiUpdateTask() {
        return new SilverPacksScreenUiUpdateTask(activity);
    }

    public FreeProScanRefillTask getFreeProScanRefillTask() {
        return new FreeProScanRefillTask(activity);
    }

    public UpgradeToPremiumPopupTrackingTasks getUpgradeToPremiumPopupTrackingTasks() {
        return new UpgradeToPremiumPopupTrackingTasks(activity);
    }

    public IAPProductDetailsFetchingTask getIAPProductDetailsFetchingTask() {
        return new IAPProductDetailsFetchingTask(activity);
    }

    public ClaimProScanDialogShowingTask getClaimProScanDialogShowingTask() {
        return new ClaimProScanDialogShowingTask(activity);
    }

    public UserInfoSetupTask getUserInfoSetupTask() {
        return new UserInfoSetupTask(activity);
    }

    public UserPurchaseInfoFetchingTask getUserPurchaseInfoFetchingTask() {
        return new UserPurchaseInfoFetchingTask(activity);
    }

    public ExistingPurchaseTrackingTask getExistingPurchaseTrackingTask() {
        return new ExistingPurchaseTrackingTask(activity);
    }

    public NavigationDrawerUIUpdateTask getNavigationDrawerUIUpdateTask() {
        return new NavigationDrawerUIUpdateTask(activity);
    }

    /**
     * The only getter that does not call a constructor, so whether two calls return the same
     * object depends on ImageScanTask.getInstance.
     */
    public ImageScanTask getImageScanTask() {
        return ImageScanTask.getInstance(activity);
    }

    public ClaimFreeProScanRefillTask getClaimFreeProScanRefillTask() {
        return new ClaimFreeProScanRefillTask(activity);
    }

    public RemoteUtilityValueFetchingTask getRemoteUtilityValueFetchingTask() {
        return new RemoteUtilityValueFetchingTask(activity);
    }

    /**
     * requestCode goes unchanged to the merged-canvas drawing task.
     */
    public MergedImageCanvasDrawingTask getMrgedImageCanvasDrawingTask(int requestCode) {
        return new MergedImageCanvasDrawingTask(activity, requestCode);
    }

    public IAPTasks getIAPTasks() {
        return new IAPTasks(activity);
    }

    public FilePickerListContainerUIUpdateTask getFilePickerListContainerUIUpdateTask() {
        return new FilePickerListContainerUIUpdateTask(activity);
    }

    public ProScanBalanceInfoDialogShowingTask getProScanBalanceInfoDialogShowingTask() {
        return new ProScanBalanceInfoDialogShowingTask(activity);
    }

    public CleanUpTask getCleanUpTask() {
        return new CleanUpTask(activity);
    }

    public AppMaintenanceDialogShowingTask getAppMaintenanceDialogShowingTask() {
        return new AppMaintenanceDialogShowingTask(activity);
    }
}
