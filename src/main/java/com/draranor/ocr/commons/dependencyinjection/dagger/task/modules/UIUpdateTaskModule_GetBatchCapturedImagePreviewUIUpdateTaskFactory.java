/*
 * Supplies CapturedImagePreviewUIUpdateTask to Dagger through the module method
 * getBatchCapturedImagePreviewUIUpdateTask, which constructs a new task from the activity given.
 * Each get() asks activityProvider for the activity and returns a separate task object, since the
 * module method always uses new.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CapturedImagePreviewUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetBatchCapturedImagePreviewUIUpdateTaskFactory implements Factory<CapturedImagePreviewUIUpdateTask> {
  private final UIUpdateTaskModule module;

  /**
   * Read lazily: the activity is requested on each get(), not when the factory is made.
   */
  private final Provider<Activity> activityProvider;

  public UIUpdateTaskModule_GetBatchCapturedImagePreviewUIUpdateTaskFactory(
      UIUpdateTaskModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CapturedImagePreviewUIUpdateTask get() {
    return getBatchCapturedImagePreviewUIUpdateTask(module, activityProvider.get());
  }

  public static UIUpdateTaskModule_GetBatchCapturedImagePreviewUIUpdateTaskFactory create(
      UIUpdateTaskModule module, Provider<Activity> activityProvider) {
    return new UIUpdateTaskModule_GetBatchCapturedImagePreviewUIUpdateTaskFactory(module, activityProvider);
  }

  public static CapturedImagePreviewUIUpdateTask getBatchCapturedImagePreviewUIUpdateTask(
      UIUpdateTaskModule instance, Activity activity) {
    // The module method shown uses new, so this null check never throws for it.
    return Preconditions.checkNotNull(instance.getBatchCapturedImagePreviewUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
