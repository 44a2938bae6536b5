/*
 * Sets the five @Inject fields of DetectedTextElementController from Dagger providers. The
 * providers are fixed when the injector is built through the constructor or create. Each
 * injectMembers call takes one value from every provider, in a fixed order, and assigns it
 * directly to the field, so those fields must stay visible inside the package. Each static inject
 * method sets a single field and can be used without the others.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextElementUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectedTextElementController_MembersInjector implements MembersInjector<DetectedTextElementController> {
  /**
   * Each provider is read again on every injectMembers call, so whether the controller shares an
   * instance depends on how that provider is scoped.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<DetectedTextElementUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider;

  private final Provider<IntentProvider> intentProvider;

  public DetectedTextElementController_MembersInjector(Provider<Activity> activityProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<DetectedTextElementUiUpdateTask> uiUpdateTaskProvider,
      Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider,
      Provider<IntentProvider> intentProvider) {
    this.activityProvider = activityProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.fragmentNavigationTasksProvider = fragmentNavigationTasksProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Equivalent to the constructor. The arguments must be given in this order, which is not the
   * order of the fields in the controller.
   */
  public static MembersInjector<DetectedTextElementController> create(
      Provider<Activity> activityProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<DetectedTextElementUiUpdateTask> uiUpdateTaskProvider,
      Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider,
      Provider<IntentProvider> intentProvider) {
    return new DetectedTextElementController_MembersInjector(activityProvider, asyncTaskModuleProvider, uiUpdateTaskProvider, fragmentNavigationTasksProvider, intentProvider);
  }

  /**
   * A provider that throws ends injection there, and any fields after it keep their previous
   * values.
   */
  @Override
  public void injectMembers(DetectedTextElementController instance) {
    injectActivity(instance, activityProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectFragmentNavigationTasks(instance, fragmentNavigationTasksProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * Stores the value without checking it, so a null activity is kept as it is and only fails later
   * when the controller uses it.
   */
  public static void injectActivity(DetectedTextElementController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectAsyncTaskModule(DetectedTextElementController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectUiUpdateTask(DetectedTextElementController instance,
      DetectedTextElementUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectFragmentNavigationTasks(DetectedTextElementController instance,
      FragmentNavigationTasks fragmentNavigationTasks) {
    instance.fragmentNavigationTasks = fragmentNavigationTasks;
  }

  public static void injectIntentProvider(DetectedTextElementController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
