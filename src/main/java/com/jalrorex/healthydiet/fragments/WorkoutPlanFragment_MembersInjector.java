/*
 * Dagger members injector for WorkoutPlanFragment. It holds a presenter provider, and each
 * injectMembers call takes one presenter from it and writes it into the fragment's package-private
 * field. This class can reach that field because it sits in the same package.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.presentar.WorkoutPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutPlanFragment_MembersInjector implements MembersInjector<WorkoutPlanFragment> {
  private final Provider<WorkoutPlanPresenter> mWorkoutPlanPresenterProvider;

  public WorkoutPlanFragment_MembersInjector(
      Provider<WorkoutPlanPresenter> mWorkoutPlanPresenterProvider) {
    this.mWorkoutPlanPresenterProvider = mWorkoutPlanPresenterProvider;
  }

  public static MembersInjector<WorkoutPlanFragment> create(
      Provider<WorkoutPlanPresenter> mWorkoutPlanPresenterProvider) {
    return new WorkoutPlanFragment_MembersInjector(mWorkoutPlanPresenterProvider);
  }

  @Override
  public void injectMembers(WorkoutPlanFragment instance) {
    // Injection has to finish before onCreateView, which calls setmWorkoutPlanView on this field.
    injectMWorkoutPlanPresenter(instance, mWorkoutPlanPresenterProvider.get());
  }

  public static void injectMWorkoutPlanPresenter(WorkoutPlanFragment instance,
      WorkoutPlanPresenter mWorkoutPlanPresenter) {
    instance.mWorkoutPlanPresenter = mWorkoutPlanPresenter;
  }
}
