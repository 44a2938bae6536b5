/*
 * Fills the six @Inject fields of GoldPacksController from Providers. create and the constructor
 * only keep the providers. injectMembers then calls get() once on each provider and stores the
 * results through static inject methods. Those methods assign the package-private fields directly,
 * so this class must share the controller's package. The controller calls this injection in its
 * constructor, so the fields are set before bindView or any lifecycle call.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.GoldPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoldPacksController_MembersInjector implements MembersInjector<GoldPacksController> {
  /**
   * One provider per injected field, asked again on every injection.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<GoldPacksScreenUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider;

  private final Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<IAPTasks> iapTasksProvider;

  /**
   * Stores the providers only; no value is fetched until injectMembers runs.
   */
  public GoldPacksController_MembersInjector(Provider<Activity> activityProvider,
      Provider<GoldPacksScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IAPTasks> iapTasksProvider) {
    this.activityProvider = activityProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.subscriptionTrackingTaskProvider = subscriptionTrackingTaskProvider;
    this.iapProductDetailsFetchingTaskProvider = iapProductDetailsFetchingTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.iapTasksProvider = iapTasksProvider;
  }

  /**
   * Static factory that passes its six providers unchanged to the constructor.
   */
  public static MembersInjector<GoldPacksController> create(Provider<Activity> activityProvider,
      Provider<GoldPacksScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IAPTasks> iapTasksProvider) {
    return new GoldPacksController_MembersInjector(activityProvider, uiUpdateTaskProvider, subscriptionTrackingTaskProvider, iapProductDetailsFetchingTaskProvider, activityNavigationTaskProvider, iapTasksProvider);
  }

  @Override
  public void injectMembers(GoldPacksController instance) {
    // Sets activity, UI update task, subscription tracking, product fetching task, navigation task
    // and purchase task in that order, with one get() call each. Whether two injections share
    // instances is up to the providers.
    injectActivity(instance, activityProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectSubscriptionTrackingTask(instance, subscriptionTrackingTaskProvider.get());
    injectIapProductDetailsFetchingTask(instance, iapProductDetailsFetchingTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectIapTasks(instance, iapTasksProvider.get());
  }

  /**
   * Each static inject method writes one field of the given instance without touching any
   * provider, so a single dependency can be set on its own.
   */
  public static void injectActivity(GoldPacksController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectUiUpdateTask(GoldPacksController instance,
      GoldPacksScreenUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectSubscriptionTrackingTask(GoldPacksController instance,
      SubscriptionTrackingTask subscriptionTrackingTask) {
    instance.subscriptionTrackingTask = subscriptionTrackingTask;
  }

  public static void injectIapProductDetailsFetchingTask(GoldPacksController instance,
      IAPProductDetailsFetchingTask iapProductDetailsFetchingTask) {
    instance.iapProductDetailsFetchingTask = iapProductDetailsFetchingTask;
  }

  public static void injectActivityNavigationTask(GoldPacksController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectIapTasks(GoldPacksController instance, IAPTasks iapTasks) {
    instance.iapTasks = iapTasks;
  }
}
