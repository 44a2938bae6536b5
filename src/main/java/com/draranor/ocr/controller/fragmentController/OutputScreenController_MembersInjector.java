/*
 * Writes the six @Inject fields of an OutputScreenController from Dagger providers. create builds
 * the injector around one Provider per dependency; injectMembers pulls a value from each and
 * stores it into the controller's package-private field through the matching static setter. The
 * setters also work alone for callers that already have a value, such as a test wiring a single
 * mock. The field set here must stay in step with the controller's @Inject declarations, and the
 * controller's fields must remain accessible from this package.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OutputScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutputScreenController_MembersInjector implements MembersInjector<OutputScreenController> {
  /**
   * Each provider is queried on every injection rather than once at construction, so repeated
   * injectMembers calls may hand out different objects if the binding is unscoped.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<OutputScreenUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  public OutputScreenController_MembersInjector(Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<OutputScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    // Stores the providers only; no dependency is created or fetched at this point.
    this.activityProvider = activityProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
  }

  public static MembersInjector<OutputScreenController> create(
      Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<OutputScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    // Static factory that just wraps the constructor, keeping the same parameter order.
    return new OutputScreenController_MembersInjector(activityProvider, rateUSPopupTrackingTasksProvider, activityNavigationTaskProvider, taskModuleProvider, uiUpdateTaskProvider, asyncTaskModuleProvider);
  }

  @Override
  public void injectMembers(OutputScreenController instance) {
    // Fields are filled in this order, which differs from their declaration order in the
    // controller; since no setter reads another field, the order only matters if a provider
    // throws, leaving later fields unset.
    injectActivity(instance, activityProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
  }

  public static void injectActivity(OutputScreenController instance, Activity activity) {
    // Direct assignment without a null check, so a null activity would be stored and only fail
    // later when the controller uses it.
    instance.activity = activity;
  }

  public static void injectRateUSPopupTrackingTasks(
      OutputScreenController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }

  public static void injectActivityNavigationTask(OutputScreenController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectTaskModule(OutputScreenController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectUiUpdateTask(OutputScreenController instance,
      OutputScreenUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectAsyncTaskModule(OutputScreenController instance,
      AsyncTaskModule asyncTaskModule) {
    // Final setter; adding or removing an @Inject field on the controller requires a matching
    // provider, constructor slot and setter here.
    instance.asyncTaskModule = asyncTaskModule;
  }
}
