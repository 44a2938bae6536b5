/*
 * Sets the four dependency fields of a SavedFileController from providers it keeps since
 * construction. injectMembers calls get() on each provider once per call, in the order activity,
 * asyncTaskModule, uiUpdateTask, rateUSPopupTrackingTasks, and hands each value to a static method
 * that assigns one field directly.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SavedFileUiUpdateTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedFileController_MembersInjector implements MembersInjector<SavedFileController> {
  private final Provider<Activity> activityProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<SavedFileUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  /**
   * Stores the providers without resolving them, so a failing provider only shows up when
   * injectMembers runs.
   */
  public SavedFileController_MembersInjector(Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<SavedFileUiUpdateTask> uiUpdateTaskProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider) {
    this.activityProvider = activityProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
  }

  /**
   * Same parameter order as the constructor. The four provider types differ, so swapped arguments
   * do not compile.
   */
  public static MembersInjector<SavedFileController> create(Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<SavedFileUiUpdateTask> uiUpdateTaskProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider) {
    return new SavedFileController_MembersInjector(activityProvider, asyncTaskModuleProvider, uiUpdateTaskProvider, rateUSPopupTrackingTasksProvider);
  }

  /**
   * If a provider throws, later fields keep their previous values, which are null on a freshly
   * built controller.
   */
  @Override
  public void injectMembers(SavedFileController instance) {
    injectActivity(instance, activityProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
  }

  /**
   * Each static inject method overwrites its field without checks, so null is stored as given.
   */
  public static void injectActivity(SavedFileController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectAsyncTaskModule(SavedFileController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectUiUpdateTask(SavedFileController instance,
      SavedFileUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectRateUSPopupTrackingTasks(SavedFileController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }
}
