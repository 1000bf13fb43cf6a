/*
 * Room access to the hits table, keyed by recipe: replacing inserts, deletion and observation by
 * the bookmarked value, and reads by query term, optionally narrowed by food type.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.Hits;

import java.util.List;

@Dao
public interface HitsDao {

    @Insert(onConflict = REPLACE)
    long insert(Hits hits);

    /**
     * One transaction for the whole list; ids are returned in list order.
     */
    @Insert(onConflict = REPLACE)
    long[] insertAll(List<Hits> hits);

    @Query("DELETE FROM hits where bookmarked LIKE :query")
    int deleteData(String query);

    /**
     * Room re-runs this query whenever the hits table changes while the LiveData is observed.
     */
    @Query("SELECT * FROM hits where bookmarked LIKE :query")
    LiveData<List<Hits>> findRecent(String query);

    @Query("SELECT * FROM hits where queryItem LIKE :query")
    List<Hits> findHits(String query);

    /**
     * Both values are LIKE patterns, so a % in either widens the match.
     */
    @Query("SELECT * FROM hits where queryItem LIKE :query AND foodType LIKE :foodtype")
    List<Hits> findSavedHits(String query, String foodtype);
}
