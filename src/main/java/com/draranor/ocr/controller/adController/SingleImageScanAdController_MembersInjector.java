/*
 * Dagger members injector that fills the two @Inject fields of SingleImageScanAdController,
 * activity and subscriptionTrackingTask, from their providers. The constructor and create only
 * store the providers; nothing is resolved until injectMembers runs. The static inject methods
 * assign straight into the fields, so those fields cannot be private.
 */
package com.draranor.ocr.controller.adController;

import android.app.Activity;

import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleImageScanAdController_MembersInjector implements MembersInjector<SingleImageScanAdController> {
  private final Provider<Activity> activityProvider;

  private final Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider;

  public SingleImageScanAdController_MembersInjector(Provider<Activity> activityProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider) {
    this.activityProvider = activityProvider;
    this.subscriptionTrackingTaskProvider = subscriptionTrackingTaskProvider;
  }

  public static MembersInjector<SingleImageScanAdController> create(
      Provider<Activity> activityProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider) {
    return new SingleImageScanAdController_MembersInjector(activityProvider, subscriptionTrackingTaskProvider);
  }

  /**
   * Calls get on each provider once per injection. It runs inside the controller's constructor,
   * before that constructor assigns activity itself.
   */
  @Override
  public void injectMembers(SingleImageScanAdController instance) {
    injectActivity(instance, activityProvider.get());
    injectSubscriptionTrackingTask(instance, subscriptionTrackingTaskProvider.get());
  }

  public static void injectActivity(SingleImageScanAdController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectSubscriptionTrackingTask(SingleImageScanAdController instance,
      SubscriptionTrackingTask subscriptionTrackingTask) {
    instance.subscriptionTrackingTask = subscriptionTrackingTask;
  }
}
