/*
 * Each get() pulls an Activity from the provider and passes it, with the stored module, to the
 * static helper, which calls TaskModule.getProScanBalanceInfoDialogShowingTask. The static helper
 * can also be called directly with a module and an Activity, skipping the provider. create and the
 * constructor only keep the two references, so no Activity is requested until get() is called.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.ProScanBalanceInfoDialogShowingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ProScanBalanceInfoDialogShowingTask, built by
 * TaskModule.getProScanBalanceInfoDialogShowingTask from activity. The binding is unscoped, so
 * every get() builds a new one.
 */
public final class TaskModule_GetProScanBalanceInfoDialogShowingTaskFactory implements Factory<ProScanBalanceInfoDialogShowingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetProScanBalanceInfoDialogShowingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ProScanBalanceInfoDialogShowingTask get() {
    return getProScanBalanceInfoDialogShowingTask(module, activityProvider.get());
  }

  public static TaskModule_GetProScanBalanceInfoDialogShowingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetProScanBalanceInfoDialogShowingTaskFactory(module, activityProvider);
  }

  public static ProScanBalanceInfoDialogShowingTask getProScanBalanceInfoDialogShowingTask(TaskModule instance,
      Activity activity) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.getProScanBalanceInfoDialogShowingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
