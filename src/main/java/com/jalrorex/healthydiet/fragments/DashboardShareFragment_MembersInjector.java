/*
 * Fills the five dependency fields of a DashboardShareFragment, mirroring the dashboard injector
 * with the same Provider types and the same order. Providers are captured once at construction,
 * either directly or through create. Every injectMembers call then pulls one value from each
 * Provider and assigns it through a static per-field setter. The setters do plain field writes
 * with no checks, so the fragment's fields must not be private and a null from a Provider is
 * stored unchanged.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.ManualStepsDao;
import com.jalrorex.healthydiet.dao.NotesDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.presentar.MealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardShareFragment_MembersInjector implements MembersInjector<DashboardShareFragment> {
  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<MealPresenter> mMealPresenterProvider;

  private final Provider<NotesDao> mNotesDaoProvider;

  private final Provider<StepsDao> stepsDaoProvider;

  private final Provider<ManualStepsDao> manualStepsDaoProvider;

  public DashboardShareFragment_MembersInjector(
      Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<MealPresenter> mMealPresenterProvider, Provider<NotesDao> mNotesDaoProvider,
      Provider<StepsDao> stepsDaoProvider, Provider<ManualStepsDao> manualStepsDaoProvider) {
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.mMealPresenterProvider = mMealPresenterProvider;
    this.mNotesDaoProvider = mNotesDaoProvider;
    this.stepsDaoProvider = stepsDaoProvider;
    this.manualStepsDaoProvider = manualStepsDaoProvider;
  }

  /**
   * Builds the injector from the five Providers; the argument order must match the constructor,
   * because two Providers swapped would still compile only if their types matched, which none here
   * do.
   */
  public static MembersInjector<DashboardShareFragment> create(
      Provider<FoodDetailDao> foodDetailDaoProvider, Provider<MealPresenter> mMealPresenterProvider,
      Provider<NotesDao> mNotesDaoProvider, Provider<StepsDao> stepsDaoProvider,
      Provider<ManualStepsDao> manualStepsDaoProvider) {
    return new DashboardShareFragment_MembersInjector(foodDetailDaoProvider, mMealPresenterProvider, mNotesDaoProvider, stepsDaoProvider, manualStepsDaoProvider);
  }

  @Override
  public void injectMembers(DashboardShareFragment instance) {
    // The setters run in a fixed order, food detail DAO first and manual steps DAO last, each fed
    // by a fresh get() on its Provider.
    injectFoodDetailDao(instance, foodDetailDaoProvider.get());
    injectMMealPresenter(instance, mMealPresenterProvider.get());
    injectMNotesDao(instance, mNotesDaoProvider.get());
    injectStepsDao(instance, stepsDaoProvider.get());
    injectManualStepsDao(instance, manualStepsDaoProvider.get());
  }

  /**
   * Static per-field setters let callers inject one dependency by hand without going through the
   * Provider-based injectMembers path.
   */
  public static void injectFoodDetailDao(DashboardShareFragment instance,
      FoodDetailDao foodDetailDao) {
    instance.foodDetailDao = foodDetailDao;
  }

  public static void injectMMealPresenter(DashboardShareFragment instance,
      MealPresenter mMealPresenter) {
    instance.mMealPresenter = mMealPresenter;
  }

  public static void injectMNotesDao(DashboardShareFragment instance, NotesDao mNotesDao) {
    instance.mNotesDao = mNotesDao;
  }

  public static void injectStepsDao(DashboardShareFragment instance, StepsDao stepsDao) {
    instance.stepsDao = stepsDao;
  }

  public static void injectManualStepsDao(DashboardShareFragment instance,
      ManualStepsDao manualStepsDao) {
    instance.manualStepsDao = manualStepsDao;
  }
}
