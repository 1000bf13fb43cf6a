/*
 * Supplies WorkoutPlanDetailActivity with its WorkoutDetailPresenter. The injector keeps a
 * Provider. Each injectMembers call takes one presenter from it and assigns it, through the static
 * setter, to the activity's package-private field, which the add_to_tracker handler uses later.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.WorkoutDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutPlanDetailActivity_MembersInjector
    implements MembersInjector<WorkoutPlanDetailActivity> {
  private final Provider<WorkoutDetailPresenter> mWorkoutDetailPresenterProvider;

  public WorkoutPlanDetailActivity_MembersInjector(
      Provider<WorkoutDetailPresenter> mWorkoutDetailPresenterProvider) {
    this.mWorkoutDetailPresenterProvider = mWorkoutDetailPresenterProvider;
  }

  public static MembersInjector<WorkoutPlanDetailActivity> create(
      Provider<WorkoutDetailPresenter> mWorkoutDetailPresenterProvider) {
    return new WorkoutPlanDetailActivity_MembersInjector(mWorkoutDetailPresenterProvider);
  }

  @Override
  public void injectMembers(WorkoutPlanDetailActivity instance) {
    // Whether each activity gets a new presenter depends on the provider's scoping.
    injectMWorkoutDetailPresenter(instance, mWorkoutDetailPresenterProvider.get());
  }

  public static void injectMWorkoutDetailPresenter(WorkoutPlanDetailActivity instance,
      WorkoutDetailPresenter mWorkoutDetailPresenter) {
    instance.mWorkoutDetailPresenter = mWorkoutDetailPresenter;
  }
}
