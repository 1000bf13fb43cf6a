/*
 * Room access to the shoppinglistmodel table: a replacing insert, an update, a delete by key and
 * an observable list of all saved items.
 */
package com.jalrorex.healthydiet.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalrorex.healthydiet.model.ShoppingListModel;

import java.util.List;

@Dao
public interface ShoppingListDao {

    @Insert(onConflict = REPLACE)
    long insert(ShoppingListModel shoppingListModel);

    /**
     * Matches the row by its primary key and returns how many rows changed, 0 if none.
     */
    @Update
    int updateData(ShoppingListModel shoppingListModel);

    @Query("DELETE FROM shoppinglistmodel where `key` LIKE :query")
    int deleteData(int query);

    /**
     * Room re-runs the query and emits a new list whenever the table changes while observed.
     */
    @Query("SELECT * FROM shoppinglistmodel")
    LiveData<List<ShoppingListModel>> findSaved();
}
