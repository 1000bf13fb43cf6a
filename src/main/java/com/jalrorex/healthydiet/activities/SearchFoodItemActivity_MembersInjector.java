/*
 * Injects three collaborators into a SearchFoodItemActivity: a food-search presenter, a
 * progress-dialog helper and a snackbar helper. Dagger creates the injector with one Provider per
 * collaborator. injectMembers then asks each provider once and hands the result to a static setter
 * that writes the matching activity field directly. Those fields must therefore remain reachable
 * from this package under the same names and types.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.SearchFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFoodItemActivity_MembersInjector
    implements MembersInjector<SearchFoodItemActivity> {
  /**
   * Holding Providers means instances are fetched per injection. Whether two activities share a
   * presenter depends on the provider's binding.
   */
  private final Provider<SearchFoodPresenter> mSearchFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public SearchFoodItemActivity_MembersInjector(
      Provider<SearchFoodPresenter> mSearchFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mSearchFoodPresenterProvider = mSearchFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  public static MembersInjector<SearchFoodItemActivity> create(
      Provider<SearchFoodPresenter> mSearchFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    // Forwards the providers to the constructor unchanged, in the same order, without null checks.
    return new SearchFoodItemActivity_MembersInjector(mSearchFoodPresenterProvider, mProgressDialogHandlerProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(SearchFoodItemActivity instance) {
    // Order of assignment is presenter, progress helper, then snackbar helper. A failing get()
    // stops the sequence and leaves later fields unset.
    injectMSearchFoodPresenter(instance, mSearchFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  /**
   * Static setters write one field each and accept null. They let a single dependency be set
   * without the providers.
   */
  public static void injectMSearchFoodPresenter(SearchFoodItemActivity instance,
      SearchFoodPresenter mSearchFoodPresenter) {
    instance.mSearchFoodPresenter = mSearchFoodPresenter;
  }

  public static void injectMProgressDialogHandler(SearchFoodItemActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMSnackBarHandler(SearchFoodItemActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
