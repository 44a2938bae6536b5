/*
 * Fills the injected fields of a SilverPacksController from seven Providers. The constructor or
 * create keeps one Provider per field, and injectMembers calls get() on each once and hands the
 * value to a static method that writes the controller's package-private field directly. The
 * controller calls this through its task component from its constructor, so every field is set
 * before the constructor assigns the SKU type. The static setters can also be used on their own to
 * set a single field.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SilverPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A single instance can serve many controllers; each injectMembers call reads new values from the
 * Providers.
 */
public final class SilverPacksController_MembersInjector implements MembersInjector<SilverPacksController> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<SilverPacksScreenUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider;

  /**
   * The two IAP task Providers come last in the constructor, although the controller declares
   * those fields before the navigation and subscription fields.
   */
  private final Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider;

  private final Provider<IAPTasks> iapTasksProvider;

  /**
   * Each argument is stored as given; no Provider is called until injection.
   */
  public SilverPacksController_MembersInjector(Provider<Activity> activityProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<SilverPacksScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider,
      Provider<IAPTasks> iapTasksProvider) {
    this.activityProvider = activityProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.subscriptionTrackingTaskProvider = subscriptionTrackingTaskProvider;
    this.iapProductDetailsFetchingTaskProvider = iapProductDetailsFetchingTaskProvider;
    this.iapTasksProvider = iapTasksProvider;
  }

  /**
   * Keeps the same argument order as the constructor it wraps.
   */
  public static MembersInjector<SilverPacksController> create(Provider<Activity> activityProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<SilverPacksScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider,
      Provider<IAPTasks> iapTasksProvider) {
    return new SilverPacksController_MembersInjector(activityProvider, taskModuleProvider,
        uiUpdateTaskProvider, activityNavigationTaskProvider, subscriptionTrackingTaskProvider,
        iapProductDetailsFetchingTaskProvider, iapTasksProvider);
  }

  @Override
  public void injectMembers(SilverPacksController instance) {
    // Values are fetched and assigned in this fixed order; whether the two IAP tasks are shared
    // objects or new ones is decided by how those types are bound.
    injectActivity(instance, activityProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectSubscriptionTrackingTask(instance, subscriptionTrackingTaskProvider.get());
    injectIapProductDetailsFetchingTask(instance, iapProductDetailsFetchingTaskProvider.get());
    injectIapTasks(instance, iapTasksProvider.get());
  }

  /**
   * Writes the field unconditionally, so a second call replaces the earlier activity.
   */
  public static void injectActivity(SilverPacksController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectTaskModule(SilverPacksController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectUiUpdateTask(SilverPacksController instance,
      SilverPacksScreenUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectActivityNavigationTask(SilverPacksController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectSubscriptionTrackingTask(SilverPacksController instance,
      SubscriptionTrackingTask subscriptionTrackingTask) {
    instance.subscriptionTrackingTask = subscriptionTrackingTask;
  }

  public static void injectIapProductDetailsFetchingTask(SilverPacksController instance,
      IAPProductDetailsFetchingTask iapProductDetailsFetchingTask) {
    instance.iapProductDetailsFetchingTask = iapProductDetailsFetchingTask;
  }

  /**
   * Assigns the task whose billing client the controller later releases in onDestroy and after a
   * successful purchase.
   */
  public static void injectIapTasks(SilverPacksController instance, IAPTasks iapTasks) {
    instance.iapTasks = iapTasks;
  }
}
