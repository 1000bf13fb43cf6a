/*
 * Fills four fields of a MainActivity from Providers passed to the constructor or to create: the
 * presenter, the Fragment injector, the ApiInterface and the progress dialog handler.
 * injectMembers calls get on each provider once per call, in that order. Each result goes to a
 * static setter that assigns the field directly. The setters can also be used alone to set a
 * single field without building an injector.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.presentar.MainActivityPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityPresenter> mMainActivityPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public MainActivity_MembersInjector(
      Provider<MainActivityPresenter> mMainActivityPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mMainActivityPresenterProvider = mMainActivityPresenterProvider;
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned under the MembersInjector
   * interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainActivityPresenter> mMainActivityPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new MainActivity_MembersInjector(mMainActivityPresenterProvider,
        mDispatchingAndroidInjectorProvider,
        mApiInterfaceProvider,
        mProgressDialogHandlerProvider);
  }

  /**
   * Values are fetched when injection runs, not when the injector is built. A provider that yields
   * a new object per get therefore gives each injected activity its own instance. A provider that
   * throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMMainActivityPresenter(instance, mMainActivityPresenterProvider.get());
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMMainActivityPresenter(MainActivity instance,
      MainActivityPresenter mMainActivityPresenter) {
    instance.mMainActivityPresenter = mMainActivityPresenter;
  }

  public static void injectMDispatchingAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  public static void injectMApiInterface(MainActivity instance, ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  /**
   * Like the other setters, this one only assigns the field; it does nothing else to the activity.
   */
  public static void injectMProgressDialogHandler(MainActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
