/*
 * Fills the dependency fields of a MealsDetailActivity from three providers: a fragment injector
 * dispatcher, a food detail presenter and a snack bar handler. injectMembers takes one value from
 * each provider per call and hands it to the matching static setter, which writes the activity
 * field directly, so those fields must stay reachable from this package. Each static setter can
 * also be called by itself to set just one field.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MealsDetailActivity_MembersInjector implements MembersInjector<MealsDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public MealsDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
    this.mFoodDetailPresenterProvider = mFoodDetailPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  /**
   * Builds the same injector as the constructor; the three providers must be passed in this order.
   */
  public static MembersInjector<MealsDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new MealsDetailActivity_MembersInjector(mDispatchingAndroidInjectorProvider, mFoodDetailPresenterProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(MealsDetailActivity instance) {
    // get() runs on every injection, so whether two activities share a presenter or handler
    // depends on how the provider is scoped, not on this class.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMDispatchingAndroidInjector(MealsDetailActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  public static void injectMFoodDetailPresenter(MealsDetailActivity instance,
      FoodDetailPresenter mFoodDetailPresenter) {
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }

  public static void injectMSnackBarHandler(MealsDetailActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
