/*
 * Fills an OCROutputFragment's controller and viewFactory fields. The controller type is
 * SavedFileController, the same type SavedFileFragment receives. The stored providers are read
 * once each in injectMembers, and the static methods do the assignments.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OCROutputFragment_MembersInjector implements MembersInjector<OCROutputFragment> {
  private final Provider<SavedFileController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public OCROutputFragment_MembersInjector(Provider<SavedFileController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<OCROutputFragment> create(
      Provider<SavedFileController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new OCROutputFragment_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  /**
   * Asks each provider for one value per call, controller first. A null fragment fails with
   * NullPointerException at the first assignment.
   */
  @Override
  public void injectMembers(OCROutputFragment instance) {
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * Assigns directly, so the fragment's controller field cannot be private.
   */
  public static void injectController(OCROutputFragment instance,
      SavedFileController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(OCROutputFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
