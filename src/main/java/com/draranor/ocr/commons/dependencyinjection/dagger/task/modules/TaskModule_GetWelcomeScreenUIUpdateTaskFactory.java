/*
 * Produces the WelcomeScreenUIUpdateTask for Dagger by pairing the stored TaskModule with the
 * activity currently returned by activityProvider. The static helper does the module call and the
 * null check, and get() only adds the provider lookup in front of it.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.WelcomeScreenUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetWelcomeScreenUIUpdateTaskFactory implements Factory<WelcomeScreenUIUpdateTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetWelcomeScreenUIUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public WelcomeScreenUIUpdateTask get() {
    // The provider is consulted on every call and its result is not cached in this factory.
    return getWelcomeScreenUIUpdateTask(module, activityProvider.get());
  }

  public static TaskModule_GetWelcomeScreenUIUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetWelcomeScreenUIUpdateTaskFactory(module, activityProvider);
  }

  public static WelcomeScreenUIUpdateTask getWelcomeScreenUIUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getWelcomeScreenUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
