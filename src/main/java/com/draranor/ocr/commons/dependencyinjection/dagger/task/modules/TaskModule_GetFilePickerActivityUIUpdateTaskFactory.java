/*
 * Supplies FilePickerActivityUIUpdateTask through Dagger's Factory contract. TaskModule does the
 * construction; the factory only fetches the Activity, calls the module, and checks that the
 * result is non-null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FilePickerActivityUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FilePickerActivityUIUpdateTask, built by
 * TaskModule.getFilePickerActivityUIUpdateTask from activity. The binding is unscoped, so every
 * get() builds a new one.
 */
public final class TaskModule_GetFilePickerActivityUIUpdateTaskFactory implements Factory<FilePickerActivityUIUpdateTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  /**
   * Both references are stored without checks, so a null module or provider shows up only when
   * get() is called.
   */
  public TaskModule_GetFilePickerActivityUIUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FilePickerActivityUIUpdateTask get() {
    // Each call pulls a fresh value from activityProvider before delegating; nothing from an
    // earlier call is reused here.
    return getFilePickerActivityUIUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetFilePickerActivityUIUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetFilePickerActivityUIUpdateTaskFactory(module, activityProvider);
  }

  /**
   * The null check is the only step added around the module call.
   */
  public static FilePickerActivityUIUpdateTask getFilePickerActivityUIUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getFilePickerActivityUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
