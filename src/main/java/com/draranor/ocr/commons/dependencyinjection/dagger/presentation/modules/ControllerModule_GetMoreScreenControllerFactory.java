/*
 * Builds MoreScreenController values from ControllerModule using an Activity obtained through a
 * Provider at request time. create() and the constructor only store both dependencies; all lookup
 * happens in get().
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.fragmentController.MoreScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetMoreScreenControllerFactory implements Factory<MoreScreenController> {
  private final ControllerModule module;

  private final Provider<Activity> activityProvider;

  public ControllerModule_GetMoreScreenControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MoreScreenController get() {
    // The provider is queried before the module method runs, so if obtaining the Activity throws,
    // no controller is requested.
    return getMoreScreenController(module, activityProvider.get());
  }

  public static ControllerModule_GetMoreScreenControllerFactory create(ControllerModule module,
      Provider<Activity> activityProvider) {
    return new ControllerModule_GetMoreScreenControllerFactory(module, activityProvider);
  }

  /**
   * A null controller from the module raises NullPointerException with the message below.
   */
  public static MoreScreenController getMoreScreenController(ControllerModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(
        instance.getMoreScreenController(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
