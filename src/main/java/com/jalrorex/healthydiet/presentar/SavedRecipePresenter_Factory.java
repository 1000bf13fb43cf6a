/*
 * Builds SavedRecipePresenter instances for Dagger from an AppDatabase provider, an Rx Scheduler
 * provider and a HitsDao provider. create stores the providers, get resolves all three on every
 * call, and newInstance passes them to the constructor.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedRecipePresenter_Factory implements Factory<SavedRecipePresenter> {
  // Kept as providers, so nothing is resolved until get runs.
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  public SavedRecipePresenter_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<HitsDao> hitsDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
  }

  @Override
  public SavedRecipePresenter get() {
    // Returns a fresh presenter on each call, and its view must still be set afterwards through
    // setRecipeView.
    return newInstance(appDatabaseProvider.get(), schedulerProvider.get(), hitsDaoProvider.get());
  }

  public static SavedRecipePresenter_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<HitsDao> hitsDaoProvider) {
    return new SavedRecipePresenter_Factory(appDatabaseProvider, schedulerProvider, hitsDaoProvider);
  }

  // Constructs the presenter directly from ready values without touching any provider.
  public static SavedRecipePresenter newInstance(AppDatabase appDatabase, Scheduler scheduler,
      HitsDao hitsDao) {
    return new SavedRecipePresenter(appDatabase, scheduler, hitsDao);
  }
}
