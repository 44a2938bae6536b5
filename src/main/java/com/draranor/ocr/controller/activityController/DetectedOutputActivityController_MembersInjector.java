/*
 * A Dagger members injector that fills the controller's @Inject fields. It holds one provider per
 * field and takes no value from any of them until injectMembers runs. injectMembers calls get()
 * once on each provider and assigns the result straight to the field. The static inject methods
 * set one field each. Because the fields are assigned directly, they must stay non-private and in
 * this package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.DetectedOutputUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectedOutputActivityController_MembersInjector implements MembersInjector<DetectedOutputActivityController> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<DetectedOutputUiUpdatingTask> uiUpdatingTaskProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider;

  private final Provider<BitmapHandlingTask> bitmapHandlingTaskProvider;

  private final Provider<ImageScanTask> imageScanTaskProvider;

  /**
   * Only stores the providers; no dependency is resolved here.
   */
  public DetectedOutputActivityController_MembersInjector(Provider<Activity> activityProvider,
      Provider<TaskModule> taskModuleProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<DetectedOutputUiUpdatingTask> uiUpdatingTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ImageScanTask> imageScanTaskProvider) {
    this.activityProvider = activityProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.uiUpdatingTaskProvider = uiUpdatingTaskProvider;
    this.intentProvider = intentProvider;
    this.fragmentNavigationTasksProvider = fragmentNavigationTasksProvider;
    this.bitmapHandlingTaskProvider = bitmapHandlingTaskProvider;
    this.imageScanTaskProvider = imageScanTaskProvider;
  }

  /**
   * A factory that does the same as the constructor; the argument order must match the
   * constructor's.
   */
  public static MembersInjector<DetectedOutputActivityController> create(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<DetectedOutputUiUpdatingTask> uiUpdatingTaskProvider,
      Provider<IntentProvider> intentProvider,
      Provider<FragmentNavigationTasks> fragmentNavigationTasksProvider,
      Provider<BitmapHandlingTask> bitmapHandlingTaskProvider,
      Provider<ImageScanTask> imageScanTaskProvider) {
    return new DetectedOutputActivityController_MembersInjector(activityProvider, taskModuleProvider, asyncTaskModuleProvider, uiUpdatingTaskProvider, intentProvider, fragmentNavigationTasksProvider, bitmapHandlingTaskProvider, imageScanTaskProvider);
  }

  @Override
  public void injectMembers(DetectedOutputActivityController instance) {
    injectActivity(instance, activityProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectUiUpdatingTask(instance, uiUpdatingTaskProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectFragmentNavigationTasks(instance, fragmentNavigationTasksProvider.get());
    injectBitmapHandlingTask(instance, bitmapHandlingTaskProvider.get());
    // get() is called once per injection, so whether instances are shared depends on each
    // provider's scoping.
    injectImageScanTask(instance, imageScanTaskProvider.get());
  }

  /**
   * This assigns the field directly, which is why the controller's field cannot be private.
   */
  public static void injectActivity(DetectedOutputActivityController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectTaskModule(DetectedOutputActivityController instance,
      TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectAsyncTaskModule(DetectedOutputActivityController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectUiUpdatingTask(DetectedOutputActivityController instance,
      DetectedOutputUiUpdatingTask uiUpdatingTask) {
    instance.uiUpdatingTask = uiUpdatingTask;
  }

  public static void injectIntentProvider(DetectedOutputActivityController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectFragmentNavigationTasks(DetectedOutputActivityController instance,
      FragmentNavigationTasks fragmentNavigationTasks) {
    instance.fragmentNavigationTasks = fragmentNavigationTasks;
  }

  public static void injectBitmapHandlingTask(DetectedOutputActivityController instance,
      BitmapHandlingTask bitmapHandlingTask) {
    instance.bitmapHandlingTask = bitmapHandlingTask;
  }

  /**
   * The value set here is the one onImageScanSuccess uses until startProScan replaces it.
   */
  public static void injectImageScanTask(DetectedOutputActivityController instance,
      ImageScanTask imageScanTask) {
    instance.imageScanTask = imageScanTask;
  }
}
