/*
 * Exposes the TaskModule returned by instance.getTaskModule(activity) as a Dagger binding; the
 * module passed in is asked for the module handed out, and the activity comes from
 * activityProvider at each get().
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetTaskModuleFactory implements Factory<TaskModule> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetTaskModuleFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public TaskModule get() {
    return getTaskModule(module, activityProvider.get());
  }

  public static TaskModule_GetTaskModuleFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetTaskModuleFactory(module, activityProvider);
  }

  /**
   * Null from getTaskModule raises NullPointerException rather than passing null into the graph.
   */
  public static TaskModule getTaskModule(TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getTaskModule(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
