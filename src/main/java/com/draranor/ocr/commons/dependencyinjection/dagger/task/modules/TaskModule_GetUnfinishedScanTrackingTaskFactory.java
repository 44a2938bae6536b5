/*
 * Delivers an UnfinishedScanTrackingTask to Dagger using the activity that activityProvider
 * supplies at the moment of the request. Control passes from get() to the static helper, then to
 * TaskModule, and back through a null check; the factory holds no mutable state.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetUnfinishedScanTrackingTaskFactory implements Factory<UnfinishedScanTrackingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetUnfinishedScanTrackingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public UnfinishedScanTrackingTask get() {
    return getUnfinishedScanTrackingTask(module, activityProvider.get());
  }

  /**
   * Builds the factory without resolving any dependency; the activity is first requested when
   * get() is called.
   */
  public static TaskModule_GetUnfinishedScanTrackingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetUnfinishedScanTrackingTaskFactory(module, activityProvider);
  }

  public static UnfinishedScanTrackingTask getUnfinishedScanTrackingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getUnfinishedScanTrackingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
