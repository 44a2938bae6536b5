/*
 * Hands Dagger a RemoteConfigTask by passing the activity from activityProvider to
 * TaskModule.getRemoteConfigTask and rejecting a null result. The module and provider are fixed at
 * construction, but the activity is looked up again on every get(), so each request sees whatever
 * the provider yields at that moment.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.networkRelatedTask.RemoteConfigTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetRemoteConfigTaskFactory implements Factory<RemoteConfigTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetRemoteConfigTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RemoteConfigTask get() {
    return getRemoteConfigTask(module, activityProvider.get());
  }

  public static TaskModule_GetRemoteConfigTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetRemoteConfigTaskFactory(module, activityProvider);
  }

  /**
   * Usable without a factory instance; a null from the module method throws NullPointerException
   * carrying the message below.
   */
  public static RemoteConfigTask getRemoteConfigTask(TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getRemoteConfigTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
