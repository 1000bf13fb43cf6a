/*
 * Fills NewMainActivity's MainActivityPresenter, fragment DispatchingAndroidInjector, ApiInterface
 * and ProgressDialogHandler. The Providers are stored by the constructor or by create, and nothing
 * is fetched until injectMembers. injectMembers asks each provider once and passes the value to a
 * static setter that assigns the matching field on the activity. Because the setters write fields
 * directly, those fields cannot be private, and renaming one means renaming its setter too.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.presentar.MainActivityPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NewMainActivity_MembersInjector implements MembersInjector<NewMainActivity> {
  private final Provider<MainActivityPresenter> mMainActivityPresenterProvider;

  /**
   * Supplies the injector that dagger.android uses for fragments hosted by NewMainActivity. It
   * must be set before those fragments attach and ask to be injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  private final Provider<ApiInterface> mApiInterfaceProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public NewMainActivity_MembersInjector(
      Provider<MainActivityPresenter> mMainActivityPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mMainActivityPresenterProvider = mMainActivityPresenterProvider;
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<NewMainActivity> create(
      Provider<MainActivityPresenter> mMainActivityPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<ApiInterface> mApiInterfaceProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new NewMainActivity_MembersInjector(mMainActivityPresenterProvider,
        mDispatchingAndroidInjectorProvider, mApiInterfaceProvider,
        mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(NewMainActivity instance) {
    // Fields are filled in the constructor's order. If a get() throws, the fields after it stay
    // unset, and calling injectMembers again overwrites all four.
    injectMMainActivityPresenter(instance, mMainActivityPresenterProvider.get());
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
    injectMApiInterface(instance, mApiInterfaceProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMMainActivityPresenter(NewMainActivity instance,
      MainActivityPresenter mMainActivityPresenter) {
    instance.mMainActivityPresenter = mMainActivityPresenter;
  }

  public static void injectMDispatchingAndroidInjector(NewMainActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  /**
   * Like the other setters, this assigns without checking for null, so whatever value is passed is
   * stored.
   */
  public static void injectMApiInterface(NewMainActivity instance, ApiInterface mApiInterface) {
    instance.mApiInterface = mApiInterface;
  }

  public static void injectMProgressDialogHandler(NewMainActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
