/*
 * Supplies PDFScanActivityController instances by forwarding each get() to ControllerModule and
 * rejecting a null result. Creation through create(module) and through the public constructor
 * gives the same factory.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.PDFScanActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetPDFScanActivityControllerFactory implements Factory<PDFScanActivityController> {
  /**
   * Final and set once, so one factory always draws from the same module.
   */
  private final ControllerModule module;

  public ControllerModule_GetPDFScanActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public PDFScanActivityController get() {
    return getPDFScanActivityController(module);
  }

  public static ControllerModule_GetPDFScanActivityControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetPDFScanActivityControllerFactory(module);
  }

  /**
   * Called by get() with the stored module; a null from the module ends in NullPointerException.
   */
  public static PDFScanActivityController getPDFScanActivityController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getPDFScanActivityController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
