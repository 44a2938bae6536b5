/*
 * Sets the controller and view factory fields of a BatchScanOutputActivity from two providers held
 * for the injector's lifetime. injectMembers pulls one value from each provider per call and
 * routes it through the static setters. Those setters also let a caller assign one field directly,
 * for example with a test double.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.BatchScanOutputActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchScanOutputActivity_MembersInjector implements MembersInjector<BatchScanOutputActivity> {
  private final Provider<BatchScanOutputActivityController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public BatchScanOutputActivity_MembersInjector(
      Provider<BatchScanOutputActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Same result as the constructor; a new injector is returned on every call.
   */
  public static MembersInjector<BatchScanOutputActivity> create(
      Provider<BatchScanOutputActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new BatchScanOutputActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(BatchScanOutputActivity instance) {
    // Each call to injectMembers fetches fresh values, so injecting the same activity twice
    // replaces both fields.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(BatchScanOutputActivity instance,
      BatchScanOutputActivityController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(BatchScanOutputActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
