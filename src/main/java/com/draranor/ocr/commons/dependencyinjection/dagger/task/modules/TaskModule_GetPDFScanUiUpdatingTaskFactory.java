/*
 * get() resolves the dialog-showing task from its provider when it is called, not when the factory
 * is built. It hands that task and the module to the static helper, which calls
 * TaskModule.getPDFScanUiUpdatingTask and passes the result through Preconditions.checkNotNull.
 * create wires the same two references into a new factory without calling either, so nothing is
 * built until get() runs.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.PDFScanUiUpdatingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PDFScanUiUpdatingTask, built by TaskModule.getPDFScanUiUpdatingTask from
 * progressDialogShowingTask. The binding is unscoped, so every get() builds a new one.
 */
public final class TaskModule_GetPDFScanUiUpdatingTaskFactory implements Factory<PDFScanUiUpdatingTask> {
  private final TaskModule module;

  private final Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider;

  public TaskModule_GetPDFScanUiUpdatingTaskFactory(TaskModule module,
      Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider) {
    this.module = module;
    this.progressDialogShowingTaskProvider = progressDialogShowingTaskProvider;
  }

  @Override
  public PDFScanUiUpdatingTask get() {
    return getPDFScanUiUpdatingTask(module, progressDialogShowingTaskProvider.get());
  }

  public static TaskModule_GetPDFScanUiUpdatingTaskFactory create(TaskModule module,
      Provider<ScanningProgressDialogShowingTask> progressDialogShowingTaskProvider) {
    return new TaskModule_GetPDFScanUiUpdatingTaskFactory(module, progressDialogShowingTaskProvider);
  }

  public static PDFScanUiUpdatingTask getPDFScanUiUpdatingTask(TaskModule instance,
      ScanningProgressDialogShowingTask progressDialogShowingTask) {
    // A null from the module method throws a NullPointerException with this message here, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.getPDFScanUiUpdatingTask(progressDialogShowingTask), "Cannot return null from a non-@Nullable @Provides method");
  }
}
