/*
 * Supplies UserPurchaseInfoFetchingTask objects by calling APITaskModule's provider each time
 * get() runs, so each request gets a newly constructed task.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APITaskModule_GetUserPurchaseInfoFetchingTaskFactory implements Factory<UserPurchaseInfoFetchingTask> {
  private final APITaskModule module;

  public APITaskModule_GetUserPurchaseInfoFetchingTaskFactory(APITaskModule module) {
    this.module = module;
  }

  @Override
  public UserPurchaseInfoFetchingTask get() {
    return getUserPurchaseInfoFetchingTask(module);
  }

  public static APITaskModule_GetUserPurchaseInfoFetchingTaskFactory create(APITaskModule module) {
    return new APITaskModule_GetUserPurchaseInfoFetchingTaskFactory(module);
  }

  public static UserPurchaseInfoFetchingTask getUserPurchaseInfoFetchingTask(APITaskModule instance) {
    return Preconditions.checkNotNull(instance.getUserPurchaseInfoFetchingTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
