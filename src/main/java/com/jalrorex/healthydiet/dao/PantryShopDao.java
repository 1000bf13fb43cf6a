/*
 * Declares the Room operations on Ingrediant rows: single and batch inserts that replace on
 * conflict, a delete by entity, and a read of every row.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.Ingrediant;

import java.util.List;

@Dao
public interface PantryShopDao {

    @Insert(onConflict = REPLACE)
    long insert(Ingrediant note);

    @Insert(onConflict = REPLACE)
    public long[] insertAll(List<Ingrediant> foodList);

    /**
     * Returns how many rows the delete removed.
     */
    @Delete
    int deleteData(Ingrediant note);

    @Query("SELECT * FROM ingrediant")
    List<Ingrediant> getAllPantryShopItems();

}
