/*
 * Adapts TaskModule.getActivity to Dagger's Factory interface. get delegates to the static helper,
 * which calls the module and rejects a null result with a NullPointerException carrying the shown
 * message.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskModule_GetActivityFactory implements Factory<Activity> {
  private final TaskModule module;

  public TaskModule_GetActivityFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return getActivity(module);
  }

  public static TaskModule_GetActivityFactory create(TaskModule module) {
    return new TaskModule_GetActivityFactory(module);
  }

  /**
   * Being static, it lets a caller obtain the activity from a module without creating a factory
   * object.
   */
  public static Activity getActivity(TaskModule module) {
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
