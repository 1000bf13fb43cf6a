package com.jalrorex.healthydiet.repositry;

import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.WeightLogger;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Writes and clears WeightLogger rows through WeightDao. Neither method returns anything, so
 * callers get no result or completion signal.
 */
public class WeightLoggerRepository {

  private WeightDao mWeightDao;

  private AppDatabase appDatabase;

  private String mDate;


  public WeightLoggerRepository(AppDatabase appDatabase, WeightDao weightDao) {
    this.appDatabase = appDatabase;
    this.mWeightDao = weightDao;
  }

  public void addWeight(WeightLogger weightLogger) {
    Observable.just(mWeightDao.insert(weightLogger))
        .observeOn(Schedulers.newThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe();
  }

  /**
   * Removes every row via deleteTable. Whatever it returns is emitted and ignored by the empty
   * subscribe.
   */
  public void delete() {
    Observable.just(mWeightDao.deleteTable())
        .observeOn(Schedulers.newThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe();
  }
}
