/*
 * Sets the presenter field of a CarasoulFragment from a Provider. create or the constructor stores
 * the provider, and each injectMembers call asks it for a presenter and passes that to the static
 * setter, which writes the field directly.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.CarasoulPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarasoulFragment_MembersInjector implements MembersInjector<CarasoulFragment> {
  private final Provider<CarasoulPresenter> mCarasoulPresenterProvider;

  public CarasoulFragment_MembersInjector(Provider<CarasoulPresenter> mCarasoulPresenterProvider) {
    this.mCarasoulPresenterProvider = mCarasoulPresenterProvider;
  }

  public static MembersInjector<CarasoulFragment> create(
      Provider<CarasoulPresenter> mCarasoulPresenterProvider) {
    return new CarasoulFragment_MembersInjector(mCarasoulPresenterProvider);
  }

  @Override
  public void injectMembers(CarasoulFragment instance) {
    injectMCarasoulPresenter(instance, mCarasoulPresenterProvider.get());
  }

  /**
   * Writes the field with no check, so the fragment holds whatever presenter is passed, including
   * null.
   */
  public static void injectMCarasoulPresenter(
      CarasoulFragment instance, CarasoulPresenter mCarasoulPresenter) {
    instance.mCarasoulPresenter = mCarasoulPresenter;
  }
}
