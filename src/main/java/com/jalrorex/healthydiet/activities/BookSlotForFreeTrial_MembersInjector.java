/*
 * Dagger members injector that fills the activity's @Inject field: it keeps a Provider and, on
 * each injectMembers call, fetches one ProgressDialogHandler and assigns it.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookSlotForFreeTrial_MembersInjector implements MembersInjector<BookSlotForFreeTrial> {
  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public BookSlotForFreeTrial_MembersInjector(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  public static MembersInjector<BookSlotForFreeTrial> create(
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new BookSlotForFreeTrial_MembersInjector(mProgressDialogHandlerProvider);
  }

  @Override
  public void injectMembers(BookSlotForFreeTrial instance) {
    // Calls get() on every injection, so whether instances are shared depends on the provider's
    // scope.
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  public static void injectMProgressDialogHandler(BookSlotForFreeTrial instance,
      ProgressDialogHandler mProgressDialogHandler) {
    // Direct field assignment is why the activity's field cannot be private.
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
