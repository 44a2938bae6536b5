/*
 * Produces SilverPacksScreenUiUpdateTask objects for Dagger from the activity the provider returns
 * at request time. get() and the static helper share one path: the helper invokes
 * TaskModule.getSilverPacksScreenUiUpdateTask and turns a null result into a NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SilverPacksScreenUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetSilverPacksScreenUiUpdateTaskFactory implements Factory<SilverPacksScreenUiUpdateTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetSilverPacksScreenUiUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SilverPacksScreenUiUpdateTask get() {
    // Whether this yields a new task or a shared one depends on TaskModule; this factory adds no
    // caching of its own.
    return getSilverPacksScreenUiUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetSilverPacksScreenUiUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetSilverPacksScreenUiUpdateTaskFactory(module, activityProvider);
  }

  public static SilverPacksScreenUiUpdateTask getSilverPacksScreenUiUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getSilverPacksScreenUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
