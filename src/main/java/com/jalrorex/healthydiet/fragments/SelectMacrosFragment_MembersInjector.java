/*
 * Injects an ApiInterface into a SelectMacrosFragment. The provider is stored at construction, and
 * injectMembers fetches from it and assigns the field directly.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMacrosFragment_MembersInjector implements MembersInjector<SelectMacrosFragment> {
  private final Provider<ApiInterface> mApiInterfaceProvider;

  public SelectMacrosFragment_MembersInjector(Provider<ApiInterface> mApiInterfaceProvider) {
    this.mApiInterfaceProvider = mApiInterfaceProvider;
  }

  public static MembersInjector<SelectMacrosFragment> create(
      Provider<ApiInterface> mApiInterfaceProvider) {
    return new SelectMacrosFragment_MembersInjector(mApiInterfaceProvider);
  }

  @Override
  public void injectMembers(SelectMacrosFragment instance) {
    injectMApiInterface(instance, mApiInterfaceProvider.get());
  }

  /**
   * Callable on its own to set the field without a provider; it overwrites any earlier value.
   */
  public static void injectMApiInterface(SelectMacrosFragment instance,
      ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }
}
