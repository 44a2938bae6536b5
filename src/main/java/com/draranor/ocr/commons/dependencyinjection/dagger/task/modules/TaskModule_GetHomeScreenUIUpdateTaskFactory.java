/*
 * Exposes HomeScreenUiUpdateTask to Dagger. get() resolves the Activity provider, calls
 * TaskModule.getHomeScreenUIUpdateTask, and fails with a NullPointerException if that returns
 * null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.HomeScreenUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for HomeScreenUiUpdateTask, built by TaskModule.getHomeScreenUIUpdateTask from activity.
 * The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetHomeScreenUIUpdateTaskFactory implements Factory<HomeScreenUiUpdateTask> {
  private final TaskModule module;

  /**
   * Read on every get() call; no Activity is stored in the factory.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetHomeScreenUIUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public HomeScreenUiUpdateTask get() {
    // The module call and null check live in the static helper, which this simply invokes with the
    // freshly resolved Activity.
    return getHomeScreenUIUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetHomeScreenUIUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetHomeScreenUIUpdateTaskFactory(module, activityProvider);
  }

  /**
   * Callers with a module and an Activity already in hand can use this without a Provider.
   */
  public static HomeScreenUiUpdateTask getHomeScreenUIUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getHomeScreenUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
