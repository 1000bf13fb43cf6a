/*
 * Room access to the NewMeasurement table: a replacing insert, a delete by key, a read of all
 * measurements and a read filtered by tag.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;

import java.util.List;

@Dao
public interface NewMeasurementDao {

    @Insert(onConflict = REPLACE)
    long insert(NewMeasurement newMeasurement);

    /**
     * The integer key is compared with LIKE, so only the row with that key matches; the count
     * removed is returned.
     */
    @Query("DELETE FROM NewMeasurement where `key` LIKE :keys ")
    int deleteMeasurement(int keys);

    /**
     * The tag is a LIKE pattern: ASCII case is ignored and % or _ act as wildcards.
     */
    @Query("SELECT * FROM NewMeasurement where tag LIKE :keys")
    List<NewMeasurement> findMeasurementWithTag(String keys);

    @Query("SELECT * FROM NewMeasurement")
    List<NewMeasurement> getAllMeasurements();
}
