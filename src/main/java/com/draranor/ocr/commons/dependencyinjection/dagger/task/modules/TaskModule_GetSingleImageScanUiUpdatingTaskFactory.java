/*
 * Resolves a SingleImageScanUiUpdatingTask for the Dagger graph by delegating to TaskModule with
 * the Activity obtained from activityProvider.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.SingleImageScanUiUpdatingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetSingleImageScanUiUpdatingTaskFactory implements Factory<SingleImageScanUiUpdatingTask> {
  /**
   * Module instance whose provider method is invoked on every get(); it is never replaced after
   * construction.
   */
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetSingleImageScanUiUpdatingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SingleImageScanUiUpdatingTask get() {
    return getSingleImageScanUiUpdatingTask(module, activityProvider.get());
  }

  public static TaskModule_GetSingleImageScanUiUpdatingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetSingleImageScanUiUpdatingTaskFactory(module, activityProvider);
  }

  /**
   * Public and static so the module method can be called with an explicit activity; a null return
   * fails immediately with NullPointerException and the message shown.
   */
  public static SingleImageScanUiUpdatingTask getSingleImageScanUiUpdatingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getSingleImageScanUiUpdatingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
