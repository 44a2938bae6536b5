/*
 * Hands Dagger an ImageFileFetchingTask built by TaskModule from an Activity obtained at request
 * time. The result is null-checked before it is returned.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ImageFileFetchingTask, built by TaskModule.getImageFileFetchingTask from activity.
 * The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetImageFileFetchingTaskFactory implements Factory<ImageFileFetchingTask> {
  private final TaskModule module;

  /**
   * A Provider, so the Activity is fetched only when get() runs.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetImageFileFetchingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImageFileFetchingTask get() {
    // The Activity is resolved, then passed to the static helper.
    return getImageFileFetchingTask(module, activityProvider.get());
  }

  public static TaskModule_GetImageFileFetchingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetImageFileFetchingTaskFactory(module, activityProvider);
  }

  /**
   * If the module returns null, a NullPointerException with this message is thrown instead of a
   * null being passed to the injection site.
   */
  public static ImageFileFetchingTask getImageFileFetchingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getImageFileFetchingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
