/*
 * Fills FilePickerActivityController's three @Inject fields from providers: the activity, the
 * UI-update task and the navigation task, in that order. Every injectMembers call calls get on
 * each provider, and whether the same instance comes back is up to that provider. The static
 * per-field methods set one field directly and can be used on their own. They rely on the fields
 * being package-private in the same package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FilePickerActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerActivityController_MembersInjector implements MembersInjector<FilePickerActivityController> {
  private final Provider<Activity> activityProvider;

  private final Provider<FilePickerActivityUIUpdateTask> uiUpdateTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  public FilePickerActivityController_MembersInjector(Provider<Activity> activityProvider,
      Provider<FilePickerActivityUIUpdateTask> uiUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    this.activityProvider = activityProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
  }

  /**
   * Only wraps the providers; no value is drawn until injectMembers runs.
   */
  public static MembersInjector<FilePickerActivityController> create(
      Provider<Activity> activityProvider,
      Provider<FilePickerActivityUIUpdateTask> uiUpdateTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    return new FilePickerActivityController_MembersInjector(activityProvider, uiUpdateTaskProvider, activityNavigationTaskProvider);
  }

  @Override
  public void injectMembers(FilePickerActivityController instance) {
    injectActivity(instance, activityProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
  }

  public static void injectActivity(FilePickerActivityController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectUiUpdateTask(FilePickerActivityController instance,
      FilePickerActivityUIUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectActivityNavigationTask(FilePickerActivityController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }
}
