/*
 * Produces ScannedPDFScreenController through ControllerModule, passing in an Activity read from
 * activityProvider. create() and the constructor just store the two dependencies, and all work
 * happens when get() is called.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetScannedPDFScreenControllerFactory implements Factory<ScannedPDFScreenController> {
  private final ControllerModule module;

  private final Provider<Activity> activityProvider;

  public ControllerModule_GetScannedPDFScreenControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScannedPDFScreenController get() {
    // The provider is consulted first, so the module method never runs if obtaining the Activity
    // throws.
    return getScannedPDFScreenController(module, activityProvider.get());
  }

  public static ControllerModule_GetScannedPDFScreenControllerFactory create(
      ControllerModule module, Provider<Activity> activityProvider) {
    return new ControllerModule_GetScannedPDFScreenControllerFactory(module, activityProvider);
  }

  /**
   * A null controller from the module raises NullPointerException with the message below;
   * otherwise the value returns unchanged.
   */
  public static ScannedPDFScreenController getScannedPDFScreenController(ControllerModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(
        instance.getScannedPDFScreenController(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
