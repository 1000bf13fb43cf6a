/*
 * Fills the three injected fields of an AddWorkoutActivity from Dagger providers. The constructor,
 * or create, stores one provider per field. injectMembers then asks each provider for a value and
 * hands it to the matching static setter, in the order presenter, progress dialog handler, recent
 * exercise DAO. The static setters write straight into the activity's fields, so one dependency
 * can also be set on its own without going through the providers.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.dao.RecentExerciseDao;
import com.jalrorex.healthydiet.presentar.CustomExercisePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWorkoutActivity_MembersInjector implements MembersInjector<AddWorkoutActivity> {
  /**
   * Each of the three providers is queried once per injectMembers call, and whatever it returns is
   * stored unchanged.
   */
  private final Provider<CustomExercisePresenter> mCustomExercisePresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  private final Provider<RecentExerciseDao> mRecentExerciseDaoProvider;

  public AddWorkoutActivity_MembersInjector(
      Provider<CustomExercisePresenter> mCustomExercisePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<RecentExerciseDao> mRecentExerciseDaoProvider) {
    this.mCustomExercisePresenterProvider = mCustomExercisePresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
    this.mRecentExerciseDaoProvider = mRecentExerciseDaoProvider;
  }

  public static MembersInjector<AddWorkoutActivity> create(
      Provider<CustomExercisePresenter> mCustomExercisePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
      Provider<RecentExerciseDao> mRecentExerciseDaoProvider) {
    return new AddWorkoutActivity_MembersInjector(mCustomExercisePresenterProvider, mProgressDialogHandlerProvider, mRecentExerciseDaoProvider);
  }

  @Override
  public void injectMembers(AddWorkoutActivity instance) {
    // Nothing here checks for null, so a provider that returns null leaves that field null on the
    // activity.
    injectMCustomExercisePresenter(instance, mCustomExercisePresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
    injectMRecentExerciseDao(instance, mRecentExerciseDaoProvider.get());
  }

  /**
   * The activity fields must be visible from this package, because these setters assign them
   * directly instead of calling methods.
   */
  public static void injectMCustomExercisePresenter(AddWorkoutActivity instance,
      CustomExercisePresenter mCustomExercisePresenter) {
    instance.mCustomExercisePresenter = mCustomExercisePresenter;
  }

  public static void injectMProgressDialogHandler(AddWorkoutActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }

  public static void injectMRecentExerciseDao(AddWorkoutActivity instance,
      RecentExerciseDao mRecentExerciseDao) {
    instance.mRecentExerciseDao = mRecentExerciseDao;
  }
}
