/*
 * Serves ImageFilterTaskExecutor through the Factory interface, keeping the module and the three
 * Providers given at construction. Each get() resolves one value from every provider and passes
 * them with the module to the static helper, which calls
 * TaskExecutorModule.getImageFilterTaskExecutor and checks the result for null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.taskExecutor.activityTaskExecutor.ImageFilterTaskExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskExecutorModule_GetImageFilterTaskExecutorFactory implements Factory<ImageFilterTaskExecutor> {
  private final TaskExecutorModule module;

  /**
   * Held as Providers so the dialog, async and activity dependencies are fetched at each get()
   * rather than once when the factory is created.
   */
  private final Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<Activity> activityProvider;

  public TaskExecutorModule_GetImageFilterTaskExecutorFactory(TaskExecutorModule module,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider, Provider<Activity> activityProvider) {
    this.module = module;
    this.dialogShowingTaskModuleProvider = dialogShowingTaskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImageFilterTaskExecutor get() {
    // Resolves the three providers left to right on each call. The module builds a fresh executor
    // every time, so repeated get() calls never share an instance.
    return getImageFilterTaskExecutor(module, dialogShowingTaskModuleProvider.get(), asyncTaskModuleProvider.get(), activityProvider.get());
  }

  public static TaskExecutorModule_GetImageFilterTaskExecutorFactory create(
      TaskExecutorModule module,
      Provider<DialogShowingTaskModule> dialogShowingTaskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider, Provider<Activity> activityProvider) {
    return new TaskExecutorModule_GetImageFilterTaskExecutorFactory(module, dialogShowingTaskModuleProvider, asyncTaskModuleProvider, activityProvider);
  }

  public static ImageFilterTaskExecutor getImageFilterTaskExecutor(TaskExecutorModule instance,
      DialogShowingTaskModule dialogShowingTaskModule, AsyncTaskModule asyncTaskModule,
      Activity activity) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getImageFilterTaskExecutor(dialogShowingTaskModule, asyncTaskModule, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
