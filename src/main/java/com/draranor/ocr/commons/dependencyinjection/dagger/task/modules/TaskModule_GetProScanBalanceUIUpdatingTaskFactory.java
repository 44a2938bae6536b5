/*
 * get() takes the Activity from its provider and forwards it, with the module, to the static
 * helper, which calls TaskModule.getProScanBalanceUIUpdatingTask and rejects a null result.
 * Because the provider is asked inside get(), the Activity used is whatever the provider returns
 * at that moment. The constructor and create only hold references.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ProScanBalanceUIUpdatingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ProScanBalanceUIUpdatingTask, built by TaskModule.getProScanBalanceUIUpdatingTask
 * from activity. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetProScanBalanceUIUpdatingTaskFactory implements Factory<ProScanBalanceUIUpdatingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetProScanBalanceUIUpdatingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ProScanBalanceUIUpdatingTask get() {
    return getProScanBalanceUIUpdatingTask(module, activityProvider.get());
  }

  public static TaskModule_GetProScanBalanceUIUpdatingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetProScanBalanceUIUpdatingTaskFactory(module, activityProvider);
  }

  public static ProScanBalanceUIUpdatingTask getProScanBalanceUIUpdatingTask(TaskModule instance,
      Activity activity) {
    // A null from the module method stops here with a NullPointerException bearing this message,
    // before any caller can use it.
    return Preconditions.checkNotNull(instance.getProScanBalanceUIUpdatingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
