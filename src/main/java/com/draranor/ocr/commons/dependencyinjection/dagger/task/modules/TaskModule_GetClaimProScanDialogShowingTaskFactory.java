/*
 * Adapts TaskModule.getClaimProScanDialogShowingTask to Dagger's Factory interface. Each get draws
 * an Activity from its provider and hands it, with the module, to the static helper. The helper
 * calls the module method and enforces a non-null result with a NullPointerException. No instance
 * is kept between calls, so each request builds a new dialog task.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.ClaimProScanDialogShowingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetClaimProScanDialogShowingTaskFactory implements Factory<ClaimProScanDialogShowingTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetClaimProScanDialogShowingTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ClaimProScanDialogShowingTask get() {
    // The provider is consulted on every call, so two get calls may build tasks around different
    // activities if the Activity binding changes between them.
    return getClaimProScanDialogShowingTask(module, activityProvider.get());
  }

  public static TaskModule_GetClaimProScanDialogShowingTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetClaimProScanDialogShowingTaskFactory(module, activityProvider);
  }

  /**
   * Accepts the activity directly, so the same null-checked construction is available without
   * going through a provider.
   */
  public static ClaimProScanDialogShowingTask getClaimProScanDialogShowingTask(TaskModule module,
      Activity activity) {
    return Preconditions.checkNotNull(module.getClaimProScanDialogShowingTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
