/*
 * Fills the dependency fields of a BatchImageScanActivityController for Dagger. The injector holds
 * one Provider per field. injectMembers calls get() on each provider once, in a fixed order, and
 * passes the result to a static helper that writes it straight into the controller's matching
 * field. The helpers are public, so a single field can also be set without going through a
 * Provider. Because the fields are assigned directly, they must be visible to this class, which
 * Java allows only if they are not private.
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
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Once constructed, the injector never changes its provider references, so one injector can serve
 * many controller instances. Each instance receives whatever its providers return on that call.
 */
public final class BatchImageScanActivityController_MembersInjector implements MembersInjector<BatchImageScanActivityController> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<BitmapHandlingTask> bitmapHandlingTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider;

  private final Provider<BatchImageScanUiUpdatingTask> uiUpdateTaskProvider;

  private final Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider;

  /**
   * The field's spelling (PDF) differs from the task type's (Pdf). It feeds the controller field
   * image2PDFProgressDialog.
   */
  private final Provider<Image2PdfProgressDialogShowingTask> image2PDFProgressDialogProvider;

  /**
   * Only stores the providers and calls no get(), so no dependency is created until injectMembers
   * runs. A null provider is not checked here and only fails later, with a NullPointerException,
   * when injectMembers calls get() on it.
   */
  public BatchImageScanActivityController_MembersInjector(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<BatchImageScanUiUpdatingTask> uiUpdateTaskProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<Image2PdfProgressDialogShowingTask> image2PDFProgressDialogProvider) {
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
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor. Every parameter
   * has a different Provider type argument, so passing two of them in the wrong positions is
   * rejected at compile time.
   */
  public static MembersInjector<BatchImageScanActivityController> create(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<BatchImageScanUiUpdatingTask> uiUpdateTaskProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<Image2PdfProgressDialogShowingTask> image2PDFProgressDialogProvider) {
    return new BatchImageScanActivityController_MembersInjector(activityProvider, taskModuleProvider, asyncTaskModuleProvider, bitmapHandlingTaskProvider, activityNavigationTaskProvider, intentProvider, unfinishedScanTrackingTaskProvider, uiUpdateTaskProvider, dialogShowingTaskModuleProvider, image2PDFProgressDialogProvider);
  }

  /**
   * Fields are set one at a time in the listed order, Activity first. If a get() call throws, the
   * fields before it are already set and the ones after it stay untouched, which leaves the
   * controller partly injected.
   */
  @Override
  public void injectMembers(BatchImageScanActivityController instance) {
    // Each get() result goes to the controller unchanged. Whether two controllers share an object
    // or get separate ones depends only on what the provider returns.
    injectActivity(instance, activityProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectBitmapHandlingTask(instance, bitmapHandlingTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectUnfinishedScanTrackingTask(instance, unfinishedScanTrackingTaskProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectDialogShowingTaskModule(instance, dialogShowingTaskModuleProvider.get());
    injectImage2PDFProgressDialog(instance, image2PDFProgressDialogProvider.get());
  }

  /**
   * Plain field assignment with no null check. Passing null clears the field, and calling the
   * helper again overwrites the earlier value.
   */
  public static void injectActivity(BatchImageScanActivityController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectTaskModule(BatchImageScanActivityController instance,
      TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectAsyncTaskModule(BatchImageScanActivityController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectBitmapHandlingTask(BatchImageScanActivityController instance,
      BitmapHandlingTask bitmapHandlingTask) {
    instance.bitmapHandlingTask = bitmapHandlingTask;
  }

  public static void injectActivityNavigationTask(BatchImageScanActivityController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectIntentProvider(BatchImageScanActivityController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectUnfinishedScanTrackingTask(BatchImageScanActivityController instance,
      UnfinishedScanTrackingTask unfinishedScanTrackingTask) {
    instance.unfinishedScanTrackingTask = unfinishedScanTrackingTask;
  }

  public static void injectUiUpdateTask(BatchImageScanActivityController instance,
      BatchImageScanUiUpdatingTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectDialogShowingTaskModule(BatchImageScanActivityController instance,
      DialogShowingTaskModule dialogShowingTaskModule) {
    instance.dialogShowingTaskModule = dialogShowingTaskModule;
  }

  public static void injectImage2PDFProgressDialog(BatchImageScanActivityController instance,
      Image2PdfProgressDialogShowingTask image2PDFProgressDialog) {
    // The last field in injectMembers' order. If any earlier get() call throws, this field stays
    // unset.
    instance.image2PDFProgressDialog = image2PDFProgressDialog;
  }
}
