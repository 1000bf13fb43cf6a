/*
 * Stores custom activities and custom foods through their DAOs and reads the saved activities
 * back. Each operation wraps one DAO call in a Single, runs it on an io thread and delivers the
 * result on the Android main thread. Results reach the view as integer message flags (1 activity
 * added, 2 food added, 4 food updated) or as a fetched list. Every onError handler is empty, so a
 * failed DAO call produces no callback at all. setCustomDataView must be called first, because the
 * success handlers call the view without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.CustomActivityDao;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomActivity;
import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomExercisePresenter {
    private AppDatabase mAppDatabase;
    private Scheduler mScheduler;
    private CustomActivityDao mCustomActivityDao;
    private CustomFoodDao mCustomFoodDao;
    /**
     * Raw CustomDataView, so the list passed to dataFetched is not type-checked at compile time.
     */
    private CustomDataView mCustomDataView;

    @Inject
    public CustomExercisePresenter(AppDatabase database, Scheduler scheduler,
                                   CustomActivityDao customActivityDao, CustomFoodDao customFoodDao) {
        this.mAppDatabase = database;
        this.mCustomActivityDao = customActivityDao;
        this.mCustomFoodDao = customFoodDao;
        this.mScheduler = scheduler;

    }

    public void setCustomDataView(CustomDataView dataView) {
        mCustomDataView = dataView;
    }


    public void addData(CustomActivity t) {
        // fromCallable runs the insert only at subscription, subscribeOn puts it on io, and
        // observeOn brings the resulting id back to the main thread where the view is updated.
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mCustomActivityDao.insert(t);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A positive returned id counts as a successful insert; any other value
                        // sends no message.
                        if (aLong > 0) {
                            // 1: custom activity added
                            mCustomDataView.message(1);
                        }
                    }
                });

    }


    /**
     * Makes the same food insert as addCustomFood but tells the view nothing, whatever the result.
     */
    public void addCustomFoodOnly(CustomFood customFood) {
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mCustomFoodDao.insert(customFood);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });

    }

    public void addCustomFood(CustomFood food) {

        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mCustomFoodDao.insert(food);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Only a positive row id from the food insert triggers flag 2.
                        if (aLong > 0) {
                            // 2: custom food added
                            mCustomDataView.message(2);
                        }
                    }
                });
    }


    /**
     * The activity list from the DAO goes unchanged to dataFetched on the main thread.
     */
    public void getAllData() {
        Single.fromCallable(new Callable<List<CustomActivity>>() {
            @Override
            public List<CustomActivity> call() throws Exception {
                return mCustomActivityDao.findCustomActivity();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<CustomActivity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CustomActivity> customActivities) {
                        mCustomDataView.dataFetched(customActivities);
                    }
                });
    }

    public void updateFood(String mUpdatedFoodname,final CustomFood customFood) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Only customFood goes into the update; the returned count is the number of rows
                // the DAO reports changed.
                return mCustomFoodDao.updateCustomFood(customFood);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // A count of zero, meaning no row matched, sends no message, so the view
                        // only hears about an update that took effect.
                        if (integer >0){
                            // 4: custom food updated
                            mCustomDataView.message(4);
                        }
                    }
                });
    }

    /**
     * Flags sent by this presenter are 1, 2 and 4; the type parameter is left unbound where the
     * view field is declared.
     */
    public interface CustomDataView<T> {
        void dataFetched(List<T> list);

        void message(int flag);
    }

}
