/*
 * Puts a FoodDetailDao into a MatchedOrNotMatchedActivity. The Provider is given to the
 * constructor or to create. injectMembers fetches one value from the provider per call and passes
 * it to the static setter, which assigns the field directly and can also be used on its own.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.FoodDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchedOrNotMatchedActivity_MembersInjector implements MembersInjector<MatchedOrNotMatchedActivity> {
  private final Provider<FoodDetailDao> mFoodDetailDaoProvider;

  public MatchedOrNotMatchedActivity_MembersInjector(Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    this.mFoodDetailDaoProvider = mFoodDetailDaoProvider;
  }

  public static MembersInjector<MatchedOrNotMatchedActivity> create(
      Provider<FoodDetailDao> mFoodDetailDaoProvider) {
    return new MatchedOrNotMatchedActivity_MembersInjector(mFoodDetailDaoProvider);
  }

  @Override
  public void injectMembers(MatchedOrNotMatchedActivity instance) {
    injectMFoodDetailDao(instance, mFoodDetailDaoProvider.get());
  }

  public static void injectMFoodDetailDao(MatchedOrNotMatchedActivity instance,
      FoodDetailDao mFoodDetailDao) {
    instance.mFoodDetailDao = mFoodDetailDao;
  }
}
