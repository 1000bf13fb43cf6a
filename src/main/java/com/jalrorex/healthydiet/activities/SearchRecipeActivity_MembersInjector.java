/*
 * Gives a SearchRecipeActivity its progress-dialog helper. injectMembers fetches the helper from
 * the stored Provider and assigns it straight to the activity's field, so that field must stay
 * visible to this package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRecipeActivity_MembersInjector
    implements MembersInjector<SearchRecipeActivity> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public SearchRecipeActivity_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<SearchRecipeActivity> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new SearchRecipeActivity_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(SearchRecipeActivity instance) {
    // The helper is requested from the provider on each injection. Whether it is a fresh or a
    // shared instance depends on the binding.
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMProgressDialogHandler(SearchRecipeActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
