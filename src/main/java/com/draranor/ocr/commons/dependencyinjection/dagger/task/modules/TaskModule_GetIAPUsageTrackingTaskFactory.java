/*
 * Exposes IAPUsageTrackingTask to Dagger. On each get() the Activity provider is queried, the
 * Activity goes to TaskModule.getIAPUsageTrackingTask, and a null return raises a
 * NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.userBehaviorTrackingTask.IAPUsageTrackingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IAPUsageTrackingTask, built by TaskModule.getIAPUsageTrackingTask from activity. The
 * binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetIAPUsageTrackingTaskFactory implements Factory<IAPUsageTrackingTask> {
  private final TaskModule module;

  /**
   * Not read in the constructor, so the factory can be built before an Activity exists.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetIAPUsageTrackingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public IAPUsageTrackingTask get() {
    // Resolves the Activity and delegates; nothing is cached between calls.
    return getIAPUsageTrackingTask(module, activityProvider.get());
  }

  public static TaskModule_GetIAPUsageTrackingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetIAPUsageTrackingTaskFactory(module, activityProvider);
  }

  /**
   * The null check here is the only logic added around the module method.
   */
  public static IAPUsageTrackingTask getIAPUsageTrackingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getIAPUsageTrackingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
