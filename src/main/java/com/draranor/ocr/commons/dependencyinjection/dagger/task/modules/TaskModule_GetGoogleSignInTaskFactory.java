/*
 * Hands Dagger a GoogleSignInTask built by TaskModule from an Activity resolved at request time; a
 * null result is rejected rather than returned.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GoogleSignInTask, built by TaskModule.getGoogleSignInTask from activity. The binding
 * is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetGoogleSignInTaskFactory implements Factory<GoogleSignInTask> {
  private final TaskModule module;

  /**
   * Unresolved until get(); constructing the factory does not touch it.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetGoogleSignInTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public GoogleSignInTask get() {
    // Each call fetches the Activity from the provider and delegates.
    return getGoogleSignInTask(module, activityProvider.get());
  }

  public static TaskModule_GetGoogleSignInTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetGoogleSignInTaskFactory(module, activityProvider);
  }

  /**
   * A null GoogleSignInTask from the module becomes a NullPointerException with this message.
   */
  public static GoogleSignInTask getGoogleSignInTask(TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getGoogleSignInTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
