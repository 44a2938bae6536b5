/*
 * Wraps ApplicationModule.getApplicationContext as a Factory of Context: get() goes through the
 * static helper, which calls the module and fails fast if it returned null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.application.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_GetApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getApplicationContext(module);
  }

  public static ApplicationModule_GetApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_GetApplicationContextFactory(module);
  }

  public static Context getApplicationContext(ApplicationModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message on a null result,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
