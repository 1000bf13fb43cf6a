/*
 * Hands the AppDatabase obtained from appDatabaseProvider to AppModule.provideWaterDao to produce
 * a WaterDao. get() and the static provideWaterDao() share one code path, so the null check guards
 * both, and create() is equivalent to calling the constructor.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWaterDaoFactory implements Factory<WaterDao> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvideWaterDaoFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WaterDao get() {
    return provideWaterDao(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvideWaterDaoFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvideWaterDaoFactory(module, appDatabaseProvider);
  }

  public static WaterDao provideWaterDao(AppModule instance, AppDatabase appDatabase) {
    // A null WaterDao from the module stops here with a NullPointerException bearing this message.
    return Preconditions.checkNotNull(instance.provideWaterDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
