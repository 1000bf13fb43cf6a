/*
 * Room access to the measurement table: single or batch inserts that replace any row with the same
 * primary key, and a read of all rows.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.Measurement;

import java.util.List;

@Dao
public interface AddMeasurementDao {

    @Insert(onConflict = REPLACE)
    long insert(Measurement measurement);

    /**
     * Returns one row id per element, in list order.
     */
    @Insert(onConflict = REPLACE)
    long[] insertAll(List<Measurement> measurement);

    @Query("SELECT * FROM measurement")
    List<Measurement> getMeasurementSaved();
}
