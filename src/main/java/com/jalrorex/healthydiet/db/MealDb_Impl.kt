/*
 * Defines the Room database for the Meal table at schema version 1, a fourteen-column row of name,
 * ratio, nutrient totals, food details and text fields. The delegate built in createOpenHelper
 * creates, drops and validates that table and relays lifecycle events to registered callbacks; the
 * invalidation tracker watches it, and clearAllTables empties it, then checkpoints and compacts
 * the file. Two accessors return different DAO types over this one database: dao builds
 * MealDaoImpl with double-checked locking, while mealDao builds MealDao_Impl through lazy.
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
import app.dao.MealDao
import app.dao.MealDaoImpl
import com.jalrorex.healthydiet.dao.MealDao_Impl
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MealDb_Impl : MealDb() {
  @Volatile
  private var _mealDao2: MealDao? = null

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) is schema version 1; the first hash passed after it must equal the one inserted
    // into room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(configuration, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // ratio, calorie, carb, protein, fat and isrecipe are NOT NULL; mealName, foodDetailList,
        // steps and the four field columns may be null. Names such as fielfour are matched exactly
        // by validation, so renaming one here alone breaks it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Meal` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mealName` TEXT, `ratio` REAL NOT NULL, `calorie` REAL NOT NULL, `carb` REAL NOT NULL, `protein` REAL NOT NULL, `fat` REAL NOT NULL, `foodDetailList` TEXT, `isrecipe` INTEGER NOT NULL, `steps` TEXT, `fieldone` TEXT, `fieldtwo` TEXT, `fieldthree` TEXT, `fielfour` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps one master row, id 42, with the identity hash that later opens
        // compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27f702b8837d92064ed5bb1e2a631147')")
      }

      // Drops the Meal table with its rows, then runs each callback's onDestructiveMigration if
      // callbacks are registered.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Meal`")
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          // A size of 2 visits indices 0 and 1; size 0 gives the empty range 0..-1 and no calls.
          for (_i in 0..(_size - 1)) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Forwards the first creation of the file to every registered callback.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i in 0..(_size - 1)) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      // The database is recorded and invalidation tracking initialised before callbacks see
      // onOpen.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i in 0..(_size - 1)) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      // Removes FTS sync triggers before migrations; Meal is not an FTS table.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected fourteen-column shape, reads the live table and compares them; a
      // mismatch returns false with both shapes in the message, and the map capacity 14 matches
      // the column count.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsMeal: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        // Arguments are name, type, not-null flag, primary key position, default and origin; key
        // alone has position 1, every other column has 0.
        _columnsMeal.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("mealName", TableInfo.Column("mealName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // ratio through fat are REAL with not-null true, matching the NOT NULL in the CREATE
        // statement; a flag that differs here from there fails validation.
        _columnsMeal.put("ratio", TableInfo.Column("ratio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("calorie", TableInfo.Column("calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("carb", TableInfo.Column("carb", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("protein", TableInfo.Column("protein", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("fat", TableInfo.Column("fat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("foodDetailList", TableInfo.Column("foodDetailList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("isrecipe", TableInfo.Column("isrecipe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("steps", TableInfo.Column("steps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("fieldone", TableInfo.Column("fieldone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("fieldtwo", TableInfo.Column("fieldtwo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("fieldthree", TableInfo.Column("fieldthree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeal.put("fielfour", TableInfo.Column("fielfour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty, because the CREATE statement declares no foreign keys or indices.
        val _foreignKeysMeal: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMeal: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMeal: TableInfo = TableInfo("Meal", _columnsMeal, _foreignKeysMeal, _indicesMeal)
        val _existingMeal: TableInfo = TableInfo.read(db, "Meal")
        if (!_infoMeal.equals(_existingMeal)) {
          return RoomOpenHelper.ValidationResult(false, "Meal(com.jalrorex.healthydiet.model.meal.Meal).\n"
                  + " Expected:\n" + _infoMeal + "\n"
                  + " Found:\n" + _existingMeal)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "27f702b8837d92064ed5bb1e2a631147", "e23a92984f6fd75a945639aa4e141b45")
    // Attaches the callback above to a helper for the file named in the configuration.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views, so only Meal is tracked.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Meal")
  }

  /**
   * Throws if called on the main thread; otherwise deletes every Meal row inside a transaction.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Meal`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction sits in finally so the transaction always closes; without
      // setTransactionSuccessful the DELETE rolls back.
      super.endTransaction()
      // A full WAL checkpoint writes the change back to the main file; the cursor is closed
      // without being read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM runs only when no outer transaction is open, since SQLite refuses it inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return Arrays.asList<Migration>()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Registers app.dao.MealDao as needing no type converters.
    _typeConvertersMap.put(MealDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * Returns the cached MealDaoImpl without locking when present; otherwise it checks again under
   * the lock, so concurrent first calls still create exactly one.
   */
  override fun dao(): MealDao {
    if (_mealDao2 != null) {
      return _mealDao2!!
    } else {
      synchronized(this) {
        if(_mealDao2 == null) {
          _mealDao2 = MealDaoImpl(this)
        }
        return _mealDao2!!
      }
    }
  }

  /**
   * Separate cache for the healthydiet MealDao; the synchronized lazy creates MealDao_Impl on the
   * first mealDao call.
   */
  private val _mealDao = lazy { MealDao_Impl(this) }

  override fun mealDao(): com.jalrorex.healthydiet.dao.MealDao = _mealDao.value
}
