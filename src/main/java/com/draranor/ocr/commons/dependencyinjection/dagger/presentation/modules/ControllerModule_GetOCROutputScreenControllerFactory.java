/*
 * Supplies OCROutputScreenController by asking ControllerModule for one built around the current
 * Activity. The factory holds the module and an Activity Provider; get() pulls the Activity,
 * passes it in, and null-checks what comes back.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.fragmentController.OCROutputScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetOCROutputScreenControllerFactory implements Factory<OCROutputScreenController> {
  private final ControllerModule module;

  /**
   * The Activity is not captured at construction; each get() calls this provider again.
   */
  private final Provider<Activity> activityProvider;

  public ControllerModule_GetOCROutputScreenControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public OCROutputScreenController get() {
    return getOCROutputScreenController(module, activityProvider.get());
  }

  public static ControllerModule_GetOCROutputScreenControllerFactory create(
      ControllerModule module, Provider<Activity> activityProvider) {
    return new ControllerModule_GetOCROutputScreenControllerFactory(module, activityProvider);
  }

  /**
   * Callers that already have an Activity can use this directly and skip the provider; a null
   * return throws NullPointerException.
   */
  public static OCROutputScreenController getOCROutputScreenController(ControllerModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(
        instance.getOCROutputScreenController(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
