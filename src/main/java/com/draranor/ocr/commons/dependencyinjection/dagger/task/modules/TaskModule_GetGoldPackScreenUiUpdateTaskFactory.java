/*
 * Produces GoldPacksScreenUiUpdateTask through TaskModule.getGoldPackScreenUiUpdateTask, which
 * differs from the value type's name by "Pack" versus "Packs". The Activity is resolved per
 * request and the result is null-checked.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.GoldPacksScreenUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GoldPacksScreenUiUpdateTask, built by TaskModule.getGoldPackScreenUiUpdateTask from
 * activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetGoldPackScreenUiUpdateTaskFactory implements Factory<GoldPacksScreenUiUpdateTask> {
  private final TaskModule module;

  /**
   * Kept as a Provider, so the Activity is looked up each time a value is requested.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetGoldPackScreenUiUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public GoldPacksScreenUiUpdateTask get() {
    // Delegates to the static helper so the null check is shared.
    return getGoldPackScreenUiUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetGoldPackScreenUiUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetGoldPackScreenUiUpdateTaskFactory(module, activityProvider);
  }

  /**
   * Throws a NullPointerException with this message if the module returns null.
   */
  public static GoldPacksScreenUiUpdateTask getGoldPackScreenUiUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getGoldPackScreenUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
