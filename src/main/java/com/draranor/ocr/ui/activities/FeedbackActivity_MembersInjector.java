/*
 * Assigns the controller and view factory of a FeedbackActivity from two providers kept since
 * construction. injectMembers pulls one value from each provider and passes it to the static
 * setters, which can also set a single field directly.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.FeedbackActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackActivityController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Static factory matching the constructor, returning a fresh injector each time.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new FeedbackActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A repeated call fetches new values and overwrites both fields.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(FeedbackActivity instance,
      FeedbackActivityController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(FeedbackActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
