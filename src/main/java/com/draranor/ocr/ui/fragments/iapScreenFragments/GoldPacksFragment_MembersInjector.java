/*
 * Fills a GoldPacksFragment's two @Inject fields, controller and viewFactory, by taking one value
 * from each held Provider and writing it straight into the fragment's package-private fields,
 * which is why this class sits in the fragment's package.
 */
package com.draranor.ocr.ui.fragments.iapScreenFragments;

import com.draranor.ocr.controller.fragmentController.GoldPacksController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoldPacksFragment_MembersInjector implements MembersInjector<GoldPacksFragment> {
  private final Provider<GoldPacksController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public GoldPacksFragment_MembersInjector(Provider<GoldPacksController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<GoldPacksFragment> create(
      Provider<GoldPacksController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new GoldPacksFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(GoldPacksFragment instance) {
    // Provider.get() runs anew on each injectMembers call, controller before viewFactory, and
    // whatever each returns, null included, is stored without a check.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * Overwrites any controller already set; a replacement after onAttach does not get the purchase
   * listener handed over there.
   */
  public static void injectController(GoldPacksFragment instance,
      GoldPacksController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(GoldPacksFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
