/*
 * Supplies a ViewFactory built by the module from a LayoutInflater and an AdapterFactory taken
 * from their providers. Each get() therefore yields a new ViewFactory, and a null result throws
 * NullPointerException with the message shown.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.view.LayoutInflater;

import com.draranor.ocr.factory.AdapterFactory;
import com.draranor.ocr.factory.ViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ViewFactory, built by PresentationModule.getViewFactory from layoutInflater,
 * adapterFactory. The binding is unscoped, so every get() builds a new one.
 */
public final class PresentationModule_GetViewFactoryFactory implements Factory<ViewFactory> {
  private final PresentationModule module;

  /**
   * Gives the inflater handed to the new ViewFactory.
   */
  private final Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Gives the AdapterFactory handed to the new ViewFactory. Each read of this provider may build
   * another one, since the AdapterFactory binding is unscoped.
   */
  private final Provider<AdapterFactory> adapterFactoryProvider;

  public PresentationModule_GetViewFactoryFactory(PresentationModule module,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<AdapterFactory> adapterFactoryProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public ViewFactory get() {
    // The inflater is fetched before the adapter factory, and both are fetched again on every
    // call.
    return getViewFactory(module, layoutInflaterProvider.get(), adapterFactoryProvider.get());
  }

  public static PresentationModule_GetViewFactoryFactory create(PresentationModule module,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<AdapterFactory> adapterFactoryProvider) {
    return new PresentationModule_GetViewFactoryFactory(module, layoutInflaterProvider, adapterFactoryProvider);
  }

  /**
   * Can be called with dependencies supplied by hand, and the same null check applies.
   */
  public static ViewFactory getViewFactory(PresentationModule instance,
      LayoutInflater layoutInflater,
      AdapterFactory adapterFactory) {
    return Preconditions.checkNotNull(instance.getViewFactory(layoutInflater, adapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
