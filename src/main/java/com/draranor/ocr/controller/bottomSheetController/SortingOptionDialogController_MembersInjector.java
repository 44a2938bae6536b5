/*
 * Dagger members injector for the three @Inject fields of SortingOptionDialogController. The
 * constructor and create only keep the providers for asyncTaskModule, sortingDialogUpdateTask and
 * activity. injectMembers asks each provider once and writes the results into the controller's
 * package-private fields through the static inject methods.
 */
package com.draranor.ocr.controller.bottomSheetController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.task.uiUpdateTasks.dialogUiUpdateTasks.SortingDialogUpdateTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortingOptionDialogController_MembersInjector implements MembersInjector<SortingOptionDialogController> {
  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<SortingDialogUpdateTask> sortingDialogUpdateTaskProvider;

  /**
   * Declared last here, although activity is the first injected field in the controller; the order
   * of these fields does not change the result.
   */
  private final Provider<Activity> activityProvider;

  public SortingOptionDialogController_MembersInjector(
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<SortingDialogUpdateTask> sortingDialogUpdateTaskProvider,
      Provider<Activity> activityProvider) {
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.sortingDialogUpdateTaskProvider = sortingDialogUpdateTaskProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<SortingOptionDialogController> create(
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<SortingDialogUpdateTask> sortingDialogUpdateTaskProvider,
      Provider<Activity> activityProvider) {
    return new SortingOptionDialogController_MembersInjector(asyncTaskModuleProvider, sortingDialogUpdateTaskProvider, activityProvider);
  }

  /**
   * Injection runs inside the controller's constructor. sortingDialogUpdateTask is therefore
   * already set when bindView passes the view on to it.
   */
  @Override
  public void injectMembers(SortingOptionDialogController instance) {
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectSortingDialogUpdateTask(instance, sortingDialogUpdateTaskProvider.get());
    injectActivity(instance, activityProvider.get());
  }

  public static void injectAsyncTaskModule(SortingOptionDialogController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectSortingDialogUpdateTask(SortingOptionDialogController instance,
      SortingDialogUpdateTask sortingDialogUpdateTask) {
    instance.sortingDialogUpdateTask = sortingDialogUpdateTask;
  }

  public static void injectActivity(SortingOptionDialogController instance, Activity activity) {
    instance.activity = activity;
  }
}
