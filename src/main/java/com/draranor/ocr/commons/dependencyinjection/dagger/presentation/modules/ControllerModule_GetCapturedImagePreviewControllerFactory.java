/*
 * Produces a CapturedImagePreviewController per get() call: the Activity is fetched from
 * activityProvider each time, then the static helper passes it to the module method and throws if
 * the method returned null, so each result wraps the graph's Activity binding rather than the
 * module's stored field.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.controller.activityController.CapturedImagePreviewController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_GetCapturedImagePreviewControllerFactory implements Factory<CapturedImagePreviewController> {
  private final ControllerModule module;

  /**
   * Source of the Activity argument, read fresh on each get() rather than once here.
   */
  private final Provider<Activity> activityProvider;

  public ControllerModule_GetCapturedImagePreviewControllerFactory(ControllerModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CapturedImagePreviewController get() {
    return getCapturedImagePreviewController(module, activityProvider.get());
  }

  public static ControllerModule_GetCapturedImagePreviewControllerFactory create(
      ControllerModule module, Provider<Activity> activityProvider) {
    return new ControllerModule_GetCapturedImagePreviewControllerFactory(module, activityProvider);
  }

  /**
   * Static so the module method can be called with a given Activity without creating a factory
   * instance.
   */
  public static CapturedImagePreviewController getCapturedImagePreviewController(
      ControllerModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getCapturedImagePreviewController(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
