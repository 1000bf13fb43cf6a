/*
 * Dagger members injector for RecipeFragmentNew: it holds a Provider and, on injectMembers,
 * assigns the provided ProgressDialogHandler to the fragment's package-private field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeFragmentNew_MembersInjector implements MembersInjector<RecipeFragmentNew> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public RecipeFragmentNew_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<RecipeFragmentNew> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new RecipeFragmentNew_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(RecipeFragmentNew instance) {
    // Calls the provider on every injection, so the binding's scoping decides whether instances
    // are shared.
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMProgressDialogHandler(RecipeFragmentNew instance,
      ProgressDialogHandler mProgressDialogHandler) {
    // Direct field write, which requires the fragment's field to stay non-private and in this
    // package.
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
