/*
 * Exposes the ControllerModule instance as a binding: get() returns the very module passed to the
 * constructor, after a null check, so injected classes can call its picker factory methods that
 * are not bound in the graph.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_GetControllerModuleFactory implements Factory<ControllerModule> {
  private final ControllerModule module;

  public ControllerModule_GetControllerModuleFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public ControllerModule get() {
    return getControllerModule(module);
  }

  public static ControllerModule_GetControllerModuleFactory create(ControllerModule module) {
    return new ControllerModule_GetControllerModuleFactory(module);
  }

  /**
   * The module returns itself, so this check fails only if the given instance's method returned
   * null.
   */
  public static ControllerModule getControllerModule(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.getControllerModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
