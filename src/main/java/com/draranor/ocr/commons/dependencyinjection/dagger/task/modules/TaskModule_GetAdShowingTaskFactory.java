/*
 * Exposes TaskModule.getAdShowingTask through the Factory interface. get resolves the Activity
 * from its provider, then calls the static helper. The helper asks the module for a new
 * AdShowingTask and turns a null result into a NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.utilityTasks.AdShowingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetAdShowingTaskFactory implements Factory<AdShowingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetAdShowingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AdShowingTask get() {
    return getAdShowingTask(module, activityProvider.get());
  }

  public static TaskModule_GetAdShowingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetAdShowingTaskFactory(module, activityProvider);
  }

  /**
   * Skips the provider, so a caller already holding an Activity can build the task directly and
   * still gets the same null check.
   */
  public static AdShowingTask getAdShowingTask(TaskModule module, Activity activity) {
    return Preconditions.checkNotNull(module.getAdShowingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
