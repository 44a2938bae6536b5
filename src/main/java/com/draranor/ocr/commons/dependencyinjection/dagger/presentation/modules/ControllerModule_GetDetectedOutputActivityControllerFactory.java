/*
 * Wraps ControllerModule.getDetectedOutputActivityController as a Factory: get() goes through the
 * static helper, which calls the module and throws a NullPointerException on a null result, so
 * each call returns a new controller built around the module's stored Activity.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.DetectedOutputActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetDetectedOutputActivityControllerFactory implements Factory<DetectedOutputActivityController> {
  /**
   * The module is the only dependency, since this provides method needs nothing else from the
   * graph.
   */
  private final ControllerModule module;

  public ControllerModule_GetDetectedOutputActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public DetectedOutputActivityController get() {
    return getDetectedOutputActivityController(module);
  }

  public static ControllerModule_GetDetectedOutputActivityControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetDetectedOutputActivityControllerFactory(module);
  }

  public static DetectedOutputActivityController getDetectedOutputActivityController(
      ControllerModule instance) {
    return Preconditions.checkNotNull(instance.getDetectedOutputActivityController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
