/*
 * Feeds a SortingDialogUpdateTask into Dagger: get() fetches the activity, the static helper calls
 * TaskModule.getSortingDialogUpdateTask with it, and a null return is rejected with
 * NullPointerException. No state changes after construction, so one factory can serve repeated
 * requests.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.dialogUiUpdateTasks.SortingDialogUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_GetSortingDialogUpdateTaskFactory implements Factory<SortingDialogUpdateTask> {
  private final TaskModule module;

  private final Provider<Activity> activityProvider;

  public TaskModule_GetSortingDialogUpdateTaskFactory(TaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SortingDialogUpdateTask get() {
    return getSortingDialogUpdateTask(module, activityProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the arguments without calling either of them,
   * so nothing is resolved until get().
   */
  public static TaskModule_GetSortingDialogUpdateTaskFactory create(TaskModule module,
      Provider<Activity> activityProvider) {
    return new TaskModule_GetSortingDialogUpdateTaskFactory(module, activityProvider);
  }

  public static SortingDialogUpdateTask getSortingDialogUpdateTask(TaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getSortingDialogUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
