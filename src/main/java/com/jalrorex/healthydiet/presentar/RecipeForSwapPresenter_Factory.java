/*
 * Builds RecipeForSwapPresenter instances for Dagger from seven dependency providers held since
 * construction. Each get() call resolves every provider again and passes the values, in
 * constructor order, to a new presenter. create is a static shortcut for the constructor.
 * newInstance takes dependencies that are already resolved and skips providers entirely.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class RecipeForSwapPresenter_Factory implements Factory<RecipeForSwapPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<HitsDao> hitsDaoProvider;

  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider;

  private final Provider<ShoppingListDao> shoppingListDaoProvider;

  /**
   * This provider is the one addition over the detail presenter's factory; it supplies the DAO
   * that updateRecipeForDietPlan uses for its delete-then-insert.
   */
  private final Provider<DietPlanDao> dietPlanDaoProvider;

  /**
   * Only stores the providers; no dependency is created until get() is called.
   */
  public RecipeForSwapPresenter_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<HitsDao> hitsDaoProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<ShoppingListDao> shoppingListDaoProvider,
      Provider<DietPlanDao> dietPlanDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.hitsDaoProvider = hitsDaoProvider;
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.dietPlanAndExerciseDaoProvider = dietPlanAndExerciseDaoProvider;
    this.shoppingListDaoProvider = shoppingListDaoProvider;
    this.dietPlanDaoProvider = dietPlanDaoProvider;
  }

  @Override
  public RecipeForSwapPresenter get() {
    // A new presenter is built on every call, so two calls yield two presenters, each with
    // whatever its providers return. The argument order must match RecipeForSwapPresenter's
    // constructor: database, scheduler, hits, food detail, diet plan and exercise, shopping list,
    // then diet plan.
    return new RecipeForSwapPresenter(appDatabaseProvider.get(), schedulerProvider.get(), hitsDaoProvider.get(), foodDetailDaoProvider.get(), dietPlanAndExerciseDaoProvider.get(), shoppingListDaoProvider.get(), dietPlanDaoProvider.get());
  }

  /**
   * Static form of the constructor, taking the same seven providers in the same order.
   */
  public static RecipeForSwapPresenter_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<HitsDao> hitsDaoProvider,
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
      Provider<ShoppingListDao> shoppingListDaoProvider,
      Provider<DietPlanDao> dietPlanDaoProvider) {
    return new RecipeForSwapPresenter_Factory(appDatabaseProvider, schedulerProvider, hitsDaoProvider, foodDetailDaoProvider, dietPlanAndExerciseDaoProvider, shoppingListDaoProvider, dietPlanDaoProvider);
  }

  /**
   * Constructs a presenter directly from concrete values; no Provider is involved.
   */
  public static RecipeForSwapPresenter newInstance(AppDatabase appDatabase, Scheduler scheduler,
      HitsDao hitsDao, FoodDetailDao foodDetailDao, DietPlanAndExerciseDao dietPlanAndExerciseDao,
      ShoppingListDao shoppingListDao, DietPlanDao dietPlanDao) {
    return new RecipeForSwapPresenter(appDatabase, scheduler, hitsDao, foodDetailDao, dietPlanAndExerciseDao, shoppingListDao, dietPlanDao);
  }
}
