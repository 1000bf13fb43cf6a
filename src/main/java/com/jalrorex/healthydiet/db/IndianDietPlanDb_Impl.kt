/*
 * Defines the Room database for the DietAndExercisePlan table at schema version 2. The
 * RoomOpenHelper delegate built in createOpenHelper creates, drops and validates that one table
 * and relays lifecycle events to registered callbacks, while the invalidation tracker watches the
 * same table for writes. clearAllTables empties the table inside a transaction, then checkpoints
 * and compacts the file. The DAO is created lazily and bound to this database.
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
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao_IndianDietPlanDb_Impl
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class IndianDietPlanDb_Impl : IndianDietPlanDb() {

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(2) sets schema version 2; the first hash after the delegate must equal the value
    // stored in room_master_table, and the second is the legacy hash also accepted for an existing
    // file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(configuration, object :
        RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every column except key is nullable, so a row may hold nulls in all of dayName through
        // selecteddate; key is AUTOINCREMENT and never reuses a deleted value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DietAndExercisePlan` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayName` TEXT, `dietType` TEXT, `dataType` TEXT, `customFood` TEXT, `foodDetail` TEXT, `waterData` TEXT, `hits` TEXT, `stepsAndExerciseData` TEXT, `selecteddate` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one master row, id 42, holding this schema's identity
        // hash; later opens compare against it to detect a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3795509b7f476dbaa0613e6aacc991c')")
      }

      // Used for destructive migration: the table and its rows are lost, then each callback's
      // onDestructiveMigration runs.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `DietAndExercisePlan`")
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          // With _size 0 the range 0..-1 is empty and the loop body never runs.
          for (_i in 0..(_size - 1)) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i in 0..(_size - 1)) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      // The database is recorded and invalidation tracking started before callbacks run, so
      // callbacks receive a database Room already treats as open.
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

      // Drops FTS sync triggers ahead of migrations; this schema has no FTS tables.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares ten expected columns against TableInfo.read of the live table; a file whose
      // dayName column were NOT NULL would fail, because nullability is part of the comparison.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsDietAndExercisePlan: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        // Arguments are name, type, not-null flag, primary key position, default and origin; key
        // is the only not-null column and the sole primary key column, at position 1.
        _columnsDietAndExercisePlan.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("dayName", TableInfo.Column("dayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("dietType", TableInfo.Column("dietType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("dataType", TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("customFood", TableInfo.Column("customFood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("foodDetail", TableInfo.Column("foodDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("waterData", TableInfo.Column("waterData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("hits", TableInfo.Column("hits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("stepsAndExerciseData", TableInfo.Column("stepsAndExerciseData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDietAndExercisePlan.put("selecteddate", TableInfo.Column("selecteddate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The CREATE statement has no foreign keys or indices, so both expected sets are empty and
        // must change along with it.
        val _foreignKeysDietAndExercisePlan: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDietAndExercisePlan: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDietAndExercisePlan: TableInfo = TableInfo("DietAndExercisePlan", _columnsDietAndExercisePlan, _foreignKeysDietAndExercisePlan, _indicesDietAndExercisePlan)
        val _existingDietAndExercisePlan: TableInfo = TableInfo.read(db, "DietAndExercisePlan")
        if (!_infoDietAndExercisePlan.equals(_existingDietAndExercisePlan)) {
          return RoomOpenHelper.ValidationResult(false, "DietAndExercisePlan(com.jalrorex.healthydiet.model.DietAndExercisePlan).\n"
                  + " Expected:\n" + _infoDietAndExercisePlan + "\n"
                  + " Found:\n" + _existingDietAndExercisePlan)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c3795509b7f476dbaa0613e6aacc991c", "50f8d337f1d2deb45beda0f72a6d46b1")
    // The helper opens the file named by the configuration and runs the callback above when it
    // does.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Only DietAndExercisePlan is observed; no shadow tables or views map onto it.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DietAndExercisePlan")
  }

  /**
   * Must run off the main thread; assertNotMainThread throws otherwise.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Deletes the rows but keeps the table, unlike dropAllTables.
      _db.execSQL("DELETE FROM `DietAndExercisePlan`")
      super.setTransactionSuccessful()
    } finally {
      // Runs in finally so the transaction always ends; if setTransactionSuccessful was never
      // reached, the DELETE is rolled back.
      super.endTransaction()
      // A full WAL checkpoint pushes the deletion into the main file; the cursor is closed unread.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction
      // remains open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migrations are declared, so the list is empty.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return Arrays.asList<Migration>()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // DietPlanAndExerciseDao needs no type converters.
    _typeConvertersMap.put(DietPlanAndExerciseDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * lazy creates one DietPlanAndExerciseDao_IndianDietPlanDb_Impl on the first
   * dietPlanAndExerciseDao call; its default lock keeps concurrent first calls from building two.
   */
  private val _dietPlanAndExerciseDao = lazy { DietPlanAndExerciseDao_IndianDietPlanDb_Impl(this) }

  override fun dietPlanAndExerciseDao(): DietPlanAndExerciseDao = _dietPlanAndExerciseDao.value
}
