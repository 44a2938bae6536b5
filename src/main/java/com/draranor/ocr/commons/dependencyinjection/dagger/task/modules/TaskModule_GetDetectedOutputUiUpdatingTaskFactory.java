/*
 * Supplies DetectedOutputUiUpdatingTask. get() takes an activity and a
 * ScanningProgressDialogShowingTask from their providers and passes both to the module's provider
 * method. A null result throws NullPointerException with the message shown.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.DetectedOutputUiUpdatingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DetectedOutputUiUpdatingTask, built by TaskModule.getDetectedOutputUiUpdatingTask
 * from activity, progressDialogShowingTask. The binding is unscoped, so every get() builds a new
 * one.
 */
public final class TaskModule_GetDetectedOutputUiUpdatingTaskFactory implements Factory<DetectedOutputUiUpdatingTask> {
  private final TaskModule module;

  /**
   * Read on every get(), so each task receives the activity the provider currently gives.
   */
  private final Provider<Activity> activityProvider;

  /**
   * Read on every get(). Whether this yields a fresh dialog task or a shared one depends on that
   * provider's binding.
   */
  private final Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider;

  public TaskModule_GetDetectedOutputUiUpdatingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider,
      Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.progressDialogShowingTaskProvider = progressDialogShowingTaskProvider;
  }

  @Override
  public DetectedOutputUiUpdatingTask get() {
    // The activity is fetched before the dialog task, in parameter order.
    return getDetectedOutputUiUpdatingTask(module, activityProvider.get(), progressDialogShowingTaskProvider.get());
  }

  public static TaskModule_GetDetectedOutputUiUpdatingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider,
      Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider) {
    return new TaskModule_GetDetectedOutputUiUpdatingTaskFactory(module, activityProvider, progressDialogShowingTaskProvider);
  }

  /**
   * Usable directly with dependencies supplied by hand, with the same null check.
   */
  public static DetectedOutputUiUpdatingTask getDetectedOutputUiUpdatingTask(TaskModule instance,
      Activity activity,
      ScanningProgressDialogShowingTask progressDialogShowingTask) {
    return Preconditions.checkNotNull(instance.getDetectedOutputUiUpdatingTask(activity, progressDialogShowingTask), "Cannot return null from a non-@Nullable @Provides method");
  }
}
