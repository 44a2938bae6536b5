/*
 * Presents TaskModule.getBitmapHandlingTask as a Factory. get takes an Activity from the injected
 * provider and passes it through the static helper. The helper builds a new BitmapHandlingTask via
 * the module and throws NullPointerException if the module returns null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetBitmapHandlingTaskFactory implements Factory<BitmapHandlingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetBitmapHandlingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BitmapHandlingTask get() {
    return getBitmapHandlingTask(module, activityProvider.get());
  }

  public static TaskModule_GetBitmapHandlingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetBitmapHandlingTaskFactory(module, activityProvider);
  }

  /**
   * Static so callers that already have the module and activity can create the task without a
   * factory object.
   */
  public static BitmapHandlingTask getBitmapHandlingTask(TaskModule module, Activity activity) {
    return Preconditions.checkNotNull(module.getBitmapHandlingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
