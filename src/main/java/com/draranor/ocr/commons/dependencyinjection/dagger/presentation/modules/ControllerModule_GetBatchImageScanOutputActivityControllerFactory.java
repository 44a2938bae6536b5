/*
 * Wraps ControllerModule.getBatchImageScanOutputActivityController as a Factory of
 * BatchScanOutputActivityController: get() delegates to the static helper, which calls the module
 * and rejects a null result, so each call returns a fresh controller built around the module's
 * stored Activity.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.BatchScanOutputActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetBatchImageScanOutputActivityControllerFactory implements Factory<BatchScanOutputActivityController> {
  private final ControllerModule module;

  public ControllerModule_GetBatchImageScanOutputActivityControllerFactory(
      ControllerModule module) {
    this.module = module;
  }

  @Override
  public BatchScanOutputActivityController get() {
    return getBatchImageScanOutputActivityController(module);
  }

  public static ControllerModule_GetBatchImageScanOutputActivityControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetBatchImageScanOutputActivityControllerFactory(module);
  }

  public static BatchScanOutputActivityController getBatchImageScanOutputActivityController(
      ControllerModule instance) {
    // Throws a NullPointerException with this message if the module returns null, because the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(instance.getBatchImageScanOutputActivityController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
