/*
 * Lets Dagger obtain UpgradeToPremiumPopupTrackingTasks by calling
 * TaskModule.getUpgradeToPremiumPopupTrackingTasks with an activity pulled from activityProvider.
 * The activity is fetched per call rather than stored, and the module's result must be non-null or
 * the helper throws NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.userBehaviorTrackingTask.UpgradeToPremiumPopupTrackingTasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Both fields are final and assigned once, so the factory can be reused across requests without
 * further setup.
 */
public final class TaskModule_GetUpgradeToPremiumPopupTrackingTasksFactory implements Factory<UpgradeToPremiumPopupTrackingTasks> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetUpgradeToPremiumPopupTrackingTasksFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public UpgradeToPremiumPopupTrackingTasks get() {
    return getUpgradeToPremiumPopupTrackingTasks(module, activityProvider.get());
  }

  public static TaskModule_GetUpgradeToPremiumPopupTrackingTasksFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetUpgradeToPremiumPopupTrackingTasksFactory(module, activityProvider);
  }

  /**
   * Callable directly with an explicit module and activity, bypassing the provider.
   */
  public static UpgradeToPremiumPopupTrackingTasks getUpgradeToPremiumPopupTrackingTasks(
      TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getUpgradeToPremiumPopupTrackingTasks(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
