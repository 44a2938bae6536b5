/*
 * Fills FeedbackActivityController's two @Inject fields from providers. injectMembers calls get on
 * each provider on every call, setting the UI-updating task before the activity. The static
 * per-field methods assign one field directly and can be used on their own. They rely on the
 * fields being package-private in the same package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FeedbackUIUpdatingTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivityController_MembersInjector implements MembersInjector<FeedbackActivityController> {
  private final Provider<FeedbackUIUpdatingTask> uiUpdatingTaskProvider;

  private final Provider<Activity> activityProvider;

  public FeedbackActivityController_MembersInjector(
      Provider<FeedbackUIUpdatingTask> uiUpdatingTaskProvider, Provider<Activity> activityProvider) {
    this.uiUpdatingTaskProvider = uiUpdatingTaskProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<FeedbackActivityController> create(
      Provider<FeedbackUIUpdatingTask> uiUpdatingTaskProvider,
      Provider<Activity> activityProvider) {
    return new FeedbackActivityController_MembersInjector(uiUpdatingTaskProvider, activityProvider);
  }

  @Override
  public void injectMembers(FeedbackActivityController instance) {
    injectUiUpdatingTask(instance, uiUpdatingTaskProvider.get());
    injectActivity(instance, activityProvider.get());
  }

  public static void injectUiUpdatingTask(FeedbackActivityController instance,
      FeedbackUIUpdatingTask uiUpdatingTask) {
    instance.uiUpdatingTask = uiUpdatingTask;
  }

  public static void injectActivity(FeedbackActivityController instance, Activity activity) {
    instance.activity = activity;
  }
}
