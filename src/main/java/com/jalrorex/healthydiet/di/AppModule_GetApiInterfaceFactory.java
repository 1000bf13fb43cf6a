/*
 * Adapts AppModule.getApiInterface to Dagger's Factory interface: get() calls the module method
 * each time and throws NullPointerException if it returns null.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.api.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetApiInterfaceFactory implements Factory<ApiInterface> {
  private final AppModule module;

  public AppModule_GetApiInterfaceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiInterface get() {
    // This class keeps no result; repeated calls return one proxy only because the module caches
    // it in a field.
    return getApiInterface(module);
  }

  public static AppModule_GetApiInterfaceFactory create(AppModule module) {
    return new AppModule_GetApiInterfaceFactory(module);
  }

  public static ApiInterface getApiInterface(AppModule instance) {
    return Preconditions.checkNotNull(instance.getApiInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
