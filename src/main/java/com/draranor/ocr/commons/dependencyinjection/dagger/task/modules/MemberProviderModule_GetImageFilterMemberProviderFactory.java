/*
 * Hands out ImageFilterMemberProvider instances through the Factory interface by delegating each
 * get() to MemberProviderModule.getImageFilterMemberProvider on the module passed to create or the
 * constructor.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.providers.memberProviders.activityMemberProviders.ImageFilterMemberProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberProviderModule_GetImageFilterMemberProviderFactory implements Factory<ImageFilterMemberProvider> {
  private final MemberProviderModule module;

  public MemberProviderModule_GetImageFilterMemberProviderFactory(MemberProviderModule module) {
    this.module = module;
  }

  @Override
  public ImageFilterMemberProvider get() {
    return getImageFilterMemberProvider(module);
  }

  public static MemberProviderModule_GetImageFilterMemberProviderFactory create(
      MemberProviderModule module) {
    return new MemberProviderModule_GetImageFilterMemberProviderFactory(module);
  }

  public static ImageFilterMemberProvider getImageFilterMemberProvider(MemberProviderModule instance) {
    // Rejects a null result with a NullPointerException, since the provides method is not marked
    // @Nullable; the module builds a new object on each call.
    return Preconditions.checkNotNull(instance.getImageFilterMemberProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
