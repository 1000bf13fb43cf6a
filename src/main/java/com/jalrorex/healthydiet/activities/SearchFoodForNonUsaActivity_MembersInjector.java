/*
 * Supplies a SearchFoodForNonUsaActivity with four collaborators: a Fragment-typed
 * DispatchingAndroidInjector, a food-search presenter, a progress-dialog helper and a snackbar
 * helper. create() or the constructor stores one Provider per collaborator. injectMembers later
 * pulls one value from each provider and routes it through a static setter that assigns the
 * activity's field of the same name. Because the fields are written directly from this class in
 * the same package, renaming or privatising them on the activity breaks this injector.
 */
package com.jalrorex.healthydiet.activities;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.SearchFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SearchFoodForNonUsaActivity_MembersInjector
    implements MembersInjector<SearchFoodForNonUsaActivity> {
  /**
   * Keeping Providers defers creation to injection time. Scoping, such as one presenter per
   * activity or per app, is decided by the binding behind each provider and not here.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  private final Provider<SearchFoodPresenter> mSearchFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public SearchFoodForNonUsaActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<SearchFoodPresenter> mSearchFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    // The constructor only stores the providers. No provider is called until injectMembers.
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
    this.mSearchFoodPresenterProvider = mSearchFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  /**
   * Static factory that forwards its four providers unchanged, with no validation. The argument
   * order must match the constructor's.
   */
  public static MembersInjector<SearchFoodForNonUsaActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<SearchFoodPresenter> mSearchFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new SearchFoodForNonUsaActivity_MembersInjector(mDispatchingAndroidInjectorProvider, mSearchFoodPresenterProvider, mProgressDialogHandlerProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(SearchFoodForNonUsaActivity instance) {
    // Assignment runs top to bottom: injector, presenter, progress helper, snackbar helper. An
    // exception from any get() leaves the later fields null.
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
    injectMSearchFoodPresenter(instance, mSearchFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  /**
   * Stores the given injector as-is. The static setters can also be called one at a time to set a
   * single field by hand.
   */
  public static void injectMDispatchingAndroidInjector(SearchFoodForNonUsaActivity instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  public static void injectMSearchFoodPresenter(SearchFoodForNonUsaActivity instance,
      SearchFoodPresenter mSearchFoodPresenter) {
    instance.mSearchFoodPresenter = mSearchFoodPresenter;
  }

  public static void injectMProgressDialogHandler(SearchFoodForNonUsaActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  /**
   * Like the other setters, this accepts null and simply writes it into the field.
   */
  public static void injectMSnackBarHandler(SearchFoodForNonUsaActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
