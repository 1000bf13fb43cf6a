/*
 * Connects a shopping-list view to ShoppingListDao. fetchAll subscribes the view to the saved
 * items and pushes the whole list on each change while the lifecycle owner is active. delete and
 * update run the DAO call on the RxJava io scheduler and come back on the Android main thread. The
 * callbacks call the view set through setShoppingListView, so it must be set before fetchAll or
 * delete.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.model.ShoppingListModel;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShoppingListPresenter {
    private Scheduler mScheduler;
    private ShoppingListDao mShoppingListDao;
    private ShoppingListView mShoppingListView;

    @Inject
    public ShoppingListPresenter(Scheduler scheduler, ShoppingListDao shoppingListDao) {
        mScheduler = scheduler;
        mShoppingListDao = shoppingListDao;
    }

    public void setShoppingListView(ShoppingListView shoppingListView) {
        mShoppingListView = shoppingListView;
    }

    public void fetchAll(LifecycleOwner lifecycleOwner) {
        // Each call registers a new observer, so calling fetchAll twice with the same owner makes
        // the view hear each change twice.
        mShoppingListDao.findSaved().observe(lifecycleOwner, new Observer<List<ShoppingListModel>>() {
            @Override
            public void onChanged(List<ShoppingListModel> shoppingListModels) {
                mShoppingListView.allItems(shoppingListModels);
            }
        });
    }

    public void delete(final int id) {
        // fromCallable defers deleteData until subscription, so subscribeOn(io) moves the database
        // call itself off the calling thread.
        Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        return mShoppingListDao.deleteData(id);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The view is told once the call returns, whatever row count it reports,
                        // including zero.
                        mShoppingListView.deleted();

                    }
                });
    }

    public void update(final ShoppingListModel shoppingListModel) {
        // Uses the same threading as delete, but the updated row count is dropped and the view
        // gets no callback.
        Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        return mShoppingListDao.updateData(shoppingListModel);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                    }
                });
    }

    public interface ShoppingListView {
        void allItems(List<ShoppingListModel> shoppingListModels);

        void deleted();

    }
}
