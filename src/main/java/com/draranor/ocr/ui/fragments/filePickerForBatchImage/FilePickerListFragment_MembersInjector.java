/*
 * Assigns a ViewFactory and a ControllerModule to the viewFactory and controllerModule fields of a
 * FilePickerListFragment, the same pair of dependencies as the container fragment's injector.
 * Those fields must be visible within this package for the assignments to compile. injectMembers
 * fetches both values from their Providers on every call and stores them through the static inject
 * methods. A caller can also invoke those methods directly with its own instances.
 */
package com.draranor.ocr.ui.fragments.filePickerForBatchImage;

import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerListFragment_MembersInjector implements MembersInjector<FilePickerListFragment> {
  private final Provider<ViewFactory> viewFactoryProvider;

  private final Provider<ControllerModule> controllerModuleProvider;

  public FilePickerListFragment_MembersInjector(Provider<ViewFactory> viewFactoryProvider,
      Provider<ControllerModule> controllerModuleProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.controllerModuleProvider = controllerModuleProvider;
  }

  public static MembersInjector<FilePickerListFragment> create(
      Provider<ViewFactory> viewFactoryProvider,
      Provider<ControllerModule> controllerModuleProvider) {
    return new FilePickerListFragment_MembersInjector(viewFactoryProvider, controllerModuleProvider);
  }

  @Override
  public void injectMembers(FilePickerListFragment instance) {
    injectViewFactory(instance, viewFactoryProvider.get());
    injectControllerModule(instance, controllerModuleProvider.get());
  }

  /**
   * This is a plain assignment with no check, so a null ViewFactory is stored unchanged.
   */
  public static void injectViewFactory(FilePickerListFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectControllerModule(FilePickerListFragment instance,
      ControllerModule controllerModule) {
    instance.controllerModule = controllerModule;
  }
}
