/*
 * Dagger members injector for CapturedImagePreviewController that fills its seven @Inject fields
 * from one Provider each. create or the constructor stores the providers; injectMembers then calls
 * get() on each and writes the field directly, which works because the fields are package-private
 * and this class sits in the same package. The static inject methods set a single field, so one
 * dependency can be supplied alone.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CapturedImagePreviewMemberProvider;
import com.draranor.ocr.task.dialogShowingTasks.Image2PdfProgressDialogShowingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CapturedImagePreviewUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CapturedImagePreviewController_MembersInjector implements MembersInjector<CapturedImagePreviewController> {
  /**
   * Each provider is held until injectMembers runs, so no dependency is obtained when the injector
   * is built.
   */
  private final Provider<Image2PdfProgressDialogShowingTask> progressDialogProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<CapturedImagePreviewUIUpdateTask> uiUpdateTaskProvider;

  private final Provider<CapturedImagePreviewMemberProvider> memberProvidersProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTasksProvider;

  private final Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider;

  /**
   * The parameter order must match that of create, which passes its arguments straight through.
   */
  public CapturedImagePreviewController_MembersInjector(
      Provider<Image2PdfProgressDialogShowingTask> progressDialogProvider,
      Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<CapturedImagePreviewUIUpdateTask> uiUpdateTaskProvider,
      Provider<CapturedImagePreviewMemberProvider> memberProvidersProvider,
      Provider<ActivityNavigationTask> activityNavigationTasksProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider) {
    this.progressDialogProvider = progressDialogProvider;
    this.activityProvider = activityProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.memberProvidersProvider = memberProvidersProvider;
    this.activityNavigationTasksProvider = activityNavigationTasksProvider;
    this.dialogShowingTaskModuleProvider = dialogShowingTaskModuleProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<CapturedImagePreviewController> create(
      Provider<Image2PdfProgressDialogShowingTask> progressDialogProvider,
      Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<CapturedImagePreviewUIUpdateTask> uiUpdateTaskProvider,
      Provider<CapturedImagePreviewMemberProvider> memberProvidersProvider,
      Provider<ActivityNavigationTask> activityNavigationTasksProvider,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider) {
    return new CapturedImagePreviewController_MembersInjector(progressDialogProvider, activityProvider, asyncTaskModuleProvider, uiUpdateTaskProvider, memberProvidersProvider, activityNavigationTasksProvider, dialogShowingTaskModuleProvider);
  }

  @Override
  public void injectMembers(CapturedImagePreviewController instance) {
    // Fields are set in a fixed order, with activity second; nothing here reads a field, so the
    // order has no effect on the result.
    injectProgressDialog(instance, progressDialogProvider.get());
    injectActivity(instance, activityProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectMemberProviders(instance, memberProvidersProvider.get());
    injectActivityNavigationTasks(instance, activityNavigationTasksProvider.get());
    injectDialogShowingTaskModule(instance, dialogShowingTaskModuleProvider.get());
  }

  /**
   * Assigns the field directly with no null check.
   */
  public static void injectProgressDialog(CapturedImagePreviewController instance,
      Image2PdfProgressDialogShowingTask progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectActivity(CapturedImagePreviewController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectAsyncTaskModule(CapturedImagePreviewController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectUiUpdateTask(CapturedImagePreviewController instance,
      CapturedImagePreviewUIUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectMemberProviders(CapturedImagePreviewController instance,
      CapturedImagePreviewMemberProvider memberProviders) {
    instance.memberProviders = memberProviders;
  }

  public static void injectActivityNavigationTasks(CapturedImagePreviewController instance,
      ActivityNavigationTask activityNavigationTasks) {
    instance.activityNavigationTasks = activityNavigationTasks;
  }

  public static void injectDialogShowingTaskModule(CapturedImagePreviewController instance,
      DialogShowingTaskModule dialogShowingTaskModule) {
    instance.dialogShowingTaskModule = dialogShowingTaskModule;
  }
}
