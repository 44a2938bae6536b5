/*
 * Turns APITaskModule's UserInfoSetupTask provider into a Factory the component can call
 * repeatedly. get() delegates to the static helper, so both paths share one null check.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserInfoSetupTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APITaskModule_GetUserInfoSetupTaskFactory implements Factory<UserInfoSetupTask> {
  private final APITaskModule module;

  public APITaskModule_GetUserInfoSetupTaskFactory(APITaskModule module) {
    this.module = module;
  }

  @Override
  public UserInfoSetupTask get() {
    return getUserInfoSetupTask(module);
  }

  /**
   * Equivalent to the constructor: it only stores the module reference for later get() calls and
   * does not call the provider yet.
   */
  public static APITaskModule_GetUserInfoSetupTaskFactory create(APITaskModule module) {
    return new APITaskModule_GetUserInfoSetupTaskFactory(module);
  }

  public static UserInfoSetupTask getUserInfoSetupTask(APITaskModule instance) {
    return Preconditions.checkNotNull(instance.getUserInfoSetupTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
