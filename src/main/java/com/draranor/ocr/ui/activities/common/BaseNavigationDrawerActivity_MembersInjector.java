/*
 * Fills the controller and viewFactory fields of a BaseNavigationDrawerActivity from two
 * providers. Unlike the camera activities' injectors, injectMembers asks for the controller first
 * and the view factory second, matching the constructor's parameter order. Each value goes to a
 * static setter that writes the field directly, and these setters can be used alone. create
 * forwards its two providers to the constructor unchanged.
 */
package com.draranor.ocr.ui.activities.common;

import com.draranor.ocr.controller.common.NavigationDrawerController;
import com.draranor.ocr.factory.ViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNavigationDrawerActivity_MembersInjector implements MembersInjector<BaseNavigationDrawerActivity> {
  private final Provider<NavigationDrawerController> controllerProvider;

  private final Provider<ViewFactory> viewFactoryProvider;

  public BaseNavigationDrawerActivity_MembersInjector(
      Provider<NavigationDrawerController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<BaseNavigationDrawerActivity> create(
      Provider<NavigationDrawerController> controllerProvider,
      Provider<ViewFactory> viewFactoryProvider) {
    return new BaseNavigationDrawerActivity_MembersInjector(controllerProvider, viewFactoryProvider);
  }

  /**
   * Both providers are asked on each call, so repeated injection can produce new objects unless a
   * provider is scoped.
   */
  @Override
  public void injectMembers(BaseNavigationDrawerActivity instance) {
    injectController(instance, controllerProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  public static void injectController(BaseNavigationDrawerActivity instance,
      NavigationDrawerController controller) {
    instance.controller = controller;
  }

  public static void injectViewFactory(BaseNavigationDrawerActivity instance,
      ViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
