/*
 * Injects SavedFileFragment's savedFileController and viewFactory fields, which the fragment's
 * init method needs before onCreateView can build its view. The constructor or create stores one
 * provider per field. injectMembers reads each provider once and assigns through the static
 * helpers.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedFileFragment_MembersInjector implements MembersInjector<SavedFileFragment> {
  private final Provider<SavedFileController> savedFileControllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public SavedFileFragment_MembersInjector(Provider<SavedFileController> savedFileControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.savedFileControllerProvider = savedFileControllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<SavedFileFragment> create(
      Provider<SavedFileController> savedFileControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new SavedFileFragment_MembersInjector(savedFileControllerProvider, viewFactoryProvider);
  }

  /**
   * Gets the controller, then the view factory. Injection must run before onCreateView, or init
   * dereferences null fields.
   */
  @Override
  public void injectMembers(SavedFileFragment instance) {
    injectSavedFileController(instance, savedFileControllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so it must not become private.
   */
  public static void injectSavedFileController(SavedFileFragment instance,
      SavedFileController savedFileController) {
    instance.savedFileController = savedFileController;
  }

  public static void injectViewFactory(SavedFileFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
