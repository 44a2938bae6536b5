/*
 * Exposes ControllerModule.getPlatinumPacksController() as a Dagger Factory, calling it anew on
 * each get() and null-checking the value.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.PlatinumPacksController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetPlatinumPacksControllerFactory implements Factory<PlatinumPacksController> {
  private final ControllerModule module;

  public ControllerModule_GetPlatinumPacksControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public PlatinumPacksController get() {
    // No caching happens here, so whether callers share one controller depends on the module.
    return getPlatinumPacksController(module);
  }

  public static ControllerModule_GetPlatinumPacksControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetPlatinumPacksControllerFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static PlatinumPacksController getPlatinumPacksController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getPlatinumPacksController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
