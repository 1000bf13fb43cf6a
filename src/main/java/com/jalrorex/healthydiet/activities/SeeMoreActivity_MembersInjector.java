/*
 * Sets a SeeMoreActivity's presenter and progress-dialog helper. The injector keeps one Provider
 * for each. injectMembers reads both providers and writes the results straight into the activity's
 * mAllRecipePresenter and mProgressDialogHandler fields. Note that the field named
 * mAllRecipePresenter is typed SeeMorePresenter.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeeMoreActivity_MembersInjector implements MembersInjector<SeeMoreActivity> {
  /**
   * The provider's type decides what lands in the field. Here that is a SeeMorePresenter, whatever
   * the field name suggests.
   */
  private final Provider<SeeMorePresenter> mAllRecipePresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public SeeMoreActivity_MembersInjector(Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mAllRecipePresenterProvider = mAllRecipePresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<SeeMoreActivity> create(
      Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new SeeMoreActivity_MembersInjector(mAllRecipePresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(SeeMoreActivity instance) {
    // Presenter first, then the progress helper. If the presenter's provider throws, the helper
    // field stays unset.
    injectMAllRecipePresenter(instance, mAllRecipePresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMAllRecipePresenter(SeeMoreActivity instance,
      SeeMorePresenter mAllRecipePresenter) {
    instance.mAllRecipePresenter = mAllRecipePresenter;
  }

  public static void injectMProgressDialogHandler(SeeMoreActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
