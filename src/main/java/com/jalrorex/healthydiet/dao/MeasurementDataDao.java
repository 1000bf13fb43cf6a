/*
 * Room access to the bodyMeasurementData table: a replacing insert, a read of every record, and a
 * lookup of one record by its key.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.BodyMeasurementData;

import java.util.List;

@Dao
public interface MeasurementDataDao {

    @Insert(onConflict = REPLACE)
    long insert(BodyMeasurementData bodyMeasurementData);

    @Query("SELECT * FROM bodyMeasurementData")
    List<BodyMeasurementData> getBodyMeasurementSaved();

    /**
     * Exact match on the primary key, so at most one row; the implementation returns null when
     * none exists.
     */
    @Query("SELECT * FROM bodyMeasurementData where `key` = :key")
    BodyMeasurementData getBodyMeasurementData(int key);
}
