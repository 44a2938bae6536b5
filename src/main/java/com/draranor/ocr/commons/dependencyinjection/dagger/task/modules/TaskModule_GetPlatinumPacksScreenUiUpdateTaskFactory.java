/*
 * get() asks the activity provider for the current Activity on each call and hands it, with the
 * module, to the static helper. The helper calls TaskModule.getPlatinumPacksScreenUiUpdateTask and
 * checks that the result is non-null. The constructor and create only store the module and
 * provider, so the Activity is looked up when get() runs rather than when the factory is made.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.PlatinumPacksScreenUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PlatinumPacksScreenUiUpdateTask, built by
 * TaskModule.getPlatinumPacksScreenUiUpdateTask from activity. The binding is unscoped, so every
 * get() builds a new one.
 */
public final class TaskModule_GetPlatinumPacksScreenUiUpdateTaskFactory implements Factory<PlatinumPacksScreenUiUpdateTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetPlatinumPacksScreenUiUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PlatinumPacksScreenUiUpdateTask get() {
    return getPlatinumPacksScreenUiUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetPlatinumPacksScreenUiUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetPlatinumPacksScreenUiUpdateTaskFactory(module, activityProvider);
  }

  public static PlatinumPacksScreenUiUpdateTask getPlatinumPacksScreenUiUpdateTask(TaskModule instance,
      Activity activity) {
    // checkNotNull throws a NullPointerException with the given message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.getPlatinumPacksScreenUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
