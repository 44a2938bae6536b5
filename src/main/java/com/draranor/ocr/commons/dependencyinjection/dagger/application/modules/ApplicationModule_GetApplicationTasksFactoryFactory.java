/*
 * Builds an ApplicationTasksFactory on demand: get() first pulls a Context from the injected
 * provider, then hands the module and that Context to the static helper, which calls the module's
 * provides method and rejects a null result.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.application.modules;

import android.content.Context;

import com.draranor.ocr.factory.ApplicationTasksFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetApplicationTasksFactoryFactory implements Factory<ApplicationTasksFactory> {
  private final ApplicationModule module;

  /**
   * Queried on every get(), so the Context is looked up each time a factory is built rather than
   * captured once here.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_GetApplicationTasksFactoryFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationTasksFactory get() {
    return getApplicationTasksFactory(module, contextProvider.get());
  }

  public static ApplicationModule_GetApplicationTasksFactoryFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetApplicationTasksFactoryFactory(module, contextProvider);
  }

  public static ApplicationTasksFactory getApplicationTasksFactory(ApplicationModule instance,
      Context applicationContext) {
    // A null from the module ends in a NullPointerException with this message, since the binding
    // is not @Nullable.
    return Preconditions.checkNotNull(instance.getApplicationTasksFactory(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
