/*
 * Hands out FilePickerGridController objects on request by calling ControllerModule each time
 * get() runs; no instance is stored here, so any reuse depends on the module.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.FilePickerGridController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetFilePickerGridControllerFactory implements Factory<FilePickerGridController> {
  private final ControllerModule module;

  public ControllerModule_GetFilePickerGridControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public FilePickerGridController get() {
    return getFilePickerGridController(module);
  }

  public static ControllerModule_GetFilePickerGridControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetFilePickerGridControllerFactory(module);
  }

  /**
   * Returns the module's controller as is, or throws NullPointerException with the message below
   * when the module yields null.
   */
  public static FilePickerGridController getFilePickerGridController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getFilePickerGridController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
