/*
 * Provides SavedFileMoreOptionBottomSheetController for injection from ControllerModule. Both the
 * instance get() and any direct caller go through the static getter, so the null check is applied
 * on every path, and no result is cached between calls.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.bottomSheetController.SavedFileMoreOptionBottomSheetController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetSavedFileMoreOptionBottomSheetControllerFactory implements Factory<SavedFileMoreOptionBottomSheetController> {
  private final ControllerModule module;

  public ControllerModule_GetSavedFileMoreOptionBottomSheetControllerFactory(
      ControllerModule module) {
    this.module = module;
  }

  @Override
  public SavedFileMoreOptionBottomSheetController get() {
    return getSavedFileMoreOptionBottomSheetController(module);
  }

  public static ControllerModule_GetSavedFileMoreOptionBottomSheetControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetSavedFileMoreOptionBottomSheetControllerFactory(module);
  }

  /**
   * A null return from the module makes Preconditions.checkNotNull throw NullPointerException
   * carrying the message below.
   */
  public static SavedFileMoreOptionBottomSheetController getSavedFileMoreOptionBottomSheetController(
      ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getSavedFileMoreOptionBottomSheetController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
