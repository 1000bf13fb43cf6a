/*
 * Dagger members injector for WorkoutHistoryFragment. It keeps a provider of the presenter, and
 * injectMembers asks that provider for an instance and stores it in the fragment's public
 * presenter field. Injection must happen before the fragment's onCreateView, which uses that
 * field.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.WorkoutHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutHistoryFragment_MembersInjector implements MembersInjector<WorkoutHistoryFragment> {
  private final Provider<WorkoutHistoryPresenter> mWorkoutHistoryPresenterProvider;

  public WorkoutHistoryFragment_MembersInjector(
      Provider<WorkoutHistoryPresenter> mWorkoutHistoryPresenterProvider) {
    this.mWorkoutHistoryPresenterProvider = mWorkoutHistoryPresenterProvider;
  }

  public static MembersInjector<WorkoutHistoryFragment> create(
      Provider<WorkoutHistoryPresenter> mWorkoutHistoryPresenterProvider) {
    return new WorkoutHistoryFragment_MembersInjector(mWorkoutHistoryPresenterProvider);
  }

  @Override
  public void injectMembers(WorkoutHistoryFragment instance) {
    // get() is called on each injection, so whether fragments share one presenter depends on the
    // provider's scope.
    injectMWorkoutHistoryPresenter(instance, mWorkoutHistoryPresenterProvider.get());
  }

  public static void injectMWorkoutHistoryPresenter(WorkoutHistoryFragment instance,
      WorkoutHistoryPresenter mWorkoutHistoryPresenter) {
    instance.mWorkoutHistoryPresenter = mWorkoutHistoryPresenter;
  }
}
