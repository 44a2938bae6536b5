/*
 * Sets the package-private filePickerGridController and viewFactory fields on a
 * FilePickerGridFragment, so this class must live in the fragment's package. Each injectMembers
 * call draws one value from each Provider, controller first. It passes each value to the matching
 * static inject method, which simply assigns the field. Callers that already hold instances can
 * use those static methods directly.
 */
package com.draranor.ocr.ui.fragments.filePickerForBatchImage;

import com.draranor.ocr.controller.fragmentController.FilePickerGridController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerGridFragment_MembersInjector implements MembersInjector<FilePickerGridFragment> {
  private final Provider<FilePickerGridController> filePickerGridControllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public FilePickerGridFragment_MembersInjector(
      Provider<FilePickerGridController> filePickerGridControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.filePickerGridControllerProvider = filePickerGridControllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<FilePickerGridFragment> create(
      Provider<FilePickerGridController> filePickerGridControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new FilePickerGridFragment_MembersInjector(filePickerGridControllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(FilePickerGridFragment instance) {
    // No null check is made, so whatever a Provider returns, null included, is stored as it is.
    injectFilePickerGridController(instance, filePickerGridControllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectFilePickerGridController(FilePickerGridFragment instance,
      FilePickerGridController filePickerGridController) {
    instance.filePickerGridController = filePickerGridController;
  }

  public static void injectViewFactory(FilePickerGridFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
