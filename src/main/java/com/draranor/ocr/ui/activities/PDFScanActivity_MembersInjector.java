/*
 * Injects a PDFScanActivity with its controller and view factory, drawn from two providers stored
 * at construction. injectMembers takes one value from each provider and assigns it through the
 * static setters, which also work on their own.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.PDFScanActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PDFScanActivity_MembersInjector implements MembersInjector<PDFScanActivity> {
  private final Provider<PDFScanActivityController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public PDFScanActivity_MembersInjector(Provider<PDFScanActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Returns a new injector on every call, with no caching.
   */
  public static MembersInjector<PDFScanActivity> create(
      Provider<PDFScanActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new PDFScanActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(PDFScanActivity instance) {
    // Provider values are fetched at injection time, so each injection may receive different
    // instances.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(PDFScanActivity instance,
      PDFScanActivityController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(PDFScanActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
