/*
 * Defines the Room database for the ManualSteps table at schema version 1, where each row pairs a
 * date string with a step count. The delegate built in createOpenHelper creates, drops and
 * validates the table and relays lifecycle events to callbacks; the invalidation tracker watches
 * the table and clearAllTables empties it. Two accessors hand out different DAO types over this
 * same database: stepsDao builds the app.dao implementation with double-checked locking, and
 * manualStepsDao builds the healthydiet one through lazy.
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
import app.dao.ManualStepsDao
import app.dao.ManualStepsDaoImpl
import com.jalrorex.healthydiet.dao.ManualStepsDao_Impl
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ManualStepsDb_Impl : ManualStepsDb() {
  @Volatile
  private var _manualStepsDao2: ManualStepsDao? = null

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) is schema version 1; the first hash given after it must match the value inserted
    // into room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(configuration, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // date is the primary key, so at most one row exists per date string, and steps is a NOT
        // NULL integer; no column is AUTOINCREMENT here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ManualSteps` (`date` TEXT NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // One master row, id 42, stores the identity hash that later opens compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34aaa022d9e561ffe32609302afbe075')")
      }

      // Drops ManualSteps, then notifies every callback of the destructive migration when
      // mCallbacks is non-null.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ManualSteps`")
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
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

      // Records the open database and starts invalidation tracking before callbacks run.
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
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Expects exactly two columns; a live table with an extra column, another type or a
      // different primary key fails, and the message shows both shapes.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsManualSteps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        // date is TEXT, not null, primary key position 1; steps is INTEGER, not null, position 0,
        // meaning it is outside the key.
        _columnsManualSteps.put("date", TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsManualSteps.put("steps", TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysManualSteps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesManualSteps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoManualSteps: TableInfo = TableInfo("ManualSteps", _columnsManualSteps, _foreignKeysManualSteps, _indicesManualSteps)
        val _existingManualSteps: TableInfo = TableInfo.read(db, "ManualSteps")
        if (!_infoManualSteps.equals(_existingManualSteps)) {
          return RoomOpenHelper.ValidationResult(false, "ManualSteps(com.jalrorex.healthydiet.model.ManualSteps).\n"
                  + " Expected:\n" + _infoManualSteps + "\n"
                  + " Found:\n" + _existingManualSteps)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "34aaa022d9e561ffe32609302afbe075", "738133a35c65551c919fadfee84c0ad0")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Tracks ManualSteps only.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ManualSteps")
  }

  /**
   * Throws when called on the main thread; otherwise deletes every row in a transaction.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `ManualSteps`")
      super.setTransactionSuccessful()
    } finally {
      // In finally, so the transaction ends even if the DELETE fails; a transaction not marked
      // successful rolls back.
      super.endTransaction()
      // Checkpoint and VACUUM reclaim space; VACUUM is skipped inside an outer transaction because
      // SQLite forbids it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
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
    // Registers app.dao.ManualStepsDao, not the healthydiet ManualStepsDao, as needing no type
    // converters.
    _typeConvertersMap.put(ManualStepsDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * The fast path returns the cached DAO without locking; on a miss the null check repeats under
   * the lock, so two racing threads still create only one ManualStepsDaoImpl.
   */
  override fun stepsDao(): ManualStepsDao {
    if (_manualStepsDao2 != null) {
      return _manualStepsDao2!!
    } else {
      synchronized(this) {
        if(_manualStepsDao2 == null) {
          _manualStepsDao2 = ManualStepsDaoImpl(this)
        }
        return _manualStepsDao2!!
      }
    }
  }

  /**
   * Separate cache for the healthydiet ManualStepsDao; lazy's default synchronized mode creates
   * ManualStepsDao_Impl once.
   */
  private val _manualStepsDao = lazy { ManualStepsDao_Impl(this) }

  override fun manualStepsDao(): com.jalrorex.healthydiet.dao.ManualStepsDao = _manualStepsDao.value
}
