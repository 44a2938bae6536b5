/*
 * Turns ControllerModule.getBatchImageScanActivityController into a Factory: each get() goes
 * through the static helper, which invokes the module method and throws if it returned null, so
 * every call yields a new controller around the module's Activity.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.BatchImageScanActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetBatchImageScanActivityControllerFactory implements Factory<BatchImageScanActivityController> {
  /**
   * The only dependency, because that provides method takes no parameters from the graph.
   */
  private final ControllerModule module;

  public ControllerModule_GetBatchImageScanActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public BatchImageScanActivityController get() {
    return getBatchImageScanActivityController(module);
  }

  public static ControllerModule_GetBatchImageScanActivityControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetBatchImageScanActivityControllerFactory(module);
  }

  public static BatchImageScanActivityController getBatchImageScanActivityController(
      ControllerModule instance) {
    return Preconditions.checkNotNull(instance.getBatchImageScanActivityController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
