/*
 * Room database holding ShoppingListModel rows at schema version 1, with fields converted through
 * ResponseTypeConverters and reached through shoppingListDao.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.model.ShoppingListModel;

@Database(entities = {ShoppingListModel.class}, version = 1, exportSchema = false)
@TypeConverters(ResponseTypeConverters.class)
public abstract class ShoppingDataBase extends RoomDatabase {

    public abstract ShoppingListDao shoppingListDao();
}
