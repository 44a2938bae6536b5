/*
 * Supplies SavedFileController by delegating each get() to the stored ControllerModule through a
 * static getter that throws if the module returns null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.SavedFileController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetSavedFileControllerFactory implements Factory<SavedFileController> {
  private final ControllerModule module;

  /**
   * Keeps the module only; the controller is not requested until get() runs.
   */
  public ControllerModule_GetSavedFileControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public SavedFileController get() {
    return getSavedFileController(module);
  }

  public static ControllerModule_GetSavedFileControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetSavedFileControllerFactory(module);
  }

  /**
   * A non-null controller is returned unchanged.
   */
  public static SavedFileController getSavedFileController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getSavedFileController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
