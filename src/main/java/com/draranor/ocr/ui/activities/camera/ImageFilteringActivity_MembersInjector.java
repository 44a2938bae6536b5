/*
 * Fills the viewFactory and controller fields of an ImageFilteringActivity from two providers.
 * injectMembers gets the view factory, then the controller, and passes each to a static setter
 * that assigns the field on the instance. The setters work alone with values already built, and
 * create simply calls the constructor.
 */
package com.draranor.ocr.ui.activities.camera;

import com.draranor.ocr.controller.activityController.ImageFilterController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageFilteringActivity_MembersInjector implements MembersInjector<ImageFilteringActivity> {
  private final Provider<ViewFactory> viewFactoryProvider;

  private final Provider<ImageFilterController> controllerProvider;

  public ImageFilteringActivity_MembersInjector(Provider<ViewFactory> viewFactoryProvider,
      Provider<ImageFilterController> controllerProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<ImageFilteringActivity> create(
      Provider<ViewFactory> viewFactoryProvider,
      Provider<ImageFilterController> controllerProvider) {
    return new ImageFilteringActivity_MembersInjector(viewFactoryProvider, controllerProvider);
  }

  /**
   * A fresh get() is made on both providers per call, so sharing depends on each provider's scope.
   */
  @Override
  public void injectMembers(ImageFilteringActivity instance) {
    injectViewFactory(instance, viewFactoryProvider.get());
    injectController(instance, controllerProvider.get());
  }

  public static void injectViewFactory(ImageFilteringActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectController(ImageFilteringActivity instance,
      ImageFilterController controller) {
    instance.controller = controller;
  }
}
