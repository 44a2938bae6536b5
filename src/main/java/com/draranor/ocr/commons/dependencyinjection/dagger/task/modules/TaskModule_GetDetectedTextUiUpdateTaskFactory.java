/*
 * Supplies DetectedTextUiUpdateTask. get() fetches an activity from its provider and passes it to
 * the module's provider method. A null result throws NullPointerException with the message shown.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DetectedTextUiUpdateTask, built by TaskModule.getDetectedTextUiUpdateTask from
 * activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetDetectedTextUiUpdateTaskFactory implements Factory<DetectedTextUiUpdateTask> {
  private final TaskModule module;

  /**
   * Read on each get(), so every task gets the activity the provider currently gives.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetDetectedTextUiUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DetectedTextUiUpdateTask get() {
    // The activity is fetched first, then handed to the module.
    return getDetectedTextUiUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetDetectedTextUiUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetDetectedTextUiUpdateTaskFactory(module, activityProvider);
  }

  /**
   * Callable without a factory instance, with the same null check.
   */
  public static DetectedTextUiUpdateTask getDetectedTextUiUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getDetectedTextUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
