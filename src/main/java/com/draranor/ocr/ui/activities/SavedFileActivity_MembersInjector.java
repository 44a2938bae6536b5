/*
 * Dagger member injector for SavedFileActivity. It holds one provider for the view factory and one
 * for the output screen controller. injectMembers pulls a value from each and stores it through
 * static setters, which assign the package-visible fields directly.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.fragmentController.OutputScreenController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedFileActivity_MembersInjector implements MembersInjector<SavedFileActivity> {
  private final Provider<ViewFactory> viewFactoryProvider;

  private final Provider<OutputScreenController> controllerProvider;

  public SavedFileActivity_MembersInjector(Provider<ViewFactory> viewFactoryProvider,
      Provider<OutputScreenController> controllerProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<SavedFileActivity> create(
      Provider<ViewFactory> viewFactoryProvider,
      Provider<OutputScreenController> controllerProvider) {
    return new SavedFileActivity_MembersInjector(viewFactoryProvider, controllerProvider);
  }

  @Override
  public void injectMembers(SavedFileActivity instance) {
    // The view factory is set before the controller. The activity reads neither field until its
    // inject call has returned.
    injectViewFactory(instance, viewFactoryProvider.get());
    injectController(instance, controllerProvider.get());
  }

  public static void injectViewFactory(SavedFileActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectController(SavedFileActivity instance,
      OutputScreenController controller) {
    instance.controller = controller;
  }
}
