/*
 * Room database holding Ingrediant rows at schema version 1, with fields converted through
 * ResponseTypeConverters and reached through pantryShopDao.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.jalrorex.healthydiet.dao.PantryShopDao;
import com.jalrorex.healthydiet.model.Ingrediant;

@Database(entities = {Ingrediant.class}, version = 1, exportSchema = false)
@TypeConverters(ResponseTypeConverters.class)
public abstract class PantryShopDb extends RoomDatabase {

    public abstract PantryShopDao pantryShopDao();
}
