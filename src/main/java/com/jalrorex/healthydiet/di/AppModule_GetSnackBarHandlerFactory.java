/*
 * Adapts AppModule.getSnackBarHandler to Dagger's Factory interface, calling it on each get() and
 * throwing NullPointerException on a null result.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetSnackBarHandlerFactory implements Factory<SnackBarHandler> {
  private final AppModule module;

  public AppModule_GetSnackBarHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SnackBarHandler get() {
    return getSnackBarHandler(module);
  }

  public static AppModule_GetSnackBarHandlerFactory create(AppModule module) {
    return new AppModule_GetSnackBarHandlerFactory(module);
  }

  public static SnackBarHandler getSnackBarHandler(AppModule instance) {
    // The module method builds a new handler on every call and nothing here stores it, so each
    // call returns a new instance.
    return Preconditions.checkNotNull(instance.getSnackBarHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
