/*
 * Fills the five @Inject fields of FilePickerListController from Providers. The constructor and
 * create only store the providers. Each call to injectMembers calls get() once on every provider
 * and writes the results through static inject methods. Those methods assign the package-private
 * fields directly, so this class has to sit in the same package as the controller.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerListController_MembersInjector implements MembersInjector<FilePickerListController> {
  /**
   * One provider for each injected field, kept so that every injection asks for a value again.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<ImageFileFetchingTask> imageFileFetchingTaskProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<FilePickerListUIUpdateTask> filePickerListUIUpdateTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  public FilePickerListController_MembersInjector(Provider<Activity> activityProvider,
      Provider<ImageFileFetchingTask> imageFileFetchingTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<FilePickerListUIUpdateTask> filePickerListUIUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    this.activityProvider = activityProvider;
    this.imageFileFetchingTaskProvider = imageFileFetchingTaskProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.filePickerListUIUpdateTaskProvider = filePickerListUIUpdateTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
  }

  /**
   * Static factory that simply forwards to the constructor, in the same parameter order.
   */
  public static MembersInjector<FilePickerListController> create(
      Provider<Activity> activityProvider,
      Provider<ImageFileFetchingTask> imageFileFetchingTaskProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<FilePickerListUIUpdateTask> filePickerListUIUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    return new FilePickerListController_MembersInjector(activityProvider, imageFileFetchingTaskProvider, asyncTaskModuleProvider, filePickerListUIUpdateTaskProvider, activityNavigationTaskProvider);
  }

  @Override
  public void injectMembers(FilePickerListController instance) {
    // Sets activity, image fetching task, async task module, UI update task and navigation task in
    // that order. Each value comes from a fresh get() call, so whether instances are shared
    // depends on the providers.
    injectActivity(instance, activityProvider.get());
    injectImageFileFetchingTask(instance, imageFileFetchingTaskProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectFilePickerListUIUpdateTask(instance, filePickerListUIUpdateTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
  }

  /**
   * Each static inject method sets one field of the given instance without using any provider, so
   * callers can assign a single dependency directly.
   */
  public static void injectActivity(FilePickerListController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectImageFileFetchingTask(FilePickerListController instance,
      ImageFileFetchingTask imageFileFetchingTask) {
    instance.imageFileFetchingTask = imageFileFetchingTask;
  }

  public static void injectAsyncTaskModule(FilePickerListController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectFilePickerListUIUpdateTask(FilePickerListController instance,
      FilePickerListUIUpdateTask filePickerListUIUpdateTask) {
    instance.filePickerListUIUpdateTask = filePickerListUIUpdateTask;
  }

  public static void injectActivityNavigationTask(FilePickerListController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }
}
