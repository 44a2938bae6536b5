/*
 * Dagger members injector for CameraActivityController. It keeps one Provider per @Inject field,
 * and injectMembers calls get() on each provider and writes the result straight into the
 * controller's field. The static inject methods set a single field each and work only because the
 * injector shares the controller's package and the fields are not private.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CameraMemberProviders;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CameraActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.taskExecutor.activityTaskExecutor.CameraActivityTaskExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivityController_MembersInjector implements MembersInjector<CameraActivityController> {
  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<CameraActivityTaskExecutor> taskExecutorProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<CameraActivityUIUpdateTask> uiUpdateTaskProvider;

  private final Provider<CameraMemberProviders> memberProvidersProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  /**
   * Only stores the providers; no get() is called, so dependencies are resolved when injectMembers
   * runs, not when the injector is built.
   */
  public CameraActivityController_MembersInjector(Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<CameraActivityTaskExecutor> taskExecutorProvider, Provider<Activity> activityProvider,
      Provider<CameraActivityUIUpdateTask> uiUpdateTaskProvider,
      Provider<CameraMemberProviders> memberProvidersProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    this.taskModuleProvider = taskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.taskExecutorProvider = taskExecutorProvider;
    this.activityProvider = activityProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.memberProvidersProvider = memberProvidersProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
  }

  /**
   * Static factory that a component can use; it behaves the same as calling the constructor with
   * the same argument order.
   */
  public static MembersInjector<CameraActivityController> create(
      Provider<TaskModule> taskModuleProvider, Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<CameraActivityTaskExecutor> taskExecutorProvider,
      Provider<Activity> activityProvider, Provider<CameraActivityUIUpdateTask> uiUpdateTaskProvider,
      Provider<CameraMemberProviders> memberProvidersProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    return new CameraActivityController_MembersInjector(taskModuleProvider, asyncTaskModuleProvider, taskExecutorProvider, activityProvider, uiUpdateTaskProvider, memberProvidersProvider, activityNavigationTaskProvider);
  }

  /**
   * Sets the fields in declaration order; none of the assignments reads another field, so the
   * order does not affect the result.
   */
  @Override
  public void injectMembers(CameraActivityController instance) {
    injectTaskModule(instance, taskModuleProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectTaskExecutor(instance, taskExecutorProvider.get());
    injectActivity(instance, activityProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectMemberProviders(instance, memberProvidersProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
  }

  /**
   * Direct field write; it compiles only because taskModule has package access in the same
   * package.
   */
  public static void injectTaskModule(CameraActivityController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectAsyncTaskModule(CameraActivityController instance,
      AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  public static void injectTaskExecutor(CameraActivityController instance,
      CameraActivityTaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  /**
   * The Activity supplied here is the one the controller uses for dialogs, resources and
   * runOnUiThread.
   */
  public static void injectActivity(CameraActivityController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectUiUpdateTask(CameraActivityController instance,
      CameraActivityUIUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  /**
   * The providers object set here is the same one the controller later binds to the task executor.
   */
  public static void injectMemberProviders(CameraActivityController instance,
      CameraMemberProviders memberProviders) {
    instance.memberProviders = memberProviders;
  }

  public static void injectActivityNavigationTask(CameraActivityController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }
}
