/*
 * Connects UIUpdateTaskModule.getCameraActivityUIUpdateTask to Dagger's Factory interface for
 * CameraActivityUIUpdateTask. get() looks up the activity from activityProvider and hands it with
 * the module to the static helper, which returns the newly constructed task after a null check.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CameraActivityUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetCameraActivityUIUpdateTaskFactory implements Factory<CameraActivityUIUpdateTask> {
  private final UIUpdateTaskModule module;

  private final Provider<Activity> activityProvider;

  public UIUpdateTaskModule_GetCameraActivityUIUpdateTaskFactory(UIUpdateTaskModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CameraActivityUIUpdateTask get() {
    return getCameraActivityUIUpdateTask(module, activityProvider.get());
  }

  /**
   * Static construction path; storing the arguments is all it does, so no activity must exist yet.
   */
  public static UIUpdateTaskModule_GetCameraActivityUIUpdateTaskFactory create(
      UIUpdateTaskModule module, Provider<Activity> activityProvider) {
    return new UIUpdateTaskModule_GetCameraActivityUIUpdateTaskFactory(module, activityProvider);
  }

  /**
   * Callable without a factory, given a module and an activity directly.
   */
  public static CameraActivityUIUpdateTask getCameraActivityUIUpdateTask(UIUpdateTaskModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.getCameraActivityUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
