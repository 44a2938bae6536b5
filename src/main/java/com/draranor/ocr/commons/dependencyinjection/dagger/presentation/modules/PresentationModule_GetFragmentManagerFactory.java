/*
 * Supplies the support FragmentManager of the activity taken from its provider. The module casts
 * that Activity to FragmentActivity, and a null result throws NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FragmentManager, built by PresentationModule.getFragmentManager from activity. The
 * binding is unscoped, so every get() builds a new one.
 */
public final class PresentationModule_GetFragmentManagerFactory implements Factory<FragmentManager> {
  private final PresentationModule module;

  /**
   * Read on every get(), so the manager always belongs to the activity the provider currently
   * gives.
   */
  private final Provider<Activity> activityProvider;

  public PresentationModule_GetFragmentManagerFactory(PresentationModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // Calls with the same activity return that activity's own support manager.
    return getFragmentManager(module, activityProvider.get());
  }

  public static PresentationModule_GetFragmentManagerFactory create(PresentationModule module,
      Provider<Activity> activityProvider) {
    return new PresentationModule_GetFragmentManagerFactory(module, activityProvider);
  }

  /**
   * An Activity that is not a FragmentActivity makes the module's cast throw ClassCastException.
   */
  public static FragmentManager getFragmentManager(PresentationModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.getFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
