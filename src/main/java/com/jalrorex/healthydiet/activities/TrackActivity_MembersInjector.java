/*
 * Fills the two @Inject fields of TrackActivity from Dagger Providers. The constructor or create
 * stores one provider per field, and injectMembers copies a fresh get() result from each into the
 * activity. The two static inject methods do the same for one field at a time. Injection must run
 * before TrackActivity.onCreate uses the presenter or snackbar handler.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.TrackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackActivity_MembersInjector implements MembersInjector<TrackActivity> {
  private final Provider<TrackPresenter> mTrackPresenterProvider;

  private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

  public TrackActivity_MembersInjector(
      Provider<TrackPresenter> mTrackPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    this.mTrackPresenterProvider = mTrackPresenterProvider;
    this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
  }

  @Override
  public void injectMembers(TrackActivity instance) {
    // A null instance fails at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether the activity gets a shared or a new instance
    // depends on how the provider is bound.
    instance.mTrackPresenter = mTrackPresenterProvider.get();
    instance.mSnackBarHandler = mSnackBarHandlerProvider.get();
  }

  /**
   * Factory with the same effect as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<TrackActivity> create(
      Provider<TrackPresenter> mTrackPresenterProvider,
      Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    return new TrackActivity_MembersInjector(mTrackPresenterProvider, mSnackBarHandlerProvider);
  }

  /**
   * Sets one field on its own, for callers that inject fields one by one rather than through
   * injectMembers.
   */
  public static void injectMTrackPresenter(
      TrackActivity instance, Provider<TrackPresenter> mTrackPresenterProvider) {
    instance.mTrackPresenter = mTrackPresenterProvider.get();
  }

  public static void injectMSnackBarHandler(
      TrackActivity instance, Provider<SnackBarHandler> mSnackBarHandlerProvider) {
    instance.mSnackBarHandler = mSnackBarHandlerProvider.get();
  }
}
