/*
 * Fills the viewFactory and controller fields of a CapturedImagePreviewActivity from two
 * providers. injectMembers takes the view factory first and the controller second, and hands each
 * to a static setter that writes the field directly on the instance. The setters can also be used
 * alone with ready values, and create only forwards to the constructor.
 */
package com.draranor.ocr.ui.activities.camera;

import com.draranor.ocr.controller.activityController.CapturedImagePreviewController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CapturedImagePreviewActivity_MembersInjector implements MembersInjector<CapturedImagePreviewActivity> {
  private final Provider<ViewFactory> viewFactoryProvider;

  private final Provider<CapturedImagePreviewController> controllerProvider;

  public CapturedImagePreviewActivity_MembersInjector(
      Provider<ViewFactory> viewFactoryProvider,
      Provider<CapturedImagePreviewController> controllerProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<CapturedImagePreviewActivity> create(
      Provider<ViewFactory> viewFactoryProvider,
      Provider<CapturedImagePreviewController> controllerProvider) {
    return new CapturedImagePreviewActivity_MembersInjector(viewFactoryProvider, controllerProvider);
  }

  /**
   * The providers are asked on every call, so repeated injection may hand out new objects unless a
   * provider caches its value.
   */
  @Override
  public void injectMembers(CapturedImagePreviewActivity instance) {
    injectViewFactory(instance, viewFactoryProvider.get());
    injectController(instance, controllerProvider.get());
  }

  public static void injectViewFactory(CapturedImagePreviewActivity instance,
      ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectController(CapturedImagePreviewActivity instance,
      CapturedImagePreviewController controller) {
    instance.controller = controller;
  }
}
