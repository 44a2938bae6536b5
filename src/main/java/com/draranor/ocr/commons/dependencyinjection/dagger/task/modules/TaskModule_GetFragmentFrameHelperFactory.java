/*
 * Builds FragmentFrameHelper values from three inputs, an Activity, a FragmentFrameWrapper and a
 * FragmentManager, each pulled from its own Provider when get() runs. The wrapper and manager
 * types also have Activity-based factories alongside this one, and FragmentNavigationTasks takes a
 * FragmentFrameHelper. Wired together by a component, one request can therefore run from the
 * navigation binding through this factory down to the Activity.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.commons.FragmentFrameWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FragmentFrameHelper, built by TaskModule.getFragmentFrameHelper from activity,
 * fragmentFrameWrapper, fragmentManager. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetFragmentFrameHelperFactory implements Factory<FragmentFrameHelper> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<FragmentFrameWrapper> fragmentFrameWrapperProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  /**
   * All three providers are stored unresolved, so constructing the factory triggers none of the
   * upstream bindings.
   */
  public TaskModule_GetFragmentFrameHelperFactory(TaskModule module,
      Provider<Activity> activityProvider,
      Provider<FragmentFrameWrapper> fragmentFrameWrapperProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentFrameWrapperProvider = fragmentFrameWrapperProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public FragmentFrameHelper get() {
    // Providers are resolved left to right, activity then wrapper then manager, each exactly once
    // per call; no value is cached between calls.
    return getFragmentFrameHelper(module, activityProvider.get(), fragmentFrameWrapperProvider.get(), fragmentManagerProvider.get());
  }

  public static TaskModule_GetFragmentFrameHelperFactory create(TaskModule module,
      Provider<Activity> activityProvider,
      Provider<FragmentFrameWrapper> fragmentFrameWrapperProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new TaskModule_GetFragmentFrameHelperFactory(module, activityProvider, fragmentFrameWrapperProvider, fragmentManagerProvider);
  }

  /**
   * The argument order matches TaskModule.getFragmentFrameHelper(activity, wrapper, manager); the
   * result is null-checked like the single-argument bindings.
   */
  public static FragmentFrameHelper getFragmentFrameHelper(TaskModule instance,
      Activity activity,
      FragmentFrameWrapper fragmentFrameWrapper,
      FragmentManager fragmentManager) {
    return Preconditions.checkNotNull(instance.getFragmentFrameHelper(activity, fragmentFrameWrapper, fragmentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
