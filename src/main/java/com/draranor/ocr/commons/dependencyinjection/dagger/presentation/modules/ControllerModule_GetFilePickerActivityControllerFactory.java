/*
 * Adapts ControllerModule's file picker activity controller method to Dagger's Factory contract. A
 * caller obtains the factory through create(module) and then calls get(), which forwards to the
 * static getter below.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.FilePickerActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetFilePickerActivityControllerFactory implements Factory<FilePickerActivityController> {
  private final ControllerModule module;

  public ControllerModule_GetFilePickerActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public FilePickerActivityController get() {
    return getFilePickerActivityController(module);
  }

  public static ControllerModule_GetFilePickerActivityControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetFilePickerActivityControllerFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull, so a null return fails here
   * with a NullPointerException instead of reaching the injected field.
   */
  public static FilePickerActivityController getFilePickerActivityController(
      ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getFilePickerActivityController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
