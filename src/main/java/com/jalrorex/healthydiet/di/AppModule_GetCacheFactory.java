/*
 * Supplies an OkHttp Cache to Dagger. get resolves a Context from its provider and hands it to
 * AppModule.getCache through the static getCache helper, and each call repeats both steps.
 */
package com.jalrorex.healthydiet.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class AppModule_GetCacheFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return getCache(module, contextProvider.get());
  }

  public static AppModule_GetCacheFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetCacheFactory(module, contextProvider);
  }

  public static Cache getCache(AppModule instance, Context ctx) {
    // A null from AppModule.getCache is rejected with a NullPointerException carrying this
    // message, so callers never receive a null Cache.
    return Preconditions.checkNotNull(instance.getCache(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
