/*
 * Lets the component produce ClaimFreeProScanRefillTask objects through APITaskModule. get()
 * forwards to the static helper, which invokes the module's provider and checks the result.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ClaimFreeProScanRefillTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APITaskModule_GetClaimFreeProScanRefillTaskFactory implements Factory<ClaimFreeProScanRefillTask> {
  private final APITaskModule module;

  public APITaskModule_GetClaimFreeProScanRefillTaskFactory(APITaskModule module) {
    this.module = module;
  }

  @Override
  public ClaimFreeProScanRefillTask get() {
    return getClaimFreeProScanRefillTask(module);
  }

  public static APITaskModule_GetClaimFreeProScanRefillTaskFactory create(APITaskModule module) {
    return new APITaskModule_GetClaimFreeProScanRefillTaskFactory(module);
  }

  public static ClaimFreeProScanRefillTask getClaimFreeProScanRefillTask(APITaskModule instance) {
    return Preconditions.checkNotNull(instance.getClaimFreeProScanRefillTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
