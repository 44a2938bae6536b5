/*
 * Hands out the FragmentActivity the module was built with, typed as Activity, through a static
 * helper that throws NullPointerException when the module returns null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for Activity, built by PresentationModule.getActivity. The binding is unscoped, so every
 * get() asks the module again.
 */
public final class PresentationModule_GetActivityFactory implements Factory<Activity> {
  private final PresentationModule module;

  public PresentationModule_GetActivityFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return getActivity(module);
  }

  public static PresentationModule_GetActivityFactory create(PresentationModule module) {
    return new PresentationModule_GetActivityFactory(module);
  }

  /**
   * The module returns its constructor argument, so a module built with null fails here on the
   * first request.
   */
  public static Activity getActivity(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
