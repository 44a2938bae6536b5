/*
 * Provides ProScanBalanceActivityController for injection by wrapping one ControllerModule. A
 * caller builds the factory with create(module) and calls get(), which runs the static getter and
 * its null check every time.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.ProScanBalanceActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetProScanBalanceActivityControllerFactory implements Factory<ProScanBalanceActivityController> {
  private final ControllerModule module;

  public ControllerModule_GetProScanBalanceActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public ProScanBalanceActivityController get() {
    return getProScanBalanceActivityController(module);
  }

  public static ControllerModule_GetProScanBalanceActivityControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetProScanBalanceActivityControllerFactory(module);
  }

  /**
   * Takes the module explicitly so it can run without a factory; a null from the module becomes
   * NullPointerException with the message below.
   */
  public static ProScanBalanceActivityController getProScanBalanceActivityController(
      ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getProScanBalanceActivityController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
