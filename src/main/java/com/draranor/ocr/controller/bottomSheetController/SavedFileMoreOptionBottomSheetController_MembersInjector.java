/*
 * Dagger members injector for SavedFileMoreOptionBottomSheetController, holding one provider for
 * each of its four @Inject fields: activity, asyncTaskModule, activityNavigationTask and
 * intentProvider. The constructor and create only store the providers. injectMembers calls get on
 * each provider once and writes the results through the static inject methods, which assign the
 * package-private fields directly.
 */
package com.draranor.ocr.controller.bottomSheetController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedFileMoreOptionBottomSheetController_MembersInjector implements MembersInjector<SavedFileMoreOptionBottomSheetController> {
  private final Provider<Activity> activityProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it still holds a Provider of
   * IntentProvider rather than an IntentProvider itself.
   */
  private final Provider<IntentProvider> intentProvider;

  public SavedFileMoreOptionBottomSheetController_MembersInjector(
      Provider<Activity> activityProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider) {
    this.activityProvider = activityProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.intentProvider = intentProvider;
  }

  public static MembersInjector<SavedFileMoreOptionBottomSheetController> create(
      Provider<Activity> activityProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<IntentProvider> intentProvider) {
    return new SavedFileMoreOptionBottomSheetController_MembersInjector(activityProvider, asyncTaskModuleProvider, activityNavigationTaskProvider, intentProvider);
  }

  /**
   * Runs when the controller's constructor calls inject on the task component. All four fields are
   * therefore set before bindView, bindFile or any click handler can use them.
   */
  @Override
  public void injectMembers(SavedFileMoreOptionBottomSheetController instance) {
    injectActivity(instance, activityProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  public static void injectActivity(SavedFileMoreOptionBottomSheetController instance,
      Activity activity) {
    instance.activity = activity;
  }

  public static void injectAsyncTaskModule(SavedFileMoreOptionBottomSheetController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectActivityNavigationTask(
      SavedFileMoreOptionBottomSheetController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectIntentProvider(SavedFileMoreOptionBottomSheetController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
