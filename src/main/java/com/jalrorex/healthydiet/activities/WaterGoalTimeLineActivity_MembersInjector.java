/*
 * Dagger members injector that fills WaterGoalTimeLineActivity's presenter field and progress
 * dialog handler field from two providers. injectMembers calls get on each provider and passes the
 * result to a static setter, which assigns the public field directly.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.WaterGoalTimelinePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaterGoalTimeLineActivity_MembersInjector implements MembersInjector<WaterGoalTimeLineActivity> {
  private final Provider<WaterGoalTimelinePresenter> mWaterGoalTimelinePresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public WaterGoalTimeLineActivity_MembersInjector(
      Provider<WaterGoalTimelinePresenter> mWaterGoalTimelinePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mWaterGoalTimelinePresenterProvider = mWaterGoalTimelinePresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<WaterGoalTimeLineActivity> create(
      Provider<WaterGoalTimelinePresenter> mWaterGoalTimelinePresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new WaterGoalTimeLineActivity_MembersInjector(
        mWaterGoalTimelinePresenterProvider, mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(WaterGoalTimeLineActivity instance) {
    // The presenter is set before the dialog handler. Each injectMembers call asks both providers
    // again, so whether instances are shared depends on how those providers are scoped.
    injectMWaterGoalTimelinePresenter(instance, mWaterGoalTimelinePresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * The setter is static so a component can set one field without an injector instance. It stores
   * the value as given, with no null check.
   */
  public static void injectMWaterGoalTimelinePresenter(
      WaterGoalTimeLineActivity instance,
      WaterGoalTimelinePresenter mWaterGoalTimelinePresenter) {
    instance.mWaterGoalTimelinePresenter = mWaterGoalTimelinePresenter;
  }

  public static void injectMProgressDialogHandler(
      WaterGoalTimeLineActivity instance,
      ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
