/*
 * Sets the viewFactory and controllerModule fields of a FilePickerListContainerFragment, so those
 * fields must be non-private and the fragment must share this package. Unlike the grid fragment's
 * injector, it supplies a ControllerModule object instead of a single controller. injectMembers
 * takes one value from each Provider per call, view factory first, and assigns it through the
 * static inject methods.
 */
package com.draranor.ocr.ui.fragments.filePickerForBatchImage;

import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerListContainerFragment_MembersInjector implements MembersInjector<FilePickerListContainerFragment> {
  private final Provider<ViewFactory> viewFactoryProvider;

  private final Provider<ControllerModule> controllerModuleProvider;

  public FilePickerListContainerFragment_MembersInjector(
      Provider<ViewFactory> viewFactoryProvider, Provider<ControllerModule> controllerModuleProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.controllerModuleProvider = controllerModuleProvider;
  }

  public static MembersInjector<FilePickerListContainerFragment> create(
      Provider<ViewFactory> viewFactoryProvider, Provider<ControllerModule> controllerModuleProvider) {
    return new FilePickerListContainerFragment_MembersInjector(viewFactoryProvider, controllerModuleProvider);
  }

  @Override
  public void injectMembers(FilePickerListContainerFragment instance) {
    injectViewFactory(instance, viewFactoryProvider.get());
    // Each call asks the Provider again, so injecting the same fragment twice overwrites both
    // fields with whatever the providers return at that time.
    injectControllerModule(instance, controllerModuleProvider.get());
  }

  public static void injectViewFactory(FilePickerListContainerFragment instance,
      ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectControllerModule(FilePickerListContainerFragment instance,
      ControllerModule controllerModule) {
    instance.controllerModule = controllerModule;
  }
}
