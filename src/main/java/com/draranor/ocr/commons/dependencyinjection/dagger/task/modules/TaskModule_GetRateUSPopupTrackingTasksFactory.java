/*
 * get() fetches an Activity from the provider and passes it, with the module, to the static
 * helper, which calls TaskModule.getRateUSPopupTrackingTasks and checks that the answer is
 * non-null. Building the factory through create or the constructor only stores the module and
 * provider, so the Activity is requested on each get().
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for RateUSPopupTrackingTasks, built by TaskModule.getRateUSPopupTrackingTasks from
 * activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetRateUSPopupTrackingTasksFactory implements Factory<RateUSPopupTrackingTasks> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetRateUSPopupTrackingTasksFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RateUSPopupTrackingTasks get() {
    return getRateUSPopupTrackingTasks(module, activityProvider.get());
  }

  public static TaskModule_GetRateUSPopupTrackingTasksFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetRateUSPopupTrackingTasksFactory(module, activityProvider);
  }

  public static RateUSPopupTrackingTasks getRateUSPopupTrackingTasks(TaskModule instance,
      Activity activity) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(instance.getRateUSPopupTrackingTasks(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
