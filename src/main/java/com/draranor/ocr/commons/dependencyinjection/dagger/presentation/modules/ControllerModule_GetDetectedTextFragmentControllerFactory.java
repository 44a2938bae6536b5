/*
 * Supplies DetectedTextController instances through Dagger's Factory interface by delegating to
 * ControllerModule and rejecting a null result. The instance get() and the static create() both
 * lead to the static getter, so the null check applies whichever path a caller uses.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.DetectedTextController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetDetectedTextFragmentControllerFactory implements Factory<DetectedTextController> {
  private final ControllerModule module;

  public ControllerModule_GetDetectedTextFragmentControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public DetectedTextController get() {
    return getDetectedTextFragmentController(module);
  }

  public static ControllerModule_GetDetectedTextFragmentControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetDetectedTextFragmentControllerFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null;
   * otherwise the module's value is returned unchanged.
   */
  public static DetectedTextController getDetectedTextFragmentController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getDetectedTextFragmentController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
