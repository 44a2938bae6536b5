/*
 * Supplies IAPDialogController through Dagger's Factory interface, forwarding each get() to the
 * stored ControllerModule via a static, null-checking getter.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import com.draranor.ocr.controller.dialogController.IAPDialogController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetIAPDialogControllerFactory implements Factory<IAPDialogController> {
  /**
   * The only state: the module every request is forwarded to, fixed at construction.
   */
  private final ControllerModule module;

  public ControllerModule_GetIAPDialogControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public IAPDialogController get() {
    return getIAPDialogController(module);
  }

  public static ControllerModule_GetIAPDialogControllerFactory create(ControllerModule module) {
    return new ControllerModule_GetIAPDialogControllerFactory(module);
  }

  /**
   * Fails with NullPointerException and the message below if the module returns null.
   */
  public static IAPDialogController getIAPDialogController(ControllerModule instance) {
    return Preconditions.checkNotNull(
        instance.getIAPDialogController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
