/*
 * Wires three collaborators into a SearchFoodsForMealsNonUsaActivity: a food-search presenter, a
 * progress-dialog helper and a snackbar helper. The injector is built once from three Providers.
 * Each injectMembers call reads one value from every provider and passes it to a static setter,
 * which assigns the activity's field directly. Because of that direct write, the activity's fields
 * must stay non-private and keep these exact names and types.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.SearchFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFoodsForMealsNonUsaActivity_MembersInjector
    implements MembersInjector<SearchFoodsForMealsNonUsaActivity> {
  /**
   * Values are drawn lazily from these providers at injection time. Reuse across activities is
   * governed by each provider's binding.
   */
  private final Provider<SearchFoodPresenter> mSearchFoodPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public SearchFoodsForMealsNonUsaActivity_MembersInjector(
      Provider<SearchFoodPresenter> mSearchFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mSearchFoodPresenterProvider = mSearchFoodPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor. Parameter order must
   * match, and null providers are not rejected here.
   */
  public static MembersInjector<SearchFoodsForMealsNonUsaActivity> create(
      Provider<SearchFoodPresenter> mSearchFoodPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new SearchFoodsForMealsNonUsaActivity_MembersInjector(mSearchFoodPresenterProvider, mProgressDialogHandlerProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(SearchFoodsForMealsNonUsaActivity instance) {
    // Fields are set in this sequence. If a provider throws, the fields that follow are never
    // assigned.
    injectMSearchFoodPresenter(instance, mSearchFoodPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  /**
   * Each setter performs a single field assignment with no null check. It can be called on its own
   * to set just that dependency.
   */
  public static void injectMSearchFoodPresenter(SearchFoodsForMealsNonUsaActivity instance,
      SearchFoodPresenter mSearchFoodPresenter) {
    instance.mSearchFoodPresenter = mSearchFoodPresenter;
  }

  public static void injectMProgressDialogHandler(SearchFoodsForMealsNonUsaActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMSnackBarHandler(SearchFoodsForMealsNonUsaActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
