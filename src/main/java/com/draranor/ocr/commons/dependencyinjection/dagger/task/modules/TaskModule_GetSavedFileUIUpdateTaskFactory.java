/*
 * Supplies SavedFileUiUpdateTask instances to Dagger: get() reads the current Activity from its
 * provider and forwards it, with the stored TaskModule, to the static helper, which calls the
 * module's provider method and rejects a null result.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SavedFileUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetSavedFileUIUpdateTaskFactory implements Factory<SavedFileUiUpdateTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetSavedFileUIUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SavedFileUiUpdateTask get() {
    return getSavedFileUIUpdateTask(module, activityProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor; it neither calls the provider nor touches
   * the module, so no activity is needed yet.
   */
  public static TaskModule_GetSavedFileUIUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetSavedFileUIUpdateTaskFactory(module, activityProvider);
  }

  public static SavedFileUiUpdateTask getSavedFileUIUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getSavedFileUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
