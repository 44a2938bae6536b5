/*
 * Builds a CameraActivityController on demand: get() resolves an Activity from activityProvider on
 * each call and hands it with the module to the static helper, so the controller wraps whatever
 * Activity the graph binds at that moment, not the module's own field.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.activityController.CameraActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetCameraActivityControllerFactory implements Factory<CameraActivityController> {
  private final ControllerModule module;

  /**
   * Supplies the Activity argument of getCameraActivityController and is queried once per get()
   * call.
   */
  private final Provider<Activity> activityProvider;

  public ControllerModule_GetCameraActivityControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CameraActivityController get() {
    return getCameraActivityController(module, activityProvider.get());
  }

  public static ControllerModule_GetCameraActivityControllerFactory create(ControllerModule module,
      Provider<Activity> activityProvider) {
    return new ControllerModule_GetCameraActivityControllerFactory(module, activityProvider);
  }

  public static CameraActivityController getCameraActivityController(ControllerModule instance,
      Activity activity) {
    // A null controller from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.getCameraActivityController(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
