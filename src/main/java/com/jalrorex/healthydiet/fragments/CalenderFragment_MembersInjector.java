/*
 * Sets the four injected fields of CalenderFragment from Dagger providers. The constructor or
 * create stores the providers. injectMembers then calls get on each provider once and assigns each
 * result through the static inject methods, in this order: feed presenter, exercise presenter,
 * measurement presenter, food DAO. The static methods also let other code set a single field
 * directly. Each one writes straight to the instance, so those fields must be visible within the
 * package.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.ExercisePresenter;
import com.jalrorex.healthydiet.presentar.MyFeedPresenter;
import com.jalrorex.healthydiet.presentar.NewMeasurementPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalenderFragment_MembersInjector implements MembersInjector<CalenderFragment> {
  private final Provider<MyFeedPresenter> myFeedPresenterProvider;

  private final Provider<ExercisePresenter> mExercisePresenterProvider;

  private final Provider<NewMeasurementPreseneter> mNewMeasurementPreseneterProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public CalenderFragment_MembersInjector(Provider<MyFeedPresenter> myFeedPresenterProvider,
      Provider<ExercisePresenter> mExercisePresenterProvider,
      Provider<NewMeasurementPreseneter> mNewMeasurementPreseneterProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.myFeedPresenterProvider = myFeedPresenterProvider;
    this.mExercisePresenterProvider = mExercisePresenterProvider;
    this.mNewMeasurementPreseneterProvider = mNewMeasurementPreseneterProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<CalenderFragment> create(
      Provider<MyFeedPresenter> myFeedPresenterProvider,
      Provider<ExercisePresenter> mExercisePresenterProvider,
      Provider<NewMeasurementPreseneter> mNewMeasurementPreseneterProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new CalenderFragment_MembersInjector(myFeedPresenterProvider, mExercisePresenterProvider, mNewMeasurementPreseneterProvider, mFoodDetailDaoProvider);
  }

  /**
   * Every call asks each provider again, so whether fragments share instances depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(CalenderFragment instance) {
    injectMyFeedPresenter(instance, myFeedPresenterProvider.get());
    injectMExercisePresenter(instance, mExercisePresenterProvider.get());
    injectMNewMeasurementPreseneter(instance, mNewMeasurementPreseneterProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMyFeedPresenter(CalenderFragment instance,
      MyFeedPresenter myFeedPresenter) {
    instance.myFeedPresenter = myFeedPresenter;
  }

  public static void injectMExercisePresenter(CalenderFragment instance,
      ExercisePresenter mExercisePresenter) {
    instance.mExercisePresenter = mExercisePresenter;
  }

  public static void injectMNewMeasurementPreseneter(CalenderFragment instance,
      NewMeasurementPreseneter mNewMeasurementPreseneter) {
    instance.mNewMeasurementPreseneter = mNewMeasurementPreseneter;
  }

  public static void injectMFoodDetailDao(CalenderFragment instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
