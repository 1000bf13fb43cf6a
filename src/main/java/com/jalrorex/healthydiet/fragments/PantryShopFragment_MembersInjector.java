/*
 * Dagger members injector for PantryShopFragment. create wraps a PantryShopDao provider, and
 * injectMembers takes one DAO from it and assigns it to the fragment's mPantryShopDao through
 * injectMPantryShopDao.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.PantryShopDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PantryShopFragment_MembersInjector implements MembersInjector<PantryShopFragment> {
  private final Provider<PantryShopDao> mPantryShopDaoProvider;

  public PantryShopFragment_MembersInjector(Provider<PantryShopDao> mPantryShopDaoProvider) {
    this.mPantryShopDaoProvider = mPantryShopDaoProvider;
  }

  public static MembersInjector<PantryShopFragment> create(
      Provider<PantryShopDao> mPantryShopDaoProvider) {
    return new PantryShopFragment_MembersInjector(mPantryShopDaoProvider);
  }

  @Override
  public void injectMembers(PantryShopFragment instance) {
    injectMPantryShopDao(instance, mPantryShopDaoProvider.get());
  }

  public static void injectMPantryShopDao(PantryShopFragment instance,
      PantryShopDao mPantryShopDao) {
    // The field is written directly, so mPantryShopDao must be reachable from this package.
    instance.mPantryShopDao = mPantryShopDao;
  }
}
