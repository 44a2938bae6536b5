/*
 * Supplies a MoreFragment with its MoreScreenController and ViewFactory. The constructor or create
 * keeps one provider for each, and injectMembers reads both and passes them to the static setters,
 * which other code can also call directly.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import com.draranor.ocr.controller.fragmentController.MoreScreenController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<MoreScreenController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public MoreFragment_MembersInjector(Provider<MoreScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<MoreScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new MoreFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  /**
   * Calls get on each provider once per call, controller before view factory, and then assigns the
   * fields.
   */
  @Override
  public void injectMembers(MoreFragment instance) {
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * This is a plain field write, so MoreFragment.controller needs at least package access in this
   * package.
   */
  public static void injectController(MoreFragment instance, MoreScreenController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(MoreFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
