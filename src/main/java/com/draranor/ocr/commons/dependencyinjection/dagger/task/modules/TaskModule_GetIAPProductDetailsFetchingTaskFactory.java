/*
 * Supplies IAPProductDetailsFetchingTask by passing an Activity, fetched from its provider at
 * request time, to TaskModule. A null from the module stops injection with a NullPointerException
 * instead of delivering null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IAPProductDetailsFetchingTask, built by TaskModule.getIAPProductDetailsFetchingTask
 * from activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetIAPProductDetailsFetchingTaskFactory implements Factory<IAPProductDetailsFetchingTask> {
  private final TaskModule module;

  /**
   * Stored as given; a null here would fail only when get() dereferences it.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetIAPProductDetailsFetchingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public IAPProductDetailsFetchingTask get() {
    // The Activity is resolved first, then handed to the static helper.
    return getIAPProductDetailsFetchingTask(module, activityProvider.get());
  }

  public static TaskModule_GetIAPProductDetailsFetchingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetIAPProductDetailsFetchingTaskFactory(module, activityProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull so the binding can never yield null.
   */
  public static IAPProductDetailsFetchingTask getIAPProductDetailsFetchingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getIAPProductDetailsFetchingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
