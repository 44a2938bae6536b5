/*
 * Supplies AdapterFactory by fetching the activity from its provider and passing it to the module,
 * which wraps it in a new AdapterFactory. A null result throws NullPointerException with the
 * message shown.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import com.draranor.ocr.factory.AdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AdapterFactory, built by PresentationModule.getAdapterFactory from activity. The
 * binding is unscoped, so every get() builds a new one.
 */
public final class PresentationModule_GetAdapterFactoryFactory implements Factory<AdapterFactory> {
  private final PresentationModule module;

  /**
   * Read on every get(), so whatever the provider gives at that moment is used.
   */
  private final Provider<Activity> activityProvider;

  public PresentationModule_GetAdapterFactoryFactory(PresentationModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AdapterFactory get() {
    // The activity is fetched first, then passed to the module.
    return getAdapterFactory(module, activityProvider.get());
  }

  public static PresentationModule_GetAdapterFactoryFactory create(PresentationModule module,
      Provider<Activity> activityProvider) {
    return new PresentationModule_GetAdapterFactoryFactory(module, activityProvider);
  }

  /**
   * Can be called directly with an activity, and the same null check applies.
   */
  public static AdapterFactory getAdapterFactory(PresentationModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getAdapterFactory(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
