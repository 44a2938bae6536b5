/*
 * Wraps TaskModule.getActivityNavigationTask as a Factory. Each get first pulls an Activity from
 * the injected provider, then hands the module and that activity to the static helper. The helper
 * calls the module method and throws NullPointerException if it returns null. Nothing is cached,
 * so every get builds a new navigation task.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetActivityNavigationTaskFactory implements Factory<ActivityNavigationTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetActivityNavigationTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityNavigationTask get() {
    // The provider is queried on every call, so the activity is resolved at request time rather
    // than when the factory is constructed.
    return getActivityNavigationTask(module, activityProvider.get());
  }

  public static TaskModule_GetActivityNavigationTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetActivityNavigationTaskFactory(module, activityProvider);
  }

  public static ActivityNavigationTask getActivityNavigationTask(TaskModule module,
      Activity activity) {
    return Preconditions.checkNotNull(module.getActivityNavigationTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
