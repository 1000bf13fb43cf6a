/*
 * Defines the Room database that holds one table, RecipeHits, at schema version 1. The
 * RoomOpenHelper delegate built in createOpenHelper creates, drops and validates that table and
 * passes lifecycle events on to registered callbacks; Room invokes it as the file is created,
 * opened or migrated. The invalidation tracker watches the same table so observers learn of
 * writes, and clearAllTables empties it and compacts the file. The DAO is built once, on first
 * request, over this database object.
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
import com.jalrorex.healthydiet.dao.DietPlanDao
import com.jalrorex.healthydiet.dao.DietPlanDao_Impl
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DietPlanDb_Impl : DietPlanDb() {

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) sets schema version 1; the first hash passed after the delegate must equal the
    // one this delegate writes into room_master_table, and the second is the legacy hash also
    // accepted when checking an existing file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(configuration, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Only recipe, queryItem and factor are NOT NULL; key is AUTOINCREMENT, so SQLite assigns
        // it and never reuses a deleted value. IF NOT EXISTS lets this run against a file that
        // already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecipeHits` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipe` TEXT NOT NULL, `bookmarked` TEXT, `queryItem` TEXT NOT NULL, `factor` REAL NOT NULL, `foodType` TEXT, `identifier` TEXT, `day` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Keeps a single master row, id 42, holding the identity hash; on later opens Room
        // compares it with the hash given to RoomOpenHelper, and a mismatch means the stored
        // schema is not this one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8243590d4d28743ad5dcf5d6048cd6d4')")
      }

      // Drops the table and all its rows, then tells each registered callback about the
      // destructive migration; when mCallbacks is null no callback runs.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `RecipeHits`")
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          // For a list of size 0 the range is 0..-1, which is empty, so no call is made; size 3
          // visits indices 0, 1 and 2.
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

      // The open database is recorded and the invalidation tracker initialised on it before any
      // callback's onOpen runs.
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

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes FTS sync triggers before migrations run; this schema declares no FTS table.
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected shape of RecipeHits, reads the live shape with TableInfo.read and
      // compares them; any difference in columns, types, nullability or key position fails
      // validation with a message showing both shapes.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsRecipeHits: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        // Column arguments are name, SQL type, not-null flag, primary key position, default value
        // and origin; key is position 1 of the primary key, and 0 marks a column outside the key.
        _columnsRecipeHits.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecipeHits.put("recipe", TableInfo.Column("recipe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecipeHits.put("bookmarked", TableInfo.Column("bookmarked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecipeHits.put("queryItem", TableInfo.Column("queryItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecipeHits.put("factor", TableInfo.Column("factor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecipeHits.put("foodType", TableInfo.Column("foodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecipeHits.put("identifier", TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecipeHits.put("day", TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because the CREATE TABLE declares no foreign keys and no indices; a
        // change to one must be mirrored in the other.
        val _foreignKeysRecipeHits: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecipeHits: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRecipeHits: TableInfo = TableInfo("RecipeHits", _columnsRecipeHits, _foreignKeysRecipeHits, _indicesRecipeHits)
        val _existingRecipeHits: TableInfo = TableInfo.read(db, "RecipeHits")
        if (!_infoRecipeHits.equals(_existingRecipeHits)) {
          return RoomOpenHelper.ValidationResult(false, "RecipeHits(com.jalrorex.healthydiet.model.RecipeHits).\n"
                  + " Expected:\n" + _infoRecipeHits + "\n"
                  + " Found:\n" + _existingRecipeHits)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8243590d4d28743ad5dcf5d6048cd6d4", "29d284ac979399b5b7bae71b97fe676b")
    // The file name comes from the configuration, and the callback above is attached so creation,
    // upgrade and validation run when the helper opens the file.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views exist, so only RecipeHits is tracked.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecipeHits")
  }

  /**
   * Deletes every row and compacts the file; assertNotMainThread throws if this is called on the
   * main thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `RecipeHits`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs in finally so the transaction always closes; if
      // setTransactionSuccessful was never reached, the DELETE is rolled back.
      super.endTransaction()
      // Forces a full WAL checkpoint; the returned cursor is closed at once because only the side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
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

  /**
   * DietPlanDao is listed as needing no type converters.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(DietPlanDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * Kotlin's lazy is synchronized by default, so one DietPlanDao_Impl is created on the first
   * dietPlanDao call and reused after that.
   */
  private val _dietPlanDao = lazy { DietPlanDao_Impl(this) }

  override fun dietPlanDao(): DietPlanDao = _dietPlanDao.value
}
