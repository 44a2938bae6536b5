/*
 * Dagger members injector for SingleImageScanActivityController. It holds one Provider for each
 * injected field, and injectMembers takes a value from each one and assigns it straight to the
 * controller's package-visible field. The controller's constructor reaches this through
 * getTaskComponent(activity).inject(this).
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.SingleImageScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleImageScanActivityController_MembersInjector implements MembersInjector<SingleImageScanActivityController> {
  private final Provider<Activity> activityProvider;

  private final Provider<SingleImageScanUiUpdatingTask> uiUpdateTaskProvider;

  private final Provider<BitmapHandlingTask> bitmapHandlingTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public SingleImageScanActivityController_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<SingleImageScanUiUpdatingTask> uiUpdateTaskProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {

    this.activityProvider = activityProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.bitmapHandlingTaskProvider = bitmapHandlingTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.intentProvider = intentProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<SingleImageScanActivityController> create(
      Provider<Activity> activityProvider,
      Provider<SingleImageScanUiUpdatingTask> uiUpdateTaskProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider) {

    return new SingleImageScanActivityController_MembersInjector(
        activityProvider,
        uiUpdateTaskProvider,
        bitmapHandlingTaskProvider,
        activityNavigationTaskProvider,
        intentProvider,
        asyncTaskModuleProvider);
  }

  /**
   * Calls get() once per provider for each injection; whether that yields a new or a shared object
   * depends on how each binding is scoped. Fields are assigned in this fixed order.
   */
  @Override
  public void injectMembers(SingleImageScanActivityController instance) {
    injectActivity(instance, activityProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectBitmapHandlingTask(instance, bitmapHandlingTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
  }

  /**
   * The static setters can inject a single field on their own, without going through a provider.
   */
  public static void injectActivity(SingleImageScanActivityController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectUiUpdateTask(SingleImageScanActivityController instance, SingleImageScanUiUpdatingTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectBitmapHandlingTask(SingleImageScanActivityController instance,
      BitmapHandlingTask bitmapHandlingTask) {
    instance.bitmapHandlingTask = bitmapHandlingTask;
  }

  public static void injectActivityNavigationTask(SingleImageScanActivityController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectIntentProvider(SingleImageScanActivityController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectAsyncTaskModule(SingleImageScanActivityController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }
}
