/*
 * Produces RemoteUtilityValueFetchingTask objects for the component by calling APITaskModule's
 * provider on each get(). That provider constructs a new task every time, so repeated get() calls
 * return distinct objects.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APITaskModule_GetRemoteUtilityValueFetchingTaskFactory implements Factory<RemoteUtilityValueFetchingTask> {
  private final APITaskModule module;

  public APITaskModule_GetRemoteUtilityValueFetchingTaskFactory(APITaskModule module) {
    this.module = module;
  }

  @Override
  public RemoteUtilityValueFetchingTask get() {
    return getRemoteUtilityValueFetchingTask(module);
  }

  public static APITaskModule_GetRemoteUtilityValueFetchingTaskFactory create(APITaskModule module) {
    return new APITaskModule_GetRemoteUtilityValueFetchingTaskFactory(module);
  }

  /**
   * The static form lets callers without a factory instance invoke the provider with the same null
   * check. That check throws a NullPointerException carrying the message if the module returns
   * null.
   */
  public static RemoteUtilityValueFetchingTask getRemoteUtilityValueFetchingTask(APITaskModule instance) {
    return Preconditions.checkNotNull(instance.getRemoteUtilityValueFetchingTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
