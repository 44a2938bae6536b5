/*
 * Wraps ControllerModule.getDetectedTextElementController as a Factory: get() calls the static
 * helper, which invokes the module and throws on a null result, so every call returns a new
 * controller around the module's stored Activity.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.DetectedTextElementController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetDetectedTextElementControllerFactory implements Factory<DetectedTextElementController> {
  private final ControllerModule module;

  public ControllerModule_GetDetectedTextElementControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public DetectedTextElementController get() {
    return getDetectedTextElementController(module);
  }

  public static ControllerModule_GetDetectedTextElementControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetDetectedTextElementControllerFactory(module);
  }

  public static DetectedTextElementController getDetectedTextElementController(
      ControllerModule instance) {
    // Fails with a NullPointerException and this message if the module returns null, since the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(instance.getDetectedTextElementController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
