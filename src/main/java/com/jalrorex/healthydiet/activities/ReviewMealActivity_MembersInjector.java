/*
 * Fills the four dependency fields of a ReviewMealActivity: the fragment-dispatching injector, the
 * food-detail and meal presenters, and the snackbar helper. Dagger builds the injector through
 * create() with one Provider per dependency. It then calls injectMembers on an activity, which
 * takes one value from each provider and passes it to a matching static setter. The setters write
 * the activity's fields directly, so those fields must stay non-private with exactly these names
 * and types.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.MealPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ReviewMealActivity_MembersInjector
    implements MembersInjector<ReviewMealActivity> {
  /**
   * Providers are held instead of values, so nothing is obtained until injectMembers runs. Whether
   * get() hands back a shared or a fresh object depends on the provider's binding, not on this
   * class.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  private final Provider<FoodDetailPresenter> mFoodDetailPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  private final Provider<MealPresenter> mMealPresenterProvider;

  public ReviewMealActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<MealPresenter> mMealPresenterProvider) {
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
    this.mFoodDetailPresenterProvider = mFoodDetailPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    this.mMealPresenterProvider = mMealPresenterProvider;
  }

  /**
   * Takes the same parameters, in the same order, as the constructor and adds no checks. A null
   * provider therefore fails only later, when injectMembers calls get() on it.
   */
  public static MembersInjector<ReviewMealActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<FoodDetailPresenter> mFoodDetailPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider,
      Provider<MealPresenter> mMealPresenterProvider) {
    return new ReviewMealActivity_MembersInjector(mDispatchingAndroidInjectorProvider, mFoodDetailPresenterProvider, mSnackBarHandlerProvider, mMealPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewMealActivity instance) {
    // Fields are filled in this order. If one provider's get() throws, every field after it stays
    // unset on the activity.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
    injectMFoodDetailPresenter(instance, mFoodDetailPresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
    injectMMealPresenter(instance, mMealPresenterProvider.get());
  }

  /**
   * Each static setter assigns one field without a null check. Other code can use it to set a
   * single dependency without building the whole injector.
   */
  public static void injectMDispatchingAndroidInjector(ReviewMealActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  public static void injectMFoodDetailPresenter(ReviewMealActivity instance,
      FoodDetailPresenter mFoodDetailPresenter) {
    instance.mFoodDetailPresenter = mFoodDetailPresenter;
  }

  public static void injectMSnackBarHandler(ReviewMealActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }

  public static void injectMMealPresenter(ReviewMealActivity instance,
      MealPresenter mMealPresenter) {
    instance.mMealPresenter = mMealPresenter;
  }
}
