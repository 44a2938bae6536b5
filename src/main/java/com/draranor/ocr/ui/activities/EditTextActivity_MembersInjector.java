/*
 * Injects an EditTextActivity with its EditDetectedTextController and its ViewFactory, taken from
 * two providers stored at construction. Each injectMembers call gets one value from each provider
 * and assigns it through the static setters. The setters can also be used on their own.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.EditDetectedTextController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTextActivity_MembersInjector implements MembersInjector<EditTextActivity> {
  private final Provider<EditDetectedTextController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public EditTextActivity_MembersInjector(Provider<EditDetectedTextController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Equivalent to calling the constructor; each call yields a separate injector.
   */
  public static MembersInjector<EditTextActivity> create(
      Provider<EditDetectedTextController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new EditTextActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(EditTextActivity instance) {
    // Values come from the providers at the moment of injection, not at construction.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(EditTextActivity instance,
      EditDetectedTextController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(EditTextActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
