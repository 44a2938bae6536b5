/*
 * Fills the two injected fields of a BatchImageScanActivity, its controller and its view factory,
 * from the Provider objects given at construction. injectMembers asks each provider for a value on
 * every call and passes it to the static setters. Those setters can also be called on their own to
 * set a single field.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.BatchImageScanActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchImageScanActivity_MembersInjector implements MembersInjector<BatchImageScanActivity> {
  private final Provider<BatchImageScanActivityController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public BatchImageScanActivity_MembersInjector(
      Provider<BatchImageScanActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, with no caching, so each call returns a
   * new injector over the same providers.
   */
  public static MembersInjector<BatchImageScanActivity> create(
      Provider<BatchImageScanActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new BatchImageScanActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(BatchImageScanActivity instance) {
    // The controller is assigned before the view factory; whether get() returns a new or a shared
    // instance depends on how each provider is bound.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(BatchImageScanActivity instance,
      BatchImageScanActivityController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(BatchImageScanActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
