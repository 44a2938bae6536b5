/*
 * Dagger members injector for TextElementOptionController. injectMembers asks the stored provider
 * for a TextElementSharingTasks instance and passes it to the static setter, which writes the
 * controller's field directly.
 */
package com.draranor.ocr.controller.bottomSheetController;

import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextElementOptionController_MembersInjector implements MembersInjector<TextElementOptionController> {
  /**
   * Held once per injector; get() is called on each injectMembers call, so each injected
   * controller gets whatever the provider returns at that moment.
   */
  private final Provider<TextElementSharingTasks> textElementSharingTasksProvider;

  public TextElementOptionController_MembersInjector(
      Provider<TextElementSharingTasks> textElementSharingTasksProvider) {
    this.textElementSharingTasksProvider = textElementSharingTasksProvider;
  }

  public static MembersInjector<TextElementOptionController> create(
      Provider<TextElementSharingTasks> textElementSharingTasksProvider) {
    return new TextElementOptionController_MembersInjector(textElementSharingTasksProvider);
  }

  @Override
  public void injectMembers(TextElementOptionController instance) {
    injectTextElementSharingTasks(instance, textElementSharingTasksProvider.get());
  }

  /**
   * Assigns the field without any other checks, so the field must be visible from this package;
   * callers can also use it to inject a chosen instance.
   */
  public static void injectTextElementSharingTasks(TextElementOptionController instance,
      TextElementSharingTasks textElementSharingTasks) {
    instance.textElementSharingTasks = textElementSharingTasks;
  }
}
