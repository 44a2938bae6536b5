/*
 * Provides GoldPacksController for injection by delegating to ControllerModule; the static getter
 * does the real work and is shared by get() and by callers holding only a module.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.GoldPacksController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetGoldPacksControllerFactory implements Factory<GoldPacksController> {
  private final ControllerModule module;

  public ControllerModule_GetGoldPacksControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public GoldPacksController get() {
    return getGoldPacksController(module);
  }

  public static ControllerModule_GetGoldPacksControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetGoldPacksControllerFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException with the message text below.
   */
  public static GoldPacksController getGoldPacksController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getGoldPacksController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
