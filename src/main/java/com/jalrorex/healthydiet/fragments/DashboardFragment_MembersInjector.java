/*
 * Fills the five dependency fields of a DashboardFragment from injected Provider objects. The
 * constructor or the static create factory stores one Provider per dependency, and injectMembers
 * later asks each Provider for a value and hands it to the matching static setter. The setters
 * write straight into the fragment's fields, so those fields must be reachable from this package.
 * Nothing is checked for null, so whatever a Provider returns is assigned as is.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.ManualStepsDao;
import com.jalrorex.healthydiet.dao.NotesDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.presentar.MealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<FoodDetailDao> foodDetailDaoProvider;

  private final Provider<MealPresenter> mMealPresenterProvider;

  private final Provider<NotesDao> mNotesDaoProvider;

  private final Provider<StepsDao> stepsDaoProvider;

  private final Provider<ManualStepsDao> manualStepsDaoProvider;

  public DashboardFragment_MembersInjector(Provider<FoodDetailDao> foodDetailDaoProvider,
      Provider<MealPresenter> mMealPresenterProvider, Provider<NotesDao> mNotesDaoProvider,
      Provider<StepsDao> stepsDaoProvider, Provider<ManualStepsDao> manualStepsDaoProvider) {
    this.foodDetailDaoProvider = foodDetailDaoProvider;
    this.mMealPresenterProvider = mMealPresenterProvider;
    this.mNotesDaoProvider = mNotesDaoProvider;
    this.stepsDaoProvider = stepsDaoProvider;
    this.manualStepsDaoProvider = manualStepsDaoProvider;
  }

  /**
   * Factory form of the constructor, taking the Providers in the same order and returning the
   * injector through its interface type.
   */
  public static MembersInjector<DashboardFragment> create(
      Provider<FoodDetailDao> foodDetailDaoProvider, Provider<MealPresenter> mMealPresenterProvider,
      Provider<NotesDao> mNotesDaoProvider, Provider<StepsDao> stepsDaoProvider,
      Provider<ManualStepsDao> manualStepsDaoProvider) {
    return new DashboardFragment_MembersInjector(foodDetailDaoProvider, mMealPresenterProvider, mNotesDaoProvider, stepsDaoProvider, manualStepsDaoProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Each call makes one get() per Provider, so a later call gets a new value or a shared one
    // depending on how that Provider is scoped; the five assignments run in the order listed.
    injectFoodDetailDao(instance, foodDetailDaoProvider.get());
    injectMMealPresenter(instance, mMealPresenterProvider.get());
    injectMNotesDao(instance, mNotesDaoProvider.get());
    injectStepsDao(instance, stepsDaoProvider.get());
    injectManualStepsDao(instance, manualStepsDaoProvider.get());
  }

  /**
   * Static so a single field can be set without building an injector, for example from a test with
   * a hand-made DAO.
   */
  public static void injectFoodDetailDao(DashboardFragment instance, FoodDetailDao foodDetailDao) {
    instance.foodDetailDao = foodDetailDao;
  }

  public static void injectMMealPresenter(DashboardFragment instance, MealPresenter mMealPresenter) {
    instance.mMealPresenter = mMealPresenter;
  }

  public static void injectMNotesDao(DashboardFragment instance, NotesDao mNotesDao) {
    instance.mNotesDao = mNotesDao;
  }

  public static void injectStepsDao(DashboardFragment instance, StepsDao stepsDao) {
    instance.stepsDao = stepsDao;
  }

  public static void injectManualStepsDao(DashboardFragment instance,
      ManualStepsDao manualStepsDao) {
    instance.manualStepsDao = manualStepsDao;
  }
}
