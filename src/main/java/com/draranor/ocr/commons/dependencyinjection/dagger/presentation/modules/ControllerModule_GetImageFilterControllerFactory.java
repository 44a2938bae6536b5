/*
 * Supplies ImageFilterController by combining ControllerModule with an Activity taken from a
 * Provider. Each get() first resolves the Activity from activityProvider, then passes it to the
 * module, and the static getter rejects a null controller.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.activityController.ImageFilterController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetImageFilterControllerFactory implements Factory<ImageFilterController> {
  private final ControllerModule module;

  /**
   * Held as a Provider rather than an Activity, so the Activity is looked up on each get() instead
   * of when the factory is built.
   */
  private final Provider<Activity> activityProvider;

  public ControllerModule_GetImageFilterControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImageFilterController get() {
    return getImageFilterController(module, activityProvider.get());
  }

  public static ControllerModule_GetImageFilterControllerFactory create(
      ControllerModule module, Provider<Activity> activityProvider) {
    return new ControllerModule_GetImageFilterControllerFactory(module, activityProvider);
  }

  /**
   * The Activity is handed to the module as given; only the returned controller is null-checked.
   */
  public static ImageFilterController getImageFilterController(ControllerModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(
        instance.getImageFilterController(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
