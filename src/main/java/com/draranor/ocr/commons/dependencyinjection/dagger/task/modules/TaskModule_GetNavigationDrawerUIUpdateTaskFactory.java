/*
 * Exposes NavigationDrawerUIUpdateTask to Dagger. get() fetches the Activity from its provider,
 * passes it to TaskModule.getNavigationDrawerUIUpdateTask, and returns the result only if it is
 * non-null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.NavigationDrawerUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NavigationDrawerUIUpdateTask, built by TaskModule.getNavigationDrawerUIUpdateTask
 * from activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetNavigationDrawerUIUpdateTaskFactory implements Factory<NavigationDrawerUIUpdateTask> {
  private final TaskModule module;

  /**
   * Stored unresolved, so creating the factory needs no Activity.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetNavigationDrawerUIUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public NavigationDrawerUIUpdateTask get() {
    // The Activity is resolved before the module call, so a provider failure surfaces here first.
    return getNavigationDrawerUIUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetNavigationDrawerUIUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetNavigationDrawerUIUpdateTaskFactory(module, activityProvider);
  }

  /**
   * Throws a NullPointerException with this message if the module method returns null; otherwise
   * the module's result is returned as is.
   */
  public static NavigationDrawerUIUpdateTask getNavigationDrawerUIUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getNavigationDrawerUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
