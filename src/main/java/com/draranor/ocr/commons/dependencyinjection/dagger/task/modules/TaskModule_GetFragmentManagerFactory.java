/*
 * Supplies the FragmentManager binding from an Activity via TaskModule, checking the result for
 * null. The FragmentFrameHelper factory takes a FragmentManager as its third input.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FragmentManager, built by TaskModule.getFragmentManager from activity. The binding
 * is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetFragmentManagerFactory implements Factory<FragmentManager> {
  private final TaskModule module;

  /**
   * Only dereferenced when get() runs.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetFragmentManagerFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // The Activity is fetched at call time and passed straight through to the module.
    return getFragmentManager(module, activityProvider.get());
  }

  public static TaskModule_GetFragmentManagerFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetFragmentManagerFactory(module, activityProvider);
  }

  /**
   * A null FragmentManager from the module becomes a NullPointerException carrying this message.
   */
  public static FragmentManager getFragmentManager(TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
