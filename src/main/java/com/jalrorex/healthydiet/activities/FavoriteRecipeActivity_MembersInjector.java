/*
 * Fills the two injected fields of FavoriteRecipeActivity, a HitsDao and a ProgressDialogHandler,
 * under Dagger's MembersInjector contract. injectMembers fetches one instance from each provider
 * per call and passes it to a static setter. Each setter writes the activity field directly, so
 * those fields must be visible from this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteRecipeActivity_MembersInjector implements MembersInjector<FavoriteRecipeActivity> {
  private final Provider<HitsDao> mHitsDaoProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public FavoriteRecipeActivity_MembersInjector(Provider<HitsDao> mHitsDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mHitsDaoProvider = mHitsDaoProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<FavoriteRecipeActivity> create(
      Provider<HitsDao> mHitsDaoProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new FavoriteRecipeActivity_MembersInjector(mHitsDaoProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(FavoriteRecipeActivity instance) {
    // get() runs on every injection, so whether instances are shared depends on how the providers
    // are scoped.
    injectMHitsDao(instance, mHitsDaoProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMHitsDao(FavoriteRecipeActivity instance, HitsDao mHitsDao) {
    instance.mHitsDao = mHitsDao;
  }

  public static void injectMProgressDialogHandler(FavoriteRecipeActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
