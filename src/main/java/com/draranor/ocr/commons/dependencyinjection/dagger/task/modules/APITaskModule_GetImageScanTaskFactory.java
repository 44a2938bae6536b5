/*
 * Adapts APITaskModule's ImageScanTask provider to a Factory. Each get() call goes through the
 * static helper, which calls the module and refuses a null result.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APITaskModule_GetImageScanTaskFactory implements Factory<ImageScanTask> {
  /**
   * Kept final so that every get() asks the one module it was created with, and through it the one
   * Activity.
   */
  private final APITaskModule module;

  public APITaskModule_GetImageScanTaskFactory(APITaskModule module) {
    this.module = module;
  }

  @Override
  public ImageScanTask get() {
    return getImageScanTask(module);
  }

  public static APITaskModule_GetImageScanTaskFactory create(APITaskModule module) {
    return new APITaskModule_GetImageScanTaskFactory(module);
  }

  public static ImageScanTask getImageScanTask(APITaskModule instance) {
    return Preconditions.checkNotNull(instance.getImageScanTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
