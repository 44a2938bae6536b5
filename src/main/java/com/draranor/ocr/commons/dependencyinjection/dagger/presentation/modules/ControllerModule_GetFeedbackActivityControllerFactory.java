/*
 * Provides FeedbackActivityController values for injection by holding a ControllerModule and
 * forwarding every get() to the module's matching method through a null-checking static helper.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.activityController.FeedbackActivityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetFeedbackActivityControllerFactory implements Factory<FeedbackActivityController> {
  /**
   * Set once in the constructor and never reassigned, so every controller this factory hands out
   * comes from the same module.
   */
  private final ControllerModule module;

  public ControllerModule_GetFeedbackActivityControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public FeedbackActivityController get() {
    return getFeedbackActivityController(module);
  }

  public static ControllerModule_GetFeedbackActivityControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetFeedbackActivityControllerFactory(module);
  }

  public static FeedbackActivityController getFeedbackActivityController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getFeedbackActivityController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
