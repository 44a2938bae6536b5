/*
 * Supplies SingleImageScanActivityController to the injection graph. get() passes through the
 * static helper, which calls the module's provider method and throws NullPointerException with the
 * message shown if that method returns null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.SingleImageScanActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SingleImageScanActivityController, built by
 * ControllerModule.getSingleImageScanActivityController. The binding is unscoped, so every get()
 * asks the module again.
 */
public final class ControllerModule_GetSingleImageScanActivityControllerFactory implements Factory<SingleImageScanActivityController> {
  private final ControllerModule module;

  public ControllerModule_GetSingleImageScanActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public SingleImageScanActivityController get() {
    return getSingleImageScanActivityController(module);
  }

  /**
   * Only stores the module. The controller is first requested on get().
   */
  public static ControllerModule_GetSingleImageScanActivityControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetSingleImageScanActivityControllerFactory(module);
  }

  /**
   * Also usable without a factory instance, and the same null check applies.
   */
  public static SingleImageScanActivityController getSingleImageScanActivityController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.getSingleImageScanActivityController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
