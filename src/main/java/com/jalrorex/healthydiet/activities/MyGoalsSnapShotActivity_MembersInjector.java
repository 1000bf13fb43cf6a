/*
 * Fills five fields of MyGoalsSnapShotActivity from Providers held by the injector: four DAOs for
 * food detail, water, steps and manual steps, plus a ProgressDialogHandler. The constructor and
 * create only store the Providers, and nothing is fetched until injectMembers runs. injectMembers
 * calls get() once per Provider and passes each result to a matching static setter. The setters
 * write the activity's fields directly, so those fields cannot be private, and each setter can
 * also be called on its own to set a single field.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.ManualStepsDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGoalsSnapShotActivity_MembersInjector
    implements MembersInjector<MyGoalsSnapShotActivity> {
  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<WaterDao> waterDaoProvider;

  private final Provider<StepsDao> stepsDaoProvider;

  private final Provider<ManualStepsDao> manualStepsDaoProvider;

  /**
   * Named after the progressBarHandler field it fills, although it yields a ProgressDialogHandler.
   */
  private final Provider<ProgressDialogHandler> progressBarHandlerProvider;

  public MyGoalsSnapShotActivity_MembersInjector(Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<WaterDao> waterDaoProvider, Provider<StepsDao> stepsDaoProvider,
      Provider<ManualStepsDao> manualStepsDaoProvider,
      Provider<ProgressDialogHandler> progressBarHandlerProvider) {
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.waterDaoProvider = waterDaoProvider;
    this.stepsDaoProvider = stepsDaoProvider;
    this.manualStepsDaoProvider = manualStepsDaoProvider;
    this.progressBarHandlerProvider = progressBarHandlerProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the Providers in the same order.
   */
  public static MembersInjector<MyGoalsSnapShotActivity> create(
      Provider<FoodDetailDao> foodDetailDaoProvider, Provider<WaterDao> waterDaoProvider,
      Provider<StepsDao> stepsDaoProvider, Provider<ManualStepsDao> manualStepsDaoProvider,
      Provider<ProgressDialogHandler> progressBarHandlerProvider) {
    return new MyGoalsSnapShotActivity_MembersInjector(foodDetailDaoProvider, waterDaoProvider,
        stepsDaoProvider, manualStepsDaoProvider, progressBarHandlerProvider);
  }

  @Override
  public void injectMembers(MyGoalsSnapShotActivity instance) {
    // Fields are set in this fixed order with one get() per provider. Calling injectMembers again
    // asks every provider again and overwrites all five fields. If a get() throws, the fields
    // after it stay unset.
    injectFoodDetailDao(instance, foodDetailDaoProvider.get());
    injectWaterDao(instance, waterDaoProvider.get());
    injectStepsDao(instance, stepsDaoProvider.get());
    injectManualStepsDao(instance, manualStepsDaoProvider.get());
    injectProgressBarHandler(instance, progressBarHandlerProvider.get());
  }

  public static void injectFoodDetailDao(MyGoalsSnapShotActivity instance,
      FoodDetailDao foodDetailDao) {
    instance.foodDetailDao = foodDetailDao;
  }

  public static void injectWaterDao(MyGoalsSnapShotActivity instance, WaterDao waterDao) {
    instance.waterDao = waterDao;
  }

  public static void injectStepsDao(MyGoalsSnapShotActivity instance, StepsDao stepsDao) {
    instance.stepsDao = stepsDao;
  }

  public static void injectManualStepsDao(MyGoalsSnapShotActivity instance,
      ManualStepsDao manualStepsDao) {
    instance.manualStepsDao = manualStepsDao;
  }

  public static void injectProgressBarHandler(MyGoalsSnapShotActivity instance,
      ProgressDialogHandler progressBarHandler) {
    instance.progressBarHandler = progressBarHandler;
  }
}
