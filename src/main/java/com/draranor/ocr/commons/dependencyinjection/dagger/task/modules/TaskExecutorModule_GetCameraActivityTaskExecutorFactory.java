/*
 * Serves CameraActivityTaskExecutor through the Factory interface. The module and three Providers
 * are fixed at construction. Each get() draws one value from every provider and hands them with
 * the module to the static helper, which calls TaskExecutorModule.getCameraActivityTaskExecutor
 * and rejects a null result.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.taskExecutor.activityTaskExecutor.CameraActivityTaskExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskExecutorModule_GetCameraActivityTaskExecutorFactory implements Factory<CameraActivityTaskExecutor> {
  private final TaskExecutorModule module;

  /**
   * The factory holds Providers instead of resolved values, so the dependencies are looked up only
   * when get() runs, not when the factory is built.
   */
  private final Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<Activity> activityProvider;

  public TaskExecutorModule_GetCameraActivityTaskExecutorFactory(TaskExecutorModule module,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider, Provider<Activity> activityProvider) {
    this.module = module;
    this.dialogShowingTaskModuleProvider = dialogShowingTaskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public CameraActivityTaskExecutor get() {
    // Pulls the dialog, async and activity values in that order on every call. The module
    // constructs a new executor each time, so two get() calls return different objects.
    return getCameraActivityTaskExecutor(module, dialogShowingTaskModuleProvider.get(), asyncTaskModuleProvider.get(), activityProvider.get());
  }

  public static TaskExecutorModule_GetCameraActivityTaskExecutorFactory create(
      TaskExecutorModule module,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider, Provider<Activity> activityProvider) {
    return new TaskExecutorModule_GetCameraActivityTaskExecutorFactory(module, dialogShowingTaskModuleProvider, asyncTaskModuleProvider, activityProvider);
  }

  public static CameraActivityTaskExecutor getCameraActivityTaskExecutor(TaskExecutorModule instance,
      DialogShowingTaskModule dialogShowingTaskModule, AsyncTaskModule asyncTaskModule,
      Activity activity) {
    // A null return from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getCameraActivityTaskExecutor(dialogShowingTaskModule, asyncTaskModule, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
