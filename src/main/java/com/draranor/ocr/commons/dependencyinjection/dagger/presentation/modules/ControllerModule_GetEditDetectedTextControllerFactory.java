/*
 * Wraps ControllerModule.getEditDetectedTextController() as a Dagger Factory: create() builds a
 * factory bound to one module, and each get() asks that module again, with no caching here.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.EditDetectedTextController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetEditDetectedTextControllerFactory implements Factory<EditDetectedTextController> {
  private final ControllerModule module;

  public ControllerModule_GetEditDetectedTextControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public EditDetectedTextController get() {
    return getEditDetectedTextController(module);
  }

  public static ControllerModule_GetEditDetectedTextControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetEditDetectedTextControllerFactory(module);
  }

  /**
   * Usable without a factory instance; a null from the module becomes a NullPointerException
   * carrying the message below.
   */
  public static EditDetectedTextController getEditDetectedTextController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getEditDetectedTextController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
