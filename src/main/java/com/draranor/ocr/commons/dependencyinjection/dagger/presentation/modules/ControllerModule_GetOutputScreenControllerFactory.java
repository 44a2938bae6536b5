/*
 * Produces OutputScreenController through ControllerModule, feeding it an Activity read from a
 * Provider. Control runs from get() to activityProvider.get(), then to the module method, then
 * through the null check.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.fragmentController.OutputScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetOutputScreenControllerFactory implements Factory<OutputScreenController> {
  private final ControllerModule module;

  private final Provider<Activity> activityProvider;

  /**
   * Both arguments are stored as given and used only later, when get() is called.
   */
  public ControllerModule_GetOutputScreenControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public OutputScreenController get() {
    return getOutputScreenController(module, activityProvider.get());
  }

  public static ControllerModule_GetOutputScreenControllerFactory create(ControllerModule module,
      Provider<Activity> activityProvider) {
    return new ControllerModule_GetOutputScreenControllerFactory(module, activityProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the message below if the module
   * returns null for this Activity.
   */
  public static OutputScreenController getOutputScreenController(ControllerModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(
        instance.getOutputScreenController(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
