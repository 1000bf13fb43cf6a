/*
 * Declares the Room operations on table_all_recipe rows. Rows are selected by a LIKE pattern on
 * isSaved, optionally narrowed by a meal label. There are inserts, a delete, plain lists and one
 * LiveData query.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.RecipeHitsForFragment;

import java.util.List;

@Dao
public interface RecipeForFragmentDao {

    @Insert(onConflict = REPLACE)
    long insert(RecipeHitsForFragment note);

    @Insert(onConflict = REPLACE)
    public long[] insertAll(List<RecipeHitsForFragment> foodList);

    /**
     * saved is a LIKE pattern, so % in it matches any isSaved value.
     */
    @Query("SELECT * FROM table_all_recipe where isSaved LIKE  :saved")
    List<RecipeHitsForFragment> findHits(String saved);

    /**
     * Returns at most five rows, highest timestamp first.
     */
    @Query("SELECT * FROM table_all_recipe where isSaved LIKE  :saved ORDER BY timestamp DESC limit 5")
    List<RecipeHitsForFragment> findRecent(String saved);

    /**
     * mealLabel is wrapped in % on both sides, so it matches anywhere in mealLabelList. For
     * example, Lunch matches a list that reads Breakfast,Lunch.
     */
    @Query("SELECT * FROM table_all_recipe where isSaved LIKE  :saved " +
            "AND (mealLabelList LIKE '%'|| :mealLabel || '%' )")
    List<RecipeHitsForFragment> findSavedHitsForGenerate(String saved, String mealLabel);

    /**
     * Same filter as findSavedHitsForGenerate, but the LiveData result updates whenever the table
     * changes.
     */
    @Query("SELECT * FROM table_all_recipe where isSaved LIKE  :saved " +
            " AND (mealLabelList LIKE '%'|| :mealLabel || '%' )")
    LiveData<List<RecipeHitsForFragment>> findSavedHits(String saved,String mealLabel);

    /**
     * Returns how many rows matching the pattern were deleted.
     */
    @Query("DELETE FROM table_all_recipe where isSaved LIKE  :saved")
    int deleteData(String saved);

}
