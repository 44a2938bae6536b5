/*
 * Fills the two @Inject fields of EditDetectedTextController from providers. injectMembers calls
 * get on each provider on every call, setting the activity before the task module. The static
 * per-field methods assign one field directly and can be used alone. This works because the fields
 * are package-private in the same package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDetectedTextController_MembersInjector implements MembersInjector<EditDetectedTextController> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskModuleProvider;

  public EditDetectedTextController_MembersInjector(Provider<Activity> activityProvider,
      Provider<TaskModule> taskModuleProvider) {
    this.activityProvider = activityProvider;
    this.taskModuleProvider = taskModuleProvider;
  }

  /**
   * Only stores the providers; no value is drawn until injectMembers runs.
   */
  public static MembersInjector<EditDetectedTextController> create(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider) {
    return new EditDetectedTextController_MembersInjector(activityProvider, taskModuleProvider);
  }

  @Override
  public void injectMembers(EditDetectedTextController instance) {
    injectActivity(instance, activityProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
  }

  public static void injectActivity(EditDetectedTextController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectTaskModule(EditDetectedTextController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }
}
