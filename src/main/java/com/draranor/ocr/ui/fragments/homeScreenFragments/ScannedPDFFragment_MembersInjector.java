/*
 * Gives a ScannedPDFFragment its ScannedPDFScreenController and ViewFactory. The constructor or
 * create keeps both providers. injectMembers asks each provider for one value and writes it into
 * the fragment's fields through the static methods, controller before view factory.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannedPDFFragment_MembersInjector implements MembersInjector<ScannedPDFFragment> {
  private final Provider<ScannedPDFScreenController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public ScannedPDFFragment_MembersInjector(
      Provider<ScannedPDFScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<ScannedPDFFragment> create(
      Provider<ScannedPDFScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new ScannedPDFFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  /**
   * Reads each provider again on every call, so injecting the same fragment twice replaces both
   * fields.
   */
  @Override
  public void injectMembers(ScannedPDFFragment instance) {
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the controller field needs package or wider access.
   */
  public static void injectController(ScannedPDFFragment instance,
      ScannedPDFScreenController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(ScannedPDFFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
