/*
 * Fills the package-private controller and viewFactory fields of an IAPDialog, which is why this
 * class shares the dialog's package. injectMembers asks each Provider for a value on every call,
 * controller first. The static inject methods let a caller assign either field directly, without a
 * provider.
 */
package com.draranor.ocr.ui.dialogs;

import com.draranor.ocr.controller.dialogController.IAPDialogController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAPDialog_MembersInjector implements MembersInjector<IAPDialog> {
  private final Provider<IAPDialogController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public IAPDialog_MembersInjector(Provider<IAPDialogController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<IAPDialog> create(
      Provider<IAPDialogController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new IAPDialog_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(IAPDialog instance) {
    // Nothing is cached here: if a Provider returns new objects, each injection gets a new
    // controller and factory.
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(IAPDialog instance, IAPDialogController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(IAPDialog instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
