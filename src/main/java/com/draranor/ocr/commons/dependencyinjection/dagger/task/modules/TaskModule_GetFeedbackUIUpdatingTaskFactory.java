/*
 * Bridges TaskModule.getFeedbackUIUpdatingTask into Dagger's Provider interface. The Activity is
 * fetched lazily from a Provider, and whatever the module returns is checked for null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FeedbackUIUpdatingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FeedbackUIUpdatingTask, built by TaskModule.getFeedbackUIUpdatingTask from activity.
 * The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetFeedbackUIUpdatingTaskFactory implements Factory<FeedbackUIUpdatingTask> {
  private final TaskModule module;

  /**
   * Resolved once per get() call, so two get() calls ask this provider twice.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetFeedbackUIUpdatingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FeedbackUIUpdatingTask get() {
    return getFeedbackUIUpdatingTask(module, activityProvider.get());
  }

  public static TaskModule_GetFeedbackUIUpdatingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetFeedbackUIUpdatingTaskFactory(module, activityProvider);
  }

  /**
   * Static, so a caller that already holds a TaskModule and an Activity can get the checked result
   * without building a factory; get() itself goes through here too.
   */
  public static FeedbackUIUpdatingTask getFeedbackUIUpdatingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getFeedbackUIUpdatingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
