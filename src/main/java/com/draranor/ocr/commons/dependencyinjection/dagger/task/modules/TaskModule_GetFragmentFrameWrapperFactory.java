/*
 * Provides FragmentFrameWrapper by passing a lazily resolved Activity to TaskModule and refusing a
 * null answer. Its output is one of the inputs the FragmentFrameHelper factory takes.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.commons.FragmentFrameWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FragmentFrameWrapper, built by TaskModule.getFragmentFrameWrapper from activity. The
 * binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetFragmentFrameWrapperFactory implements Factory<FragmentFrameWrapper> {
  private final TaskModule module;

  /**
   * Resolved inside get(), never during construction.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetFragmentFrameWrapperFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentFrameWrapper get() {
    // Each call resolves the Activity again and asks the module for a wrapper.
    return getFragmentFrameWrapper(module, activityProvider.get());
  }

  public static TaskModule_GetFragmentFrameWrapperFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetFragmentFrameWrapperFactory(module, activityProvider);
  }

  /**
   * If the module returns null, a NullPointerException with this message is thrown rather than a
   * null wrapper being passed on.
   */
  public static FragmentFrameWrapper getFragmentFrameWrapper(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getFragmentFrameWrapper(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
