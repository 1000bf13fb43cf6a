/*
 * Injects the SavedRecipePresenter into a SavedRecipeFragment. The provider is stored at
 * construction, and injectMembers fetches a presenter from it and assigns the field through the
 * static setter.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.SavedRecipePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedRecipeFragment_MembersInjector implements MembersInjector<SavedRecipeFragment> {
  private final Provider<SavedRecipePresenter> mSavedRecipePresenterProvider;

  public SavedRecipeFragment_MembersInjector(
      Provider<SavedRecipePresenter> mSavedRecipePresenterProvider) {
    this.mSavedRecipePresenterProvider = mSavedRecipePresenterProvider;
  }

  public static MembersInjector<SavedRecipeFragment> create(
      Provider<SavedRecipePresenter> mSavedRecipePresenterProvider) {
    return new SavedRecipeFragment_MembersInjector(mSavedRecipePresenterProvider);
  }

  /**
   * The presenter is fetched only here, so the fragment's field stays null until injection has
   * run.
   */
  @Override
  public void injectMembers(SavedRecipeFragment instance) {
    injectMSavedRecipePresenter(instance, mSavedRecipePresenterProvider.get());
  }

  public static void injectMSavedRecipePresenter(SavedRecipeFragment instance,
      SavedRecipePresenter mSavedRecipePresenter) {
    instance.mSavedRecipePresenter = mSavedRecipePresenter;
  }
}
