/*
 * Supplies DetectedTextElementUiUpdateTask. get() fetches an activity from its provider and passes
 * it to the module's provider method. A null result throws NullPointerException with the message
 * shown.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextElementUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DetectedTextElementUiUpdateTask, built by
 * TaskModule.getDetectedTextElementUiUpdateTask from activity. The binding is unscoped, so every
 * get() builds a new one.
 */
public final class TaskModule_GetDetectedTextElementUiUpdateTaskFactory implements Factory<DetectedTextElementUiUpdateTask> {
  private final TaskModule module;

  /**
   * Read on every get(), so each task is built around the activity the provider currently gives.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetDetectedTextElementUiUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DetectedTextElementUiUpdateTask get() {
    // The provider is read before the module is asked.
    return getDetectedTextElementUiUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetDetectedTextElementUiUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetDetectedTextElementUiUpdateTaskFactory(module, activityProvider);
  }

  /**
   * Also usable directly with any activity, and the same null check applies.
   */
  public static DetectedTextElementUiUpdateTask getDetectedTextElementUiUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getDetectedTextElementUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
