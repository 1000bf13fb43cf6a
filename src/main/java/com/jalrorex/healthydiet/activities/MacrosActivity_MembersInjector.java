/*
 * Puts an ApiInterface into a MacrosActivity. The instance comes from a Provider handed to the
 * constructor or to create. injectMembers calls the provider's get on every call and passes the
 * result to the static setter, which assigns the field directly.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MacrosActivity_MembersInjector implements MembersInjector<MacrosActivity> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  public MacrosActivity_MembersInjector(Provider<ApiInterface> mApiInterfaceProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
  }

  public static MembersInjector<MacrosActivity> create(Provider<ApiInterface> mApiInterfaceProvider) {
    return new MacrosActivity_MembersInjector(mApiInterfaceProvider);
  }

  @Override
  public void injectMembers(MacrosActivity instance) {
    injectMApiInterface(instance, mApiInterfaceProvider.get());
  }

  /**
   * The static setter can also be called alone, without an injector instance, to set just this
   * field.
   */
  public static void injectMApiInterface(MacrosActivity instance, ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }
}
