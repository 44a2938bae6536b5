/*
 * Injects an OutputFragment with an OutputScreenController and a ViewFactory. The constructor or
 * create stores the two providers, and injectMembers pulls one value from each and hands it to the
 * matching static setter, which writes the fragment's field.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import com.draranor.ocr.controller.fragmentController.OutputScreenController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutputFragment_MembersInjector implements MembersInjector<OutputFragment> {
  private final Provider<OutputScreenController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public OutputFragment_MembersInjector(Provider<OutputScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<OutputFragment> create(
      Provider<OutputScreenController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new OutputFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  /**
   * Each call reads both providers again, controller before view factory, so the fragment gets
   * whatever each provider returns at that moment.
   */
  @Override
  public void injectMembers(OutputFragment instance) {
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * A direct write to OutputFragment.controller, which therefore needs package or wider
   * visibility.
   */
  public static void injectController(OutputFragment instance, OutputScreenController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(OutputFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
