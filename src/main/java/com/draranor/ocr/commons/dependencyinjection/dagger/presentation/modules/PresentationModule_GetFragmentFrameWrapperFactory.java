/*
 * Supplies the module's activity cast to FragmentFrameWrapper, through a static helper that
 * rejects a null result with NullPointerException.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.commons.FragmentFrameWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for FragmentFrameWrapper, built by PresentationModule.getFragmentFrameWrapper. The
 * binding is unscoped, so every get() asks the module again.
 */
public final class PresentationModule_GetFragmentFrameWrapperFactory implements Factory<FragmentFrameWrapper> {
  private final PresentationModule module;

  public PresentationModule_GetFragmentFrameWrapperFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public FragmentFrameWrapper get() {
    return getFragmentFrameWrapper(module);
  }

  /**
   * Only wraps the module. The cast runs later, on get().
   */
  public static PresentationModule_GetFragmentFrameWrapperFactory create(PresentationModule module) {
    return new PresentationModule_GetFragmentFrameWrapperFactory(module);
  }

  public static FragmentFrameWrapper getFragmentFrameWrapper(PresentationModule instance) {
    // If the activity does not implement FragmentFrameWrapper, the module's cast throws
    // ClassCastException here, before the null check.
    return Preconditions.checkNotNull(instance.getFragmentFrameWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
