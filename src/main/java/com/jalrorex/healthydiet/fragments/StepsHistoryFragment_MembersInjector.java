/*
 * A Dagger members injector fills two fields of a StepsHistoryFragment from two providers passed
 * in at construction. injectMembers asks each provider for one value per call and hands it to a
 * static setter, the presenter first and then the progress dialog handler. The static setters and
 * create can also be called directly.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.WorkoutHistoryPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepsHistoryFragment_MembersInjector implements MembersInjector<StepsHistoryFragment> {
  /**
   * get() is called on each provider once per injectMembers call, so whether fragments share an
   * instance depends on how the provider was bound.
   */
  private final Provider<WorkoutHistoryPresenter> mWorkoutHistoryPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressBarDialogHandlerProvider;

  public StepsHistoryFragment_MembersInjector(
      Provider<WorkoutHistoryPresenter> mWorkoutHistoryPresenterProvider,
      Provider<ProgressDialogHandler> mProgressBarDialogHandlerProvider) {
    this.mWorkoutHistoryPresenterProvider = mWorkoutHistoryPresenterProvider;
    this.mProgressBarDialogHandlerProvider = mProgressBarDialogHandlerProvider;
  }

  public static MembersInjector<StepsHistoryFragment> create(
      Provider<WorkoutHistoryPresenter> mWorkoutHistoryPresenterProvider,
      Provider<ProgressDialogHandler> mProgressBarDialogHandlerProvider) {
    return new StepsHistoryFragment_MembersInjector(mWorkoutHistoryPresenterProvider, mProgressBarDialogHandlerProvider);
  }

  @Override
  public void injectMembers(StepsHistoryFragment instance) {
    injectMWorkoutHistoryPresenter(instance, mWorkoutHistoryPresenterProvider.get());
    injectMProgressBarDialogHandler(instance, mProgressBarDialogHandlerProvider.get());
  }

  /**
   * The setter writes the field directly, so the field must be visible within this package; any
   * earlier value is overwritten without a null check.
   */
  public static void injectMWorkoutHistoryPresenter(StepsHistoryFragment instance,
      WorkoutHistoryPresenter mWorkoutHistoryPresenter) {
    instance.mWorkoutHistoryPresenter = mWorkoutHistoryPresenter;
  }

  public static void injectMProgressBarDialogHandler(StepsHistoryFragment instance,
      ProgressDialogHandler mProgressBarDialogHandler) {
    instance.mProgressBarDialogHandler = mProgressBarDialogHandler;
  }
}
