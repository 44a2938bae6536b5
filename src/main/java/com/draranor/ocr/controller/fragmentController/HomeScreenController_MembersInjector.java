/*
 * Fills a HomeScreenController's injected fields through Dagger's MembersInjector contract. One
 * Provider per field is captured at construction, and injectMembers takes a value from each and
 * assigns it directly to the controller's package-private @Inject field. The static inject methods
 * perform one assignment each, and create is a factory matching the constructor.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.HomeScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are stored instead of instances, so each injectMembers call asks every provider again;
 * whether that yields a new or a shared object depends on how the provider is bound.
 */
public final class HomeScreenController_MembersInjector
    implements MembersInjector<HomeScreenController> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskFactoryProvider;

  private final Provider<HomeScreenUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider;

  /**
   * Unlike its siblings this field lacks the Provider suffix; it supplies the controller's
   * intentProvider field.
   */
  private final Provider<IntentProvider> intentProvider;

  public HomeScreenController_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<TaskModule> taskFactoryProvider,
      Provider<HomeScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<IntentProvider> intentProvider) {
    this.activityProvider = activityProvider;
    this.taskFactoryProvider = taskFactoryProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.unfinishedScanTrackingTaskProvider = unfinishedScanTrackingTaskProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Arguments follow the constructor's order; all seven have distinct types, so a swapped argument
   * fails to compile.
   */
  public static MembersInjector<HomeScreenController> create(
      Provider<Activity> activityProvider,
      Provider<TaskModule> taskFactoryProvider,
      Provider<HomeScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<UnfinishedScanTrackingTask> unfinishedScanTrackingTaskProvider,
      Provider<IntentProvider> intentProvider) {
    return new HomeScreenController_MembersInjector(activityProvider, taskFactoryProvider, uiUpdateTaskProvider, asyncTaskModuleProvider, activityNavigationTaskProvider, unfinishedScanTrackingTaskProvider, intentProvider);
  }

  /**
   * Every one of the seven fields is overwritten on each call, activity included; no assignment
   * reads another field, so their order does not affect the result.
   */
  @Override
  public void injectMembers(HomeScreenController instance) {
    injectActivity(instance, activityProvider.get());
    injectTaskFactory(instance, taskFactoryProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectUnfinishedScanTrackingTask(instance, unfinishedScanTrackingTaskProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * Each static setter writes the field as given, with no null check of its own.
   */
  public static void injectActivity(HomeScreenController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectTaskFactory(HomeScreenController instance, TaskModule taskFactory) {
    instance.taskFactory = taskFactory;
  }

  public static void injectUiUpdateTask(HomeScreenController instance,
      HomeScreenUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectAsyncTaskModule(HomeScreenController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectActivityNavigationTask(HomeScreenController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectUnfinishedScanTrackingTask(HomeScreenController instance,
      UnfinishedScanTrackingTask unfinishedScanTrackingTask) {
    instance.unfinishedScanTrackingTask = unfinishedScanTrackingTask;
  }

  public static void injectIntentProvider(HomeScreenController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
