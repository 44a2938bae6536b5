/*
 * Supplies WelcomeActivityController to the injection graph. get() goes through the static helper,
 * which calls the module's provider method and throws NullPointerException with the message shown
 * when that method returns null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.WelcomeActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for WelcomeActivityController, built by ControllerModule.getWelcomeActivityController.
 * The binding is unscoped, so every get() asks the module again.
 */
public final class ControllerModule_GetWelcomeActivityControllerFactory implements Factory<WelcomeActivityController> {
  private final ControllerModule module;

  public ControllerModule_GetWelcomeActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public WelcomeActivityController get() {
    return getWelcomeActivityController(module);
  }

  /**
   * Stores the module only. The controller is requested on get().
   */
  public static ControllerModule_GetWelcomeActivityControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetWelcomeActivityControllerFactory(module);
  }

  /**
   * Also usable without a factory instance, with the same null check.
   */
  public static WelcomeActivityController getWelcomeActivityController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.getWelcomeActivityController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
