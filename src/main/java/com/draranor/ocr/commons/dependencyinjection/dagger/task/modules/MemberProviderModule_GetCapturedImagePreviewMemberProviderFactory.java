/*
 * Serves CapturedImagePreviewMemberProvider through the Factory interface. create builds the
 * factory around a module instance, and each get() forwards to the static helper, the only place
 * the module's provides method is called.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CapturedImagePreviewMemberProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberProviderModule_GetCapturedImagePreviewMemberProviderFactory implements Factory<CapturedImagePreviewMemberProvider> {
  private final MemberProviderModule module;

  public MemberProviderModule_GetCapturedImagePreviewMemberProviderFactory(
      MemberProviderModule module) {
    this.module = module;
  }

  @Override
  public CapturedImagePreviewMemberProvider get() {
    return getCapturedImagePreviewMemberProvider(module);
  }

  public static MemberProviderModule_GetCapturedImagePreviewMemberProviderFactory create(
      MemberProviderModule module) {
    return new MemberProviderModule_GetCapturedImagePreviewMemberProviderFactory(module);
  }

  public static CapturedImagePreviewMemberProvider getCapturedImagePreviewMemberProvider(
      MemberProviderModule instance) {
    // A null return from the module becomes a NullPointerException with this message, so injection
    // fails at the provision site instead of leaving a null dependency.
    return Preconditions.checkNotNull(instance.getCapturedImagePreviewMemberProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
