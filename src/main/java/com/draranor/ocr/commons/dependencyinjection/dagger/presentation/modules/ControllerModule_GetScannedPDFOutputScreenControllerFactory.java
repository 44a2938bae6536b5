/*
 * Supplies ScannedPDFOutputScreenController by combining ControllerModule with an Activity taken
 * from a Provider at request time. get() reads the Activity and hands it to the module method, and
 * the static getter rejects a null controller before returning it.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.fragmentController.ScannedPDFOutputScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetScannedPDFOutputScreenControllerFactory implements Factory<ScannedPDFOutputScreenController> {
  private final ControllerModule module;

  /**
   * Kept as a Provider so the Activity is resolved on each get() rather than fixed when the
   * factory is created.
   */
  private final Provider<Activity> activityProvider;

  public ControllerModule_GetScannedPDFOutputScreenControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScannedPDFOutputScreenController get() {
    return getScannedPDFOutputScreenController(module, activityProvider.get());
  }

  public static ControllerModule_GetScannedPDFOutputScreenControllerFactory create(
      ControllerModule module, Provider<Activity> activityProvider) {
    return new ControllerModule_GetScannedPDFOutputScreenControllerFactory(module, activityProvider);
  }

  /**
   * Only the returned controller is null-checked; the Activity is passed through as given.
   */
  public static ScannedPDFOutputScreenController getScannedPDFOutputScreenController(
      ControllerModule instance, Activity activity) {
    return Preconditions.checkNotNull(
        instance.getScannedPDFOutputScreenController(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
