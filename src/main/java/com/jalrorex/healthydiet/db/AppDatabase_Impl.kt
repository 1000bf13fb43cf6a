package com.jalrorex.healthydiet.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import app.dao.DietAndExercisePlanDao
import app.dao.StepsAndExerciseDao
import app.dao.WaterDao
import dao.StepsAndExerciseDao_Impl
import app.dao.CustomFoodDao
import app.dao.StepsAndExerciseDao2
import app.dao.FoodDetailDao
import dao.FoodDetailDao_Impl
import app.dao.HitsDao
import dao.HitsDao_Impl

import app.dao.CustomActivityDao
import dao.CustomActivityDao_Impl
import app.dao.CustomActivityDao2
import dao.CustomFoodDao_Impl
import dao.WaterDao_Impl
import app.dao.TrackActivityDao
import app.dao.BodyMeasurementDao

import java.util.Arrays
import java.util.Collections
import java.util.Objects

class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var hitsDao: HitsDao? = null

  @Volatile
  @JvmField
  var foodDetailDao: FoodDetailDao? = null

  @Volatile
  @JvmField
  var weightLoggerDao: CustomActivityDao? = null

  @Volatile
  @JvmField
  var measurementDao: CustomFoodDao? = null

  @Volatile
  @JvmField
  var customFoodDao: WaterDao? = null

  @Volatile
  @JvmField
  var waterDataDao: StepsAndExerciseDao? = null

  /**
   * This builds the open helper. Its delegate creates, drops and validates the eleven app tables
   * plus room_master_table.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): z1.c_2 {
    // 21 is the version handed to the delegate. If a table here changes without this number
    // rising, stored databases keep the old identity hash, and Room rejects them on open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(21) {
      public override fun f(db: z1.b_2): Unit {
        y1.a_2.a(db)
      }

      public override fun d(db: z1.b_2): Unit {
        // The handle is stored before m(db) and the registered callbacks run, so it is already in
        // place when they are invoked.
        this@AppDatabase_Impl.a = db
        m(db)
        // The callback list may be null when none were registered. Callbacks are invoked in list
        // order, after m(db).
        if (g != null) {
          val _size: Int = g.size
          for (_i: Int in 0 until _size) {
            g.get(_i).a(db)
          }
        }
      }

      public override fun a(db: z1.b_2): Unit {
        // IF NOT EXISTS lets this run against a file where some tables already exist without
        // failing. Hits, StepsAndExerciseData, CustomActivity and CustomFood are keyed by a TEXT
        // name column, so each holds one row per distinct name.
        db.y("CREATE TABLE IF NOT EXISTS `Hits` (`recipe` TEXT NOT NULL, `bookmarked` TEXT, `queryItem` TEXT, `factor` REAL NOT NULL, `foodType` TEXT, `numberplate` TEXT, PRIMARY KEY(`recipe`))")
        db.y("CREATE TABLE IF NOT EXISTS `FoodDetail` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `yield` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `healthLabels` TEXT, `totalNutrients` TEXT, `food` TEXT, `tag` TEXT, `hits` TEXT, `date` TEXT, `week` TEXT, `month` TEXT, `ingredients` TEXT, `ratioFactor` REAL NOT NULL, `customFood` TEXT, `measure` TEXT, `image` TEXT, `hints` TEXT, `totalWeight` REAL, `newdata` TEXT, `cautions` TEXT, `isfavorite` TEXT, `fatsecretfood` TEXT, `meal` TEXT, `dietLabels` TEXT, `createdOn` INTEGER, `logged_time` TEXT)")
        db.y("CREATE TABLE IF NOT EXISTS `StepsAndExerciseData` (`date` TEXT, `exercise` TEXT NOT NULL, `value` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `week` TEXT, `month` TEXT, `exerciseType` TEXT, `duration` INTEGER NOT NULL, `caloriePerHour` INTEGER NOT NULL, PRIMARY KEY(`exercise`))")
        // WeightLogger is keyed by its REAL weight value, so two readings with the same weight
        // share one key and cannot exist as separate rows.
        db.y("CREATE TABLE IF NOT EXISTS `WeightLogger` (`weight` REAL NOT NULL, `measureUnit` TEXT, `date` TEXT, `week` TEXT, `month` TEXT, PRIMARY KEY(`weight`))")
        db.y("CREATE TABLE IF NOT EXISTS `CustomActivity` (`activity` TEXT NOT NULL, `caloriePerHour` INTEGER NOT NULL, PRIMARY KEY(`activity`))")
        db.y("CREATE TABLE IF NOT EXISTS `CustomFood` (`customfood` TEXT NOT NULL, `calorie` INTEGER NOT NULL, `measure` TEXT, `fat` TEXT, `protien` TEXT, `carb` TEXT, `ratioFactor` REAL NOT NULL, `numbers` TEXT, `kclInString` TEXT, `monosaturatedfat` TEXT, `saturatedfat` TEXT, `sugars` TEXT, `fibers` TEXT, `sodium` TEXT, `calcium` TEXT, `iron` TEXT, `image` TEXT, `isfavorite` TEXT, `vitamina` TEXT, `vitaminc` TEXT, `choleserol` TEXT, `trans_fat` TEXT, `poly_unsatuarated_fat` TEXT, `potassium` TEXT, `vitamin_d` TEXT, PRIMARY KEY(`customfood`))")
        db.y("CREATE TABLE IF NOT EXISTS `DietAndExercisePlan` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayName` TEXT, `dietType` TEXT, `dataType` TEXT, `customFood` TEXT, `foodDetail` TEXT, `waterData` TEXT, `hits` TEXT, `stepsAndExerciseData` TEXT, `selecteddate` TEXT)")
        // WaterData is keyed by date, so each date holds at most one row. A second row for the
        // same date collides with the first.
        db.y("CREATE TABLE IF NOT EXISTS `WaterData` (`numberOfGlass` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`date`))")
        db.y("CREATE TABLE IF NOT EXISTS `Measurement` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT, `measure` TEXT)")
        db.y("CREATE TABLE IF NOT EXISTS `BodyMeasurementData` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measuredDate` TEXT, `measurementList` TEXT, `image` BLOB, `filePath` TEXT, `unit` TEXT)")
        // This is the only AUTOINCREMENT key declared without NOT NULL. Its validation entry in
        // g(db) depends on that.
        db.y("CREATE TABLE IF NOT EXISTS `TrackActivityData` (`key` INTEGER PRIMARY KEY AUTOINCREMENT, `activityName` TEXT, `date` TEXT, `totalTime` INTEGER, `totalCalorieBurn` INTEGER)")
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the first hash string passed to RoomOpenHelper at the
        // end of this delegate. Room compares the two whenever an existing file is opened, so
        // editing only one of them makes every open fail. INSERT OR REPLACE keeps a single row
        // under the fixed id if a(db) runs more than once.
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0541b6b77339b633f4f980daf6cef95f')")
      }

      // Every app table is dropped along with its rows, and nothing is recreated here. Adding a
      // table to a(db) also needs a DROP line here, or the table survives.
      public override fun b(db: z1.b_2): Unit {
        db.y("DROP TABLE IF EXISTS `Hits`")
        db.y("DROP TABLE IF EXISTS `FoodDetail`")
        db.y("DROP TABLE IF EXISTS `StepsAndExerciseData`")
        db.y("DROP TABLE IF EXISTS `WeightLogger`")
        db.y("DROP TABLE IF EXISTS `CustomActivity`")
        db.y("DROP TABLE IF EXISTS `CustomFood`")
        db.y("DROP TABLE IF EXISTS `DietAndExercisePlan`")
        db.y("DROP TABLE IF EXISTS `WaterData`")
        db.y("DROP TABLE IF EXISTS `Measurement`")
        db.y("DROP TABLE IF EXISTS `BodyMeasurementData`")
        db.y("DROP TABLE IF EXISTS `TrackActivityData`")
        if (g != null) {
          val _size: Int = g.size
          for (_i: Int in 0 until _size) {
            // Registered callbacks do nothing here; each entry must still be non-null
            Objects.requireNonNull(g.get(_i))
          }
        }
      }

      public override fun c(db: z1.b_2): Unit {
        if (g != null) {
          val _size: Int = g.size
          for (_i: Int in 0 until _size) {
            // Registered callbacks do nothing here; each entry must still be non-null
            Objects.requireNonNull(g.get(_i))
          }
        }
      }

      // Intentionally empty: nothing runs at this point of the open sequence.
      public override fun e(db: z1.b_2): Unit {
      }

      // Compares every table with the schema this build expects; none has foreign keys or indices
      public override fun g(db: z1.b_2): RoomOpenHelper.ValidationResult {
        // The capacity 6 equals the number of Hits columns. Each entry must mirror the CREATE
        // TABLE text in a(db) exactly, including column name spelling, type and nullability. Any
        // difference makes g return a failed result.
        val _columnsHits: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(6)
        _columnsHits.put("recipe", y1.b_2.a_2("recipe", "TEXT", true, 1, null, 1))
        _columnsHits.put("bookmarked", y1.b_2.a_2("bookmarked", "TEXT", false, 0, null, 1))
        _columnsHits.put("queryItem", y1.b_2.a_2("queryItem", "TEXT", false, 0, null, 1))
        _columnsHits.put("factor", y1.b_2.a_2("factor", "REAL", true, 0, null, 1))
        _columnsHits.put("foodType", y1.b_2.a_2("foodType", "TEXT", false, 0, null, 1))
        _columnsHits.put("numberplate", y1.b_2.a_2("numberplate", "TEXT", false, 0, null, 1))
        val _indicesHits: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoHits: y1.b_2 = y1.b_2("Hits", _columnsHits, HashSet(0),
            _indicesHits)
        val _existingHits: y1.b_2 = y1.b_2.a(db, "Hits")
        // Validation stops at the first table that differs, so later tables are not checked. The
        // message names only this table and its model class, then lists the expected definition
        // and the one found in the file.
        if (!_infoHits.equals(_existingHits)) {
          return RoomOpenHelper.ValidationResult(false, "Hits(com.jalrorex.healthydiet.model.Hits).\n"
              + " Expected:\n" + _infoHits + "\n" + " Found:\n" + _existingHits)
        }
        // The 27 entries match the 27 FoodDetail columns created in a(db).
        val _columnsFoodDetail: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(27)
        _columnsFoodDetail.put("key", y1.b_2.a_2("key", "INTEGER", true, 1, null, 1))
        _columnsFoodDetail.put("uri", y1.b_2.a_2("uri", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("yield", y1.b_2.a_2("yield", "INTEGER", true, 0, null, 1))
        _columnsFoodDetail.put("calories", y1.b_2.a_2("calories", "INTEGER", true, 0, null, 1))
        _columnsFoodDetail.put("healthLabels", y1.b_2.a_2("healthLabels", "TEXT", false, 0, null,
            1))
        _columnsFoodDetail.put("totalNutrients", y1.b_2.a_2("totalNutrients", "TEXT", false, 0,
            null, 1))
        _columnsFoodDetail.put("food", y1.b_2.a_2("food", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("tag", y1.b_2.a_2("tag", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("hits", y1.b_2.a_2("hits", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("date", y1.b_2.a_2("date", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("week", y1.b_2.a_2("week", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("month", y1.b_2.a_2("month", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("ingredients", y1.b_2.a_2("ingredients", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("ratioFactor", y1.b_2.a_2("ratioFactor", "REAL", true, 0, null, 1))
        _columnsFoodDetail.put("customFood", y1.b_2.a_2("customFood", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("measure", y1.b_2.a_2("measure", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("image", y1.b_2.a_2("image", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("hints", y1.b_2.a_2("hints", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("totalWeight", y1.b_2.a_2("totalWeight", "REAL", false, 0, null, 1))
        _columnsFoodDetail.put("newdata", y1.b_2.a_2("newdata", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("cautions", y1.b_2.a_2("cautions", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("isfavorite", y1.b_2.a_2("isfavorite", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("fatsecretfood", y1.b_2.a_2("fatsecretfood", "TEXT", false, 0,
            null, 1))
        _columnsFoodDetail.put("meal", y1.b_2.a_2("meal", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("dietLabels", y1.b_2.a_2("dietLabels", "TEXT", false, 0, null, 1))
        _columnsFoodDetail.put("createdOn", y1.b_2.a_2("createdOn", "INTEGER", false, 0, null, 1))
        _columnsFoodDetail.put("logged_time", y1.b_2.a_2("logged_time", "TEXT", false, 0, null, 1))
        val _indicesFoodDetail: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoFoodDetail: y1.b_2 = y1.b_2("FoodDetail", _columnsFoodDetail,
            HashSet(0), _indicesFoodDetail)
        val _existingFoodDetail: y1.b_2 = y1.b_2.a(db, "FoodDetail")
        if (!_infoFoodDetail.equals(_existingFoodDetail)) {
          return RoomOpenHelper.ValidationResult(false, "FoodDetail(com.jalrorex.healthydiet.model.FoodDetail).\n"
              + " Expected:\n" + _infoFoodDetail + "\n" + " Found:\n" + _existingFoodDetail)
        }
        val _columnsStepsAndExerciseData: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(9)
        _columnsStepsAndExerciseData.put("date", y1.b_2.a_2("date", "TEXT", false, 0, null, 1))
        _columnsStepsAndExerciseData.put("exercise", y1.b_2.a_2("exercise", "TEXT", true, 1, null,
            1))
        _columnsStepsAndExerciseData.put("value", y1.b_2.a_2("value", "INTEGER", true, 0, null, 1))
        _columnsStepsAndExerciseData.put("calorie", y1.b_2.a_2("calorie", "INTEGER", true, 0, null,
            1))
        _columnsStepsAndExerciseData.put("week", y1.b_2.a_2("week", "TEXT", false, 0, null, 1))
        _columnsStepsAndExerciseData.put("month", y1.b_2.a_2("month", "TEXT", false, 0, null, 1))
        _columnsStepsAndExerciseData.put("exerciseType", y1.b_2.a_2("exerciseType", "TEXT", false,
            0, null, 1))
        _columnsStepsAndExerciseData.put("duration", y1.b_2.a_2("duration", "INTEGER", true, 0,
            null, 1))
        _columnsStepsAndExerciseData.put("caloriePerHour", y1.b_2.a_2("caloriePerHour", "INTEGER",
            true, 0, null, 1))
        val _indicesStepsAndExerciseData: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoStepsAndExerciseData: y1.b_2 = y1.b_2("StepsAndExerciseData",
            _columnsStepsAndExerciseData, HashSet(0),
            _indicesStepsAndExerciseData)
        val _existingStepsAndExerciseData: y1.b_2 = y1.b_2.a(db, "StepsAndExerciseData")
        if (!_infoStepsAndExerciseData.equals(_existingStepsAndExerciseData)) {
          return RoomOpenHelper.ValidationResult(false,
              "StepsAndExerciseData(com.jalrorex.healthydiet.model.StepsAndExerciseData).\n"
              + " Expected:\n" + _infoStepsAndExerciseData + "\n" + " Found:\n"
              + _existingStepsAndExerciseData)
        }
        val _columnsWeightLogger: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(5)
        _columnsWeightLogger.put("weight", y1.b_2.a_2("weight", "REAL", true, 1, null, 1))
        _columnsWeightLogger.put("measureUnit", y1.b_2.a_2("measureUnit", "TEXT", false, 0, null, 1))
        _columnsWeightLogger.put("date", y1.b_2.a_2("date", "TEXT", false, 0, null, 1))
        _columnsWeightLogger.put("week", y1.b_2.a_2("week", "TEXT", false, 0, null, 1))
        _columnsWeightLogger.put("month", y1.b_2.a_2("month", "TEXT", false, 0, null, 1))
        val _indicesWeightLogger: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoWeightLogger: y1.b_2 = y1.b_2("WeightLogger", _columnsWeightLogger,
            HashSet(0), _indicesWeightLogger)
        val _existingWeightLogger: y1.b_2 = y1.b_2.a(db, "WeightLogger")
        if (!_infoWeightLogger.equals(_existingWeightLogger)) {
          return RoomOpenHelper.ValidationResult(false,
              "WeightLogger(com.jalrorex.healthydiet.model.WeightLogger).\n" + " Expected:\n"
              + _infoWeightLogger + "\n" + " Found:\n" + _existingWeightLogger)
        }
        val _columnsCustomActivity: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(2)
        _columnsCustomActivity.put("activity", y1.b_2.a_2("activity", "TEXT", true, 1, null, 1))
        _columnsCustomActivity.put("caloriePerHour", y1.b_2.a_2("caloriePerHour", "INTEGER", true,
            0, null, 1))
        val _indicesCustomActivity: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoCustomActivity: y1.b_2 = y1.b_2("CustomActivity", _columnsCustomActivity,
            HashSet(0), _indicesCustomActivity)
        val _existingCustomActivity: y1.b_2 = y1.b_2.a(db, "CustomActivity")
        if (!_infoCustomActivity.equals(_existingCustomActivity)) {
          return RoomOpenHelper.ValidationResult(false,
              "CustomActivity(com.jalrorex.healthydiet.model.CustomActivity).\n" + " Expected:\n"
              + _infoCustomActivity + "\n" + " Found:\n" + _existingCustomActivity)
        }
        // The 25 entries match the 25 CustomFood columns. Names are compared as exact strings, so
        // they must keep the spelling used in the CREATE statement and in files already on
        // devices.
        val _columnsCustomFood: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(25)
        _columnsCustomFood.put("customfood", y1.b_2.a_2("customfood", "TEXT", true, 1, null, 1))
        _columnsCustomFood.put("calorie", y1.b_2.a_2("calorie", "INTEGER", true, 0, null, 1))
        _columnsCustomFood.put("measure", y1.b_2.a_2("measure", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("fat", y1.b_2.a_2("fat", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("protien", y1.b_2.a_2("protien", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("carb", y1.b_2.a_2("carb", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("ratioFactor", y1.b_2.a_2("ratioFactor", "REAL", true, 0, null, 1))
        _columnsCustomFood.put("numbers", y1.b_2.a_2("numbers", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("kclInString", y1.b_2.a_2("kclInString", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("monosaturatedfat", y1.b_2.a_2("monosaturatedfat", "TEXT", false, 0,
            null, 1))
        _columnsCustomFood.put("saturatedfat", y1.b_2.a_2("saturatedfat", "TEXT", false, 0, null,
            1))
        _columnsCustomFood.put("sugars", y1.b_2.a_2("sugars", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("fibers", y1.b_2.a_2("fibers", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("sodium", y1.b_2.a_2("sodium", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("calcium", y1.b_2.a_2("calcium", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("iron", y1.b_2.a_2("iron", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("image", y1.b_2.a_2("image", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("isfavorite", y1.b_2.a_2("isfavorite", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("vitamina", y1.b_2.a_2("vitamina", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("vitaminc", y1.b_2.a_2("vitaminc", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("choleserol", y1.b_2.a_2("choleserol", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("trans_fat", y1.b_2.a_2("trans_fat", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("poly_unsatuarated_fat", y1.b_2.a_2("poly_unsatuarated_fat", "TEXT",
            false, 0, null, 1))
        _columnsCustomFood.put("potassium", y1.b_2.a_2("potassium", "TEXT", false, 0, null, 1))
        _columnsCustomFood.put("vitamin_d", y1.b_2.a_2("vitamin_d", "TEXT", false, 0, null, 1))
        val _indicesCustomFood: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoCustomFood: y1.b_2 = y1.b_2("CustomFood", _columnsCustomFood, HashSet(0),
            _indicesCustomFood)
        val _existingCustomFood: y1.b_2 = y1.b_2.a(db, "CustomFood")
        if (!_infoCustomFood.equals(_existingCustomFood)) {
          return RoomOpenHelper.ValidationResult(false,
              "CustomFood(com.jalrorex.healthydiet.model.CustomFood).\n" + " Expected:\n" + _infoCustomFood
              + "\n" + " Found:\n" + _existingCustomFood)
        }
        val _columnsDietAndExercisePlan: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(10)
        _columnsDietAndExercisePlan.put("key", y1.b_2.a_2("key", "INTEGER", true, 1, null, 1))
        _columnsDietAndExercisePlan.put("dayName", y1.b_2.a_2("dayName", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("dietType", y1.b_2.a_2("dietType", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("dataType", y1.b_2.a_2("dataType", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("customFood", y1.b_2.a_2("customFood", "TEXT", false, 0, null,
            1))
        _columnsDietAndExercisePlan.put("foodDetail", y1.b_2.a_2("foodDetail", "TEXT", false, 0, null,
            1))
        _columnsDietAndExercisePlan.put("waterData", y1.b_2.a_2("waterData", "TEXT", false, 0, null,
            1))
        _columnsDietAndExercisePlan.put("hits", y1.b_2.a_2("hits", "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("stepsAndExerciseData", y1.b_2.a_2("stepsAndExerciseData",
            "TEXT", false, 0, null, 1))
        _columnsDietAndExercisePlan.put("selecteddate", y1.b_2.a_2("selecteddate", "TEXT", false, 0,
            null, 1))
        val _indicesDietAndExercisePlan: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoDietAndExercisePlan: y1.b_2 = y1.b_2("DietAndExercisePlan", _columnsDietAndExercisePlan,
            HashSet(0), _indicesDietAndExercisePlan)
        val _existingDietAndExercisePlan: y1.b_2 = y1.b_2.a(db, "DietAndExercisePlan")
        if (!_infoDietAndExercisePlan.equals(_existingDietAndExercisePlan)) {
          return RoomOpenHelper.ValidationResult(false,
              "DietAndExercisePlan(com.jalrorex.healthydiet.model.DietAndExercisePlan).\n" + " Expected:\n"
              + _infoDietAndExercisePlan + "\n" + " Found:\n" + _existingDietAndExercisePlan)
        }
        val _columnsWaterData: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(2)
        _columnsWaterData.put("numberOfGlass", y1.b_2.a_2("numberOfGlass", "INTEGER", true, 0, null,
            1))
        _columnsWaterData.put("date", y1.b_2.a_2("date", "TEXT", true, 1, null, 1))
        val _indicesWaterData: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoWaterData: y1.b_2 = y1.b_2("WaterData", _columnsWaterData, HashSet(0),
            _indicesWaterData)
        val _existingWaterData: y1.b_2 = y1.b_2.a(db, "WaterData")
        if (!_infoWaterData.equals(_existingWaterData)) {
          return RoomOpenHelper.ValidationResult(false, "WaterData(com.jalrorex.healthydiet.model.WaterData).\n"
              + " Expected:\n" + _infoWaterData + "\n" + " Found:\n" + _existingWaterData)
        }
        val _columnsMeasurement: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(4)
        _columnsMeasurement.put("key", y1.b_2.a_2("key", "INTEGER", true, 1, null, 1))
        _columnsMeasurement.put("name", y1.b_2.a_2("name", "TEXT", false, 0, null, 1))
        _columnsMeasurement.put("value", y1.b_2.a_2("value", "TEXT", false, 0, null, 1))
        _columnsMeasurement.put("measure", y1.b_2.a_2("measure", "TEXT", false, 0, null, 1))
        val _indicesMeasurement: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoMeasurement: y1.b_2 = y1.b_2("Measurement", _columnsMeasurement, HashSet(0),
            _indicesMeasurement)
        val _existingMeasurement: y1.b_2 = y1.b_2.a(db, "Measurement")
        if (!_infoMeasurement.equals(_existingMeasurement)) {
          return RoomOpenHelper.ValidationResult(false,
              "Measurement(com.jalrorex.healthydiet.model.Measurement).\n" + " Expected:\n" + _infoMeasurement
              + "\n" + " Found:\n" + _existingMeasurement)
        }
        val _columnsBodyMeasurementData: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(6)
        _columnsBodyMeasurementData.put("key", y1.b_2.a_2("key", "INTEGER", true, 1, null, 1))
        _columnsBodyMeasurementData.put("measuredDate", y1.b_2.a_2("measuredDate", "TEXT", false, 0,
            null, 1))
        _columnsBodyMeasurementData.put("measurementList", y1.b_2.a_2("measurementList", "TEXT", false,
            0, null, 1))
        _columnsBodyMeasurementData.put("image", y1.b_2.a_2("image", "BLOB", false, 0, null, 1))
        _columnsBodyMeasurementData.put("filePath", y1.b_2.a_2("filePath", "TEXT", false, 0, null, 1))
        _columnsBodyMeasurementData.put("unit", y1.b_2.a_2("unit", "TEXT", false, 0, null, 1))
        val _indicesBodyMeasurementData: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoBodyMeasurementData: y1.b_2 = y1.b_2("BodyMeasurementData", _columnsBodyMeasurementData,
            HashSet(0), _indicesBodyMeasurementData)
        val _existingBodyMeasurementData: y1.b_2 = y1.b_2.a(db, "BodyMeasurementData")
        if (!_infoBodyMeasurementData.equals(_existingBodyMeasurementData)) {
          return RoomOpenHelper.ValidationResult(false,
              "BodyMeasurementData(com.jalrorex.healthydiet.model.BodyMeasurementData).\n" + " Expected:\n"
              + _infoBodyMeasurementData + "\n" + " Found:\n" + _existingBodyMeasurementData)
        }
        val _columnsTrackActivityData: HashMap<String, y1.b_2.a_2> = HashMap<String, y1.b_2.a_2>(5)
        // Unlike the other integer keys, this entry carries false. That matches the
        // TrackActivityData key, which is created without NOT NULL. Changing this entry or the
        // CREATE statement alone fails validation on every open.
        _columnsTrackActivityData.put("key", y1.b_2.a_2("key", "INTEGER", false, 1, null, 1))
        _columnsTrackActivityData.put("activityName", y1.b_2.a_2("activityName", "TEXT", false, 0,
            null, 1))
        _columnsTrackActivityData.put("date", y1.b_2.a_2("date", "TEXT", false, 0, null, 1))
        _columnsTrackActivityData.put("totalTime", y1.b_2.a_2("totalTime", "INTEGER", false, 0, null,
            1))
        _columnsTrackActivityData.put("totalCalorieBurn", y1.b_2.a_2("totalCalorieBurn", "INTEGER",
            false, 0, null, 1))
        val _indicesTrackActivityData: HashSet<y1.b_2.d_2> = HashSet<y1.b_2.d_2>(0)
        val _infoTrackActivityData: y1.b_2 = y1.b_2("TrackActivityData", _columnsTrackActivityData,
            HashSet(0), _indicesTrackActivityData)
        val _existingTrackActivityData: y1.b_2 = y1.b_2.a(db, "TrackActivityData")
        if (!_infoTrackActivityData.equals(_existingTrackActivityData)) {
          return RoomOpenHelper.ValidationResult(false,
              "TrackActivityData(com.jalrorex.healthydiet.model.TrackActivityData).\n" + " Expected:\n"
              + _infoTrackActivityData + "\n" + " Found:\n" + _existingTrackActivityData)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0541b6b77339b633f4f980daf6cef95f", "cf918037bef6637a48d097c1563cfe23")
    // Registering _openCallback on the configuration is what routes table creation, dropping and
    // validation through the delegate above.
    val _sqliteConfig: z1.c_2.b_2.a_2 = z1.c_2.b_2.a(config.a)
    _sqliteConfig.b = config.b
    _sqliteConfig.b(_openCallback)
    return config.c.a(_sqliteConfig.a())
  }

  /**
   * This list must name every table created in a(db), because changes to a table left out here are
   * not reported to observers. The empty maps mean there are no shadow tables and no views to
   * track.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Hits", "FoodDetail", "StepsAndExerciseData",
        "WeightLogger", "CustomActivity", "CustomFood", "DietAndExercisePlan", "WaterData",
        "Measurement", "BodyMeasurementData", "TrackActivityData")
  }

  /**
   * No automatic migrations are declared, so the spec map passed in is not read.
   */
  public override fun getAutoMigrations(autoMigrationSpecsMap: MutableMap<Class<out x1.a_2>,
      x1.a_2>): MutableList<x1.b_2> = Arrays.asList<x1.b_2>()

  /**
   * Every DAO maps to an empty list, so none of them requires a type converter.
   */
  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>,
        MutableList<Class<*>>>()
    _typeConvertersMap.put(HitsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FoodDetailDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StepsAndExerciseDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(StepsAndExerciseDao2::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CustomActivityDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CustomFoodDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(WaterDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CustomActivityDao2::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(TrackActivityDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(BodyMeasurementDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(DietAndExercisePlanDao::class.java,
        Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty, to match getAutoMigrations: no automatic migration specs are required.
   */
  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out x1.a_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out x1.a_2>> = HashSet<Class<out x1.a_2>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Double-checked lazy creation. The fast path skips the lock once the field is set. The second
   * null check inside synchronized stops two racing threads from each building an instance, so the
   * database hands out one DAO object for its lifetime.
   */
  public override fun getHitsDao(): HitsDao {
    if (hitsDao != null) {
      return hitsDao!!
    } else {
      synchronized(this) {
        if(hitsDao == null) {
          hitsDao = HitsDao_Impl(this)
        }
        return hitsDao!!
      }
    }
  }

  /**
   * Same double-checked pattern as getHitsDao. The lock is this database object, shared by all DAO
   * getters.
   */
  public override fun getFoodDetailDao(): FoodDetailDao {
    if (foodDetailDao != null) {
      return foodDetailDao!!
    } else {
      synchronized(this) {
        if(foodDetailDao == null) {
          foodDetailDao = FoodDetailDao_Impl(this)
        }
        return foodDetailDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is CustomActivityDao_Impl, matching the
   * declared return type.
   */
  public override fun getWeightLoggerDao(): CustomActivityDao {
    if (weightLoggerDao != null) {
      return weightLoggerDao!!
    } else {
      synchronized(this) {
        if(weightLoggerDao == null) {
          weightLoggerDao = CustomActivityDao_Impl(this)
        }
        return weightLoggerDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is CustomFoodDao_Impl.
   */
  public override fun getMeasurementDao(): CustomFoodDao {
    if (measurementDao != null) {
      return measurementDao!!
    } else {
      synchronized(this) {
        if(measurementDao == null) {
          measurementDao = CustomFoodDao_Impl(this)
        }
        return measurementDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is WaterDao_Impl.
   */
  public override fun getCustomFoodDao(): WaterDao {
    if (customFoodDao != null) {
      return customFoodDao!!
    } else {
      synchronized(this) {
        if(customFoodDao == null) {
          customFoodDao = WaterDao_Impl(this)
        }
        return customFoodDao!!
      }
    }
  }

  /**
   * Same double-checked pattern. The stored instance is StepsAndExerciseDao_Impl.
   */
  public override fun getWaterDataDao(): StepsAndExerciseDao {
    if (waterDataDao != null) {
      return waterDataDao!!
    } else {
      synchronized(this) {
        if(waterDataDao == null) {
          waterDataDao = StepsAndExerciseDao_Impl(this)
        }
        return waterDataDao!!
      }
    }
  }
}
