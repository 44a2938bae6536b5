/*
 * Supplies SilverPacksController to the injection graph. get() hands the work to the static
 * helper, which calls the module's provider method and throws NullPointerException with the
 * message shown if that method returns null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.SilverPacksController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SilverPacksController, built by ControllerModule.getSilverPacksController. The
 * binding is unscoped, so every get() asks the module again.
 */
public final class ControllerModule_GetSilverPacksControllerFactory implements Factory<SilverPacksController> {
  private final ControllerModule module;

  public ControllerModule_GetSilverPacksControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public SilverPacksController get() {
    return getSilverPacksController(module);
  }

  /**
   * Wraps the module in a new factory. No provider is called until get().
   */
  public static ControllerModule_GetSilverPacksControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetSilverPacksControllerFactory(module);
  }

  /**
   * Can also be called without a factory instance, and the same null check applies.
   */
  public static SilverPacksController getSilverPacksController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.getSilverPacksController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
