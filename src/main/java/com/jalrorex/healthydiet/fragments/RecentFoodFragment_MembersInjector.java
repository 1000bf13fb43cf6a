/*
 * Fills the three dependency fields of RecentFoodFragment from javax.inject providers. The
 * constructor, or the create factory, stores one provider per dependency. injectMembers then takes
 * an instance from each provider and hands it to a static setter that writes the matching field
 * directly. Because of that direct write, the target fields must be visible from this package.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentFoodFragment_MembersInjector implements MembersInjector<RecentFoodFragment> {
  /**
   * Providers are held instead of values, so every injectMembers call runs a new get(). Whether
   * that yields a new object depends on the provider.
   */
  private final Provider<SavedFoodPresenter> mSavedFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public RecentFoodFragment_MembersInjector(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mSavedFoodPresenterProvider = mSavedFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  /**
   * Static factory that builds the same injector the constructor would, taking the providers in
   * the same order.
   */
  public static MembersInjector<RecentFoodFragment> create(
      Provider<SavedFoodPresenter> mSavedFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new RecentFoodFragment_MembersInjector(
        mSavedFoodPresenterProvider, mProgressDialogHandlerProvider, mFoodDetailDaoProvider);
  }

  @Override
  public void injectMembers(RecentFoodFragment instance) {
    // Fields are set in this order: presenter, progress dialog handler, DAO. Each get() runs just
    // before its assignment, so a provider that throws leaves the later fields unset.
    injectMSavedFoodPresenter(instance, mSavedFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMSavedFoodPresenter(
      RecentFoodFragment instance, SavedFoodPresenter mSavedFoodPresenter) {
    instance.mSavedFoodPresenter = mSavedFoodPresenter;
  }

  public static void injectMProgressDialogHandler(
      RecentFoodFragment instance, ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMFoodDetailDao(
      RecentFoodFragment instance, FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
