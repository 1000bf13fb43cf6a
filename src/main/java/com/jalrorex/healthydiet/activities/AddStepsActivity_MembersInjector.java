/*
 * Supplies AddStepsActivity with its ExercisePresenter and SnackBarHandler through Dagger's
 * MembersInjector contract. Both providers are fixed at construction. Each injectMembers call
 * fetches one instance from each and assigns them through the static helpers, presenter first. The
 * activity's onCreate calls snackBarSetUp and setExerciseView straight away, so injection has to
 * finish before that point or those calls hit null fields.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.ExercisePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddStepsActivity_MembersInjector implements MembersInjector<AddStepsActivity> {
  private final Provider<ExercisePresenter> mExercisePresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public AddStepsActivity_MembersInjector(Provider<ExercisePresenter> mExercisePresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mExercisePresenterProvider = mExercisePresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  public static MembersInjector<AddStepsActivity> create(
      Provider<ExercisePresenter> mExercisePresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new AddStepsActivity_MembersInjector(mExercisePresenterProvider, mSnackBarHandlerProvider);
  }

  @Override
  public void injectMembers(AddStepsActivity instance) {
    injectMExercisePresenter(instance, mExercisePresenterProvider.get());
    injectMSnackBarHandler(instance, mSnackBarHandlerProvider.get());
  }

  public static void injectMExercisePresenter(AddStepsActivity instance,
      ExercisePresenter mExercisePresenter) {
    instance.mExercisePresenter = mExercisePresenter;
  }

  public static void injectMSnackBarHandler(AddStepsActivity instance,
      SnackBarHandler mSnackBarHandler) {
    instance.mSnackBarHandler = mSnackBarHandler;
  }
}
