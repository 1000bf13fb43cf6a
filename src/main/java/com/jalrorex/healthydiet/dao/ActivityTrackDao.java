/*
 * Room access to the trackActivityData table: inserts one tracked activity and reads every row
 * whose date matches the given string.
 */
package com.jalrorex.healthydiet.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.TrackActivityData;

import java.util.List;

@Dao
public interface ActivityTrackDao {

    @Insert
    long insert(TrackActivityData trackActivityData);

    @Query("SELECT * FROM trackActivityData where date LIKE :date")
    List<TrackActivityData> getTrackActivityData(String date);
}
