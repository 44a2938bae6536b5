/*
 * Provides NavigationDrawerController for injection from a single ControllerModule; get() forwards
 * to the static getter, which calls the module and rejects null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.common.NavigationDrawerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetNavigationDrawerControllerFactory implements Factory<NavigationDrawerController> {
  private final ControllerModule module;

  /**
   * Only stores the module; no controller is requested until get() runs.
   */
  public ControllerModule_GetNavigationDrawerControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public NavigationDrawerController get() {
    return getNavigationDrawerController(module);
  }

  public static ControllerModule_GetNavigationDrawerControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetNavigationDrawerControllerFactory(module);
  }

  /**
   * Returns the module's value unchanged when it is non-null.
   */
  public static NavigationDrawerController getNavigationDrawerController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getNavigationDrawerController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
