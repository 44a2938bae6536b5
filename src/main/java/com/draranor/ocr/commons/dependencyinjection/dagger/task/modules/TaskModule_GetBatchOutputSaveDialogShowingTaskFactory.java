/*
 * Bridges TaskModule.getBatchOutputSaveDialogShowingTask to Dagger's Factory interface. Each get
 * resolves the current Activity through its provider and forwards it with the module to the static
 * helper. The helper calls the module, so every request yields a new dialog task, and it rejects a
 * null result with NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.BatchOutputSaveDialogShowingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetBatchOutputSaveDialogShowingTaskFactory implements Factory<BatchOutputSaveDialogShowingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetBatchOutputSaveDialogShowingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BatchOutputSaveDialogShowingTask get() {
    // Resolving the activity here, instead of storing it in the constructor, keeps the factory
    // tied to whatever the Activity binding returns at request time.
    return getBatchOutputSaveDialogShowingTask(module, activityProvider.get());
  }

  public static TaskModule_GetBatchOutputSaveDialogShowingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetBatchOutputSaveDialogShowingTaskFactory(module, activityProvider);
  }

  public static BatchOutputSaveDialogShowingTask getBatchOutputSaveDialogShowingTask(
      TaskModule module, Activity activity) {
    return Preconditions.checkNotNull(module.getBatchOutputSaveDialogShowingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
