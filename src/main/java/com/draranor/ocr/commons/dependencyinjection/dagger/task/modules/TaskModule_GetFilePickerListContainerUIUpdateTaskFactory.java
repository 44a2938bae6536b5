/*
 * Turns an Activity into a FilePickerListContainerUIUpdateTask by way of TaskModule whenever
 * Dagger asks. Its single dependency is resolved at request time, and a null result from the
 * module is rejected.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListContainerUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FilePickerListContainerUIUpdateTask, built by
 * TaskModule.getFilePickerListContainerUIUpdateTask from activity. The binding is unscoped, so
 * every get() builds a new one.
 */
public final class TaskModule_GetFilePickerListContainerUIUpdateTaskFactory implements Factory<FilePickerListContainerUIUpdateTask> {
  private final TaskModule module;

  /**
   * A Provider and not the Activity itself, so building this factory does not require an Activity.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetFilePickerListContainerUIUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FilePickerListContainerUIUpdateTask get() {
    // Both paths, injection through get() and direct static use, end in the same checked module
    // call.
    return getFilePickerListContainerUIUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetFilePickerListContainerUIUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetFilePickerListContainerUIUpdateTaskFactory(module, activityProvider);
  }

  /**
   * Throws a NullPointerException with the fixed message if getFilePickerListContainerUIUpdateTask
   * returns null.
   */
  public static FilePickerListContainerUIUpdateTask getFilePickerListContainerUIUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getFilePickerListContainerUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
