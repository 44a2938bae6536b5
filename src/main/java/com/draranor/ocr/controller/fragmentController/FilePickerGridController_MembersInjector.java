/*
 * Fills the four @Inject fields of FilePickerGridController from Dagger providers. The constructor
 * and create only store the providers. injectMembers asks each provider for a value once per call,
 * in a fixed order: activity, async task module, UI update task, navigation task. It writes each
 * value straight into the field, which works only because those fields are package-visible and
 * this class is in the same package. The static inject methods set one field each.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerGridUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerGridController_MembersInjector implements MembersInjector<FilePickerGridController> {
  private final Provider<Activity> activityProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<FilePickerGridUIUpdateTask> uiUpdateTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  public FilePickerGridController_MembersInjector(Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<FilePickerGridUIUpdateTask> uiUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    this.activityProvider = activityProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
  }

  public static MembersInjector<FilePickerGridController> create(
      Provider<Activity> activityProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<FilePickerGridUIUpdateTask> uiUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    return new FilePickerGridController_MembersInjector(activityProvider, asyncTaskModuleProvider,
        uiUpdateTaskProvider, activityNavigationTaskProvider);
  }

  @Override
  public void injectMembers(FilePickerGridController instance) {
    // Each injection calls get afresh; whether the value is new or shared is decided by the
    // provider's binding.
    injectActivity(instance, activityProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
  }

  /**
   * Writes the field directly and does no null check, so whatever the provider yields is stored as
   * is.
   */
  public static void injectActivity(FilePickerGridController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectAsyncTaskModule(FilePickerGridController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectUiUpdateTask(FilePickerGridController instance,
      FilePickerGridUIUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectActivityNavigationTask(FilePickerGridController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }
}
