/*
 * Fills the two injected fields of DietPlanCreaterActivity from their providers. create builds an
 * injector that holds one provider per field. On every call, injectMembers asks each provider for
 * an instance and passes it to the matching static setter, presenter first and then the progress
 * dialog handler.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietPlanCreaterActivity_MembersInjector implements MembersInjector<DietPlanCreaterActivity> {
  private final Provider<SeeMorePresenter> mAllRecipePresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public DietPlanCreaterActivity_MembersInjector(
      Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mAllRecipePresenterProvider = mAllRecipePresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<DietPlanCreaterActivity> create(
      Provider<SeeMorePresenter> mAllRecipePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new DietPlanCreaterActivity_MembersInjector(
        mAllRecipePresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(DietPlanCreaterActivity instance) {
    injectMAllRecipePresenter(instance, mAllRecipePresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * The setter writes the field directly, so mAllRecipePresenter and mProgressDialogHandler must
   * stay visible to this package rather than private. Each setter can also be called on its own to
   * set just one field.
   */
  public static void injectMAllRecipePresenter(DietPlanCreaterActivity instance,
      SeeMorePresenter mAllRecipePresenter) {
    instance.mAllRecipePresenter = mAllRecipePresenter;
  }

  public static void injectMProgressDialogHandler(DietPlanCreaterActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
