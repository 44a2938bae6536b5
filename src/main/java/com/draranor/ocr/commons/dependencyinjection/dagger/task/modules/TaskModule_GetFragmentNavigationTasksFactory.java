/*
 * Builds FragmentNavigationTasks from a FragmentFrameHelper. Unlike the Activity-based factories
 * beside it, this one depends on another task-level object, so its get() starts a chain: resolving
 * the helper provider may in turn resolve an Activity, a wrapper and a manager.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FragmentNavigationTasks, built by TaskModule.getFragmentNavigationTasks from
 * fragmentFrameHelper. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetFragmentNavigationTasksFactory implements Factory<FragmentNavigationTasks> {
  private final TaskModule module;

  /**
   * The only dependency; its get() runs once per call to this factory's get().
   */
  private final Provider<FragmentFrameHelper> fragmentFrameHelperProvider;

  public TaskModule_GetFragmentNavigationTasksFactory(TaskModule module,
      Provider<FragmentFrameHelper> fragmentFrameHelperProvider) {
    this.module = module;
    this.fragmentFrameHelperProvider = fragmentFrameHelperProvider;
  }

  @Override
  public FragmentNavigationTasks get() {
    // The helper is resolved before the module is invoked, so any failure in the helper chain
    // stops here.
    return getFragmentNavigationTasks(module, fragmentFrameHelperProvider.get());
  }

  public static TaskModule_GetFragmentNavigationTasksFactory create(TaskModule module,
      Provider<FragmentFrameHelper> fragmentFrameHelperProvider) {
    return new TaskModule_GetFragmentNavigationTasksFactory(module, fragmentFrameHelperProvider);
  }

  /**
   * A null from getFragmentNavigationTasks throws a NullPointerException with this message.
   */
  public static FragmentNavigationTasks getFragmentNavigationTasks(TaskModule instance,
      FragmentFrameHelper fragmentFrameHelper) {
    return Preconditions.checkNotNull(instance.getFragmentNavigationTasks(fragmentFrameHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
