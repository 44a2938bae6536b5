/*
 * Produces the FilePickerGridUIUpdateTask binding. The factory is named after the module method
 * getFileListUIManipulationTask, not the returned type. get() goes through the static helper, so
 * both paths apply the same null check.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerGridUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FilePickerGridUIUpdateTask, built by TaskModule.getFileListUIManipulationTask from
 * activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetFileListUIManipulationTaskFactory implements Factory<FilePickerGridUIUpdateTask> {
  /**
   * Target of the delegated call; it is never replaced after construction.
   */
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetFileListUIManipulationTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FilePickerGridUIUpdateTask get() {
    // The order is fixed: the Activity is resolved first and then passed to the module. If the
    // provider throws, the module is never called.
    return getFileListUIManipulationTask(module, activityProvider.get());
  }

  public static TaskModule_GetFileListUIManipulationTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetFileListUIManipulationTaskFactory(module, activityProvider);
  }

  public static FilePickerGridUIUpdateTask getFileListUIManipulationTask(TaskModule instance,
      Activity activity) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getFileListUIManipulationTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
