/*
 * Adapts AppModule.getApiInterfaceForPost to Dagger's Factory interface, calling the module method
 * on each get() and turning a null result into a NullPointerException.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetApiInterfaceForPostFactory implements Factory<APIInterfaceForPost> {
  private final AppModule module;

  public AppModule_GetApiInterfaceForPostFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public APIInterfaceForPost get() {
    return getApiInterfaceForPost(module);
  }

  public static AppModule_GetApiInterfaceForPostFactory create(AppModule module) {
    return new AppModule_GetApiInterfaceForPostFactory(module);
  }

  /**
   * Repeated calls yield the same proxy only because the module stores it in mApiInterfaceForPost.
   */
  public static APIInterfaceForPost getApiInterfaceForPost(AppModule instance) {
    return Preconditions.checkNotNull(instance.getApiInterfaceForPost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
