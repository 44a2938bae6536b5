/*
 * Fills the two @Inject fields of a ProScanBalanceActivity for Dagger. The constructor or create
 * keeps one Provider per field, and injectMembers asks each provider for a value and hands it to
 * the matching static setter. The setters write the fields directly, which works because the
 * fields are package-visible and this class sits in the same package.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.ProScanBalanceActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProScanBalanceActivity_MembersInjector implements MembersInjector<ProScanBalanceActivity> {
  private final Provider<ProScanBalanceActivityController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public ProScanBalanceActivity_MembersInjector(
      Provider<ProScanBalanceActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<ProScanBalanceActivity> create(
      Provider<ProScanBalanceActivityController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new ProScanBalanceActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(ProScanBalanceActivity instance) {
    // The controller is set before the view factory. Each call asks both providers again rather
    // than reusing values from an earlier call.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(ProScanBalanceActivity instance,
      ProScanBalanceActivityController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(ProScanBalanceActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
