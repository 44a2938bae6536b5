/*
 * Provides a SubscriptionTrackingTask to the Dagger graph by forwarding the activity from
 * activityProvider to TaskModule.getSubscriptionTrackingTask. The two fields are final and set
 * once, and the only work done per request is the provider lookup, the module call and a null
 * check.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetSubscriptionTrackingTaskFactory implements Factory<SubscriptionTrackingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetSubscriptionTrackingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SubscriptionTrackingTask get() {
    return getSubscriptionTrackingTask(module, activityProvider.get());
  }

  public static TaskModule_GetSubscriptionTrackingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetSubscriptionTrackingTaskFactory(module, activityProvider);
  }

  /**
   * A null from the module surfaces here as NullPointerException, so get() either returns a task
   * or throws.
   */
  public static SubscriptionTrackingTask getSubscriptionTrackingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getSubscriptionTrackingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
