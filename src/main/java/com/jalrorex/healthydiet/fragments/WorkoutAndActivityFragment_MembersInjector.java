/*
 * Fills the two DAO fields of WorkoutAndActivityFragment through Dagger's MembersInjector
 * contract. It keeps one provider for StepsDao and one for ManualStepsDao, and on each
 * injectMembers it takes a value from each provider and assigns it. The static inject methods
 * write the fields directly, so those fields must be visible from this package.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.ManualStepsDao;
import com.jalrorex.healthydiet.dao.StepsDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutAndActivityFragment_MembersInjector
    implements MembersInjector<WorkoutAndActivityFragment> {
  private final Provider<StepsDao> stepsDaoProvider;

  private final Provider<ManualStepsDao> manualStepsDaoProvider;

  public WorkoutAndActivityFragment_MembersInjector(Provider<StepsDao> stepsDaoProvider,
      Provider<ManualStepsDao> manualStepsDaoProvider) {
    this.stepsDaoProvider = stepsDaoProvider;
    this.manualStepsDaoProvider = manualStepsDaoProvider;
  }

  public static MembersInjector<WorkoutAndActivityFragment> create(
      Provider<StepsDao> stepsDaoProvider, Provider<ManualStepsDao> manualStepsDaoProvider) {
    return new WorkoutAndActivityFragment_MembersInjector(stepsDaoProvider, manualStepsDaoProvider);
  }

  @Override
  public void injectMembers(WorkoutAndActivityFragment instance) {
    // get() is called on every injection; whether the same DAO instance comes back depends on how
    // the binding is scoped.
    injectStepsDao(instance, stepsDaoProvider.get());
    injectManualStepsDao(instance, manualStepsDaoProvider.get());
  }

  public static void injectStepsDao(
      WorkoutAndActivityFragment instance, StepsDao stepsDao) {
    instance.stepsDao = stepsDao;
  }

  public static void injectManualStepsDao(
      WorkoutAndActivityFragment instance, ManualStepsDao manualStepsDao) {
    instance.manualStepsDao = manualStepsDao;
  }
}
