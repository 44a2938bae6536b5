/*
 * Lets the graph obtain CameraMemberProviders through the Factory interface by routing every
 * request to MemberProviderModule.getCameraActivityFlagProviders on one held module instance.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CameraMemberProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberProviderModule_GetCameraActivityFlagProvidersFactory implements Factory<CameraMemberProviders> {
  private final MemberProviderModule module;

  public MemberProviderModule_GetCameraActivityFlagProvidersFactory(MemberProviderModule module) {
    this.module = module;
  }

  @Override
  public CameraMemberProviders get() {
    return getCameraActivityFlagProviders(module);
  }

  public static MemberProviderModule_GetCameraActivityFlagProvidersFactory create(
      MemberProviderModule module) {
    return new MemberProviderModule_GetCameraActivityFlagProvidersFactory(module);
  }

  public static CameraMemberProviders getCameraActivityFlagProviders(MemberProviderModule instance) {
    return Preconditions.checkNotNull(instance.getCameraActivityFlagProviders(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
