/*
 * Supplies whichever fragment occupies the activity's fragment frame at call time. get() pulls the
 * activity, frame wrapper and fragment manager from their providers. The module then builds a
 * FragmentFrameHelper on them and looks the fragment up by the frame's view id. The result is
 * checked for null.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.commons.FragmentFrameWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Fragment, built by PresentationModule.getCurrentFragment from activity,
 * fragmentFrameWrapper, fragmentManager. The binding is unscoped, so every get() builds a new one.
 */
public final class PresentationModule_GetCurrentFragmentFactory implements Factory<Fragment> {
  private final PresentationModule module;

  /**
   * Feeds the helper that the module builds for the lookup.
   */
  private final Provider<Activity> activityProvider;

  /**
   * Gives the frame whose view id is used to find the fragment.
   */
  private final Provider<FragmentFrameWrapper> fragmentFrameWrapperProvider;

  /**
   * The manager searched with findFragmentById.
   */
  private final Provider<FragmentManager> fragmentManagerProvider;

  public PresentationModule_GetCurrentFragmentFactory(PresentationModule module,
      Provider<Activity> activityProvider,
      Provider<FragmentFrameWrapper> fragmentFrameWrapperProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentFrameWrapperProvider = fragmentFrameWrapperProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public Fragment get() {
    // The three providers are read in parameter order on each call, so the answer reflects the
    // current frame contents, not those at wiring time.
    return getCurrentFragment(module, activityProvider.get(), fragmentFrameWrapperProvider.get(), fragmentManagerProvider.get());
  }

  public static PresentationModule_GetCurrentFragmentFactory create(PresentationModule module,
      Provider<Activity> activityProvider,
      Provider<FragmentFrameWrapper> fragmentFrameWrapperProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new PresentationModule_GetCurrentFragmentFactory(module, activityProvider, fragmentFrameWrapperProvider, fragmentManagerProvider);
  }

  public static Fragment getCurrentFragment(PresentationModule instance,
      Activity activity,
      FragmentFrameWrapper fragmentFrameWrapper,
      FragmentManager fragmentManager) {
    // While the frame holds no fragment, findFragmentById gives null, and this check throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.getCurrentFragment(activity, fragmentFrameWrapper, fragmentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
