/*
 * Fills a PDFScanActivityController with its twelve dependencies, each taken from its own
 * Provider. The constructor and create only store the providers, and injectMembers is what calls
 * get on each one. Ten values go through the static helpers of
 * BatchImageScanActivityController_MembersInjector, which set the members that controller shares.
 * Two PDF-specific values are then written by this class's own helpers. The PDF-specific UI task
 * and scan tracker are set after the batch helpers that fill same-named members, so those two
 * writes come last.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.Image2PdfProgressDialogShowingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.BatchImageScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.PDFScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Storing providers instead of instances means nothing is built until injectMembers runs, and
 * building the injector itself creates no dependency.
 */
public final class PDFScanActivityController_MembersInjector implements MembersInjector<PDFScanActivityController> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<BitmapHandlingTask> bitmapHandlingTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider;

  /**
   * Supplies the batch-scan UI task for the shared member, and is kept apart from
   * pdfScanUiUpdatingTaskProvider, which supplies the PDF-specific one.
   */
  private final Provider<BatchImageScanUiUpdatingTask> uiUpdateTaskProvider;

  private final Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider;

  private final Provider<Image2PdfProgressDialogShowingTask> image2PDFProgressDialogProvider;

  private final Provider<PDFScanUiUpdatingTask> pdfScanUiUpdatingTaskProvider;

  private final Provider<UnfinishedScanTrackingTask> pdfScanUnfinishedScanTrackingTaskProvider;

  /**
   * Only saves the twelve providers and calls none of them, so no dependency is created at
   * construction time.
   */
  public PDFScanActivityController_MembersInjector(Provider<Activity> activityProvider,
      Provider<TaskModule> taskModuleProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<BatchImageScanUiUpdatingTask> uiUpdateTaskProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<Image2PdfProgressDialogShowingTask> image2PDFProgressDialogProvider,
      Provider<PDFScanUiUpdatingTask> pdfScanUiUpdatingTaskProvider,
      Provider<UnfinishedScanTrackingTask> pdfScanUnfinishedScanTrackingTaskProvider) {
    this.activityProvider = activityProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.bitmapHandlingTaskProvider = bitmapHandlingTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.intentProvider = intentProvider;
    this.unfinishedScanTrackingTaskProvider = unfinishedScanTrackingTaskProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.dialogShowingTaskModuleProvider = dialogShowingTaskModuleProvider;
    this.image2PDFProgressDialogProvider = image2PDFProgressDialogProvider;
    this.pdfScanUiUpdatingTaskProvider = pdfScanUiUpdatingTaskProvider;
    this.pdfScanUnfinishedScanTrackingTaskProvider = pdfScanUnfinishedScanTrackingTaskProvider;
  }

  /**
   * Passes its arguments straight through in the same order. The two UnfinishedScanTrackingTask
   * providers have the same type, so swapping them would still compile but would put each tracker
   * in the other's member.
   */
  public static MembersInjector<PDFScanActivityController> create(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<BatchImageScanUiUpdatingTask> uiUpdateTaskProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<Image2PdfProgressDialogShowingTask> image2PDFProgressDialogProvider,
      Provider<PDFScanUiUpdatingTask> pdfScanUiUpdatingTaskProvider,
      Provider<UnfinishedScanTrackingTask> pdfScanUnfinishedScanTrackingTaskProvider) {
    return new PDFScanActivityController_MembersInjector(activityProvider, taskModuleProvider, asyncTaskModuleProvider, bitmapHandlingTaskProvider, activityNavigationTaskProvider, intentProvider, unfinishedScanTrackingTaskProvider, uiUpdateTaskProvider, dialogShowingTaskModuleProvider, image2PDFProgressDialogProvider, pdfScanUiUpdatingTaskProvider, pdfScanUnfinishedScanTrackingTaskProvider);
  }

  /**
   * Calls get once per provider on every call. Whether that returns a new object or a shared one
   * depends on the provider's binding, not on this method.
   */
  @Override
  public void injectMembers(PDFScanActivityController instance) {
    // These ten calls reuse the batch injector's public static helpers instead of copying their
    // field writes, so the shared members are set the same way for both controllers.
    BatchImageScanActivityController_MembersInjector.injectActivity(instance, activityProvider.get());
    BatchImageScanActivityController_MembersInjector.injectTaskModule(instance, taskModuleProvider.get());
    BatchImageScanActivityController_MembersInjector.injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    BatchImageScanActivityController_MembersInjector.injectBitmapHandlingTask(instance, bitmapHandlingTaskProvider.get());
    BatchImageScanActivityController_MembersInjector.injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    BatchImageScanActivityController_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BatchImageScanActivityController_MembersInjector.injectUnfinishedScanTrackingTask(instance, unfinishedScanTrackingTaskProvider.get());
    BatchImageScanActivityController_MembersInjector.injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    BatchImageScanActivityController_MembersInjector.injectDialogShowingTaskModule(instance, dialogShowingTaskModuleProvider.get());
    BatchImageScanActivityController_MembersInjector.injectImage2PDFProgressDialog(instance, image2PDFProgressDialogProvider.get());
    injectUiUpdateTask(instance, pdfScanUiUpdatingTaskProvider.get());
    injectUnfinishedScanTrackingTask(instance, pdfScanUnfinishedScanTrackingTaskProvider.get());
  }

  /**
   * Assigns the field directly with no null check. This needs the field to be visible from this
   * package.
   */
  public static void injectUiUpdateTask(PDFScanActivityController instance,
      PDFScanUiUpdatingTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectUnfinishedScanTrackingTask(PDFScanActivityController instance,
      UnfinishedScanTrackingTask unfinishedScanTrackingTask) {
    instance.unfinishedScanTrackingTask = unfinishedScanTrackingTask;
  }
}
