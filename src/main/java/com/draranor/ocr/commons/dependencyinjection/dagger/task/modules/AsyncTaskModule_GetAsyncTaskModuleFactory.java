/*
 * Lets the component hand out the AsyncTaskModule itself. get() calls the module's self-returning
 * provider through the static helper, so every request yields the module object this factory was
 * created with.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AsyncTaskModule_GetAsyncTaskModuleFactory implements Factory<AsyncTaskModule> {
  private final AsyncTaskModule module;

  public AsyncTaskModule_GetAsyncTaskModuleFactory(AsyncTaskModule module) {
    this.module = module;
  }

  @Override
  public AsyncTaskModule get() {
    return getAsyncTaskModule(module);
  }

  public static AsyncTaskModule_GetAsyncTaskModuleFactory create(AsyncTaskModule module) {
    return new AsyncTaskModule_GetAsyncTaskModuleFactory(module);
  }

  /**
   * The provider returns this, which is never null, so this null check always passes.
   */
  public static AsyncTaskModule getAsyncTaskModule(AsyncTaskModule instance) {
    return Preconditions.checkNotNull(instance.getAsyncTaskModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
