/*
 * Supplies a LayoutInflater for the activity taken from its provider. The module uses
 * LayoutInflater.from, and the result is checked for null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LayoutInflater, built by PresentationModule.getLayoutInflater from activity. The
 * binding is unscoped, so every get() builds a new one.
 */
public final class PresentationModule_GetLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final PresentationModule module;

  /**
   * Read on each get(), so the inflater always matches the activity the provider currently gives.
   */
  private final Provider<Activity> activityProvider;

  public PresentationModule_GetLayoutInflaterFactory(PresentationModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutInflater get() {
    // The activity is fetched first, then passed to the module.
    return getLayoutInflater(module, activityProvider.get());
  }

  public static PresentationModule_GetLayoutInflaterFactory create(PresentationModule module,
      Provider<Activity> activityProvider) {
    return new PresentationModule_GetLayoutInflaterFactory(module, activityProvider);
  }

  /**
   * Also usable directly with any activity, and the same null check applies.
   */
  public static LayoutInflater getLayoutInflater(PresentationModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getLayoutInflater(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
