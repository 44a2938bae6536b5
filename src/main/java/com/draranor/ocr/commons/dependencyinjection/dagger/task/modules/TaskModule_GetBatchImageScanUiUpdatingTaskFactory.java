/*
 * Turns TaskModule.getBatchImageScanUiUpdatingTask into a Factory. Its only upstream dependency is
 * a provider of ScanningProgressDialogShowingTask, not an Activity, because that module method
 * takes the activity from the module's own field. On each get it asks the provider for a dialog
 * task and passes it to the static helper. The helper invokes the module and null-checks the
 * result.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.BatchImageScanUiUpdatingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetBatchImageScanUiUpdatingTaskFactory implements Factory<BatchImageScanUiUpdatingTask> {
  private final TaskModule module;

  /**
   * Since TaskModule binds this type without a scope, each get draws a separate dialog task from
   * this provider.
   */
  private final Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider;

  public TaskModule_GetBatchImageScanUiUpdatingTaskFactory(TaskModule module,
      Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider) {
    this.module = module;
    this.progressDialogShowingTaskProvider = progressDialogShowingTaskProvider;
  }

  @Override
  public BatchImageScanUiUpdatingTask get() {
    return getBatchImageScanUiUpdatingTask(module, progressDialogShowingTaskProvider.get());
  }

  public static TaskModule_GetBatchImageScanUiUpdatingTaskFactory create(TaskModule module,
      Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider) {
    return new TaskModule_GetBatchImageScanUiUpdatingTaskFactory(module, progressDialogShowingTaskProvider);
  }

  public static BatchImageScanUiUpdatingTask getBatchImageScanUiUpdatingTask(
      TaskModule module, ScanningProgressDialogShowingTask progressDialogShowingTask) {
    // A null return surfaces here as a NullPointerException with this message instead of reaching
    // the object being injected.
    return Preconditions.checkNotNull(module.getBatchImageScanUiUpdatingTask(progressDialogShowingTask), "Cannot return null from a non-@Nullable @Provides method");
  }
}
