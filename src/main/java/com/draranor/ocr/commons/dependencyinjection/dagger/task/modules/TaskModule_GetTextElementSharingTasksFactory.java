/*
 * Turns TaskModule.getTextElementSharingTasks into a Dagger Factory for TextElementSharingTasks.
 * Each get() reads the current activity, hands it to the module through the static helper, and
 * checks the result is non-null before returning it.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetTextElementSharingTasksFactory implements Factory<TextElementSharingTasks> {
  private final TaskModule module;

  /**
   * Provider of the Activity; read on each get(), never during construction or create().
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetTextElementSharingTasksFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public TextElementSharingTasks get() {
    return getTextElementSharingTasks(module, activityProvider.get());
  }

  public static TaskModule_GetTextElementSharingTasksFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetTextElementSharingTasksFactory(module, activityProvider);
  }

  public static TextElementSharingTasks getTextElementSharingTasks(TaskModule instance,
      Activity activity) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getTextElementSharingTasks(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
