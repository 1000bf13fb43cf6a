/*
 * Writes weight entries to the local weight table and clears it through WeightDao without blocking
 * the caller. Both methods wrap their DAO call in Observable.defer, run it on one shared
 * single-thread scheduler and discard the result. No caller is told when a write finishes.
 */
package com.jalrorex.healthydiet.repositry;

import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.WeightLogger;

import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class WeightLoggerRepository {

  private WeightDao mWeightDao;

  private AppDatabase appDatabase;

  private String mDate;

  // One worker thread, so delete() and a following addWeight() run in the order they are called.
  private static final Scheduler DB_THREAD = Schedulers.from(Executors.newSingleThreadExecutor());


  public WeightLoggerRepository(AppDatabase appDatabase, WeightDao weightDao) {
    this.appDatabase = appDatabase;
    this.mWeightDao = weightDao;
  }

  public void addWeight(final WeightLogger weightLogger) {
    // defer delays mWeightDao.insert until subscription, so it runs on DB_THREAD; Observable.just
    // on its own would evaluate the insert on the caller's thread while the chain is being built.
    Observable.defer(new Func0<Observable<Object>>() {
      @Override
      public Observable<Object> call() {
        return Observable.<Object>just(mWeightDao.insert(weightLogger));
      }
    })
        .observeOn(Schedulers.newThread())
        .subscribeOn(DB_THREAD)
        .subscribe();
  }

  public void delete() {
    Observable.defer(new Func0<Observable<Object>>() {
      @Override
      public Observable<Object> call() {
        // deleteTable runs inside defer for the same reason as insert, and its return value is
        // discarded.
        return Observable.<Object>just(mWeightDao.deleteTable());
      }
    })
        .observeOn(Schedulers.newThread())
        .subscribeOn(DB_THREAD)
        .subscribe();
  }
}
