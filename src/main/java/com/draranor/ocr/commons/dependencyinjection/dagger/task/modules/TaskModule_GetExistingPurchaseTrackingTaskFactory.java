/*
 * Produces ExistingPurchaseTrackingTask instances on demand. get() resolves the Activity provider,
 * hands the Activity to TaskModule, and rejects a null result before returning it.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ExistingPurchaseTrackingTask, built by TaskModule.getExistingPurchaseTrackingTask
 * from activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetExistingPurchaseTrackingTaskFactory implements Factory<ExistingPurchaseTrackingTask> {
  private final TaskModule module;

  /**
   * Held as a Provider rather than an Activity, so nothing is resolved until get() runs.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetExistingPurchaseTrackingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ExistingPurchaseTrackingTask get() {
    return getExistingPurchaseTrackingTask(module, activityProvider.get());
  }

  /**
   * Static entry point a component can use in place of the constructor; it only wraps the two
   * arguments.
   */
  public static TaskModule_GetExistingPurchaseTrackingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetExistingPurchaseTrackingTaskFactory(module, activityProvider);
  }

  public static ExistingPurchaseTrackingTask getExistingPurchaseTrackingTask(TaskModule instance,
      Activity activity) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message instead of passing null on to the injection site.
    return Preconditions.checkNotNull(instance.getExistingPurchaseTrackingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
