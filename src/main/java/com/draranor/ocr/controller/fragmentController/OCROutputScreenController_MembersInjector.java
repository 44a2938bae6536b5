/*
 * Fills the six dependency fields of an OCROutputScreenController from Dagger providers. A
 * MembersInjector is built through create with one Provider per dependency, and injectMembers then
 * takes one value from each provider and writes it straight into the matching field of the given
 * controller. Each static inject method sets exactly one field, so a caller that already holds a
 * value can set that field alone without going through the providers. Because the fields are
 * assigned directly from this class, they must stay non-private and the controller must stay in
 * this package.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OCROutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCROutputScreenController_MembersInjector implements MembersInjector<OCROutputScreenController> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks them again; whether
   * that yields a fresh object or a shared one depends on how each binding is scoped, not on this
   * class.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<OCROutputUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs, so building the
   * injector has no side effects on the dependencies.
   */
  public OCROutputScreenController_MembersInjector(Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<OCROutputUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    this.activityProvider = activityProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
  }

  public static MembersInjector<OCROutputScreenController> create(
      Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<OCROutputUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    // create just forwards to the constructor with the same argument order, giving the static
    // factory entry point Dagger components use.
    return new OCROutputScreenController_MembersInjector(activityProvider, rateUSPopupTrackingTasksProvider, activityNavigationTaskProvider, taskModuleProvider, uiUpdateTaskProvider, asyncTaskModuleProvider);
  }

  @Override
  public void injectMembers(OCROutputScreenController instance) {
    // Each provider's get is called once per injection, in this fixed order; if one throws, fields
    // set before it keep their new values and later fields are left as they were.
    injectActivity(instance, activityProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
  }

  public static void injectActivity(OCROutputScreenController instance, Activity activity) {
    // Plain field write with no null check, so a null argument is stored as is and replaces any
    // earlier value.
    instance.activity = activity;
  }

  public static void injectRateUSPopupTrackingTasks(
      OCROutputScreenController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }

  public static void injectActivityNavigationTask(OCROutputScreenController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectTaskModule(OCROutputScreenController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectUiUpdateTask(OCROutputScreenController instance,
      OCROutputUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectAsyncTaskModule(OCROutputScreenController instance,
      AsyncTaskModule asyncTaskModule) {
    // Last of the six setters; the set of fields written here must match the @Inject fields on the
    // controller, or the assignments stop compiling.
    instance.asyncTaskModule = asyncTaskModule;
  }
}
