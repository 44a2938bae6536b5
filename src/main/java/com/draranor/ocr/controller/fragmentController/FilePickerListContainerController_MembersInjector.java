/*
 * Fills the one @Inject field of FilePickerListContainerController, uiUpdateTask, from a Dagger
 * provider. The constructor and create only store the provider. Each injectMembers call asks for
 * one value and assigns it straight to the package-visible field.
 */
package com.draranor.ocr.controller.fragmentController;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListContainerUIUpdateTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerListContainerController_MembersInjector implements MembersInjector<FilePickerListContainerController> {
  private final Provider<FilePickerListContainerUIUpdateTask> uiUpdateTaskProvider;

  public FilePickerListContainerController_MembersInjector(
      Provider<FilePickerListContainerUIUpdateTask> uiUpdateTaskProvider) {
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
  }

  public static MembersInjector<FilePickerListContainerController> create(
      Provider<FilePickerListContainerUIUpdateTask> uiUpdateTaskProvider) {
    return new FilePickerListContainerController_MembersInjector(uiUpdateTaskProvider);
  }

  @Override
  public void injectMembers(FilePickerListContainerController instance) {
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
  }

  /**
   * Direct field write; this is why the controller's uiUpdateTask is not private.
   */
  public static void injectUiUpdateTask(FilePickerListContainerController instance,
      FilePickerListContainerUIUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }
}
