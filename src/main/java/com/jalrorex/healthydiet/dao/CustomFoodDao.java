/*
 * Room access to the customfood table, keyed by the food name: a replacing insert, an update, a
 * delete by name, an observable list of all foods and a read of the favourites.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

@Dao
public interface CustomFoodDao {

    @Insert(onConflict = REPLACE)
    long insert(CustomFood customFood);

    @Update
    int updateCustomFood(CustomFood customFood);

    /**
     * LIKE ignores ASCII case, and any % or _ in the name acts as a wildcard, so more than one row
     * can go; the count deleted is returned.
     */
    @Query("DELETE FROM customfood where customfood LIKE :name ")
    int deleteCustomFoods(String name);

    /**
     * Room re-runs the query and emits a new list whenever the table changes while observed.
     */
    @Query("SELECT * FROM customfood")
    LiveData<List<CustomFood>> findCustomFoods();

    @Query("SELECT * FROM customfood where isfavorite LIKE :isfav")
    List<CustomFood> findFavCustomFoods(String isfav);
}
