/*
 * Saves weight entries and loads the full weight log through WeightDao, reporting to the view set
 * with setWeightPresenterView. Each public method opens a transaction on AppDatabase and runs the
 * DAO call inside Observable.just, so the call executes right away on the caller's thread within
 * that transaction. It then marks the transaction successful and ends it in finally. Results reach
 * the view later on the injected scheduler.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.WeightLogger;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class WeightLoggerPresenter {
    private WeightDao mWeightDao;
    private Scheduler mScheduler;
    private WeightPresenterView mWeightPresenterView;
    private AppDatabase mAppDatabase;

    @Inject
    public WeightLoggerPresenter(AppDatabase db, Scheduler scheduler, WeightDao weightDao) {
        mAppDatabase = db;
        mWeightDao = weightDao;
        mScheduler = scheduler;
    }

    public void setWeightPresenterView(WeightPresenterView weightPresenterView) {
        mWeightPresenterView = weightPresenterView;
    }

    public void saveWeight(WeightLogger weightLogger) {
        mAppDatabase.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction still runs
            // from the finally block.
            Observable.just(mWeightDao.insert(weightLogger))
                    .observeOn(mScheduler)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The view is notified once the insert's row id arrives, whatever its
                            // value.
                            mWeightPresenterView.message("");
                        }
                    });
            mAppDatabase.setTransactionSuccessful();
        } finally {
            mAppDatabase.endTransaction();
        }
    }

    public void getAllWeightLogs(String date) {
        mAppDatabase.beginTransaction();
        try {
            // The full list from getWeightInserted is passed to the view unchanged.
            Observable.just(mWeightDao.getWeightInserted())
                    .observeOn(mScheduler)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<List<WeightLogger>>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors delivered to this observer are dropped without reaching the view.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<WeightLogger> weightLoggers) {
                            mWeightPresenterView.getAllWeightSaved(weightLoggers);
                        }
                    });
            // This line is reached only if getWeightInserted returned without throwing, since the
            // Observable chain is assembled and subscribed before it.
            mAppDatabase.setTransactionSuccessful();
        } finally {
            mAppDatabase.endTransaction();
        }
    }

    public interface WeightPresenterView {
        void message(String errorMessageMsg);

        void getAllWeightSaved(List<WeightLogger> weightLoggers);
    }
}
