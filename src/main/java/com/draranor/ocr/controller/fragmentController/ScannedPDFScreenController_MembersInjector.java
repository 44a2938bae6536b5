/*
 * Fills the injected fields of a ScannedPDFScreenController from eight Providers. create or the
 * constructor stores one Provider per field; injectMembers then calls get() on each Provider once
 * and passes the value to a matching static method that writes the field directly. That direct
 * write is why the controller's injected fields are package-private rather than private, and the
 * static methods can also set a single field by themselves, for example from a test.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of controllers; each injectMembers call fetches fresh values
 * from the Providers.
 */
public final class ScannedPDFScreenController_MembersInjector implements MembersInjector<ScannedPDFScreenController> {
  private final Provider<Activity> activityProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<ScannedPDFUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider;

  /**
   * Unlike the other fields, this one is named without the Provider suffix, yet it still holds a
   * Provider<IntentProvider> and not the IntentProvider itself.
   */
  private final Provider<IntentProvider> intentProvider;

  /**
   * The argument order here must match the order callers of create use, since every parameter is a
   * Provider with a different type argument.
   */
  public ScannedPDFScreenController_MembersInjector(Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<ScannedPDFUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<IntentProvider> intentProvider) {
    this.activityProvider = activityProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.unfinishedScanTrackingTaskProvider = unfinishedScanTrackingTaskProvider;
    this.intentProvider = intentProvider;
  }

  public static MembersInjector<ScannedPDFScreenController> create(
      Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<ScannedPDFUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<IntentProvider> intentProvider) {
    // Only wraps the constructor; no value is fetched until injectMembers runs.
    return new ScannedPDFScreenController_MembersInjector(activityProvider,
        rateUSPopupTrackingTasksProvider, activityNavigationTaskProvider, taskModuleProvider,
        uiUpdateTaskProvider, asyncTaskModuleProvider, unfinishedScanTrackingTaskProvider,
        intentProvider);
  }

  @Override
  public void injectMembers(ScannedPDFScreenController instance) {
    // The fields are set one after another in this order; whether each get() returns a shared or a
    // new object depends on how that type is bound, not on this class.
    injectActivity(instance, activityProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectUnfinishedScanTrackingTask(instance, unfinishedScanTrackingTaskProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * Overwrites the field unconditionally, so calling it again replaces any earlier value.
   */
  public static void injectActivity(ScannedPDFScreenController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectRateUSPopupTrackingTasks(ScannedPDFScreenController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }

  public static void injectActivityNavigationTask(ScannedPDFScreenController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectTaskModule(ScannedPDFScreenController instance,
      TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectUiUpdateTask(ScannedPDFScreenController instance,
      ScannedPDFUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectAsyncTaskModule(ScannedPDFScreenController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectUnfinishedScanTrackingTask(ScannedPDFScreenController instance,
      UnfinishedScanTrackingTask unfinishedScanTrackingTask) {
    instance.unfinishedScanTrackingTask = unfinishedScanTrackingTask;
  }

  public static void injectIntentProvider(ScannedPDFScreenController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
