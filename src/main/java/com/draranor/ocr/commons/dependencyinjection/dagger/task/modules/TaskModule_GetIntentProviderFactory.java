/*
 * Supplies the IntentProvider binding by calling TaskModule.getIntentProvider with an Activity
 * resolved per request. A null result is rejected with a NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.dependencyProviders.IntentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IntentProvider, built by TaskModule.getIntentProvider from activity. The binding is
 * unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetIntentProviderFactory implements Factory<IntentProvider> {
  private final TaskModule module;

  /**
   * Read only in get(), once per call.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetIntentProviderFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public IntentProvider get() {
    // Delegates with the freshly resolved Activity; no value is kept between calls.
    return getIntentProvider(module, activityProvider.get());
  }

  public static TaskModule_GetIntentProviderFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetIntentProviderFactory(module, activityProvider);
  }

  /**
   * The Preconditions check is the only step added to the module call.
   */
  public static IntentProvider getIntentProvider(TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getIntentProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
