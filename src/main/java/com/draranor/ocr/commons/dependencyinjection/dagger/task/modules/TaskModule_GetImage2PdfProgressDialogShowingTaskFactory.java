/*
 * Supplies Image2PdfProgressDialogShowingTask by resolving an Activity from its provider and
 * passing it to TaskModule. get() and the static helper share one path, so a null from the module
 * fails the same way on both.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.Image2PdfProgressDialogShowingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Image2PdfProgressDialogShowingTask, built by
 * TaskModule.getImage2PdfProgressDialogShowingTask from activity. The binding is unscoped, so
 * every get() builds a new one.
 */
public final class TaskModule_GetImage2PdfProgressDialogShowingTaskFactory implements Factory<Image2PdfProgressDialogShowingTask> {
  private final TaskModule module;

  /**
   * Resolved lazily inside get().
   */
  private final Provider<Activity> activityProvider;

  public TaskModule_GetImage2PdfProgressDialogShowingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Image2PdfProgressDialogShowingTask get() {
    // Each call resolves the Activity again before asking the module for a new value.
    return getImage2PdfProgressDialogShowingTask(module, activityProvider.get());
  }

  public static TaskModule_GetImage2PdfProgressDialogShowingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetImage2PdfProgressDialogShowingTaskFactory(module, activityProvider);
  }

  /**
   * Throws a NullPointerException carrying this message when the module returns null, so injection
   * never receives a null dialog task.
   */
  public static Image2PdfProgressDialogShowingTask getImage2PdfProgressDialogShowingTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getImage2PdfProgressDialogShowingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
