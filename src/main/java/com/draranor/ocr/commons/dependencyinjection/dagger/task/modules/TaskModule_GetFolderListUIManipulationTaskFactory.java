/*
 * Exposes FilePickerListUIUpdateTask to Dagger. The factory and helper are named after the module
 * method getFolderListUIManipulationTask, while the value type is the list update task. get()
 * resolves the Activity and defers to the static helper.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FilePickerListUIUpdateTask, built by TaskModule.getFolderListUIManipulationTask from
 * activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetFolderListUIManipulationTaskFactory implements Factory<FilePickerListUIUpdateTask> {
  private final TaskModule module;

  /**
   * Read only inside get(); the constructor never calls it.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetFolderListUIManipulationTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FilePickerListUIUpdateTask get() {
    // activityProvider.get() is evaluated before the module call, so any failure in resolving the
    // Activity surfaces here.
    return getFolderListUIManipulationTask(module, activityProvider.get());
  }

  public static TaskModule_GetFolderListUIManipulationTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetFolderListUIManipulationTaskFactory(module, activityProvider);
  }

  /**
   * Keeps the null check in one place for both get() and any caller that invokes this helper
   * directly.
   */
  public static FilePickerListUIUpdateTask getFolderListUIManipulationTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getFolderListUIManipulationTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
