/*
 * Fills MyMealsActivity's presenter, progress dialog handler and snackbar handler from three
 * Providers. injectMembers fetches each value once and passes it to a static setter that writes
 * the public field directly. All three must be set before MyMealsActivity.onCreate runs its body,
 * because onCreate uses the snackbar handler, the presenter and the dialog handler straight away.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.presentar.MyMealsPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMealsActivity_MembersInjector implements MembersInjector<MyMealsActivity> {
    private final Provider<MyMealsPresenter> myMealsPresenterProvider;

    private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

    private final Provider<SnackBarHandler> mSnackBarHandlerProvider;

    public MyMealsActivity_MembersInjector(
            Provider<MyMealsPresenter> myMealsPresenterProvider,
            Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
            Provider<SnackBarHandler> mSnackBarHandlerProvider) {
        this.myMealsPresenterProvider = myMealsPresenterProvider;
        this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
        this.mSnackBarHandlerProvider = mSnackBarHandlerProvider;
    }

    public static MembersInjector<MyMealsActivity> create(
            Provider<MyMealsPresenter> myMealsPresenterProvider,
            Provider<ProgressDialogHandler> mProgressDialogHandlerProvider,
            Provider<SnackBarHandler> mSnackBarHandlerProvider) {
        return new MyMealsActivity_MembersInjector(
                myMealsPresenterProvider, mProgressDialogHandlerProvider, mSnackBarHandlerProvider);
    }

    @Override
    public void injectMembers(MyMealsActivity instance) {
        // Each injectMembers call asks every provider again, so injecting the same activity twice
        // replaces all three fields. A provider that throws leaves the later fields unset.
        injectMyMealsPresenter(instance, this.myMealsPresenterProvider.get());
        injectMProgressDialogHandler(instance, this.mProgressDialogHandlerProvider.get());
        injectMSnackBarHandler(instance, this.mSnackBarHandlerProvider.get());
    }

    public static void injectMyMealsPresenter(
            MyMealsActivity instance, MyMealsPresenter myMealsPresenter) {
        instance.myMealsPresenter = myMealsPresenter;
    }

    public static void injectMProgressDialogHandler(
            MyMealsActivity instance, ProgressDialogHandler mProgressDialogHandler) {
        instance.mProgressDialogHandler = mProgressDialogHandler;
    }

    /**
     * Each static setter assigns one field without a null check and needs no Provider, so a single
     * field can be set by hand.
     */
    public static void injectMSnackBarHandler(
            MyMealsActivity instance, SnackBarHandler mSnackBarHandler) {
        instance.mSnackBarHandler = mSnackBarHandler;
    }
}
