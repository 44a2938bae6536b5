/*
 * Supplies a SilverPacksFragment with its SilverPacksController and ViewFactory by calling get()
 * on the matching Provider and storing each result in the fragment's package-private @Inject
 * fields.
 */
package com.draranor.ocr.ui.fragments.iapScreenFragments;

import com.draranor.ocr.controller.fragmentController.SilverPacksController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SilverPacksFragment_MembersInjector implements MembersInjector<SilverPacksFragment> {
  private final Provider<SilverPacksController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public SilverPacksFragment_MembersInjector(Provider<SilverPacksController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<SilverPacksFragment> create(
      Provider<SilverPacksController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new SilverPacksFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(SilverPacksFragment instance) {
    // Both fields are overwritten on every call, even if already set, and a null from either
    // provider is stored as is.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * The fragment's onAttach hands its stored purchase listener to controller right after its
   * inject call, so a controller set here later lacks it until setPurchaseUpdateListener is called
   * again.
   */
  public static void injectController(SilverPacksFragment instance,
      SilverPacksController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(SilverPacksFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
