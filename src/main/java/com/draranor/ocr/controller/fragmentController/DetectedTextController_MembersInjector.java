/*
 * Sets the seven @Inject fields of DetectedTextController from Dagger providers. The providers are
 * fixed at construction, usually through create. Each injectMembers call asks every provider for a
 * value once, in a fixed order, and assigns it straight to the field, which is why those fields
 * cannot be private in the controller. The static inject methods each set a single field and can
 * be called on their own.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectedTextController_MembersInjector implements MembersInjector<DetectedTextController> {
  /**
   * There is one provider per injected field. get() is called on each one at every injectMembers,
   * so a provider that is not scoped may hand out a new instance each time.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<DetectedTextUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<IntentProvider> intentProvider;

  public DetectedTextController_MembersInjector(Provider<Activity> activityProvider,
      Provider<DetectedTextUiUpdateTask> uiUpdateTaskProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<IntentProvider> intentProvider) {
    this.activityProvider = activityProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.rateUSPopupTrackingTasksProvider = rateUSPopupTrackingTasksProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Builds the same injector as the constructor. The argument order must match the constructor's,
   * which differs from the order of the fields in the controller.
   */
  public static MembersInjector<DetectedTextController> create(
      Provider<Activity> activityProvider,
      Provider<DetectedTextUiUpdateTask> uiUpdateTaskProvider,
      Provider<RateUSPopupTrackingTasks> rateUSPopupTrackingTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<TaskModule> taskModuleProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<IntentProvider> intentProvider) {
    return new DetectedTextController_MembersInjector(activityProvider, uiUpdateTaskProvider, rateUSPopupTrackingTasksProvider, activityNavigationTaskProvider, taskModuleProvider, asyncTaskModuleProvider, intentProvider);
  }

  /**
   * If a provider throws, injection stops part way and the remaining fields stay null.
   */
  @Override
  public void injectMembers(DetectedTextController instance) {
    injectActivity(instance, activityProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectRateUSPopupTrackingTasks(instance, rateUSPopupTrackingTasksProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * Assigns without a null check, so a null from the provider is stored as it is.
   */
  public static void injectActivity(DetectedTextController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectUiUpdateTask(DetectedTextController instance,
      DetectedTextUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectRateUSPopupTrackingTasks(DetectedTextController instance,
      RateUSPopupTrackingTasks rateUSPopupTrackingTasks) {
    instance.rateUSPopupTrackingTasks = rateUSPopupTrackingTasks;
  }

  public static void injectActivityNavigationTask(DetectedTextController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectTaskModule(DetectedTextController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectAsyncTaskModule(DetectedTextController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectIntentProvider(DetectedTextController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
