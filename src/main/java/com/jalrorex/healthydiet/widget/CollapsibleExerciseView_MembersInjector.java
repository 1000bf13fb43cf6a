/*
 * Supplies a CollapsibleExerciseView with its StepsDao, AppDatabase and ApiInterface. It holds one
 * Provider per dependency, and injectMembers asks each provider for a value and writes it straight
 * into the view's matching field through the static inject methods. Those writes reach the view's
 * non-private fields directly, so this class must stay in the view's package.
 */
package com.jalrorex.healthydiet.widget;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollapsibleExerciseView_MembersInjector implements MembersInjector<CollapsibleExerciseView> {
  private final Provider<StepsDao> mStepsDaoProvider;

  private final Provider<AppDatabase> mAppDatabaseProvider;

  private final Provider<ApiInterface> mApiInterfaceProvider;

  public CollapsibleExerciseView_MembersInjector(Provider<StepsDao> mStepsDaoProvider,
      Provider<AppDatabase> mAppDatabaseProvider, Provider<ApiInterface> mApiInterfaceProvider) {
    this.mStepsDaoProvider = mStepsDaoProvider;
    this.mAppDatabaseProvider = mAppDatabaseProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
  }

  /**
   * Factory form of the constructor; the providers are kept, not called, until injectMembers runs.
   */
  public static MembersInjector<CollapsibleExerciseView> create(Provider<StepsDao> mStepsDaoProvider,
      Provider<AppDatabase> mAppDatabaseProvider, Provider<ApiInterface> mApiInterfaceProvider) {
    return new CollapsibleExerciseView_MembersInjector(mStepsDaoProvider, mAppDatabaseProvider,
        mApiInterfaceProvider);
  }

  @Override
  public void injectMembers(CollapsibleExerciseView instance) {
    // Each call takes one value from every provider, in field order, so each injected view gets
    // whatever its provider returns at that moment.
    injectMStepsDao(instance, mStepsDaoProvider.get());
    injectMAppDatabase(instance, mAppDatabaseProvider.get());
    injectMApiInterface(instance, mApiInterfaceProvider.get());
  }

  public static void injectMStepsDao(CollapsibleExerciseView instance, StepsDao mStepsDao) {
    instance.mStepsDao = mStepsDao;
  }

  public static void injectMAppDatabase(CollapsibleExerciseView instance,
      AppDatabase mAppDatabase) {
    instance.mAppDatabase = mAppDatabase;
  }

  public static void injectMApiInterface(CollapsibleExerciseView instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }
}
