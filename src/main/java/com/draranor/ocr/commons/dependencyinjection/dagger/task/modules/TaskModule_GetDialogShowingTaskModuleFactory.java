/*
 * Supplies DialogShowingTaskModule values to Dagger. get() takes an Activity from its provider,
 * passes it to the TaskModule method, and turns a null result into a NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DialogShowingTaskModule, built by TaskModule.getDialogShowingTaskModule from
 * activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetDialogShowingTaskModuleFactory implements Factory<DialogShowingTaskModule> {
  /**
   * The module instance whose getDialogShowingTaskModule method builds the value; it is kept for
   * the factory's whole lifetime.
   */
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetDialogShowingTaskModuleFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DialogShowingTaskModule get() {
    // The Activity is looked up here on each call rather than in the constructor, so the factory
    // can exist before any Activity is available.
    return getDialogShowingTaskModule(module, activityProvider.get());
  }

  public static TaskModule_GetDialogShowingTaskModuleFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetDialogShowingTaskModuleFactory(module, activityProvider);
  }

  public static DialogShowingTaskModule getDialogShowingTaskModule(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getDialogShowingTaskModule(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
