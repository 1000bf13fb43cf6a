/*
 * Fills ShoppingListActivity's two @Inject fields from Dagger providers. injectMembers pulls a
 * value from each Provider and assigns it straight to the field. Direct assignment needs the
 * fields to be non-private and this class to sit in the same package.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.presentar.ShoppingListPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListActivity_MembersInjector implements MembersInjector<ShoppingListActivity> {
  private final Provider<ShoppingListPresenter> mShoppingListPresenterProvider;

  private final Provider<ProgressDialogHandler> mProgressDialogHandlerProvider;

  public ShoppingListActivity_MembersInjector(
      Provider<ShoppingListPresenter> mShoppingListPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    this.mShoppingListPresenterProvider = mShoppingListPresenterProvider;
    this.mProgressDialogHandlerProvider = mProgressDialogHandlerProvider;
  }

  @Override
  public void injectMembers(ShoppingListActivity instance) {
    // Each call to get() asks the provider anew, so whether the same instance is reused depends on
    // how the provider is scoped.
    injectMShoppingListPresenter(instance, mShoppingListPresenterProvider.get());
    injectMProgressDialogHandler(instance, mProgressDialogHandlerProvider.get());
  }

  /**
   * This is the static factory Dagger calls with the two providers from the component.
   */
  public static MembersInjector<ShoppingListActivity> create(
      Provider<ShoppingListPresenter> mShoppingListPresenterProvider,
      Provider<ProgressDialogHandler> mProgressDialogHandlerProvider) {
    return new ShoppingListActivity_MembersInjector(mShoppingListPresenterProvider, mProgressDialogHandlerProvider);
  }

  /**
   * The static setters let a single field be injected on its own. The presenter field has package
   * access, so this works only from within the same package.
   */
  public static void injectMShoppingListPresenter(
      ShoppingListActivity instance, ShoppingListPresenter mShoppingListPresenter) {
    instance.mShoppingListPresenter = mShoppingListPresenter;
  }

  public static void injectMProgressDialogHandler(
      ShoppingListActivity instance, ProgressDialogHandler mProgressDialogHandler) {
    instance.mProgressDialogHandler = mProgressDialogHandler;
  }
}
