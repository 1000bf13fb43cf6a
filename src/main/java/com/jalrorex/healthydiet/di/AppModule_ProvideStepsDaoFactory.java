/*
 * Provides a StepsDao taken from an AppDatabase: the provider supplies the database on each get(),
 * and AppModule.provideStepsDao turns it into the DAO. The static helper performs the same
 * conversion for callers that already hold both objects.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStepsDaoFactory implements Factory<StepsDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideStepsDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public StepsDao get() {
    return provideStepsDao(module, dbProvider.get());
  }

  public static AppModule_ProvideStepsDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideStepsDaoFactory(module, dbProvider);
  }

  public static StepsDao provideStepsDao(AppModule instance, AppDatabase db) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideStepsDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
