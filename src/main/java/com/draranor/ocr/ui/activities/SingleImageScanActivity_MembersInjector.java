/*
 * Dagger member injector for SingleImageScanActivity, supplying its controller, ad controller and
 * view factory. Each constructor argument is a Provider kept in a final field. injectMembers asks
 * all three for values in a fixed order and passes them to static setters that assign the
 * activity's package-visible fields. Each static setter can also be called alone to set just one
 * field.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.SingleImageScanActivityController;
import com.draranor.ocr.controller.adController.SingleImageScanAdController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleImageScanActivity_MembersInjector implements MembersInjector<SingleImageScanActivity> {
  /**
   * Source of the activity's main controller; get is called on it once per injectMembers call.
   */
  private final Provider<SingleImageScanActivityController> controllerProvider;

  private final Provider<SingleImageScanAdController> adControllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public SingleImageScanActivity_MembersInjector(
      Provider<SingleImageScanActivityController> controllerProvider,
      Provider<SingleImageScanAdController> adControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.adControllerProvider = adControllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<SingleImageScanActivity> create(
      Provider<SingleImageScanActivityController> controllerProvider,
      Provider<SingleImageScanAdController> adControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new SingleImageScanActivity_MembersInjector(controllerProvider, adControllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(SingleImageScanActivity instance) {
    // The order is controller, then ad controller, then view factory. A provider that throws on
    // get leaves the fields after it unset.
    injectController(instance, controllerProvider.get());
    injectAdController(instance, adControllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(SingleImageScanActivity instance,
      SingleImageScanActivityController controller) {
    instance.controller = controller;
  }

  public static void injectAdController(SingleImageScanActivity instance,
      SingleImageScanAdController adController) {
    instance.adController = adController;
  }

  public static void injectViewFactory(SingleImageScanActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
