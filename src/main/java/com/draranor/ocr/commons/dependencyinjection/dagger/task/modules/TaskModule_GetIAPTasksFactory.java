/*
 * Produces IAPTasks from an Activity through TaskModule whenever Dagger asks. The Activity is
 * resolved at call time, and a null result is rejected with a NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IAPTasks, built by TaskModule.getIAPTasks from activity. The binding is unscoped, so
 * every get() builds a new one.
 */
public final class TaskModule_GetIAPTasksFactory implements Factory<IAPTasks> {
  private final TaskModule module;

  /**
   * Resolved once per get() call.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetIAPTasksFactory(TaskModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public IAPTasks get() {
    // Goes through the static helper so the same null check applies.
    return getIAPTasks(module, activityProvider.get());
  }

  public static TaskModule_GetIAPTasksFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetIAPTasksFactory(module, activityProvider);
  }

  /**
   * Throws a NullPointerException with this message if getIAPTasks returns null.
   */
  public static IAPTasks getIAPTasks(TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getIAPTasks(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
