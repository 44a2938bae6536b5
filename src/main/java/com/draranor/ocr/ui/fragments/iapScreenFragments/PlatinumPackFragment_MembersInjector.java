/*
 * Fills a PlatinumPackFragment's controller and viewFactory fields from two Providers given at
 * construction; both fields are package-private, so these assignments work only from this same
 * package.
 */
package com.draranor.ocr.ui.fragments.iapScreenFragments;

import com.draranor.ocr.controller.fragmentController.PlatinumPacksController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatinumPackFragment_MembersInjector
    implements MembersInjector<PlatinumPackFragment> {
  private final Provider<PlatinumPacksController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public PlatinumPackFragment_MembersInjector(
      Provider<PlatinumPacksController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, returning the injector typed as Dagger's
   * MembersInjector interface.
   */
  public static MembersInjector<PlatinumPackFragment> create(
      Provider<PlatinumPacksController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new PlatinumPackFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(PlatinumPackFragment instance) {
    // Each call takes fresh values from both providers and assigns them in order, controller
    // first, with no null check.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(PlatinumPackFragment instance,
      PlatinumPacksController controller) {
    instance.controller = controller;
  }

  /**
   * Sets only viewFactory; the fragment's init reads it in onCreateView to build the screen view,
   * so it must be set before then.
   */
  public static void injectViewFactory(PlatinumPackFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
