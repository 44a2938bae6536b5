/*
 * Binds HomeScreenController requests to ControllerModule.getHomeScreenFragmentController(),
 * checking the result for null on each call. Construction only stores the module, so no controller
 * is requested until get() is first called.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.fragmentController.HomeScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetHomeScreenFragmentControllerFactory implements Factory<HomeScreenController> {
  private final ControllerModule module;

  public ControllerModule_GetHomeScreenFragmentControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public HomeScreenController get() {
    // Calls into the module on every invocation; this class keeps no reference to earlier results.
    return getHomeScreenFragmentController(module);
  }

  public static ControllerModule_GetHomeScreenFragmentControllerFactory create(
      ControllerModule module) {
    return new ControllerModule_GetHomeScreenFragmentControllerFactory(module);
  }

  public static HomeScreenController getHomeScreenFragmentController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getHomeScreenFragmentController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
