/*
 * Supplies SingleImageScanAdController to the injection graph. get() delegates to the static
 * helper, which calls the module's provider method and throws NullPointerException with the
 * message shown when that method returns null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.adController.SingleImageScanAdController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SingleImageScanAdController, built by
 * ControllerModule.getSingleImageScanAdController. The binding is unscoped, so every get() asks
 * the module again.
 */
public final class ControllerModule_GetSingleImageScanAdControllerFactory implements Factory<SingleImageScanAdController> {
  private final ControllerModule module;

  public ControllerModule_GetSingleImageScanAdControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public SingleImageScanAdController get() {
    return getSingleImageScanAdController(module);
  }

  /**
   * Only wraps the module. Nothing is built until get().
   */
  public static ControllerModule_GetSingleImageScanAdControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetSingleImageScanAdControllerFactory(module);
  }

  /**
   * Also usable on its own, with the same null check.
   */
  public static SingleImageScanAdController getSingleImageScanAdController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.getSingleImageScanAdController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
