/*
 * Holds a database and a water DAO given to its constructor; it has no methods, so nothing here
 * reads these fields.
 */
package com.jalrorex.healthydiet.repositry;

import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.db.AppDatabase;

public class WaterDataRepository {

  private WaterDao mWeightDao;

  private AppDatabase appDatabase;

  private String mDate;


  public WaterDataRepository(AppDatabase appDatabase, WaterDao weightDao) {
    this.appDatabase = appDatabase;
    this.mWeightDao = weightDao;
  }
}
