/*
 * Writes a version-19 "recipe.db" by hand with plain SQLite. It holds a WaterData row, a
 * WeightLogger row, and an empty FoodDetail table with few columns. The test then opens the file
 * through Room with the 19→20, 20→21 and 21→22 migrations and checks that the old rows survive and
 * the other tables can be queried.
 */
package com.jalrorex.healthydiet.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseMigrationTest {

    @Test
    public void olderFileKeepsItsRowsAndGetsTheMissingTablesAndColumns() {
        Context context = ApplicationProvider.getApplicationContext();
        // The file sits at the path Room uses for the name "recipe.db", so the builder below opens
        // this same file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("recipe.db").getPath(), null);
        old.execSQL("CREATE TABLE `WaterData` (`numberOfGlass` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`date`))");
        old.execSQL("INSERT INTO WaterData VALUES (3, '01 May 2024')");
        old.execSQL("CREATE TABLE `WeightLogger` (`weight` REAL NOT NULL, `measureUnit` TEXT, `date` TEXT, `week` TEXT, `month` TEXT, PRIMARY KEY(`weight`))");
        old.execSQL("INSERT INTO WeightLogger (weight, date) VALUES (72.5, '2024-05-01')");
        old.execSQL("CREATE TABLE `FoodDetail` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `yield` INTEGER NOT NULL, `calories` INTEGER NOT NULL)");
        // Version 19 is the starting point from which Room applies the listed migrations in order.
        old.setVersion(19);
        old.close();

        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries()
                .addMigrations(AppDatabase.MIGRATION_19_20, AppDatabase.MIGRATION_20_21, AppDatabase.MIGRATION_21_22).build();
        // The first query opens the file, which runs the migrations before any row is read.
        assertEquals(3, db.waterDao().getWaterData("01 May 2024").numberOfGlass);
        assertEquals(0, db.foodDetailDao().findAllFoodItems().size());
        // The old file has no steps table, so this query working and returning empty shows that
        // the migrations create it.
        assertEquals(0, db.stepsDao().getAllData().size());
        // The weight row keeps its date through the migrations.
        assertEquals("2024-05-01", db.weightDao().getWeightInserted().get(0).getDate());
        db.close();
    }
}
