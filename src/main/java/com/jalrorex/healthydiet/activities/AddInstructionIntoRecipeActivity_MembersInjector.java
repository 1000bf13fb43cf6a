/*
 * Hands a MealPresenter to the recipe-instruction activity. Each injectMembers call pulls one
 * presenter from the stored provider and writes it into the activity's package-visible field
 * through the static helper, which can also be used alone when a presenter is already at hand.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.MealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddInstructionIntoRecipeActivity_MembersInjector implements MembersInjector<AddInstructionIntoRecipeActivity> {
  private final Provider<MealPresenter> mMealPresenterProvider;

  public AddInstructionIntoRecipeActivity_MembersInjector(
      Provider<MealPresenter> mMealPresenterProvider) {
    this.mMealPresenterProvider = mMealPresenterProvider;
  }

  public static MembersInjector<AddInstructionIntoRecipeActivity> create(
      Provider<MealPresenter> mMealPresenterProvider) {
    return new AddInstructionIntoRecipeActivity_MembersInjector(mMealPresenterProvider);
  }

  @Override
  public void injectMembers(AddInstructionIntoRecipeActivity instance) {
    injectMMealPresenter(instance, mMealPresenterProvider.get());
  }

  public static void injectMMealPresenter(AddInstructionIntoRecipeActivity instance,
      MealPresenter mMealPresenter) {
    instance.mMealPresenter = mMealPresenter;
  }
}
