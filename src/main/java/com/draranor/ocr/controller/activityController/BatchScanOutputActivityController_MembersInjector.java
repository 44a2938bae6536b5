/*
 * Fills the controller's @Inject fields from Dagger Provider instances. create and the constructor
 * only store the seven providers. injectMembers then calls get on each provider once per injection
 * and assigns the results through the static helpers. Those helpers write the fields directly,
 * which works because the fields are package-private and this class is in the same package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.dialogShowingTasks.BatchOutputSaveDialogShowingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchScanOutputActivityController_MembersInjector implements MembersInjector<BatchScanOutputActivityController> {
  /**
   * Each provider supplies exactly one field; whether get returns a shared or a fresh object
   * depends on how that binding is set up.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  private final Provider<BatchOutputSaveDialogShowingTask> saveDialogShowingTaskProvider;

  private final Provider<IntentProvider> intentProvider;

  public BatchScanOutputActivityController_MembersInjector(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<BatchOutputSaveDialogShowingTask> saveDialogShowingTaskProvider,
      Provider<IntentProvider> intentProvider) {
    this.activityProvider = activityProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
    this.saveDialogShowingTaskProvider = saveDialogShowingTaskProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Static factory that takes the same provider arguments in the same order as the constructor.
   */
  public static MembersInjector<BatchScanOutputActivityController> create(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<BatchOutputSaveDialogShowingTask> saveDialogShowingTaskProvider,
      Provider<IntentProvider> intentProvider) {
    return new BatchScanOutputActivityController_MembersInjector(activityProvider, taskModuleProvider, asyncTaskModuleProvider, activityNavigationTaskProvider, rateUSPopupTrackingTasksProvider, saveDialogShowingTaskProvider, intentProvider);
  }

  @Override
  public void injectMembers(BatchScanOutputActivityController instance) {
    injectActivity(instance, activityProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
    injectSaveDialogShowingTask(instance, saveDialogShowingTaskProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * These static setters let a single field be set without going through the providers.
   */
  public static void injectActivity(BatchScanOutputActivityController instance,
      Activity activity) {
    instance.activity = activity;
  }

  public static void injectTaskModule(BatchScanOutputActivityController instance,
      TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectAsyncTaskModule(BatchScanOutputActivityController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectActivityNavigationTask(BatchScanOutputActivityController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectRateUSPopupTrackingTasks(BatchScanOutputActivityController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }

  public static void injectSaveDialogShowingTask(BatchScanOutputActivityController instance,
      BatchOutputSaveDialogShowingTask saveDialogShowingTask) {
    instance.saveDialogShowingTask = saveDialogShowingTask;
  }

  public static void injectIntentProvider(BatchScanOutputActivityController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
