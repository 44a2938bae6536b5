/*
 * Wires the app's screen, dialog and bottom-sheet controllers to the task objects they call, as
 * the TaskComponent implementation. A caller gets a Builder from builder() and must supply the
 * TaskModule, AsyncTaskModule and APITaskModule; the other three modules fall back to defaults in
 * build(). Each controller then passes itself to its inject overload, which forwards to a private
 * inject method. That method fills the controller's members one at a time through its
 * MembersInjector, taking each value from a private getter. The getters call static factory
 * methods on the six stored modules and keep nothing, so every request goes back to a module;
 * nearly every value is built from the Activity that taskModule supplies.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task;

import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule_GetClaimFreeProScanRefillTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule_GetImageScanTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule_GetRemoteUtilityValueFetchingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule_GetUserInfoSetupTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule_GetUserPurchaseInfoFetchingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule_GetAsyncTaskModuleFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.MemberProviderModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.MemberProviderModule_GetCameraActivityFlagProvidersFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.MemberProviderModule_GetCapturedImagePreviewMemberProviderFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.MemberProviderModule_GetImageFilterMemberProviderFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskExecutorModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskExecutorModule_GetCameraActivityTaskExecutorFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskExecutorModule_GetImageFilterTaskExecutorFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetActivityFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetActivityNavigationTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetBatchImageScanUiUpdatingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetBatchOutputSaveDialogShowingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetBitmapHandlingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetClaimProScanDialogShowingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetDetectedOutputUiUpdatingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetDetectedTextElementUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetDetectedTextUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetDialogShowingTaskModuleFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetExistingPurchaseTrackingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFeedbackUIUpdatingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFileListUIManipulationTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFilePickerActivityUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFilePickerListContainerUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFolderListUIManipulationTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFragmentFrameHelperFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFragmentFrameWrapperFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFragmentManagerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetFragmentNavigationTasksFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetGoldPackScreenUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetGoogleSignInTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetHomeScreenUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetIAPProductDetailsFetchingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetIAPTasksFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetIAPUsageTrackingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetImage2PdfProgressDialogShowingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetImageFileFetchingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetIntentProviderFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetNavigationDrawerUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetPDFScanUiUpdatingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetPlatinumPacksScreenUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetProScanBalanceInfoDialogShowingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetProScanBalanceUIUpdatingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetRateUSPopupTrackingTasksFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetSavedFileUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetScanningProgressDialogShowingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetSilverPacksScreenUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetSingleImageScanUiUpdatingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetSortingDialogUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetSubscriptionTrackingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetTaskModuleFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetTextElementSharingTasksFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetUnfinishedScanTrackingTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetUpgradeToPremiumPopupTrackingTasksFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule_GetWelcomeScreenUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetBatchCapturedImagePreviewUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetCameraActivityUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetImageFilterUIUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetMoreScreenUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetOCROutputUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetOutputScreenUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetScannedPDFOutputUiUpdateTaskFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule_GetScannedPDFUiUpdateTaskFactory;
import com.draranor.ocr.controller.activityController.BatchImageScanActivityController;
import com.draranor.ocr.controller.activityController.BatchImageScanActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.BatchScanOutputActivityController;
import com.draranor.ocr.controller.activityController.BatchScanOutputActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.CameraActivityController;
import com.draranor.ocr.controller.activityController.CameraActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.CapturedImagePreviewController;
import com.draranor.ocr.controller.activityController.CapturedImagePreviewController_MembersInjector;
import com.draranor.ocr.controller.activityController.DetectedOutputActivityController;
import com.draranor.ocr.controller.activityController.DetectedOutputActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.EditDetectedTextController;
import com.draranor.ocr.controller.activityController.EditDetectedTextController_MembersInjector;
import com.draranor.ocr.controller.activityController.FeedbackActivityController;
import com.draranor.ocr.controller.activityController.FeedbackActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.FilePickerActivityController;
import com.draranor.ocr.controller.activityController.FilePickerActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.ImageFilterController;
import com.draranor.ocr.controller.activityController.ImageFilterController_MembersInjector;
import com.draranor.ocr.controller.activityController.PDFScanActivityController;
import com.draranor.ocr.controller.activityController.PDFScanActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.ProScanBalanceActivityController;
import com.draranor.ocr.controller.activityController.ProScanBalanceActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.SingleImageScanActivityController;
import com.draranor.ocr.controller.activityController.SingleImageScanActivityController_MembersInjector;
import com.draranor.ocr.controller.activityController.WelcomeActivityController;
import com.draranor.ocr.controller.activityController.WelcomeActivityController_MembersInjector;
import com.draranor.ocr.controller.adController.SingleImageScanAdController;
import com.draranor.ocr.controller.adController.SingleImageScanAdController_MembersInjector;
import com.draranor.ocr.controller.bottomSheetController.SavedFileMoreOptionBottomSheetController;
import com.draranor.ocr.controller.bottomSheetController.SavedFileMoreOptionBottomSheetController_MembersInjector;
import com.draranor.ocr.controller.bottomSheetController.SortingOptionDialogController;
import com.draranor.ocr.controller.bottomSheetController.SortingOptionDialogController_MembersInjector;
import com.draranor.ocr.controller.bottomSheetController.TextElementOptionController;
import com.draranor.ocr.controller.bottomSheetController.TextElementOptionController_MembersInjector;
import com.draranor.ocr.controller.common.NavigationDrawerController;
import com.draranor.ocr.controller.common.NavigationDrawerController_MembersInjector;
import com.draranor.ocr.controller.dialogController.IAPDialogController;
import com.draranor.ocr.controller.dialogController.IAPDialogController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.DetectedTextController;
import com.draranor.ocr.controller.fragmentController.DetectedTextController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.DetectedTextElementController;
import com.draranor.ocr.controller.fragmentController.DetectedTextElementController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.FilePickerGridController;
import com.draranor.ocr.controller.fragmentController.FilePickerGridController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.FilePickerListContainerController;
import com.draranor.ocr.controller.fragmentController.FilePickerListContainerController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.FilePickerListController;
import com.draranor.ocr.controller.fragmentController.FilePickerListController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.GoldPacksController;
import com.draranor.ocr.controller.fragmentController.GoldPacksController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.HomeScreenController;
import com.draranor.ocr.controller.fragmentController.HomeScreenController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.MoreScreenController;
import com.draranor.ocr.controller.fragmentController.MoreScreenController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.OCROutputScreenController;
import com.draranor.ocr.controller.fragmentController.OCROutputScreenController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.OutputScreenController;
import com.draranor.ocr.controller.fragmentController.OutputScreenController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.PlatinumPacksController;
import com.draranor.ocr.controller.fragmentController.PlatinumPacksController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.controller.fragmentController.SavedFileController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.ScannedPDFOutputScreenController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFOutputScreenController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController_MembersInjector;
import com.draranor.ocr.controller.fragmentController.SilverPacksController;
import com.draranor.ocr.controller.fragmentController.SilverPacksController_MembersInjector;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.BatchOutputSaveDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ClaimProScanDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.Image2PdfProgressDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ProScanBalanceInfoDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.BatchImageScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CameraActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CapturedImagePreviewUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.DetectedOutputUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FeedbackUIUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FilePickerActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ImageFilterUIUpdateTask;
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
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.MoreScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OCROutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OutputScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.PlatinumPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SavedFileUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFOutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SilverPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.IAPUsageTrackingTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.UpgradeToPremiumPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;
import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;
import com.draranor.ocr.taskExecutor.activityTaskExecutor.CameraActivityTaskExecutor;
import com.draranor.ocr.taskExecutor.activityTaskExecutor.ImageFilterTaskExecutor;

import dagger.internal.Preconditions;

public final class DaggerTaskComponent implements TaskComponent {
  /**
   * Source of the AsyncTaskModule handed to most controllers and to both task executors. It is
   * always passed through AsyncTaskModule_GetAsyncTaskModuleFactory rather than handed over as is.
   * build() requires it, so it is never null once a component exists.
   */
  private final AsyncTaskModule asyncTaskModule;

  /**
   * Feeds the network-facing tasks: image scan, user purchase info, user info setup, remote
   * utility values and free pro scan refill. Its factory methods take only this module and no
   * Activity, unlike almost every other provider here. build() requires it.
   */
  private final APITaskModule aPITaskModule;

  /**
   * Central module of the component. It yields the Activity used by almost every other provider,
   * and also supplies the TaskModule, the DialogShowingTaskModule and most task objects. build()
   * requires it, so a missing one stops build() before the constructor is reached.
   */
  private final TaskModule taskModule;

  /**
   * Read only when building the camera and image filter task executors. If the caller never set
   * one, build() creates a default with the no-argument constructor.
   */
  private final TaskExecutorModule taskExecutorModule;

  /**
   * Supplies the UI update tasks for the camera, captured image preview, image filter, scanned
   * PDF, output, more screen, OCR output and scanned PDF output screens. Each of them still takes
   * its Activity from taskModule. build() creates a default if none was set.
   */
  private final UIUpdateTaskModule uIUpdateTaskModule;

  /**
   * Provides the member-provider objects for the camera, captured image preview and image filter
   * controllers. Its factory calls take only this module and no Activity. build() creates a
   * default if none was set.
   */
  private final MemberProviderModule memberProviderModule;

  /**
   * Private, so instances come only from Builder.build(), which has already checked or defaulted
   * every argument. The parameter order differs from the field order. Each argument is still
   * assigned to the field of its own type, so the difference has no effect.
   */
  private DaggerTaskComponent(
      TaskModule taskModuleParam,
      AsyncTaskModule asyncTaskModuleParam,
      APITaskModule aPITaskModuleParam,
      TaskExecutorModule taskExecutorModuleParam,
      UIUpdateTaskModule uIUpdateTaskModuleParam,
      MemberProviderModule memberProviderModuleParam) {
    this.asyncTaskModule = asyncTaskModuleParam;
    this.aPITaskModule = aPITaskModuleParam;
    this.taskModule = taskModuleParam;
    this.taskExecutorModule = taskExecutorModuleParam;
    this.uIUpdateTaskModule = uIUpdateTaskModuleParam;
    this.memberProviderModule = memberProviderModuleParam;
  }

  /**
   * Entry point for making a component. Each call returns a fresh Builder with no modules set, so
   * module choices from an earlier builder do not carry over.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks taskModule for a TaskModule, passing the Activity it also gets from taskModule.
   * Controllers receive this as their task module, or as taskFactory in the home screen
   * controller. It is not cached, so each injection asks the module again.
   */
  private TaskModule getTaskModule() {
    return TaskModule_GetTaskModuleFactory.getTaskModule(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Like most getters here, it makes two calls on taskModule: one for the Activity and one that
   * builds the task from it. Nothing is stored on the component, so two calls mean two requests to
   * the module.
   */
  private HomeScreenUiUpdateTask getHomeScreenUiUpdateTask() {
    return TaskModule_GetHomeScreenUIUpdateTaskFactory.getHomeScreenUIUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Requested by most of the inject methods below, including the camera, image filter and captured
   * image preview controllers, which take it through their own injector methods. Every one of
   * those requests repeats the two module calls, since nothing is held between injections.
   */
  private ActivityNavigationTask getActivityNavigationTask() {
    return TaskModule_GetActivityNavigationTaskFactory.getActivityNavigationTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * A PDFScanActivityController triggers this twice: once for its inherited batch scan member and
   * once for its own member. It also goes to the home screen, batch scan, scanned PDF screen and
   * navigation drawer controllers.
   */
  private UnfinishedScanTrackingTask getUnfinishedScanTrackingTask() {
    return TaskModule_GetUnfinishedScanTrackingTaskFactory.getUnfinishedScanTrackingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * The IntentProvider is built by taskModule from the Activity. It goes to the home screen,
   * detected text, detected text element, batch scan, PDF scan, batch scan output, detected
   * output, pro scan balance, single image scan, saved file bottom sheet, navigation drawer and
   * scanned PDF screen controllers.
   */
  private IntentProvider getIntentProvider() {
    return TaskModule_GetIntentProviderFactory.getIntentProvider(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only DetectedTextController receives this, as its ui update member.
   */
  private DetectedTextUiUpdateTask getDetectedTextUiUpdateTask() {
    return TaskModule_GetDetectedTextUiUpdateTaskFactory.getDetectedTextUiUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Shared by the detected text, saved file, batch scan output, navigation drawer, scanned PDF,
   * output, more screen, OCR output and scanned PDF output controllers. Each of them gets its own
   * request to the module.
   */
  private RateUSPopupTrackingTasks getRateUSPopupTrackingTasks() {
    return TaskModule_GetRateUSPopupTrackingTasksFactory.getRateUSPopupTrackingTasks(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only DetectedTextElementController receives this. That controller also gets fragment
   * navigation tasks, which cost several more module calls.
   */
  private DetectedTextElementUiUpdateTask getDetectedTextElementUiUpdateTask() {
    return TaskModule_GetDetectedTextElementUiUpdateTaskFactory.getDetectedTextElementUiUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * First of the two inputs, besides the Activity, that getFragmentFrameHelper needs.
   */
  private FragmentFrameWrapper getFragmentFrameWrapper() {
    return TaskModule_GetFragmentFrameWrapperFactory.getFragmentFrameWrapper(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * The FragmentManager comes from taskModule, given the Activity. It only feeds
   * getFragmentFrameHelper and is never handed to a controller directly.
   */
  private FragmentManager getFragmentManager() {
    return TaskModule_GetFragmentManagerFactory.getFragmentManager(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Combines three values from taskModule: the Activity, the FragmentFrameWrapper and the
   * FragmentManager. The wrapper and manager getters each fetch the Activity again. One helper
   * therefore costs three getActivity calls plus three other factory calls: wrapper, manager and
   * helper.
   */
  private FragmentFrameHelper getFragmentFrameHelper() {
    return TaskModule_GetFragmentFrameHelperFactory.getFragmentFrameHelper(
        taskModule,
        TaskModule_GetActivityFactory.getActivity(taskModule),
        getFragmentFrameWrapper(),
        getFragmentManager());
  }

  /**
   * Top of the chain FragmentNavigationTasks, then FragmentFrameHelper, then wrapper and manager.
   * Each call repeats all seven module calls under it. Only the detected text element, detected
   * output and navigation drawer controllers receive it.
   */
  private FragmentNavigationTasks getFragmentNavigationTasks() {
    return TaskModule_GetFragmentNavigationTasksFactory.getFragmentNavigationTasks(
        taskModule, getFragmentFrameHelper());
  }

  /**
   * Comes from the file-list manipulation factory method on taskModule, whose result is typed as
   * the grid UI update task. FilePickerGridController is the only consumer.
   */
  private FilePickerGridUIUpdateTask getFilePickerGridUIUpdateTask() {
    return TaskModule_GetFileListUIManipulationTaskFactory.getFileListUIManipulationTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only FilePickerListContainerController receives this, and it is the only member that
   * controller gets from this component.
   */
  private FilePickerListContainerUIUpdateTask getFilePickerListContainerUIUpdateTask() {
    return TaskModule_GetFilePickerListContainerUIUpdateTaskFactory
        .getFilePickerListContainerUIUpdateTask(
            taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Goes only to FilePickerListController, together with the list UI update task from
   * getFilePickerListUIUpdateTask.
   */
  private ImageFileFetchingTask getImageFileFetchingTask() {
    return TaskModule_GetImageFileFetchingTaskFactory.getImageFileFetchingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Comes from the folder-list manipulation factory method on taskModule, with its result typed as
   * the file picker list UI update task. FilePickerListController is its only consumer.
   */
  private FilePickerListUIUpdateTask getFilePickerListUIUpdateTask() {
    return TaskModule_GetFolderListUIManipulationTaskFactory.getFolderListUIManipulationTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only GoldPacksController receives this, as its ui update member.
   */
  private GoldPacksScreenUiUpdateTask getGoldPacksScreenUiUpdateTask() {
    return TaskModule_GetGoldPackScreenUiUpdateTaskFactory.getGoldPackScreenUiUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Shared by the gold, platinum and silver pack controllers and by SingleImageScanAdController.
   * That last controller gets nothing else besides the Activity.
   */
  private SubscriptionTrackingTask getSubscriptionTrackingTask() {
    return TaskModule_GetSubscriptionTrackingTaskFactory.getSubscriptionTrackingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Goes to the three pack controllers. WelcomeActivityController also receives it, under the
   * member name iapBillingTasks.
   */
  private IAPProductDetailsFetchingTask getIAPProductDetailsFetchingTask() {
    return TaskModule_GetIAPProductDetailsFetchingTaskFactory.getIAPProductDetailsFetchingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Requested once by each of the gold, platinum and silver pack controllers and by no other
   * controller.
   */
  private IAPTasks getIAPTasks() {
    return TaskModule_GetIAPTasksFactory.getIAPTasks(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only PlatinumPacksController receives this, as its ui update member.
   */
  private PlatinumPacksScreenUiUpdateTask getPlatinumPacksScreenUiUpdateTask() {
    return TaskModule_GetPlatinumPacksScreenUiUpdateTaskFactory.getPlatinumPacksScreenUiUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only SavedFileController receives this, as its ui update member.
   */
  private SavedFileUiUpdateTask getSavedFileUiUpdateTask() {
    return TaskModule_GetSavedFileUIUpdateTaskFactory.getSavedFileUIUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only SilverPacksController receives this, as its ui update member.
   */
  private SilverPacksScreenUiUpdateTask getSilverPacksScreenUiUpdateTask() {
    return TaskModule_GetSilverPacksScreenUiUpdateTaskFactory.getSilverPacksScreenUiUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Goes to the batch image scan, PDF scan, single image scan and detected output activity
   * controllers. The PDF scan controller receives it through the batch scan injector.
   */
  private BitmapHandlingTask getBitmapHandlingTask() {
    return TaskModule_GetBitmapHandlingTaskFactory.getBitmapHandlingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Built from the Activity. It is the only input, besides the module, to the batch image scan and
   * PDF scan UI tasks, and the third input to the detected output UI task. Each of those getters
   * therefore calls this one first.
   */
  private ScanningProgressDialogShowingTask getScanningProgressDialogShowingTask() {
    return TaskModule_GetScanningProgressDialogShowingTaskFactory
        .getScanningProgressDialogShowingTask(
            taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Unlike most getters, it passes the scanning progress dialog task to the factory instead of the
   * Activity. The Activity is still fetched once, inside getScanningProgressDialogShowingTask.
   */
  private BatchImageScanUiUpdatingTask getBatchImageScanUiUpdatingTask() {
    return TaskModule_GetBatchImageScanUiUpdatingTaskFactory.getBatchImageScanUiUpdatingTask(
        taskModule, getScanningProgressDialogShowingTask());
  }

  /**
   * The DialogShowingTaskModule is produced by taskModule from the Activity, not held by this
   * component. That is why the Builder's deprecated dialogShowingTaskModule setter cannot change
   * what this returns. Used by both task executors and by the batch scan, PDF scan, navigation
   * drawer, captured image preview and image filter controllers.
   */
  private DialogShowingTaskModule getDialogShowingTaskModule() {
    return TaskModule_GetDialogShowingTaskModuleFactory.getDialogShowingTaskModule(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Given to the batch and PDF scan controllers as image2PDFProgressDialog, and to
   * CapturedImagePreviewController as progressDialog.
   */
  private Image2PdfProgressDialogShowingTask getImage2PdfProgressDialogShowingTask() {
    return TaskModule_GetImage2PdfProgressDialogShowingTaskFactory
        .getImage2PdfProgressDialogShowingTask(
            taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only BatchScanOutputActivityController receives this, under the member name
   * saveDialogShowingTask.
   */
  private BatchOutputSaveDialogShowingTask getBatchOutputSaveDialogShowingTask() {
    return TaskModule_GetBatchOutputSaveDialogShowingTaskFactory
        .getBatchOutputSaveDialogShowingTask(
            taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Takes both the Activity and the scanning progress dialog task. That task also fetches the
   * Activity, so one call makes four module calls in order: getActivity, getActivity again inside
   * the progress task getter, the progress task factory, then this factory.
   */
  private DetectedOutputUiUpdatingTask getDetectedOutputUiUpdatingTask() {
    return TaskModule_GetDetectedOutputUiUpdatingTaskFactory.getDetectedOutputUiUpdatingTask(
        taskModule,
        TaskModule_GetActivityFactory.getActivity(taskModule),
        getScanningProgressDialogShowingTask());
  }

  /**
   * Only FeedbackActivityController receives this, as its uiUpdatingTask member.
   */
  private FeedbackUIUpdatingTask getFeedbackUIUpdatingTask() {
    return TaskModule_GetFeedbackUIUpdatingTaskFactory.getFeedbackUIUpdatingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only FilePickerActivityController receives this, as its ui update member.
   */
  private FilePickerActivityUIUpdateTask getFilePickerActivityUIUpdateTask() {
    return TaskModule_GetFilePickerActivityUIUpdateTaskFactory
        .getFilePickerActivityUIUpdateTask(
            taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Same shape as getBatchImageScanUiUpdatingTask: besides the module, its only input is the
   * scanning progress dialog task. It fills the PDF scan controller's own ui update member, which
   * is set after the inherited batch one.
   */
  private PDFScanUiUpdatingTask getPDFScanUiUpdatingTask() {
    return TaskModule_GetPDFScanUiUpdatingTaskFactory.getPDFScanUiUpdatingTask(
        taskModule, getScanningProgressDialogShowingTask());
  }

  /**
   * Only ProScanBalanceActivityController receives this, as its uiUpdatingTask member.
   */
  private ProScanBalanceUIUpdatingTask getProScanBalanceUIUpdatingTask() {
    return TaskModule_GetProScanBalanceUIUpdatingTaskFactory.getProScanBalanceUIUpdatingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Shared by the pro scan balance, welcome and navigation drawer controllers. Each of the three
   * requests it from the module separately.
   */
  private ExistingPurchaseTrackingTask getExistingPurchaseTrackingTask() {
    return TaskModule_GetExistingPurchaseTrackingTaskFactory.getExistingPurchaseTrackingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only ProScanBalanceActivityController receives this.
   */
  private ProScanBalanceInfoDialogShowingTask getProScanBalanceInfoDialogShowingTask() {
    return TaskModule_GetProScanBalanceInfoDialogShowingTaskFactory
        .getProScanBalanceInfoDialogShowingTask(
            taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only SingleImageScanActivityController receives this, as its ui update member.
   */
  private SingleImageScanUiUpdatingTask getSingleImageScanUiUpdatingTask() {
    return TaskModule_GetSingleImageScanUiUpdatingTaskFactory.getSingleImageScanUiUpdatingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only WelcomeActivityController receives this, as its ui update member.
   */
  private WelcomeScreenUIUpdateTask getWelcomeScreenUIUpdateTask() {
    return TaskModule_GetWelcomeScreenUIUpdateTaskFactory.getWelcomeScreenUIUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only WelcomeActivityController receives this, as its iapUsageTrackingTask member.
   */
  private IAPUsageTrackingTask getIAPUsageTrackingTask() {
    return TaskModule_GetIAPUsageTrackingTaskFactory.getIAPUsageTrackingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Handed to both the welcome and the navigation drawer controllers.
   */
  private GoogleSignInTask getGoogleSignInTask() {
    return TaskModule_GetGoogleSignInTaskFactory.getGoogleSignInTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only SortingOptionDialogController receives this.
   */
  private SortingDialogUpdateTask getSortingDialogUpdateTask() {
    return TaskModule_GetSortingDialogUpdateTaskFactory.getSortingDialogUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Shared by TextElementOptionController, for which it is the only member, and by
   * NavigationDrawerController.
   */
  private TextElementSharingTasks getTextElementSharingTasks() {
    return TaskModule_GetTextElementSharingTasksFactory.getTextElementSharingTasks(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only NavigationDrawerController receives this, as its ui update member.
   */
  private NavigationDrawerUIUpdateTask getNavigationDrawerUIUpdateTask() {
    return TaskModule_GetNavigationDrawerUIUpdateTaskFactory.getNavigationDrawerUIUpdateTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only NavigationDrawerController receives this.
   */
  private UpgradeToPremiumPopupTrackingTasks getUpgradeToPremiumPopupTrackingTasks() {
    return TaskModule_GetUpgradeToPremiumPopupTrackingTasksFactory
        .getUpgradeToPremiumPopupTrackingTasks(
            taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only NavigationDrawerController receives this.
   */
  private ClaimProScanDialogShowingTask getClaimProScanDialogShowingTask() {
    return TaskModule_GetClaimProScanDialogShowingTaskFactory.getClaimProScanDialogShowingTask(
        taskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * The camera executor needs three inputs besides its own module: the DialogShowingTaskModule,
   * the AsyncTaskModule and the Activity. The first and last both come through taskModule, so one
   * call fetches the Activity twice. This is one of only two places that read taskExecutorModule.
   */
  private CameraActivityTaskExecutor getCameraActivityTaskExecutor() {
    return TaskExecutorModule_GetCameraActivityTaskExecutorFactory
        .getCameraActivityTaskExecutor(
            taskExecutorModule,
            getDialogShowingTaskModule(),
            AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule),
            TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Drawn from uIUpdateTaskModule, but the Activity passed in still comes from taskModule; no UI
   * update getter takes its Activity from anywhere else.
   */
  private CameraActivityUIUpdateTask getCameraActivityUIUpdateTask() {
    return UIUpdateTaskModule_GetCameraActivityUIUpdateTaskFactory.getCameraActivityUIUpdateTask(
        uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * The provider called is the batch captured image preview factory method, and its result is
   * typed as CapturedImagePreviewUIUpdateTask. CapturedImagePreviewController is the only
   * consumer.
   */
  private CapturedImagePreviewUIUpdateTask getCapturedImagePreviewUIUpdateTask() {
    return UIUpdateTaskModule_GetBatchCapturedImagePreviewUIUpdateTaskFactory
        .getBatchCapturedImagePreviewUIUpdateTask(
            uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only ImageFilterController receives this, as its ui update member.
   */
  private ImageFilterUIUpdateTask getImageFilterUIUpdateTask() {
    return UIUpdateTaskModule_GetImageFilterUIUpdateTaskFactory.getImageFilterUIUpdateTask(
        uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Mirrors getCameraActivityTaskExecutor input for input: dialog module, async module, then
   * Activity. Only the factory method called differs.
   */
  private ImageFilterTaskExecutor getImageFilterTaskExecutor() {
    return TaskExecutorModule_GetImageFilterTaskExecutorFactory.getImageFilterTaskExecutor(
        taskExecutorModule,
        getDialogShowingTaskModule(),
        AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule),
        TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only ScannedPDFScreenController receives this.
   */
  private ScannedPDFUiUpdateTask getScannedPDFUiUpdateTask() {
    return UIUpdateTaskModule_GetScannedPDFUiUpdateTaskFactory.getScannedPDFUiUpdateTask(
        uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only OutputScreenController receives this.
   */
  private OutputScreenUiUpdateTask getOutputScreenUiUpdateTask() {
    return UIUpdateTaskModule_GetOutputScreenUiUpdateTaskFactory.getOutputScreenUiUpdateTask(
        uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only MoreScreenController receives this.
   */
  private MoreScreenUiUpdateTask getMoreScreenUiUpdateTask() {
    return UIUpdateTaskModule_GetMoreScreenUiUpdateTaskFactory.getMoreScreenUiUpdateTask(
        uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only OCROutputScreenController receives this.
   */
  private OCROutputUiUpdateTask getOCROutputUiUpdateTask() {
    return UIUpdateTaskModule_GetOCROutputUiUpdateTaskFactory.getOCROutputUiUpdateTask(
        uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Only ScannedPDFOutputScreenController receives this.
   */
  private ScannedPDFOutputUiUpdateTask getScannedPDFOutputUiUpdateTask() {
    return UIUpdateTaskModule_GetScannedPDFOutputUiUpdateTaskFactory
        .getScannedPDFOutputUiUpdateTask(
            uIUpdateTaskModule, TaskModule_GetActivityFactory.getActivity(taskModule));
  }

  /**
   * Like every overload below, this only forwards to its private inject method and ignores the
   * returned instance, because the caller already holds it. Java picks the overload from the
   * argument's static type.
   */
  @Override
  public void inject(HomeScreenController homeScreenController) {
    injectHomeScreenController(homeScreenController);
  }

  @Override
  public void inject(DetectedTextController detectedTextController) {
    injectDetectedTextController(detectedTextController);
  }

  @Override
  public void inject(DetectedTextElementController detectedTextElementController) {
    injectDetectedTextElementController(detectedTextElementController);
  }

  @Override
  public void inject(FilePickerGridController filePickerGridController) {
    injectFilePickerGridController(filePickerGridController);
  }

  /**
   * The container controller gets a single member from this component. Calling inject on it is
   * therefore much cheaper than for the other file picker controllers.
   */
  @Override
  public void inject(
      FilePickerListContainerController filePickerListContainerController) {
    injectFilePickerListContainerController(filePickerListContainerController);
  }

  @Override
  public void inject(FilePickerListController filePickerListController) {
    injectFilePickerListController(filePickerListController);
  }

  @Override
  public void inject(GoldPacksController goldPacksController) {
    injectGoldPacksController(goldPacksController);
  }

  @Override
  public void inject(PlatinumPacksController platinumPacksController) {
    injectPlatinumPacksController(platinumPacksController);
  }

  @Override
  public void inject(SavedFileController savedFileController) {
    injectSavedFileController(savedFileController);
  }

  @Override
  public void inject(SilverPacksController silverPacksController) {
    injectSilverPacksController(silverPacksController);
  }

  /**
   * Also fills only the batch scan members. A PDFScanActivityController must use its own overload
   * to receive the PDF scan members too.
   */
  @Override
  public void inject(
      BatchImageScanActivityController batchImageScanActivityController) {
    injectBatchImageScanActivityController(batchImageScanActivityController);
  }

  @Override
  public void inject(
      BatchScanOutputActivityController batchScanOutputActivityController) {
    injectBatchScanOutputActivityController(batchScanOutputActivityController);
  }

  @Override
  public void inject(
      DetectedOutputActivityController detectedOutputActivityController) {
    injectDetectedOutputActivityController(detectedOutputActivityController);
  }

  @Override
  public void inject(
      EditDetectedTextController editDetectedTextController) {
    injectEditDetectedTextController(editDetectedTextController);
  }

  @Override
  public void inject(FeedbackActivityController feedbackActivityController) {
    injectFeedbackActivityController(feedbackActivityController);
  }

  @Override
  public void inject(
      FilePickerActivityController filePickerActivityController) {
    injectFilePickerActivityController(filePickerActivityController);
  }

  /**
   * Overloads are chosen by static type. A PDF scan controller held in a variable typed as
   * BatchImageScanActivityController would reach the batch overload and miss the PDF-specific
   * members.
   */
  @Override
  public void inject(PDFScanActivityController pDFScanActivityController) {
    injectPDFScanActivityController(pDFScanActivityController);
  }

  @Override
  public void inject(
      ProScanBalanceActivityController proScanBalanceActivityController) {
    injectProScanBalanceActivityController(proScanBalanceActivityController);
  }

  @Override
  public void inject(
      SingleImageScanActivityController singleImageScanActivityController) {
    injectSingleImageScanActivityController(singleImageScanActivityController);
  }

  @Override
  public void inject(WelcomeActivityController welcomeActivityController) {
    injectWelcomeActivityController(welcomeActivityController);
  }

  @Override
  public void inject(
      SavedFileMoreOptionBottomSheetController savedFileMoreOptionBottomSheetController) {
    injectSavedFileMoreOptionBottomSheetController(savedFileMoreOptionBottomSheetController);
  }

  @Override
  public void inject(
      SortingOptionDialogController sortingOptionDialogController) {
    injectSortingOptionDialogController(sortingOptionDialogController);
  }

  @Override
  public void inject(
      TextElementOptionController textElementOptionController) {
    injectTextElementOptionController(textElementOptionController);
  }

  /**
   * The navigation drawer controller receives the largest set of members in this component, so
   * this overload makes the most module calls.
   */
  @Override
  public void inject(
      NavigationDrawerController navigationDrawerController) {
    injectNavigationDrawerController(navigationDrawerController);
  }

  @Override
  public void inject(IAPDialogController iAPDialogController) {
    injectIAPDialogController(iAPDialogController);
  }

  @Override
  public void inject(CameraActivityController cameraActivityController) {
    injectCameraActivityController(cameraActivityController);
  }

  @Override
  public void inject(
      CapturedImagePreviewController capturedImagePreviewController) {
    injectCapturedImagePreviewController(capturedImagePreviewController);
  }

  @Override
  public void inject(ImageFilterController imageFilterController) {
    injectImageFilterController(imageFilterController);
  }

  @Override
  public void inject(
      SingleImageScanAdController singleImageScanAdController) {
    injectSingleImageScanAdController(singleImageScanAdController);
  }

  @Override
  public void inject(
      ScannedPDFScreenController scannedPDFScreenController) {
    injectScannedPDFScreenController(scannedPDFScreenController);
  }

  @Override
  public void inject(OutputScreenController outputScreenController) {
    injectOutputScreenController(outputScreenController);
  }

  @Override
  public void inject(MoreScreenController moreScreenController) {
    injectMoreScreenController(moreScreenController);
  }

  @Override
  public void inject(OCROutputScreenController oCROutputScreenController) {
    injectOCROutputScreenController(oCROutputScreenController);
  }

  @Override
  public void inject(
      ScannedPDFOutputScreenController scannedPDFOutputScreenController) {
    injectScannedPDFOutputScreenController(scannedPDFOutputScreenController);
  }

  /**
   * Members injection runs on a controller that is already constructed, so none of these values
   * exist inside its constructor. Besides the Activity, the home screen controller gets a
   * TaskModule under the name taskFactory, its UI task, the async module, activity navigation,
   * unfinished scan tracking and the IntentProvider.
   */
  private HomeScreenController injectHomeScreenController(
      HomeScreenController instance) {
    HomeScreenController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    HomeScreenController_MembersInjector.injectTaskFactory(instance, getTaskModule());
    HomeScreenController_MembersInjector.injectUiUpdateTask(instance, getHomeScreenUiUpdateTask());
    HomeScreenController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    HomeScreenController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    HomeScreenController_MembersInjector.injectUnfinishedScanTrackingTask(
        instance, getUnfinishedScanTrackingTask());
    HomeScreenController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    return instance;
  }

  /**
   * Detected text controller gets the Activity, its UI task, rate-us tracking, activity
   * navigation, a TaskModule, the async module and the IntentProvider. Each value is requested
   * fresh from a module through the getters above.
   */
  private DetectedTextController injectDetectedTextController(
      DetectedTextController instance) {
    DetectedTextController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    DetectedTextController_MembersInjector.injectUiUpdateTask(
        instance, getDetectedTextUiUpdateTask());
    DetectedTextController_MembersInjector.injectRateUSPopupTrackingTasks(
        instance, getRateUSPopupTrackingTasks());
    DetectedTextController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    DetectedTextController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    DetectedTextController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    DetectedTextController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    return instance;
  }

  /**
   * Apart from fragment navigation, these values are cheap to request. The fragment navigation
   * tasks alone cost seven module calls through getFragmentNavigationTasks.
   */
  private DetectedTextElementController injectDetectedTextElementController(
      DetectedTextElementController instance) {
    DetectedTextElementController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    DetectedTextElementController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    DetectedTextElementController_MembersInjector.injectUiUpdateTask(
        instance, getDetectedTextElementUiUpdateTask());
    DetectedTextElementController_MembersInjector.injectFragmentNavigationTasks(
        instance, getFragmentNavigationTasks());
    DetectedTextElementController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    return instance;
  }

  /**
   * Grid controller gets the Activity, the async module, the grid UI task and activity navigation,
   * but no TaskModule.
   */
  private FilePickerGridController injectFilePickerGridController(
      FilePickerGridController instance) {
    FilePickerGridController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    FilePickerGridController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    FilePickerGridController_MembersInjector.injectUiUpdateTask(
        instance, getFilePickerGridUIUpdateTask());
    FilePickerGridController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    return instance;
  }

  /**
   * Unlike nearly every other controller here, this one receives no Activity from the component.
   * Its UI task does get one inside getFilePickerListContainerUIUpdateTask.
   */
  private FilePickerListContainerController injectFilePickerListContainerController(
      FilePickerListContainerController instance) {
    FilePickerListContainerController_MembersInjector.injectUiUpdateTask(
        instance, getFilePickerListContainerUIUpdateTask());
    return instance;
  }

  /**
   * List controller gets the Activity, the image file fetching task, the async module, its UI task
   * and activity navigation.
   */
  private FilePickerListController injectFilePickerListController(
      FilePickerListController instance) {
    FilePickerListController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    FilePickerListController_MembersInjector.injectImageFileFetchingTask(
        instance, getImageFileFetchingTask());
    FilePickerListController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    FilePickerListController_MembersInjector.injectFilePickerListUIUpdateTask(
        instance, getFilePickerListUIUpdateTask());
    FilePickerListController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    return instance;
  }

  /**
   * Gold packs get the Activity, their UI task, subscription tracking, product details fetching,
   * activity navigation and IAP tasks. Unlike platinum and silver packs, they get no TaskModule.
   */
  private GoldPacksController injectGoldPacksController(
      GoldPacksController instance) {
    GoldPacksController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    GoldPacksController_MembersInjector.injectUiUpdateTask(
        instance, getGoldPacksScreenUiUpdateTask());
    GoldPacksController_MembersInjector.injectSubscriptionTrackingTask(
        instance, getSubscriptionTrackingTask());
    GoldPacksController_MembersInjector.injectIapProductDetailsFetchingTask(
        instance, getIAPProductDetailsFetchingTask());
    GoldPacksController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    GoldPacksController_MembersInjector.injectIapTasks(
        instance, getIAPTasks());
    return instance;
  }

  /**
   * Same set as the silver pack controller, set in a slightly different order: Activity,
   * TaskModule, UI task, subscription tracking, product details fetching, IAP tasks, then activity
   * navigation.
   */
  private PlatinumPacksController injectPlatinumPacksController(
      PlatinumPacksController instance) {
    PlatinumPacksController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    PlatinumPacksController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    PlatinumPacksController_MembersInjector.injectUiUpdateTask(
        instance, getPlatinumPacksScreenUiUpdateTask());
    PlatinumPacksController_MembersInjector.injectSubscriptionTrackingTask(
        instance, getSubscriptionTrackingTask());
    PlatinumPacksController_MembersInjector.injectIapProductDetailsFetchingTask(
        instance, getIAPProductDetailsFetchingTask());
    PlatinumPacksController_MembersInjector.injectIapTasks(
        instance, getIAPTasks());
    PlatinumPacksController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    return instance;
  }

  /**
   * Saved file controller gets the Activity, the async module, its UI task and rate-us tracking,
   * and no navigation tasks.
   */
  private SavedFileController injectSavedFileController(
      SavedFileController instance) {
    SavedFileController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    SavedFileController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    SavedFileController_MembersInjector.injectUiUpdateTask(
        instance, getSavedFileUiUpdateTask());
    SavedFileController_MembersInjector.injectRateUSPopupTrackingTasks(
        instance, getRateUSPopupTrackingTasks());
    return instance;
  }

  /**
   * Same set as the platinum pack controller; only the order of the injector calls differs. Each
   * injector call sets a separate member, so the order does not change the outcome.
   */
  private SilverPacksController injectSilverPacksController(
      SilverPacksController instance) {
    SilverPacksController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    SilverPacksController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    SilverPacksController_MembersInjector.injectUiUpdateTask(
        instance, getSilverPacksScreenUiUpdateTask());
    SilverPacksController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    SilverPacksController_MembersInjector.injectSubscriptionTrackingTask(
        instance, getSubscriptionTrackingTask());
    SilverPacksController_MembersInjector.injectIapProductDetailsFetchingTask(
        instance, getIAPProductDetailsFetchingTask());
    SilverPacksController_MembersInjector.injectIapTasks(
        instance, getIAPTasks());
    return instance;
  }

  /**
   * Ten members are set here. The UI task and the image-to-PDF progress dialog task each make
   * their own module calls. The UI task's chain also fetches a scanning progress dialog task,
   * separate from the image-to-PDF progress dialog task.
   */
  private BatchImageScanActivityController injectBatchImageScanActivityController(
      BatchImageScanActivityController instance) {
    BatchImageScanActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    BatchImageScanActivityController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    BatchImageScanActivityController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    BatchImageScanActivityController_MembersInjector.injectBitmapHandlingTask(
        instance, getBitmapHandlingTask());
    BatchImageScanActivityController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    BatchImageScanActivityController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    BatchImageScanActivityController_MembersInjector.injectUnfinishedScanTrackingTask(
        instance, getUnfinishedScanTrackingTask());
    BatchImageScanActivityController_MembersInjector.injectUiUpdateTask(
        instance, getBatchImageScanUiUpdatingTask());
    BatchImageScanActivityController_MembersInjector.injectDialogShowingTaskModule(
        instance, getDialogShowingTaskModule());
    BatchImageScanActivityController_MembersInjector.injectImage2PDFProgressDialog(
        instance, getImage2PdfProgressDialogShowingTask());
    return instance;
  }

  /**
   * Batch scan output controller gets the Activity, a TaskModule, the async module, activity
   * navigation, rate-us tracking, the save dialog task and the IntentProvider.
   */
  private BatchScanOutputActivityController injectBatchScanOutputActivityController(
      BatchScanOutputActivityController instance) {
    BatchScanOutputActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    BatchScanOutputActivityController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    BatchScanOutputActivityController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    BatchScanOutputActivityController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    BatchScanOutputActivityController_MembersInjector.injectRateUSPopupTrackingTasks(
        instance, getRateUSPopupTrackingTasks());
    BatchScanOutputActivityController_MembersInjector.injectSaveDialogShowingTask(
        instance, getBatchOutputSaveDialogShowingTask());
    BatchScanOutputActivityController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    return instance;
  }

  /**
   * The only controller that receives the image scan task, and the only APITaskModule value it
   * gets. It also takes fragment navigation and bitmap handling, so injecting it touches
   * taskModule many times.
   */
  private DetectedOutputActivityController injectDetectedOutputActivityController(
      DetectedOutputActivityController instance) {
    DetectedOutputActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    DetectedOutputActivityController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    DetectedOutputActivityController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    DetectedOutputActivityController_MembersInjector.injectUiUpdatingTask(
        instance, getDetectedOutputUiUpdatingTask());
    DetectedOutputActivityController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    DetectedOutputActivityController_MembersInjector.injectFragmentNavigationTasks(
        instance, getFragmentNavigationTasks());
    DetectedOutputActivityController_MembersInjector.injectBitmapHandlingTask(
        instance, getBitmapHandlingTask());
    DetectedOutputActivityController_MembersInjector.injectImageScanTask(
        instance, APITaskModule_GetImageScanTaskFactory.getImageScanTask(aPITaskModule));
    return instance;
  }

  /**
   * Edit controller needs only the Activity and a TaskModule.
   */
  private EditDetectedTextController injectEditDetectedTextController(
      EditDetectedTextController instance) {
    EditDetectedTextController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    EditDetectedTextController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    return instance;
  }

  /**
   * The UI task is set before the Activity here. Each injector call writes its own member, so this
   * order does not change the result.
   */
  private FeedbackActivityController injectFeedbackActivityController(
      FeedbackActivityController instance) {
    FeedbackActivityController_MembersInjector.injectUiUpdatingTask(
        instance, getFeedbackUIUpdatingTask());
    FeedbackActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    return instance;
  }

  /**
   * File picker activity controller gets the Activity, its UI task and activity navigation.
   */
  private FilePickerActivityController injectFilePickerActivityController(
      FilePickerActivityController instance) {
    FilePickerActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    FilePickerActivityController_MembersInjector.injectUiUpdateTask(
        instance, getFilePickerActivityUIUpdateTask());
    FilePickerActivityController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    return instance;
  }

  /**
   * Fills the inherited batch scan members first through the batch scan injector, with the same
   * ten calls as injectBatchImageScanActivityController. It then sets the PDF scan controller's
   * own UI task and unfinished scan tracking. The PDF-specific values are requested separately, so
   * unfinished scan tracking is asked for twice.
   */
  private PDFScanActivityController injectPDFScanActivityController(
      PDFScanActivityController instance) {
    BatchImageScanActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    BatchImageScanActivityController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    BatchImageScanActivityController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    BatchImageScanActivityController_MembersInjector.injectBitmapHandlingTask(
        instance, getBitmapHandlingTask());
    BatchImageScanActivityController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    BatchImageScanActivityController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    BatchImageScanActivityController_MembersInjector.injectUnfinishedScanTrackingTask(
        instance, getUnfinishedScanTrackingTask());
    BatchImageScanActivityController_MembersInjector.injectUiUpdateTask(
        instance, getBatchImageScanUiUpdatingTask());
    BatchImageScanActivityController_MembersInjector.injectDialogShowingTaskModule(
        instance, getDialogShowingTaskModule());
    BatchImageScanActivityController_MembersInjector.injectImage2PDFProgressDialog(
        instance, getImage2PdfProgressDialogShowingTask());
    PDFScanActivityController_MembersInjector.injectUiUpdateTask(
        instance, getPDFScanUiUpdatingTask());
    PDFScanActivityController_MembersInjector.injectUnfinishedScanTrackingTask(
        instance, getUnfinishedScanTrackingTask());
    return instance;
  }

  /**
   * Pro scan balance controller gets the user purchase info fetching task from aPITaskModule,
   * alongside its UI, dialog, navigation, intent and existing purchase tracking values from
   * taskModule.
   */
  private ProScanBalanceActivityController injectProScanBalanceActivityController(
      ProScanBalanceActivityController instance) {
    ProScanBalanceActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    ProScanBalanceActivityController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    ProScanBalanceActivityController_MembersInjector.injectUiUpdatingTask(
        instance, getProScanBalanceUIUpdatingTask());
    ProScanBalanceActivityController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    ProScanBalanceActivityController_MembersInjector.injectExistingPurchaseTrackingTask(
        instance, getExistingPurchaseTrackingTask());
    ProScanBalanceActivityController_MembersInjector.injectUserPurchaseInfoFetchingTask(
        instance, APITaskModule_GetUserPurchaseInfoFetchingTaskFactory
            .getUserPurchaseInfoFetchingTask(aPITaskModule));
    ProScanBalanceActivityController_MembersInjector.injectProScanBalanceInfoDialogShowingTask(
        instance, getProScanBalanceInfoDialogShowingTask());
    return instance;
  }

  /**
   * Single image scan controller gets the Activity, its UI task, bitmap handling, activity
   * navigation, the IntentProvider and the async module.
   */
  private SingleImageScanActivityController injectSingleImageScanActivityController(
      SingleImageScanActivityController instance) {
    SingleImageScanActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    SingleImageScanActivityController_MembersInjector.injectUiUpdateTask(
        instance, getSingleImageScanUiUpdatingTask());
    SingleImageScanActivityController_MembersInjector.injectBitmapHandlingTask(
        instance, getBitmapHandlingTask());
    SingleImageScanActivityController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    SingleImageScanActivityController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    SingleImageScanActivityController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    return instance;
  }

  /**
   * Welcome controller receives two APITaskModule values, user info setup and remote utility value
   * fetching. Its product details fetching task is set under the member name iapBillingTasks.
   */
  private WelcomeActivityController injectWelcomeActivityController(
      WelcomeActivityController instance) {
    WelcomeActivityController_MembersInjector.injectTaskModule(
        instance, getTaskModule());
    WelcomeActivityController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    WelcomeActivityController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    WelcomeActivityController_MembersInjector.injectUiUpdateTask(
        instance, getWelcomeScreenUIUpdateTask());
    WelcomeActivityController_MembersInjector.injectIapUsageTrackingTask(
        instance, getIAPUsageTrackingTask());
    WelcomeActivityController_MembersInjector.injectIapBillingTasks(
        instance, getIAPProductDetailsFetchingTask());
    WelcomeActivityController_MembersInjector.injectGoogleSignInTask(
        instance, getGoogleSignInTask());
    WelcomeActivityController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    WelcomeActivityController_MembersInjector.injectExistingPurchaseTrackingTask(
        instance, getExistingPurchaseTrackingTask());
    WelcomeActivityController_MembersInjector.injectUserInfoSetupTask(
        instance, APITaskModule_GetUserInfoSetupTaskFactory.getUserInfoSetupTask(aPITaskModule));
    WelcomeActivityController_MembersInjector.injectRemoteUtilityValueFetchingTask(
        instance,
        APITaskModule_GetRemoteUtilityValueFetchingTaskFactory
            .getRemoteUtilityValueFetchingTask(aPITaskModule));
    return instance;
  }

  /**
   * Saved file bottom sheet gets the Activity, the async module, activity navigation and the
   * IntentProvider.
   */
  private SavedFileMoreOptionBottomSheetController injectSavedFileMoreOptionBottomSheetController(
      SavedFileMoreOptionBottomSheetController instance) {
    SavedFileMoreOptionBottomSheetController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    SavedFileMoreOptionBottomSheetController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    SavedFileMoreOptionBottomSheetController_MembersInjector
        .injectActivityNavigationTask(instance, getActivityNavigationTask());
    SavedFileMoreOptionBottomSheetController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    return instance;
  }

  /**
   * Sorting dialog controller gets the async module, its update task and the Activity, which is
   * set last.
   */
  private SortingOptionDialogController injectSortingOptionDialogController(
      SortingOptionDialogController instance) {
    SortingOptionDialogController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    SortingOptionDialogController_MembersInjector.injectSortingDialogUpdateTask(
        instance, getSortingDialogUpdateTask());
    SortingOptionDialogController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    return instance;
  }

  /**
   * Like FilePickerListContainerController, this one receives no Activity, only the text element
   * sharing tasks.
   */
  private TextElementOptionController injectTextElementOptionController(
      TextElementOptionController instance) {
    TextElementOptionController_MembersInjector.injectTextElementSharingTasks(
        instance, getTextElementSharingTasks());
    return instance;
  }

  /**
   * Largest injection here, with sixteen members, two of them from aPITaskModule: user purchase
   * info fetching and free pro scan refill. The fragment navigation and dialog module members each
   * repeat their own chains of taskModule calls.
   */
  private NavigationDrawerController injectNavigationDrawerController(
      NavigationDrawerController instance) {
    NavigationDrawerController_MembersInjector.injectFragmentNavigationTasks(
        instance, getFragmentNavigationTasks());
    NavigationDrawerController_MembersInjector.injectActivityNavigationTask(
        instance, getActivityNavigationTask());
    NavigationDrawerController_MembersInjector.injectAsyncTaskModule(
        instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    NavigationDrawerController_MembersInjector.injectUiUpdateTask(
        instance, getNavigationDrawerUIUpdateTask());
    NavigationDrawerController_MembersInjector.injectTextElementSharingTasks(
        instance, getTextElementSharingTasks());
    NavigationDrawerController_MembersInjector.injectIntentProvider(
        instance, getIntentProvider());
    NavigationDrawerController_MembersInjector.injectUpgradeToPremiumPopupTrackingTasks(
        instance, getUpgradeToPremiumPopupTrackingTasks());
    NavigationDrawerController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    NavigationDrawerController_MembersInjector.injectClaimProScanDialogShowingTask(
        instance, getClaimProScanDialogShowingTask());
    NavigationDrawerController_MembersInjector.injectRateUSPopupTrackingTasks(
        instance, getRateUSPopupTrackingTasks());
    NavigationDrawerController_MembersInjector.injectExistingPurchaseTrackingTask(
        instance, getExistingPurchaseTrackingTask());
    NavigationDrawerController_MembersInjector.injectUserPurchaseInfoFetchingTask(
        instance, APITaskModule_GetUserPurchaseInfoFetchingTaskFactory
            .getUserPurchaseInfoFetchingTask(aPITaskModule));
    NavigationDrawerController_MembersInjector.injectClaimFreeProScanRefillTask(
        instance, APITaskModule_GetClaimFreeProScanRefillTaskFactory
            .getClaimFreeProScanRefillTask(aPITaskModule));
    NavigationDrawerController_MembersInjector.injectGoogleSignInTask(
        instance, getGoogleSignInTask());
    NavigationDrawerController_MembersInjector.injectDialogShowingTaskModule(
        instance, getDialogShowingTaskModule());
    NavigationDrawerController_MembersInjector.injectUnfinishedScanTrackingTask(
        instance, getUnfinishedScanTrackingTask());
    return instance;
  }

  /**
   * IAP dialog controller gets only the Activity and the user purchase info fetching task, under
   * the member name purchaseInfoFetchingTask.
   */
  private IAPDialogController injectIAPDialogController(IAPDialogController instance) {
    IAPDialogController_MembersInjector.injectActivity(
        instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    IAPDialogController_MembersInjector.injectPurchaseInfoFetchingTask(
        instance,
        APITaskModule_GetUserPurchaseInfoFetchingTaskFactory
            .getUserPurchaseInfoFetchingTask(aPITaskModule));
    return instance;
  }

  /**
   * Camera controller's task executor comes from taskExecutorModule. Its member providers come
   * from memberProviderModule, given only that module. Activity and UI task are still tied to
   * taskModule.
   */
  private CameraActivityController injectCameraActivityController(CameraActivityController instance) {
    CameraActivityController_MembersInjector.injectTaskModule(instance, getTaskModule());
    CameraActivityController_MembersInjector.injectAsyncTaskModule(instance,
        AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    CameraActivityController_MembersInjector.injectTaskExecutor(instance,
        getCameraActivityTaskExecutor());
    CameraActivityController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    CameraActivityController_MembersInjector.injectUiUpdateTask(instance, getCameraActivityUIUpdateTask());
    CameraActivityController_MembersInjector.injectMemberProviders(instance,
        MemberProviderModule_GetCameraActivityFlagProvidersFactory.getCameraActivityFlagProviders(
            memberProviderModule));
    CameraActivityController_MembersInjector.injectActivityNavigationTask(instance, getActivityNavigationTask());
    return instance;
  }

  /**
   * The progress dialog set first is the image-to-PDF progress dialog task, the same one the batch
   * and PDF scan controllers use. The navigation member is named activityNavigationTasks here.
   */
  private CapturedImagePreviewController injectCapturedImagePreviewController(CapturedImagePreviewController instance) {
    CapturedImagePreviewController_MembersInjector.injectProgressDialog(instance, getImage2PdfProgressDialogShowingTask());
    CapturedImagePreviewController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    CapturedImagePreviewController_MembersInjector.injectAsyncTaskModule(instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    CapturedImagePreviewController_MembersInjector.injectUiUpdateTask(instance, getCapturedImagePreviewUIUpdateTask());
    CapturedImagePreviewController_MembersInjector.injectMemberProviders(instance, MemberProviderModule_GetCapturedImagePreviewMemberProviderFactory.getCapturedImagePreviewMemberProvider(memberProviderModule));
    CapturedImagePreviewController_MembersInjector.injectActivityNavigationTasks(instance, getActivityNavigationTask());
    CapturedImagePreviewController_MembersInjector.injectDialogShowingTaskModule(instance, getDialogShowingTaskModule());
    return instance;
  }

  /**
   * Image filter controller gets the UI task, member providers, activity navigation, Activity,
   * async module, the image filter executor and the dialog module. The executor fetches its own
   * dialog module separately from the one set last.
   */
  private ImageFilterController injectImageFilterController(ImageFilterController instance) {
    ImageFilterController_MembersInjector.injectUiUpdateTask(instance, getImageFilterUIUpdateTask());
    ImageFilterController_MembersInjector.injectMemberProviders(instance, MemberProviderModule_GetImageFilterMemberProviderFactory.getImageFilterMemberProvider(memberProviderModule));
    ImageFilterController_MembersInjector.injectActivityNavigationTasks(instance, getActivityNavigationTask());
    ImageFilterController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    ImageFilterController_MembersInjector.injectAsyncTaskModule(instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    ImageFilterController_MembersInjector.injectTaskExecutor(instance, getImageFilterTaskExecutor());
    ImageFilterController_MembersInjector.injectDialogShowingTaskModule(instance, getDialogShowingTaskModule());
    return instance;
  }

  /**
   * Ad controller needs only the Activity and subscription tracking.
   */
  private SingleImageScanAdController injectSingleImageScanAdController(SingleImageScanAdController instance) {
    SingleImageScanAdController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    SingleImageScanAdController_MembersInjector.injectSubscriptionTrackingTask(instance, getSubscriptionTrackingTask());
    return instance;
  }

  /**
   * Scanned PDF screen controller gets the same six members as the output-style screens below. It
   * also gets unfinished scan tracking and the IntentProvider.
   */
  private ScannedPDFScreenController injectScannedPDFScreenController(ScannedPDFScreenController instance) {
    ScannedPDFScreenController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    ScannedPDFScreenController_MembersInjector.injectRateUSPopupTrackingTasks(instance, getRateUSPopupTrackingTasks());
    ScannedPDFScreenController_MembersInjector.injectActivityNavigationTask(instance, getActivityNavigationTask());
    ScannedPDFScreenController_MembersInjector.injectTaskModule(instance, getTaskModule());
    ScannedPDFScreenController_MembersInjector.injectUiUpdateTask(instance, getScannedPDFUiUpdateTask());
    ScannedPDFScreenController_MembersInjector.injectAsyncTaskModule(instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    ScannedPDFScreenController_MembersInjector.injectUnfinishedScanTrackingTask(instance, getUnfinishedScanTrackingTask());
    ScannedPDFScreenController_MembersInjector.injectIntentProvider(instance, getIntentProvider());
    return instance;
  }

  /**
   * Output, more, OCR output and scanned PDF output screen controllers each get the same six kinds
   * of member in the same order. Only their UI task getter differs.
   */
  private OutputScreenController injectOutputScreenController(OutputScreenController instance) {
    OutputScreenController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    OutputScreenController_MembersInjector.injectRateUSPopupTrackingTasks(instance, getRateUSPopupTrackingTasks());
    OutputScreenController_MembersInjector.injectActivityNavigationTask(instance, getActivityNavigationTask());
    OutputScreenController_MembersInjector.injectTaskModule(instance, getTaskModule());
    OutputScreenController_MembersInjector.injectUiUpdateTask(instance, getOutputScreenUiUpdateTask());
    OutputScreenController_MembersInjector.injectAsyncTaskModule(instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    return instance;
  }

  /**
   * Same pattern as injectOutputScreenController, using the more screen UI task.
   */
  private MoreScreenController injectMoreScreenController(MoreScreenController instance) {
    MoreScreenController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    MoreScreenController_MembersInjector.injectRateUSPopupTrackingTasks(instance, getRateUSPopupTrackingTasks());
    MoreScreenController_MembersInjector.injectActivityNavigationTask(instance, getActivityNavigationTask());
    MoreScreenController_MembersInjector.injectTaskModule(instance, getTaskModule());
    MoreScreenController_MembersInjector.injectUiUpdateTask(instance, getMoreScreenUiUpdateTask());
    MoreScreenController_MembersInjector.injectAsyncTaskModule(instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    return instance;
  }

  /**
   * Same pattern as injectOutputScreenController, using the OCR output UI task.
   */
  private OCROutputScreenController injectOCROutputScreenController(OCROutputScreenController instance) {
    OCROutputScreenController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    OCROutputScreenController_MembersInjector.injectRateUSPopupTrackingTasks(instance, getRateUSPopupTrackingTasks());
    OCROutputScreenController_MembersInjector.injectActivityNavigationTask(instance, getActivityNavigationTask());
    OCROutputScreenController_MembersInjector.injectTaskModule(instance, getTaskModule());
    OCROutputScreenController_MembersInjector.injectUiUpdateTask(instance, getOCROutputUiUpdateTask());
    OCROutputScreenController_MembersInjector.injectAsyncTaskModule(instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    return instance;
  }

  /**
   * Same pattern as injectOutputScreenController, using the scanned PDF output UI task.
   */
  private ScannedPDFOutputScreenController injectScannedPDFOutputScreenController(ScannedPDFOutputScreenController instance) {
    ScannedPDFOutputScreenController_MembersInjector.injectActivity(instance, TaskModule_GetActivityFactory.getActivity(taskModule));
    ScannedPDFOutputScreenController_MembersInjector.injectRateUSPopupTrackingTasks(instance, getRateUSPopupTrackingTasks());
    ScannedPDFOutputScreenController_MembersInjector.injectActivityNavigationTask(instance, getActivityNavigationTask());
    ScannedPDFOutputScreenController_MembersInjector.injectTaskModule(instance, getTaskModule());
    ScannedPDFOutputScreenController_MembersInjector.injectUiUpdateTask(instance, getScannedPDFOutputUiUpdateTask());
    ScannedPDFOutputScreenController_MembersInjector.injectAsyncTaskModule(instance, AsyncTaskModule_GetAsyncTaskModuleFactory.getAsyncTaskModule(asyncTaskModule));
    return instance;
  }

  /**
   * Collects modules before build(). Setters reject null at once, while a missing required module
   * is only detected when build() runs.
   */
  public static final class Builder {
    /**
     * Each field stays null until its setter runs. build() fills the three optional ones in place.
     */
    private AsyncTaskModule asyncTaskModule;

    private APITaskModule aPITaskModule;

    private TaskModule taskModule;

    private TaskExecutorModule taskExecutorModule;

    private UIUpdateTaskModule uIUpdateTaskModule;

    private MemberProviderModule memberProviderModule;

    /**
     * Private, so a Builder can only be obtained through DaggerTaskComponent.builder().
     */
    private Builder() {
    }

    /**
     * Validates the three required modules, fills in the optional ones, then hands all six to the
     * private constructor. The result is typed as the TaskComponent interface.
     */
    public TaskComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException when the value is null. The
      // checks run in this order, so if both TaskModule and AsyncTaskModule are missing, the error
      // names TaskModule.
      Preconditions.checkBuilderRequirement(taskModule, TaskModule.class);
      Preconditions.checkBuilderRequirement(asyncTaskModule, AsyncTaskModule.class);
      Preconditions.checkBuilderRequirement(aPITaskModule, APITaskModule.class);
      // Defaults are written back into the builder's fields. A second build() on the same Builder
      // therefore reuses these default instances. For example, setting only the three required
      // modules and calling build() twice gives two components that share one TaskExecutorModule,
      // one UIUpdateTaskModule and one MemberProviderModule.
      if (taskExecutorModule == null) {
        this.taskExecutorModule = new TaskExecutorModule();
      }
      if (uIUpdateTaskModule == null) {
        this.uIUpdateTaskModule = new UIUpdateTaskModule();
      }
      if (memberProviderModule == null) {
        this.memberProviderModule = new MemberProviderModule();
      }
      // The arguments follow the constructor's parameter order, with taskModule first, not the
      // field order.
      return new DaggerTaskComponent(
          taskModule,
          asyncTaskModule,
          aPITaskModule,
          taskExecutorModule,
          uIUpdateTaskModule,
          memberProviderModule);
    }

    /**
     * Throws NullPointerException at once on null. Calling it again replaces the earlier module,
     * and it returns this so calls can be chained.
     */
    public Builder taskModule(TaskModule taskModule) {
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    /**
     * Same contract as taskModule(): null is rejected at once, and the last call wins.
     */
    public Builder asyncTaskModule(AsyncTaskModule asyncTaskModule) {
      this.asyncTaskModule = Preconditions.checkNotNull(asyncTaskModule);
      return this;
    }

    /**
     * Same contract as taskModule(). This module must be set before build().
     */
    public Builder aPITaskModule(APITaskModule aPITaskModule) {
      this.aPITaskModule = Preconditions.checkNotNull(aPITaskModule);
      return this;
    }

    /**
     * Optional: when it is never called, build() creates a default TaskExecutorModule.
     */
    public Builder taskExecutorModule(TaskExecutorModule taskExecutorModule) {
      this.taskExecutorModule = Preconditions.checkNotNull(taskExecutorModule);
      return this;
    }

    /**
     * Only checks for null and returns this; the argument is not kept. The component's
     * DialogShowingTaskModule always comes from taskModule through getDialogShowingTaskModule, so
     * calling this changes nothing.
     */
    @Deprecated
    public Builder dialogShowingTaskModule(DialogShowingTaskModule dialogShowingTaskModule) {
      Preconditions.checkNotNull(dialogShowingTaskModule);
      return this;
    }

    /**
     * Optional: when it is never called, build() creates a default UIUpdateTaskModule.
     */
    public Builder uIUpdateTaskModule(UIUpdateTaskModule uIUpdateTaskModule) {
      this.uIUpdateTaskModule = Preconditions.checkNotNull(uIUpdateTaskModule);
      return this;
    }

    /**
     * Optional: when it is never called, build() creates a default MemberProviderModule.
     */
    public Builder memberProviderModule(MemberProviderModule memberProviderModule) {
      this.memberProviderModule = Preconditions.checkNotNull(memberProviderModule);
      return this;
    }
  }
}
