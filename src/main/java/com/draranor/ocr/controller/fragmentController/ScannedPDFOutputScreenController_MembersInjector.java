/*
 * Sets the six dependency fields of a ScannedPDFOutputScreenController from providers it keeps
 * since construction. injectMembers resolves them in the order activity, rateUSPopupTrackingTasks,
 * activityNavigationTask, taskModule, uiUpdateTask, asyncTaskModule, and passes each value to a
 * static method that writes one field. The constructor and create take the providers in that same
 * order, which differs from the controller's field declaration order. All six types are distinct,
 * so a misordered argument fails to compile rather than injecting the wrong object.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFOutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannedPDFOutputScreenController_MembersInjector implements MembersInjector<ScannedPDFOutputScreenController> {
  /**
   * The provider is kept instead of its value, so each injectMembers call asks it again for an
   * object.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<ScannedPDFOutputUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  /**
   * Stores the references only. A null provider is accepted here and fails when injectMembers
   * calls get() on it.
   */
  public ScannedPDFOutputScreenController_MembersInjector(Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<ScannedPDFOutputUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    this.activityProvider = activityProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
  }

  /**
   * Returns the injector under the MembersInjector interface, forwarding the providers in
   * constructor order.
   */
  public static MembersInjector<ScannedPDFOutputScreenController> create(
      Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<ScannedPDFOutputUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    return new ScannedPDFOutputScreenController_MembersInjector(activityProvider, rateUSPopupTrackingTasksProvider, activityNavigationTaskProvider, taskModuleProvider, uiUpdateTaskProvider, asyncTaskModuleProvider);
  }

  /**
   * Each provider is resolved once per call. If one throws, the remaining fields keep their
   * previous values, which are null on a new controller.
   */
  @Override
  public void injectMembers(ScannedPDFOutputScreenController instance) {
    injectActivity(instance, activityProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
  }

  /**
   * This and the following static inject methods assign directly with no null check, so each can
   * set or clear one dependency on its own.
   */
  public static void injectActivity(ScannedPDFOutputScreenController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectRateUSPopupTrackingTasks(ScannedPDFOutputScreenController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }

  public static void injectActivityNavigationTask(ScannedPDFOutputScreenController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectTaskModule(ScannedPDFOutputScreenController instance,
      TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectUiUpdateTask(ScannedPDFOutputScreenController instance,
      ScannedPDFOutputUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectAsyncTaskModule(ScannedPDFOutputScreenController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }
}
