/*
 * Exposes MakePDFActivityMemberProvider through the Factory interface. The held module is its only
 * state, and get() routes through the static helper so that callers holding just a module get the
 * same null check.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.providers.memberProviders.activityMemberProviders.MakePDFActivityMemberProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberProviderModule_GetMakePDFActivityMemberProviderFactory implements Factory<MakePDFActivityMemberProvider> {
  private final MemberProviderModule module;

  public MemberProviderModule_GetMakePDFActivityMemberProviderFactory(MemberProviderModule module) {
    this.module = module;
  }

  @Override
  public MakePDFActivityMemberProvider get() {
    return getMakePDFActivityMemberProvider(module);
  }

  public static MemberProviderModule_GetMakePDFActivityMemberProviderFactory create(
      MemberProviderModule module) {
    return new MemberProviderModule_GetMakePDFActivityMemberProviderFactory(module);
  }

  public static MakePDFActivityMemberProvider getMakePDFActivityMemberProvider(
      MemberProviderModule instance) {
    // Calls the module's provides method once per request and throws a NullPointerException with
    // this message if it returns null.
    return Preconditions.checkNotNull(instance.getMakePDFActivityMemberProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
