/*
 * Room access to the waterdata table, keyed by date: a replacing insert keeps one glass count per
 * date, and a read fetches the row for a date.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.WaterData;

@Dao
public interface WaterDao {

    @Insert(onConflict = REPLACE)
    long insert(WaterData waterData);

    @Query("SELECT * FROM waterdata where date LIKE :date")
    WaterData getWaterData(String date);
}
