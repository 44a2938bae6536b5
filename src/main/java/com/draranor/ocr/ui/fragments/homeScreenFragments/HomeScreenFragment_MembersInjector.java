/*
 * Gives a HomeScreenFragment its HomeScreenController and ViewFactory through Dagger's
 * MembersInjector contract. The constructor or create stores one provider for each dependency.
 * Each injectMembers call then reads one value from each provider and writes it into the
 * fragment's fields through the static helpers.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import com.draranor.ocr.controller.fragmentController.HomeScreenController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<HomeScreenController> homeScreenControllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public HomeScreenFragment_MembersInjector(
      Provider<HomeScreenController> homeScreenControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.homeScreenControllerProvider = homeScreenControllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<HomeScreenFragment> create(
      Provider<HomeScreenController> homeScreenControllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new HomeScreenFragment_MembersInjector(homeScreenControllerProvider, viewFactoryProvider);
  }

  /**
   * Reads the controller provider first, then the view-factory provider. A null instance throws
   * NullPointerException at the first field write, after the controller provider has already been
   * asked for a value.
   */
  @Override
  public void injectMembers(HomeScreenFragment instance) {
    injectHomeScreenController(instance, homeScreenControllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  /**
   * Writes the field directly, so homeScreenController must stay non-private on a fragment in this
   * package or this line will not compile.
   */
  public static void injectHomeScreenController(HomeScreenFragment instance,
      HomeScreenController homeScreenController) {
    instance.homeScreenController = homeScreenController;
  }

  public static void injectViewFactory(HomeScreenFragment instance, ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
