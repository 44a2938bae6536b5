/*
 * Bridges TaskModule.getScanningProgressDialogShowingTask into Dagger's Factory interface so the
 * graph can build the progress dialog task on demand. Every get() pulls an Activity from
 * activityProvider and passes the module's result through a null check before returning, so this
 * factory never hands out null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetScanningProgressDialogShowingTaskFactory implements Factory<ScanningProgressDialogShowingTask> {
  private final TaskModule module;

  /**
   * Kept as a Provider rather than an Activity so resolution is deferred until get() and repeated
   * for each call.
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetScanningProgressDialogShowingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScanningProgressDialogShowingTask get() {
    return getScanningProgressDialogShowingTask(module, activityProvider.get());
  }

  public static TaskModule_GetScanningProgressDialogShowingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetScanningProgressDialogShowingTaskFactory(module, activityProvider);
  }

  public static ScanningProgressDialogShowingTask getScanningProgressDialogShowingTask(
      TaskModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getScanningProgressDialogShowingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
