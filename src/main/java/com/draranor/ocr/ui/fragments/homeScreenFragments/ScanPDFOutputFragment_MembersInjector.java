/*
 * Supplies a ScanPDFOutputFragment with a ScannedPDFOutputScreenController and a ViewFactory. The
 * two providers come in through the constructor or create and stay fixed. Every injectMembers call
 * asks each provider for a value and assigns it to the fragment through the static setters, which
 * can also be used on their own.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import com.draranor.ocr.controller.fragmentController.ScannedPDFOutputScreenController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanPDFOutputFragment_MembersInjector implements MembersInjector<ScanPDFOutputFragment> {
  private final Provider<ScannedPDFOutputScreenController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public ScanPDFOutputFragment_MembersInjector(
      Provider<ScannedPDFOutputScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<ScanPDFOutputFragment> create(
      Provider<ScannedPDFOutputScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new ScanPDFOutputFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  /**
   * One get per provider per call, controller first. A null instance throws NullPointerException
   * when the controller is assigned.
   */
  @Override
  public void injectMembers(ScanPDFOutputFragment instance) {
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * A direct assignment, so ScanPDFOutputFragment.controller must remain visible within this
   * package.
   */
  public static void injectController(ScanPDFOutputFragment instance,
      ScannedPDFOutputScreenController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(ScanPDFOutputFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
