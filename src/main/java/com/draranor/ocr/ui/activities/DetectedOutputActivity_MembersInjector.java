/*
 * Assigns a DetectedOutputActivity's controller and view factory fields from providers supplied at
 * construction. injectMembers fetches one instance from each provider and hands it to the matching
 * static setter. Because the setters are static and public, a caller can also set either field
 * alone.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.DetectedOutputActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectedOutputActivity_MembersInjector implements MembersInjector<DetectedOutputActivity> {
  private final Provider<DetectedOutputActivityController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public DetectedOutputActivity_MembersInjector(
      Provider<DetectedOutputActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Returns a new injector over the given providers on each call; nothing is cached.
   */
  public static MembersInjector<DetectedOutputActivity> create(
      Provider<DetectedOutputActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new DetectedOutputActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(DetectedOutputActivity instance) {
    // The controller field is set first and the view factory second; neither setter checks for
    // null.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(DetectedOutputActivity instance,
      DetectedOutputActivityController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(DetectedOutputActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
