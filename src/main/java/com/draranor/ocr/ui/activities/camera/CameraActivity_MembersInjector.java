/*
 * Fills the viewFactory and controller fields of a CameraActivity from two providers.
 * injectMembers asks the view factory provider first and then the controller provider, and passes
 * each value to a static setter that assigns the field directly. Those static setters can also be
 * called alone with values already in hand. create is a static shortcut to the constructor.
 */
package com.draranor.ocr.ui.activities.camera;

import com.draranor.ocr.controller.activityController.CameraActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<ViewFactory> viewFactoryProvider;

  private final Provider<CameraActivityController> controllerProvider;

  public CameraActivity_MembersInjector(Provider<ViewFactory> viewFactoryProvider,
      Provider<CameraActivityController> controllerProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<CameraActivity> create(Provider<ViewFactory> viewFactoryProvider,
      Provider<CameraActivityController> controllerProvider) {
    return new CameraActivity_MembersInjector(viewFactoryProvider, controllerProvider);
  }

  /**
   * Each call asks the providers again, so whether two activities share an instance depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(CameraActivity instance) {
    injectViewFactory(instance, viewFactoryProvider.get());
    injectController(instance, controllerProvider.get());
  }

  public static void injectViewFactory(CameraActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectController(CameraActivity instance,
      CameraActivityController controller) {
    instance.controller = controller;
  }
}
