/*
 * Supplies the Room plumbing for one SQLite file on top of AppDatabase: an open helper that
 * creates, drops, checks and opens eleven app tables, an invalidation tracker, a bulk clear, and
 * accessors that hand out DAO objects. createOpenHelper wraps a RoomOpenHelper.Delegate in a
 * SupportSQLiteOpenHelper configuration, and the configured factory calls back into the delegate
 * when the file is created, migrated or opened. The same eleven table names are written out in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * and those lists must change together. DAOs come from two families: lazy-backed getters for the
 * com.jalrorex.healthydiet.dao types, and double-checked get methods for the app.dao types cached
 * in volatile fields.
 */
package com.jalrorex.healthydiet.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.dao.StepsAndExerciseDao
import app.dao.WaterDao
import app.dao.StepsAndExerciseDaoImpl
import app.dao.CustomFoodDao
import app.dao.FoodDetailDao
import app.dao.FoodDetailDaoImpl
import app.dao.HitsDao
import app.dao.HitsDaoImpl

import app.dao.CustomActivityDao
import app.dao.CustomActivityDaoImpl
import app.dao.CustomFoodDaoImpl
import app.dao.WaterDaoImpl
import com.jalrorex.healthydiet.dao.ActivityTrackDao
import com.jalrorex.healthydiet.dao.ActivityTrackDao_Impl
import com.jalrorex.healthydiet.dao.AddMeasurementDao
import com.jalrorex.healthydiet.dao.AddMeasurementDao_Impl
import com.jalrorex.healthydiet.dao.CustomActivityDao_Impl
import com.jalrorex.healthydiet.dao.CustomFoodDao_Impl
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao_AppDatabase_Impl
import com.jalrorex.healthydiet.dao.FoodDetailDao_Impl
import com.jalrorex.healthydiet.dao.HitsDao_Impl
import com.jalrorex.healthydiet.dao.MeasurementDataDao
import com.jalrorex.healthydiet.dao.MeasurementDataDao_Impl
import com.jalrorex.healthydiet.dao.StepsDao_Impl
import com.jalrorex.healthydiet.dao.WaterDao_Impl
import com.jalrorex.healthydiet.dao.WeightDao
import com.jalrorex.healthydiet.dao.WeightDao_Impl

import java.util.Arrays
import java.util.Collections
import java.util.Objects

/**
 * The six public fields below start as null and are filled by the matching get method under
 * synchronized(this). Once a field is set, later calls return it without taking the lock.
 */
class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var hitsDao: HitsDao? = null

  /**
   * Cache read and filled by getFoodDetailDao(). It holds the app.dao FoodDetailDao type, not the
   * com.jalrorex.healthydiet.dao one returned by foodDetailDao().
   */
  @Volatile
  @JvmField
  var foodDetailDao: FoodDetailDao? = null

  /**
   * Cache read and filled by getCustomActivityDao(); null until that method first runs.
   */
  @Volatile
  @JvmField
  var customActivityDao: CustomActivityDao? = null

  /**
   * Cache read and filled by getCustomFoodDao(); null until that method first runs.
   */
  @Volatile
  @JvmField
  var customFoodDao: CustomFoodDao? = null

  /**
   * Cache read and filled by getWaterDao(); null until that method first runs.
   */
  @Volatile
  @JvmField
  var waterDao: WaterDao? = null

  /**
   * Cache of type StepsAndExerciseDao, filled by getStepsDao(). It is unrelated to the stepsDao()
   * function further down, which returns a separate lazily built StepsDao.
   */
  @Volatile
  @JvmField
  var stepsDao: StepsAndExerciseDao? = null

  /**
   * Only builds objects and opens no file. The delegate's methods run later, when the returned
   * helper first hands out a database. A fresh file goes through createAllTables then onCreate, an
   * older version goes through onPreMigrate, the migrations and onPostMigrate, and every open then
   * reaches onOpen.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 22 is the version handed to the delegate. If a table here changes without this number
    // rising, stored databases keep the old identity hash, and Room rejects them on open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(22) {
      // Runs before any Migration step, so Room's FTS sync triggers are removed before the
      // migration statements change tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // Runs on each open, after any create or migrate path and after the schema check has passed.
      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        // The handle is stored before internalInitInvalidationTracker(db) and the registered
        // callbacks run, so it is already in place when they are invoked.
        mDatabase = db
        internalInitInvalidationTracker(db)
        // The callback list may be null when none were registered. Callbacks are invoked in list
        // order, after internalInitInvalidationTracker(db).
        if (mCallbacks != null) {
          // The size is read once, so the loop covers the callbacks present when onOpen starts.
          val _size: Int = mCallbacks!!.size
          for (_i: Int in 0 until _size) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      // For a new file, Room calls this once and then writes the identity row. When Room falls
      // back to recreating the schema, it calls this after dropAllTables(db). IF NOT EXISTS makes
      // a second call leave existing tables and their rows untouched.
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // Hits is keyed by the recipe text alone, so two rows with the same recipe collide, and
        // the DAO's conflict strategy decides the outcome. factor is the only NOT NULL column
        // besides the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Hits` (`recipe` TEXT NOT NULL, `bookmarked` TEXT, `queryItem` TEXT, `factor` REAL NOT NULL, `foodType` TEXT, `numberplate` TEXT, PRIMARY KEY(`recipe`))")
        // AUTOINCREMENT makes SQLite track the highest key ever issued in sqlite_sequence, so keys
        // of deleted rows are not handed out again. yield, calories and ratioFactor are the only
        // NOT NULL value columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FoodDetail` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `yield` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `healthLabels` TEXT, `totalNutrients` TEXT, `food` TEXT, `tag` TEXT, `hits` TEXT, `date` TEXT, `week` TEXT, `month` TEXT, `ingredients` TEXT, `ratioFactor` REAL NOT NULL, `customFood` TEXT, `measure` TEXT, `image` TEXT, `hints` TEXT, `totalWeight` REAL, `newdata` TEXT, `cautions` TEXT, `isfavorite` TEXT, `fatsecretfood` TEXT, `meal` TEXT, `dietLabels` TEXT, `createdOn` INTEGER, `logged_time` TEXT)")
        // The primary key is exercise alone, so the table holds one row per exercise name whatever
        // its date. A second row with the same exercise on another date collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StepsAndExerciseData` (`date` TEXT, `exercise` TEXT NOT NULL, `value` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `week` TEXT, `month` TEXT, `exerciseType` TEXT, `duration` INTEGER NOT NULL, `caloriePerHour` INTEGER NOT NULL, PRIMARY KEY(`exercise`))")
        // WeightLogger gets a fresh AUTOINCREMENT key per insert, so repeated weights for one date
        // become separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WeightLogger` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `measureUnit` TEXT, `date` TEXT, `week` TEXT, `month` TEXT)")
        // One row per activity name; caloriePerHour must be non-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomActivity` (`activity` TEXT NOT NULL, `caloriePerHour` INTEGER NOT NULL, PRIMARY KEY(`activity`))")
        // Validation matches columns by exact name, so these spellings (for example protien,
        // choleserol, poly_unsatuarated_fat) have to stay as written here and in
        // onValidateSchema(db). Most nutrient values are TEXT columns, while calorie and
        // ratioFactor are NOT NULL numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFood` (`customfood` TEXT NOT NULL, `calorie` INTEGER NOT NULL, `measure` TEXT, `fat` TEXT, `protien` TEXT, `carb` TEXT, `ratioFactor` REAL NOT NULL, `numbers` TEXT, `kclInString` TEXT, `monosaturatedfat` TEXT, `saturatedfat` TEXT, `sugars` TEXT, `fibers` TEXT, `sodium` TEXT, `calcium` TEXT, `iron` TEXT, `image` TEXT, `isfavorite` TEXT, `vitamina` TEXT, `vitaminc` TEXT, `choleserol` TEXT, `trans_fat` TEXT, `poly_unsatuarated_fat` TEXT, `potassium` TEXT, `vitamin_d` TEXT, PRIMARY KEY(`customfood`))")
        // customFood, foodDetail, waterData, hits and stepsAndExerciseData are plain TEXT columns
        // with no foreign keys. The database enforces no link from a plan row to rows in those
        // tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DietAndExercisePlan` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayName` TEXT, `dietType` TEXT, `dataType` TEXT, `customFood` TEXT, `foodDetail` TEXT, `waterData` TEXT, `hits` TEXT, `stepsAndExerciseData` TEXT, `selecteddate` TEXT)")
        // WaterData is keyed by the date text, so each distinct date string holds a single
        // numberOfGlass row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WaterData` (`numberOfGlass` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`date`))")
        // Measurement stores name, value and measure all as nullable TEXT under an AUTOINCREMENT
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Measurement` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT, `measure` TEXT)")
        // image is the only BLOB column in the schema. Its bytes are stored in the row itself,
        // alongside filePath.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BodyMeasurementData` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measuredDate` TEXT, `measurementList` TEXT, `image` BLOB, `filePath` TEXT, `unit` TEXT)")
        // This is the only AUTOINCREMENT key declared without NOT NULL. Its validation entry in
        // onValidateSchema(db) depends on that.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrackActivityData` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `activityName` TEXT, `date` TEXT, `totalTime` INTEGER, `totalCalorieBurn` INTEGER)")
        // room_master_table is Room's own bookkeeping table. It is not in the tracker, clear or
        // drop lists, so it survives dropAllTables(db) and clearAllTables().
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the first hash string passed to RoomOpenHelper at the
        // end of this delegate. Room compares the two whenever an existing file is opened, so
        // editing only one of them makes every open fail. INSERT OR REPLACE keeps a single row
        // under the fixed id if createAllTables(db) runs more than once.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8e7d4744b6d2b143bb2ecab4bf23c75')")
      }

      // Every app table is dropped along with its rows, and nothing is recreated here. Adding a
      // table to createAllTables(db) also needs a DROP line here, or the table survives.
      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        // Drop order does not matter here because no table declares foreign keys. IF EXISTS lets
        // this run on a file where some tables were never created.
        db.execSQL("DROP TABLE IF EXISTS `Hits`")
        db.execSQL("DROP TABLE IF EXISTS `FoodDetail`")
        db.execSQL("DROP TABLE IF EXISTS `StepsAndExerciseData`")
        db.execSQL("DROP TABLE IF EXISTS `WeightLogger`")
        db.execSQL("DROP TABLE IF EXISTS `CustomActivity`")
        db.execSQL("DROP TABLE IF EXISTS `CustomFood`")
        db.execSQL("DROP TABLE IF EXISTS `DietAndExercisePlan`")
        db.execSQL("DROP TABLE IF EXISTS `WaterData`")
        db.execSQL("DROP TABLE IF EXISTS `Measurement`")
        db.execSQL("DROP TABLE IF EXISTS `BodyMeasurementData`")
        db.execSQL("DROP TABLE IF EXISTS `TrackActivityData`")
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i: Int in 0 until _size) {
            // Registered callbacks do nothing here; each entry must still be non-null
            Objects.requireNonNull(mCallbacks!!.get(_i))
          }
        }
      }

      // Runs only after createAllTables(db) on a fresh file, not on later opens; onOpen covers
      // those.
      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i: Int in 0 until _size) {
            // Registered callbacks do nothing here; each entry must still be non-null
            Objects.requireNonNull(mCallbacks!!.get(_i))
          }
        }
      }

      // Runs after the migration steps and before onValidateSchema(db). With an empty body,
      // nothing happens between those two points.
      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // Compares every table with the schema this build expects; none has foreign keys or indices
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity 6 equals the number of Hits columns. Each entry must mirror the CREATE
        // TABLE text in createAllTables(db) exactly, including column name spelling, type and
        // nullability. Any difference makes onValidateSchema return a failed result.
        val _columnsHits: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // Arguments are name, declared type, notNull, primary key position, default value and
        // origin. Position 1 marks recipe as the first (and only) key column, 0 marks a non-key
        // column, and null means no DEFAULT clause is expected.
        _columnsHits.put("recipe", TableInfo.Column("recipe", "TEXT", true, 1, null, 1))
        _columnsHits.put("bookmarked", TableInfo.Column("bookmarked", "TEXT", false, 0, null, 1))
        _columnsHits.put("queryItem", TableInfo.Column("queryItem", "TEXT", false, 0, null, 1))
        _columnsHits.put("factor", TableInfo.Column("factor", "REAL", true, 0, null, 1))
        _columnsHits.put("foodType", TableInfo.Column("foodType", "TEXT", false, 0, null, 1))
        _columnsHits.put("numberplate", TableInfo.Column("numberplate", "TEXT", false, 0, null, 1))
        // No indices are expected. The separate HashSet(0) passed next to the TableInfo
        // constructor is the expected foreign-key set, which is also empty.
        val _indicesHits: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHits: TableInfo = TableInfo("Hits", _columnsHits, HashSet(0),
            _indicesHits)
        val _existingHits: TableInfo = TableInfo.read(db, "Hits")
        // Equality covers the table name, columns, foreign keys and indices. The first table that
        // differs ends validation, and the tables after it are not checked.
        if (!_infoHits.equals(_existingHits)) {
          // Room turns a false result into an exception carrying this text. The text names the
          // entity class and prints both the expected and found descriptions.
          return RoomOpenHelper.ValidationResult(false, "Hits(com.jalrorex.healthydiet.model.Hits).\n"
              + " Expected:\n" + _infoHits + "\n" + " Found:\n" + _existingHits)
        }
        // The 27 entries match the 27 FoodDetail columns created in createAllTables(db).
        val _columnsFoodDetail: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
        // notNull is true here because the CREATE statement spells out NOT NULL on the
        // AUTOINCREMENT key.
        _columnsFoodDetail.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
        _columnsFoodDetail.put("uri", TableInfo.Column("uri", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("yield", TableInfo.Column("yield", "INTEGER", true, 0, null, 1))
        _columnsFoodDetail.put("calories", TableInfo.Column("calories", "INTEGER", true, 0, null, 1))
        _columnsFoodDetail.put("healthLabels", TableInfo.Column("healthLabels", "TEXT", false, 0, null,
            1))
        _columnsFoodDetail.put("totalNutrients", TableInfo.Column("totalNutrients", "TEXT", false, 0,
            null, 1))
        _columnsFoodDetail.put("food", TableInfo.Column("food", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("hits", TableInfo.Column("hits", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("week", TableInfo.Column("week", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("month", TableInfo.Column("month", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("ingredients", TableInfo.Column("ingredients", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("ratioFactor", TableInfo.Column("ratioFactor", "REAL", true, 0, null, 1))
        _columnsFoodDetail.put("customFood", TableInfo.Column("customFood", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("measure", TableInfo.Column("measure", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("hints", TableInfo.Column("hints", "TEXT", false, 0, null, 1))
        // totalWeight is nullable REAL, unlike ratioFactor above, which is declared NOT NULL.
        _columnsFoodDetail.put("totalWeight", TableInfo.Column("totalWeight", "REAL", false, 0, null, 1))
        _columnsFoodDetail.put("newdata", TableInfo.Column("newdata", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("cautions", TableInfo.Column("cautions", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("isfavorite", TableInfo.Column("isfavorite", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("fatsecretfood", TableInfo.Column("fatsecretfood", "TEXT", false, 0,
            null, 1))
        _columnsFoodDetail.put("meal", TableInfo.Column("meal", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("dietLabels", TableInfo.Column("dietLabels", "TEXT", false, 0, null, 1))
        // createdOn is a nullable INTEGER. A row inserted without it stores NULL rather than a
        // number.
        _columnsFoodDetail.put("createdOn", TableInfo.Column("createdOn", "INTEGER", false, 0, null, 1))
        _columnsFoodDetail.put("logged_time", TableInfo.Column("logged_time", "TEXT", false, 0, null, 1))
        val _indicesFoodDetail: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFoodDetail: TableInfo = TableInfo("FoodDetail", _columnsFoodDetail,
            HashSet(0), _indicesFoodDetail)
        val _existingFoodDetail: TableInfo = TableInfo.read(db, "FoodDetail")
        if (!_infoFoodDetail.equals(_existingFoodDetail)) {
          return RoomOpenHelper.ValidationResult(false, "FoodDetail(com.jalrorex.healthydiet.model.FoodDetail).\n"
              + " Expected:\n" + _infoFoodDetail + "\n" + " Found:\n" + _existingFoodDetail)
        }
        // The capacity 9 matches the nine StepsAndExerciseData columns.
        val _columnsStepsAndExerciseData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsStepsAndExerciseData.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
        // exercise is the single key column (position 1), so date plays no part in the key.
        _columnsStepsAndExerciseData.put("exercise", TableInfo.Column("exercise", "TEXT", true, 1, null,
            1))
        _columnsStepsAndExerciseData.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, 1))
        _columnsStepsAndExerciseData.put("calorie", TableInfo.Column("calorie", "INTEGER", true, 0, null,
            1))
        _columnsStepsAndExerciseData.put("week", TableInfo.Column("week", "TEXT", false, 0, null, 1))
        _columnsStepsAndExerciseData.put("month", TableInfo.Column("month", "TEXT", false, 0, null, 1))
        _columnsStepsAndExerciseData.put("exerciseType", TableInfo.Column("exerciseType", "TEXT", false,
            0, null, 1))
        _columnsStepsAndExerciseData.put("duration", TableInfo.Column("duration", "INTEGER", true, 0,
            null, 1))
        _columnsStepsAndExerciseData.put("caloriePerHour", TableInfo.Column("caloriePerHour", "INTEGER",
            true, 0, null, 1))
        val _indicesStepsAndExerciseData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStepsAndExerciseData: TableInfo = TableInfo("StepsAndExerciseData",
            _columnsStepsAndExerciseData, HashSet(0),
            _indicesStepsAndExerciseData)
        val _existingStepsAndExerciseData: TableInfo = TableInfo.read(db, "StepsAndExerciseData")
        if (!_infoStepsAndExerciseData.equals(_existingStepsAndExerciseData)) {
          return RoomOpenHelper.ValidationResult(false,
              "StepsAndExerciseData(com.jalrorex.healthydiet.model.StepsAndExerciseData).\n"
              + " Expected:\n" + _infoStepsAndExerciseData + "\n" + " Found:\n"
              + _existingStepsAndExerciseData)
        }
        // The capacity 6 matches the six WeightLogger columns; only key and weight are required.
        val _columnsWeightLogger: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsWeightLogger.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
        _columnsWeightLogger.put("weight", TableInfo.Column("weight", "REAL", true, 0, null, 1))
        _columnsWeightLogger.put("measureUnit", TableInfo.Column("measureUnit", "TEXT", false, 0, null, 1))
        _columnsWeightLogger.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
        _columnsWeightLogger.put("week", TableInfo.Column("week", "TEXT", false, 0, null, 1))
        _columnsWeightLogger.put("month", TableInfo.Column("month", "TEXT", false, 0, null, 1))
        val _indicesWeightLogger: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWeightLogger: TableInfo = TableInfo("WeightLogger", _columnsWeightLogger,
            HashSet(0), _indicesWeightLogger)
        val _existingWeightLogger: TableInfo = TableInfo.read(db, "WeightLogger")
        if (!_infoWeightLogger.equals(_existingWeightLogger)) {
          return RoomOpenHelper.ValidationResult(false,
              "WeightLogger(com.jalrorex.healthydiet.model.WeightLogger).\n" + " Expected:\n"
              + _infoWeightLogger + "\n" + " Found:\n" + _existingWeightLogger)
        }
        // Two columns: activity as the key and a required caloriePerHour.
        val _columnsCustomActivity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsCustomActivity.put("activity", TableInfo.Column("activity", "TEXT", true, 1, null, 1))
        _columnsCustomActivity.put("caloriePerHour", TableInfo.Column("caloriePerHour", "INTEGER", true,
            0, null, 1))
        val _indicesCustomActivity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCustomActivity: TableInfo = TableInfo("CustomActivity", _columnsCustomActivity,
            HashSet(0), _indicesCustomActivity)
        val _existingCustomActivity: TableInfo = TableInfo.read(db, "CustomActivity")
        if (!_infoCustomActivity.equals(_existingCustomActivity)) {
          return RoomOpenHelper.ValidationResult(false,
              "CustomActivity(com.jalrorex.healthydiet.model.CustomActivity).\n" + " Expected:\n"
              + _infoCustomActivity + "\n" + " Found:\n" + _existingCustomActivity)
        }
        // The capacity 25 matches the 25 CustomFood columns, keyed by customfood.
        val _columnsCustomFood: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(25)
        _columnsCustomFood.put("customfood", TableInfo.Column("customfood", "TEXT", true, 1, null, 1))
        _columnsCustomFood.put("calorie", TableInfo.Column("calorie", "INTEGER", true, 0, null, 1))
        _columnsCustomFood.put("measure", TableInfo.Column("measure", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("fat", TableInfo.Column("fat", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("protien", TableInfo.Column("protien", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("carb", TableInfo.Column("carb", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("ratioFactor", TableInfo.Column("ratioFactor", "REAL", true, 0, null, 1))
        _columnsCustomFood.put("numbers", TableInfo.Column("numbers", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("kclInString", TableInfo.Column("kclInString", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("monosaturatedfat", TableInfo.Column("monosaturatedfat", "TEXT", false, 0,
            null, 1))
        _columnsCustomFood.put("saturatedfat", TableInfo.Column("saturatedfat", "TEXT", false, 0, null,
            1))
        _columnsCustomFood.put("sugars", TableInfo.Column("sugars", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("fibers", TableInfo.Column("fibers", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("sodium", TableInfo.Column("sodium", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("calcium", TableInfo.Column("calcium", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("iron", TableInfo.Column("iron", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("isfavorite", TableInfo.Column("isfavorite", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("vitamina", TableInfo.Column("vitamina", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("vitaminc", TableInfo.Column("vitaminc", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("choleserol", TableInfo.Column("choleserol", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("trans_fat", TableInfo.Column("trans_fat", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("poly_unsatuarated_fat", TableInfo.Column("poly_unsatuarated_fat", "TEXT",
            false, 0, null, 1))
        _columnsCustomFood.put("potassium", TableInfo.Column("potassium", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("vitamin_d", TableInfo.Column("vitamin_d", "TEXT", false, 0, null, 1))
        val _indicesCustomFood: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCustomFood: TableInfo = TableInfo("CustomFood", _columnsCustomFood, HashSet(0),
            _indicesCustomFood)
        val _existingCustomFood: TableInfo = TableInfo.read(db, "CustomFood")
        if (!_infoCustomFood.equals(_existingCustomFood)) {
          return RoomOpenHelper.ValidationResult(false,
              "CustomFood(com.jalrorex.healthydiet.model.CustomFood).\n" + " Expected:\n" + _infoCustomFood
              + "\n" + " Found:\n" + _existingCustomFood)
        }
        // The capacity 10 matches the ten DietAndExercisePlan columns; only key is required.
        val _columnsDietAndExercisePlan: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsDietAndExercisePlan.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
        _columnsDietAndExercisePlan.put("dayName", TableInfo.Column("dayName", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("dietType", TableInfo.Column("dietType", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("dataType", TableInfo.Column("dataType", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("customFood", TableInfo.Column("customFood", "TEXT", false, 0, null,
            1))
        _columnsDietAndExercisePlan.put("foodDetail", TableInfo.Column("foodDetail", "TEXT", false, 0, null,
            1))
        _columnsDietAndExercisePlan.put("waterData", TableInfo.Column("waterData", "TEXT", false, 0, null,
            1))
        _columnsDietAndExercisePlan.put("hits", TableInfo.Column("hits", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("stepsAndExerciseData", TableInfo.Column("stepsAndExerciseData",
            "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("selecteddate", TableInfo.Column("selecteddate", "TEXT", false, 0,
            null, 1))
        val _indicesDietAndExercisePlan: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDietAndExercisePlan: TableInfo = TableInfo("DietAndExercisePlan", _columnsDietAndExercisePlan,
            HashSet(0), _indicesDietAndExercisePlan)
        val _existingDietAndExercisePlan: TableInfo = TableInfo.read(db, "DietAndExercisePlan")
        if (!_infoDietAndExercisePlan.equals(_existingDietAndExercisePlan)) {
          return RoomOpenHelper.ValidationResult(false,
              "DietAndExercisePlan(com.jalrorex.healthydiet.model.DietAndExercisePlan).\n" + " Expected:\n"
              + _infoDietAndExercisePlan + "\n" + " Found:\n" + _existingDietAndExercisePlan)
        }
        // The map is keyed by column name, so the order of the put calls does not matter. date is
        // listed second but is still key position 1.
        val _columnsWaterData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsWaterData.put("numberOfGlass", TableInfo.Column("numberOfGlass", "INTEGER", true, 0, null,
            1))
        _columnsWaterData.put("date", TableInfo.Column("date", "TEXT", true, 1, null, 1))
        val _indicesWaterData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWaterData: TableInfo = TableInfo("WaterData", _columnsWaterData, HashSet(0),
            _indicesWaterData)
        val _existingWaterData: TableInfo = TableInfo.read(db, "WaterData")
        if (!_infoWaterData.equals(_existingWaterData)) {
          return RoomOpenHelper.ValidationResult(false, "WaterData(com.jalrorex.healthydiet.model.WaterData).\n"
              + " Expected:\n" + _infoWaterData + "\n" + " Found:\n" + _existingWaterData)
        }
        // Four columns; the rows carry free-form text values.
        val _columnsMeasurement: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsMeasurement.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
        _columnsMeasurement.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsMeasurement.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
        _columnsMeasurement.put("measure", TableInfo.Column("measure", "TEXT", false, 0, null, 1))
        val _indicesMeasurement: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMeasurement: TableInfo = TableInfo("Measurement", _columnsMeasurement, HashSet(0),
            _indicesMeasurement)
        val _existingMeasurement: TableInfo = TableInfo.read(db, "Measurement")
        if (!_infoMeasurement.equals(_existingMeasurement)) {
          return RoomOpenHelper.ValidationResult(false,
              "Measurement(com.jalrorex.healthydiet.model.Measurement).\n" + " Expected:\n" + _infoMeasurement
              + "\n" + " Found:\n" + _existingMeasurement)
        }
        // The capacity 6 matches the six BodyMeasurementData columns.
        val _columnsBodyMeasurementData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsBodyMeasurementData.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
        _columnsBodyMeasurementData.put("measuredDate", TableInfo.Column("measuredDate", "TEXT", false, 0,
            null, 1))
        _columnsBodyMeasurementData.put("measurementList", TableInfo.Column("measurementList", "TEXT", false,
            0, null, 1))
        // The type string must read BLOB to match the image column's declaration.
        _columnsBodyMeasurementData.put("image", TableInfo.Column("image", "BLOB", false, 0, null, 1))
        _columnsBodyMeasurementData.put("filePath", TableInfo.Column("filePath", "TEXT", false, 0, null, 1))
        _columnsBodyMeasurementData.put("unit", TableInfo.Column("unit", "TEXT", false, 0, null, 1))
        val _indicesBodyMeasurementData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBodyMeasurementData: TableInfo = TableInfo("BodyMeasurementData", _columnsBodyMeasurementData,
            HashSet(0), _indicesBodyMeasurementData)
        val _existingBodyMeasurementData: TableInfo = TableInfo.read(db, "BodyMeasurementData")
        if (!_infoBodyMeasurementData.equals(_existingBodyMeasurementData)) {
          return RoomOpenHelper.ValidationResult(false,
              "BodyMeasurementData(com.jalrorex.healthydiet.model.BodyMeasurementData).\n" + " Expected:\n"
              + _infoBodyMeasurementData + "\n" + " Found:\n" + _existingBodyMeasurementData)
        }
        val _columnsTrackActivityData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // notNull false together with key position 1 is what the live table reports for this key.
        // Changing the CREATE statement or this entry alone makes the comparison fail.
        _columnsTrackActivityData.put("key", TableInfo.Column("key", "INTEGER", false, 1, null, 1))
        _columnsTrackActivityData.put("activityName", TableInfo.Column("activityName", "TEXT", false, 0,
            null, 1))
        _columnsTrackActivityData.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
        _columnsTrackActivityData.put("totalTime", TableInfo.Column("totalTime", "INTEGER", false, 0, null,
            1))
        _columnsTrackActivityData.put("totalCalorieBurn", TableInfo.Column("totalCalorieBurn", "INTEGER",
            false, 0, null, 1))
        val _indicesTrackActivityData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTrackActivityData: TableInfo = TableInfo("TrackActivityData", _columnsTrackActivityData,
            HashSet(0), _indicesTrackActivityData)
        val _existingTrackActivityData: TableInfo = TableInfo.read(db, "TrackActivityData")
        if (!_infoTrackActivityData.equals(_existingTrackActivityData)) {
          return RoomOpenHelper.ValidationResult(false,
              "TrackActivityData(com.jalrorex.healthydiet.model.TrackActivityData).\n" + " Expected:\n"
              + _infoTrackActivityData + "\n" + " Found:\n" + _existingTrackActivityData)
        }
        // Reached only when all eleven tables match; null means there is no failure message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e8e7d4744b6d2b143bb2ecab4bf23c75", "d3e71104085fa4134630a46ec4e11f38")
    // The builder takes the Android context that Room was configured with.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
    // A null name gives an in-memory database under SupportSQLiteOpenHelper, and a non-null name
    // gives a file with that name.
    _sqliteConfig.name(config.name)
    // The RoomOpenHelper built above becomes the SQLite callback, which is how the delegate
    // methods get invoked.
    _sqliteConfig.callback(_openCallback)
    // The factory from the configuration chooses the concrete helper implementation. This method
    // only supplies the name and callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
  }

  /**
   * This list must name every table created in createAllTables(db), because changes to a table
   * left out here are not reported to observers. The empty maps mean there are no shadow tables
   * and no views to track.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table has a shadow table to map back to its base table.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    // Empty because the schema declares no views.
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // this is the database the tracker watches. The varargs order has no effect on which tables
    // are observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Hits", "FoodDetail", "StepsAndExerciseData",
        "WeightLogger", "CustomActivity", "CustomFood", "DietAndExercisePlan", "WaterData",
        "Measurement", "BodyMeasurementData", "TrackActivityData")
  }

  /**
   * Removes every row from the eleven app tables but keeps the tables, room_master_table and the
   * schema.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread()
    // Getting the writable database may open the file and run the create or migrate path before
    // any delete happens.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All deletes share one transaction, so a failure partway leaves every table as it was.
      super.beginTransaction()
      for (_table in arrayOf("Hits", "FoodDetail", "StepsAndExerciseData", "WeightLogger", "CustomActivity",
          "CustomFood", "DietAndExercisePlan", "WaterData", "Measurement", "BodyMeasurementData",
          "TrackActivityData")) {
        // A DELETE with no WHERE clause does not reset sqlite_sequence. If FoodDetail's highest
        // key was 40, the next insert after clearing gets 41, not 1.
        _db.execSQL("DELETE FROM `" + _table + "`")
      }
      // Without this call, endTransaction() below rolls every delete back.
      super.setTransactionSuccessful()
    } finally {
      // Runs whether or not a delete threw, so the transaction is always closed.
      super.endTransaction()
      // Asks SQLite to copy write-ahead log pages into the main file. The cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction. If the caller's own transaction is still open, the file
      // is left uncompacted instead.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back.
        _db.execSQL("VACUUM")
      }
    }
  }

  // The com.jalrorex.healthydiet.dao layer over the same tables, one DAO per getter.
  private val _hitsDao = lazy { HitsDao_Impl(this) }
  /**
   * Kotlin's lazy defaults to synchronized initialization, so each DAO is built once, on first
   * access, even under concurrent calls.
   */
  private val _foodDetailDao = lazy { FoodDetailDao_Impl(this) }
  private val _stepsDao = lazy { StepsDao_Impl(this) }
  private val _weightDao = lazy { WeightDao_Impl(this) }
  private val _customActivityDao = lazy { CustomActivityDao_Impl(this) }
  private val _customFoodDao = lazy { CustomFoodDao_Impl(this) }
  private val _waterDao = lazy { WaterDao_Impl(this) }
  private val _dietPlanAndExerciseDao = lazy { DietPlanAndExerciseDao_AppDatabase_Impl(this) }
  private val _activityTrackDao = lazy { ActivityTrackDao_Impl(this) }
  private val _addMeasurementDao = lazy { AddMeasurementDao_Impl(this) }
  private val _measurementDataDao = lazy { MeasurementDataDao_Impl(this) }

  /**
   * Each call returns the same instance built on first use. It is the com.jalrorex.healthydiet.dao
   * HitsDao, not the app.dao one from getHitsDao().
   */
  override fun hitsDao(): com.jalrorex.healthydiet.dao.HitsDao = _hitsDao.value
  override fun foodDetailDao(): com.jalrorex.healthydiet.dao.FoodDetailDao = _foodDetailDao.value
  /**
   * Returns the lazily built StepsDao_Impl. This is separate from the stepsDao field, which
   * getStepsDao() fills with a StepsAndExerciseDaoImpl.
   */
  override fun stepsDao(): com.jalrorex.healthydiet.dao.StepsDao = _stepsDao.value
  /**
   * WeightDao exists only in this lazy family; there is no get method or cached field for it.
   */
  override fun weightDao(): WeightDao = _weightDao.value
  override fun customActivityDao(): com.jalrorex.healthydiet.dao.CustomActivityDao = _customActivityDao.value
  override fun customFoodDao(): com.jalrorex.healthydiet.dao.CustomFoodDao = _customFoodDao.value
  override fun waterDao(): com.jalrorex.healthydiet.dao.WaterDao = _waterDao.value
  /**
   * DietPlanAndExerciseDao is backed by DietPlanAndExerciseDao_AppDatabase_Impl, built with this
   * database.
   */
  override fun dietPlanAndExerciseDao(): DietPlanAndExerciseDao = _dietPlanAndExerciseDao.value
  override fun activityTrackDao(): ActivityTrackDao = _activityTrackDao.value
  override fun addMeasurementDao(): AddMeasurementDao = _addMeasurementDao.value
  /**
   * Like the other lazy getters, it returns the same MeasurementDataDao_Impl on every call.
   */
  override fun measurementDataDao(): MeasurementDataDao = _measurementDataDao.value

  /**
   * Returns an empty list, so no version step is handled by auto migration from this class. The
   * spec map argument is not read.
   */
  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = Arrays.asList<Migration>()

  /**
   * Maps each DAO class to the type converter classes it needs. Every list is empty, so none of
   * these DAOs asks the builder for a converter.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>,
        MutableList<Class<*>>>()
    // The HitsDao, FoodDetailDao, StepsAndExerciseDao, CustomActivityDao, CustomFoodDao and
    // WaterDao keys resolve to the imported app.dao types. WeightDao and the remaining keys are
    // com.jalrorex.healthydiet.dao types.
    _typeConvertersMap.put(HitsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FoodDetailDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StepsAndExerciseDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(WeightDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CustomActivityDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CustomFoodDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(WaterDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DietPlanAndExerciseDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(ActivityTrackDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(AddMeasurementDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(MeasurementDataDao::class.java,
        Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty because getAutoMigrations uses no AutoMigrationSpec classes.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The first read skips the lock once the field is set. The second check inside the lock stops
   * two threads that both saw null from each creating an instance.
   */
  public override fun getHitsDao(): HitsDao {
    if (hitsDao != null) {
      return hitsDao!!
    } else {
      // Locks on this, the same monitor every get method here uses, so first-time creation of
      // these DAOs happens one at a time.
      synchronized(this) {
        if(hitsDao == null) {
          // The instance is created with this database and stored before the return, so later
          // calls take the lock-free branch.
          hitsDao = HitsDaoImpl(this)
        }
        return hitsDao!!
      }
    }
  }

  /**
   * Same double-checked pattern as getHitsDao(), storing a FoodDetailDaoImpl in foodDetailDao.
   */
  public override fun getFoodDetailDao(): FoodDetailDao {
    if (foodDetailDao != null) {
      return foodDetailDao!!
    } else {
      synchronized(this) {
        if(foodDetailDao == null) {
          // Assigned only while the monitor is held, so at most one FoodDetailDaoImpl is stored by
          // this method.
          foodDetailDao = FoodDetailDaoImpl(this)
        }
        return foodDetailDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is CustomActivityDaoImpl, matching the
   * declared return type.
   */
  public override fun getCustomActivityDao(): CustomActivityDao {
    if (customActivityDao != null) {
      return customActivityDao!!
    } else {
      synchronized(this) {
        if(customActivityDao == null) {
          // Built only when the field is still null inside the lock.
          customActivityDao = CustomActivityDaoImpl(this)
        }
        return customActivityDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is CustomFoodDaoImpl.
   */
  public override fun getCustomFoodDao(): CustomFoodDao {
    if (customFoodDao != null) {
      return customFoodDao!!
    } else {
      synchronized(this) {
        if(customFoodDao == null) {
          // Built only when the field is still null inside the lock; the stored instance is then
          // returned on every call.
          customFoodDao = CustomFoodDaoImpl(this)
        }
        return customFoodDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is WaterDaoImpl.
   */
  public override fun getWaterDao(): WaterDao {
    if (waterDao != null) {
      return waterDao!!
    } else {
      synchronized(this) {
        if(waterDao == null) {
          // Built only when the field is still null inside the lock; later calls return it without
          // locking.
          waterDao = WaterDaoImpl(this)
        }
        return waterDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is StepsAndExerciseDaoImpl.
   */
  public override fun getStepsDao(): StepsAndExerciseDao {
    if (stepsDao != null) {
      return stepsDao!!
    } else {
      synchronized(this) {
        if(stepsDao == null) {
          // Stored in the stepsDao field, not in the lazy _stepsDao that backs stepsDao().
          stepsDao = StepsAndExerciseDaoImpl(this)
        }
        return stepsDao!!
      }
    }
  }
}
