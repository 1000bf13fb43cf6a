/*
 * Declares the Room database of eleven entities at version 22 and the migrations that bring any
 * version from 1 up to it. Steps 1 to 21 each run SchemaMigration over the same TABLES list, which
 * creates missing tables and adds missing columns without touching existing rows. Step 21 to 22
 * wraps that same call to rebuild WeightLogger with a generated key. The abstract DAO accessors
 * carry no code here; Room supplies their implementations.
 */
package com.jalrorex.healthydiet.db;

import android.database.Cursor;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jalrorex.healthydiet.dao.ActivityTrackDao;
import com.jalrorex.healthydiet.dao.AddMeasurementDao;
import com.jalrorex.healthydiet.dao.CustomActivityDao;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.model.BodyMeasurementData;
import com.jalrorex.healthydiet.model.CustomActivity;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Measurement;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.TrackActivityData;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.model.WeightLogger;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The main database ("recipe.db"). Its DAOs come in two layers over the same tables: the
 * com.jalrorex.healthydiet.dao ones under the names di.AppModule calls (hitsDao(), waterDao() ...),
 * and the app.dao ones under the get... names (getHitsDao(), getWaterDao() ...).
 */
@Database(entities = {Hits.class, FoodDetail.class, StepsAndExerciseData.class, WeightLogger.class,
        CustomActivity.class, CustomFood.class, DietAndExercisePlan.class, WaterData.class,
        Measurement.class, BodyMeasurementData.class, TrackActivityData.class},
        version = 22, exportSchema = false)
@TypeConverters(ResponseTypeConverters.class)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * The tables of version 22, as AppDatabase_Impl creates them.
     */
    static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `Hits` (`recipe` TEXT NOT NULL, `bookmarked` TEXT, `queryItem` TEXT, `factor` REAL NOT NULL, `foodType` TEXT, `numberplate` TEXT, PRIMARY KEY(`recipe`))",
            "CREATE TABLE IF NOT EXISTS `FoodDetail` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `yield` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `healthLabels` TEXT, `totalNutrients` TEXT, `food` TEXT, `tag` TEXT, `hits` TEXT, `date` TEXT, `week` TEXT, `month` TEXT, `ingredients` TEXT, `ratioFactor` REAL NOT NULL, `customFood` TEXT, `measure` TEXT, `image` TEXT, `hints` TEXT, `totalWeight` REAL, `newdata` TEXT, `cautions` TEXT, `isfavorite` TEXT, `fatsecretfood` TEXT, `meal` TEXT, `dietLabels` TEXT, `createdOn` INTEGER, `logged_time` TEXT)",
            "CREATE TABLE IF NOT EXISTS `StepsAndExerciseData` (`date` TEXT, `exercise` TEXT NOT NULL, `value` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `week` TEXT, `month` TEXT, `exerciseType` TEXT, `duration` INTEGER NOT NULL, `caloriePerHour` INTEGER NOT NULL, PRIMARY KEY(`exercise`))",
            "CREATE TABLE IF NOT EXISTS `WeightLogger` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `measureUnit` TEXT, `date` TEXT, `week` TEXT, `month` TEXT)",
            "CREATE TABLE IF NOT EXISTS `CustomActivity` (`activity` TEXT NOT NULL, `caloriePerHour` INTEGER NOT NULL, PRIMARY KEY(`activity`))",
            "CREATE TABLE IF NOT EXISTS `CustomFood` (`customfood` TEXT NOT NULL, `calorie` INTEGER NOT NULL, `measure` TEXT, `fat` TEXT, `protien` TEXT, `carb` TEXT, `ratioFactor` REAL NOT NULL, `numbers` TEXT, `kclInString` TEXT, `monosaturatedfat` TEXT, `saturatedfat` TEXT, `sugars` TEXT, `fibers` TEXT, `sodium` TEXT, `calcium` TEXT, `iron` TEXT, `image` TEXT, `isfavorite` TEXT, `vitamina` TEXT, `vitaminc` TEXT, `choleserol` TEXT, `trans_fat` TEXT, `poly_unsatuarated_fat` TEXT, `potassium` TEXT, `vitamin_d` TEXT, PRIMARY KEY(`customfood`))",
            "CREATE TABLE IF NOT EXISTS `DietAndExercisePlan` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayName` TEXT, `dietType` TEXT, `dataType` TEXT, `customFood` TEXT, `foodDetail` TEXT, `waterData` TEXT, `hits` TEXT, `stepsAndExerciseData` TEXT, `selecteddate` TEXT)",
            "CREATE TABLE IF NOT EXISTS `WaterData` (`numberOfGlass` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`date`))",
            "CREATE TABLE IF NOT EXISTS `Measurement` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT, `measure` TEXT)",
            "CREATE TABLE IF NOT EXISTS `BodyMeasurementData` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measuredDate` TEXT, `measurementList` TEXT, `image` BLOB, `filePath` TEXT, `unit` TEXT)",
            "CREATE TABLE IF NOT EXISTS `TrackActivityData` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `activityName` TEXT, `date` TEXT, `totalTime` INTEGER, `totalCalorieBurn` INTEGER)"
    };

    // Every plain step brings the file to the full version-22 tables, so a file at any earlier
    // version ends up with the same tables however many steps run. Room compares the migrated
    // tables with the entities afterwards, so TABLES must change together with any entity.
    public static final Migration MIGRATION_1_2 = new SchemaMigration(1, 2, TABLES);
    public static final Migration MIGRATION_2_3 = new SchemaMigration(2, 3, TABLES);
    public static final Migration MIGRATION_3_4 = new SchemaMigration(3, 4, TABLES);
    public static final Migration MIGRATION_4_5 = new SchemaMigration(4, 5, TABLES);
    public static final Migration MIGRATION_5_6 = new SchemaMigration(5, 6, TABLES);
    public static final Migration MIGRATION_6_7 = new SchemaMigration(6, 7, TABLES);
    public static final Migration MIGRATION_7_8 = new SchemaMigration(7, 8, TABLES);
    public static final Migration MIGRATION_8_9 = new SchemaMigration(8, 9, TABLES);
    public static final Migration MIGRATION_9_10 = new SchemaMigration(9, 10, TABLES);
    public static final Migration MIGRATION_10_11 = new SchemaMigration(10, 11, TABLES);
    public static final Migration MIGRATION_11_12 = new SchemaMigration(11, 12, TABLES);
    public static final Migration MIGRATION_12_13 = new SchemaMigration(12, 13, TABLES);
    public static final Migration MIGRATION_13_14 = new SchemaMigration(13, 14, TABLES);
    public static final Migration MIGRATION_14_15 = new SchemaMigration(14, 15, TABLES);
    public static final Migration MIGRATION_15_16 = new SchemaMigration(15, 16, TABLES);
    public static final Migration MIGRATION_16_17 = new SchemaMigration(16, 17, TABLES);
    public static final Migration MIGRATION_17_18 = new SchemaMigration(17, 18, TABLES);
    public static final Migration MIGRATION_18_19 = new SchemaMigration(18, 19, TABLES);
    public static final Migration MIGRATION_19_20 = new SchemaMigration(19, 20, TABLES);
    // The last plain step; the one after it needs extra work for WeightLogger.
    public static final Migration MIGRATION_20_21 = new SchemaMigration(20, 21, TABLES);
    // WeightLogger was keyed by its weight; its rows move, in the order they were logged, into the
    // table keyed by a generated key, so one weight can be logged on several dates.
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Renamed first, because the CREATE TABLE IF NOT EXISTS in the next call would
            // otherwise leave the old table in place.
            database.execSQL("ALTER TABLE `WeightLogger` RENAME TO `WeightLogger_old`");
            // Creates the new WeightLogger with its generated key, and brings every other table up
            // to date as well.
            new SchemaMigration(21, 22, TABLES).migrate(database);
            // The key column is left out, so it is generated in rowid order: three old rows get
            // keys 1, 2 and 3 in the order they were first stored.
            database.execSQL("INSERT INTO `WeightLogger` (`weight`,`measureUnit`,`date`,`week`,`month`) SELECT `weight`,`measureUnit`,`date`,`week`,`month` FROM `WeightLogger_old` ORDER BY rowid");
            // Dropped only after the copy, so the old rows are gone only once they exist in the
            // new table.
            database.execSQL("DROP TABLE `WeightLogger_old`");
        }
    };

    // com.jalrorex.healthydiet.dao layer
    public abstract HitsDao hitsDao();

    public abstract FoodDetailDao foodDetailDao();

    public abstract StepsDao stepsDao();

    public abstract WeightDao weightDao();

    public abstract CustomActivityDao customActivityDao();

    public abstract CustomFoodDao customFoodDao();

    public abstract WaterDao waterDao();

    public abstract DietPlanAndExerciseDao dietPlanAndExerciseDao();

    public abstract ActivityTrackDao activityTrackDao();

    public abstract AddMeasurementDao addMeasurementDao();

    public abstract MeasurementDataDao measurementDataDao();

    // app.dao layer
    public abstract app.dao.HitsDao getHitsDao();

    public abstract app.dao.FoodDetailDao getFoodDetailDao();

    public abstract app.dao.CustomActivityDao getCustomActivityDao();

    public abstract app.dao.CustomFoodDao getCustomFoodDao();

    public abstract app.dao.WaterDao getWaterDao();

    public abstract app.dao.StepsAndExerciseDao getStepsDao();

    /**
     * One version step. The step history of the older schemas is not kept, so each step brings the
     * file to the tables given: it creates the missing ones and adds the missing columns (NOT NULL
     * columns get the default 0).
     */
    static class SchemaMigration extends Migration {
        /**
         * Group 1 is the column name, group 2 its type, group 3 the rest up to the next comma or
         * backtick. For "`factor` REAL NOT NULL" this gives factor, REAL and " NOT NULL". A
         * reference like PRIMARY KEY(`recipe`) is followed by ")" instead of a space, so it does
         * not match.
         */
        private static final Pattern COLUMN = Pattern.compile("`(\\w+)` (\\w+)([^,`]*)");
        /**
         * CREATE TABLE statements, one per table, in the order they are applied.
         */
        private final String[] tables;

        SchemaMigration(int startVersion, int endVersion, String[] tables) {
            super(startVersion, endVersion);
            this.tables = tables;
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each table is handled alone: created when absent, then its missing columns are
            // added.
            for (String create : tables) {
                // Does nothing for a table that already exists, even if its columns differ.
                database.execSQL(create);
                // The table name is the text between the first two backticks, e.g. Hits for the
                // first statement.
                String table = create.substring(create.indexOf('`') + 1, create.indexOf('`', create.indexOf('`') + 1));
                Set<String> existing = new HashSet<>();
                // Lists the columns the table has now; for a table just created above every column
                // is present, so nothing is added to it.
                try (Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)")) {
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    }
                }
                // Starts at the opening parenthesis so the table name is not taken for a column.
                Matcher m = COLUMN.matcher(create.substring(create.indexOf('(')));
                while (m.find()) {
                    // Existing columns are never altered, and columns absent from TABLES are never
                    // dropped.
                    if (existing.contains(m.group(1))) continue;
                    // Only NOT NULL is carried over; PRIMARY KEY and AUTOINCREMENT in the rest are
                    // ignored.
                    boolean notNull = m.group(3).contains("NOT NULL");
                    // SQLite refuses to add a NOT NULL column without a non-null default, so one
                    // of 0 is given, e.g. "ALTER TABLE `CustomFood` ADD COLUMN `calorie` INTEGER
                    // NOT NULL DEFAULT 0"; existing rows then read 0 there.
                    database.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `" + m.group(1) + "` " + m.group(2)
                            + (notNull ? " NOT NULL DEFAULT 0" : ""));
                }
            }
        }
    }
}
