/*
 * Fills the two injected fields of a FilePickerActivity, filePickerActivityController and
 * viewFactory, from providers held since construction. injectMembers gets one value from each
 * provider per call and delegates to the static setters. Each setter can also be called alone to
 * assign its field directly.
 */
package com.draranor.ocr.ui.activities;

import com.draranor.ocr.controller.activityController.FilePickerActivityController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerActivity_MembersInjector implements MembersInjector<FilePickerActivity> {
  private final Provider<FilePickerActivityController> filePickerActivityControllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public FilePickerActivity_MembersInjector(
      Provider<FilePickerActivityController> filePickerActivityControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.filePickerActivityControllerProvider = filePickerActivityControllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  /**
   * Same as calling the constructor; each call builds a new injector.
   */
  public static MembersInjector<FilePickerActivity> create(
      Provider<FilePickerActivityController> filePickerActivityControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new FilePickerActivity_MembersInjector(filePickerActivityControllerProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(FilePickerActivity instance) {
    // The controller is assigned before the view factory; a second call overwrites both with fresh
    // provider values.
    injectFilePickerActivityController(instance, filePickerActivityControllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectFilePickerActivityController(FilePickerActivity instance,
      FilePickerActivityController filePickerActivityController) {
    instance.filePickerActivityController = filePickerActivityController;
  }

  public static void injectViewFactory(FilePickerActivity instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
