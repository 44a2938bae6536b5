/*
 * Dagger member injector for WelcomeActivity. It keeps one provider for the welcome controller and
 * one for the view factory. injectMembers takes a value from each and assigns it through static
 * setters to the package-visible fields, which this class can reach because it shares their
 * package.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.WelcomeActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<WelcomeActivityController> welcomeActivityControllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public WelcomeActivity_MembersInjector(
      Provider<WelcomeActivityController> welcomeActivityControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.welcomeActivityControllerProvider = welcomeActivityControllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<WelcomeActivityController> welcomeActivityControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new WelcomeActivity_MembersInjector(welcomeActivityControllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The controller is assigned before the view factory. If the first provider throws on get,
    // both fields stay unset.
    injectWelcomeActivityController(instance, welcomeActivityControllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectWelcomeActivityController(WelcomeActivity instance,
      WelcomeActivityController welcomeActivityController) {
    // The value is assigned with no check, so a null controller passed here is stored as null.
    instance.welcomeActivityController = welcomeActivityController;
  }

  public static void injectViewFactory(WelcomeActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
