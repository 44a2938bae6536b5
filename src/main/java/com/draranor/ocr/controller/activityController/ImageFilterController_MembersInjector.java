/*
 * Fills the seven dependency fields of an ImageFilterController from Dagger providers. The
 * constructor or the static create factory stores one javax.inject Provider per dependency.
 * injectMembers then calls get() on each provider once and hands each result to a matching static
 * setter that writes the controller's field directly. The setters can also be called alone to set
 * a single field. Because they assign fields directly, those fields in ImageFilterController must
 * be visible to this package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.ImageFilterMemberProvider;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ImageFilterUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.taskExecutor.activityTaskExecutor.ImageFilterTaskExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageFilterController_MembersInjector implements MembersInjector<ImageFilterController> {
  /**
   * Providers are held rather than instances, so no dependency is resolved until injectMembers
   * runs, and each later call resolves again under whatever scope the binding has.
   */
  private final Provider<ImageFilterUIUpdateTask> uiUpdateTaskProvider;

  private final Provider<ImageFilterMemberProvider> memberProvidersProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTasksProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<ImageFilterTaskExecutor> taskExecutorProvider;

  private final Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider;

  public ImageFilterController_MembersInjector(
      Provider<ImageFilterUIUpdateTask> uiUpdateTaskProvider,
      Provider<ImageFilterMemberProvider> memberProvidersProvider,
      Provider<ActivityNavigationTask> activityNavigationTasksProvider,
      Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ImageFilterTaskExecutor> taskExecutorProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider) {
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.memberProvidersProvider = memberProvidersProvider;
    this.activityNavigationTasksProvider = activityNavigationTasksProvider;
    this.activityProvider = activityProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.taskExecutorProvider = taskExecutorProvider;
    this.dialogShowingTaskModuleProvider = dialogShowingTaskModuleProvider;
  }

  /**
   * Static factory that only forwards to the constructor; its parameter order must stay the same
   * as the constructor's, or two providers of the same type would be swapped.
   */
  public static MembersInjector<ImageFilterController> create(
      Provider<ImageFilterUIUpdateTask> uiUpdateTaskProvider,
      Provider<ImageFilterMemberProvider> memberProvidersProvider,
      Provider<ActivityNavigationTask> activityNavigationTasksProvider,
      Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<ImageFilterTaskExecutor> taskExecutorProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider) {
    return new ImageFilterController_MembersInjector(uiUpdateTaskProvider, memberProvidersProvider, activityNavigationTasksProvider, activityProvider, asyncTaskModuleProvider, taskExecutorProvider, dialogShowingTaskModuleProvider);
  }

  /**
   * Calls get() on each provider in turn and assigns the result before the next; if one get()
   * throws, the fields set before it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(ImageFilterController instance) {
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectMemberProviders(instance, memberProvidersProvider.get());
    injectActivityNavigationTasks(instance, activityNavigationTasksProvider.get());
    injectActivity(instance, activityProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectTaskExecutor(instance, taskExecutorProvider.get());
    injectDialogShowingTaskModule(instance, dialogShowingTaskModuleProvider.get());
  }

  /**
   * Assigns the field with no check, so a null argument clears it and any existing value is
   * overwritten; each setter below follows the same rule.
   */
  public static void injectUiUpdateTask(ImageFilterController instance,
      ImageFilterUIUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectMemberProviders(ImageFilterController instance,
      ImageFilterMemberProvider memberProviders) {
    instance.memberProviders = memberProviders;
  }

  public static void injectActivityNavigationTasks(ImageFilterController instance,
      ActivityNavigationTask activityNavigationTasks) {
    instance.activityNavigationTasks = activityNavigationTasks;
  }

  /**
   * The Activity arrives through its own provider like the other dependencies, so the controller
   * holds whichever Activity the binding supplies at injection time.
   */
  public static void injectActivity(ImageFilterController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectAsyncTaskModule(ImageFilterController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectTaskExecutor(ImageFilterController instance,
      ImageFilterTaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void injectDialogShowingTaskModule(ImageFilterController instance,
      DialogShowingTaskModule dialogShowingTaskModule) {
    instance.dialogShowingTaskModule = dialogShowingTaskModule;
  }
}
