/*
 * Fills a MoreScreenController's injected fields through Dagger's MembersInjector contract. Six
 * Providers are captured at construction, and injectMembers takes one value from each and writes
 * it directly into the matching controller field. The static inject methods perform single
 * assignments and create mirrors the constructor, so the controller's injected fields must be
 * visible in this package.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.MoreScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so a new injectMembers call fetches fresh results from every
 * provider.
 */
public final class MoreScreenController_MembersInjector
    implements MembersInjector<MoreScreenController> {
  private final Provider<Activity> activityProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<MoreScreenUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  public MoreScreenController_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<MoreScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    this.activityProvider = activityProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
  }

  /**
   * Arguments follow the constructor's order; each of the six has a distinct type, so a swap fails
   * to compile.
   */
  public static MembersInjector<MoreScreenController> create(
      Provider<Activity> activityProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<MoreScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {
    return new MoreScreenController_MembersInjector(activityProvider, rateUSPopupTrackingTasksProvider, activityNavigationTaskProvider, taskModuleProvider, uiUpdateTaskProvider, asyncTaskModuleProvider);
  }

  /**
   * Each provider is called once per instance, in field declaration order; none of the assignments
   * depends on another.
   */
  @Override
  public void injectMembers(MoreScreenController instance) {
    injectActivity(instance, activityProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
  }

  public static void injectActivity(MoreScreenController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectRateUSPopupTrackingTasks(MoreScreenController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }

  public static void injectActivityNavigationTask(MoreScreenController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  /**
   * The target field is taskModule on MoreScreenController, while HomeScreenController names the
   * same TaskModule type taskFactory.
   */
  public static void injectTaskModule(MoreScreenController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectUiUpdateTask(MoreScreenController instance,
      MoreScreenUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectAsyncTaskModule(MoreScreenController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }
}
