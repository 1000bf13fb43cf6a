/*
 * Builds RecipeDetailPresenter instances for Dagger. The constructor keeps six dependency
 * providers, and each get() call pulls one value from every provider and passes them to the
 * presenter constructor. create wraps providers in a new factory. newInstance takes dependencies
 * that are already resolved and uses no provider at all.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class RecipeDetailPresenter_Factory implements Factory<RecipeDetailPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider;

  private final Provider<ShoppingListDao> shoppingListDaoProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so any failure inside a
   * provider shows up there rather than here.
   */
  public RecipeDetailPresenter_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<HitsDao> hitsDaoProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<ShoppingListDao> shoppingListDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.dietPlanAndExerciseDaoProvider = dietPlanAndExerciseDaoProvider;
    this.shoppingListDaoProvider = shoppingListDaoProvider;
  }

  @Override
  public RecipeDetailPresenter get() {
    // Each call asks every provider again and constructs a new presenter, so the factory itself
    // holds no presenter instance. The argument order must match the RecipeDetailPresenter
    // constructor: database, scheduler, hits, food detail, diet plan and exercise, then shopping
    // list.
    return new RecipeDetailPresenter(appDatabaseProvider.get(), schedulerProvider.get(), hitsDaoProvider.get(), foodDetailDaoProvider.get(), dietPlanAndExerciseDaoProvider.get(), shoppingListDaoProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static RecipeDetailPresenter_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<HitsDao> hitsDaoProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<ShoppingListDao> shoppingListDaoProvider) {
    return new RecipeDetailPresenter_Factory(appDatabaseProvider, schedulerProvider, hitsDaoProvider, foodDetailDaoProvider, dietPlanAndExerciseDaoProvider, shoppingListDaoProvider);
  }

  /**
   * Builds a presenter straight from concrete dependencies for callers that have already resolved
   * them, so no Provider is consulted.
   */
  public static RecipeDetailPresenter newInstance(AppDatabase appDatabase, Scheduler scheduler,
      HitsDao hitsDao, FoodDetailDao foodDetailDao, DietPlanAndExerciseDao dietPlanAndExerciseDao,
      ShoppingListDao shoppingListDao) {
    return new RecipeDetailPresenter(appDatabase, scheduler, hitsDao, foodDetailDao, dietPlanAndExerciseDao, shoppingListDao);
  }
}
