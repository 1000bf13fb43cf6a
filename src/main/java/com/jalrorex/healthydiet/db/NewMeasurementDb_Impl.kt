/*
 * Implements the Room database for the NewMeasurement table. createOpenHelper wires a
 * RoomOpenHelper delegate that does four jobs: it creates the table, stores the schema identity
 * hash in room_master_table, checks an existing table against the expected columns, and passes
 * create, open and destructive-migration events to the registered callbacks.
 * createInvalidationTracker makes NewMeasurement the one observed table, and clearAllTables
 * empties it. Two DAOs share this instance and each is built once on first request: one through a
 * volatile field with double-checked locking, the other through a Kotlin lazy.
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
import app.dao.MeasurementDao
import app.dao.MeasurementDaoImpl
import com.jalrorex.healthydiet.dao.NewMeasurementDao
import com.jalrorex.healthydiet.dao.NewMeasurementDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class NewMeasurementDb_Impl : NewMeasurementDb() {
    /**
     * Volatile, so a DAO assigned under the lock in measurementDao() is visible to threads that
     * read the field without the lock.
     */
    @Volatile
    var measurementDao: MeasurementDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate carries schema version 2. The first hash string after the delegate must
        // equal the one createAllTables writes into room_master_table, because Room compares the
        // stored value on open to detect a schema it did not create.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Only value and key are NOT NULL. key is an AUTOINCREMENT primary key, so SQLite
                // assigns a new, never reused key when a row is inserted without one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NewMeasurement` (`value` REAL NOT NULL, `date` TEXT, `unit` TEXT, `tag` TEXT, `time` INTEGER, `key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row and overwrites it
                // instead of failing when the tables are created again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6afe4038ca0c8e5fb7c1bbfa974b7d32')")
            }

            // The table is dropped first, then every callback is told that a destructive migration
            // happened. The callback count is read once before the loop.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `NewMeasurement`")
                if (mCallbacks != null) {
                    var _i = 0
                    val _size = mCallbacks!!.size
                    while (_i < _size) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                        _i++
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    var _i = 0
                    val _size = mCallbacks!!.size
                    while (_i < _size) {
                        mCallbacks!!.get(_i).onCreate(db)
                        _i++
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored before the invalidation tracker is set up on it and
                // before any onOpen callback runs, so those callbacks already see an open
                // database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    var _i = 0
                    val _size = mCallbacks!!.size
                    while (_i < _size) {
                        mCallbacks!!.get(_i).onOpen(db)
                        _i++
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {

            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                // Removes any Room FTS sync triggers from db once migrations have finished.
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase
            ): RoomOpenHelper.ValidationResult {
                // Each Column gives the name, SQL type, not-null flag and primary-key position,
                // where 0 means the column is outside the key. Only key has position 1. The
                // capacity of 6 matches the six columns.
                val _columnsNewMeasurement = HashMap<String, TableInfo
                .Column>(6)
                _columnsNewMeasurement.put("value", TableInfo
                .Column("value", "REAL", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewMeasurement.put("date", TableInfo
                .Column("date", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsNewMeasurement.put("unit", TableInfo
                .Column("unit", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsNewMeasurement.put("tag", TableInfo
                .Column("tag", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsNewMeasurement.put("time", TableInfo
                .Column("time", "INTEGER", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNewMeasurement.put("key", TableInfo
                .Column("key", "INTEGER", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNewMeasurement = HashSet<TableInfo.ForeignKey>(0)
                val _indicesNewMeasurement = HashSet<TableInfo.Index>(0)
                val _infoNewMeasurement = TableInfo("NewMeasurement", _columnsNewMeasurement, _foreignKeysNewMeasurement, _indicesNewMeasurement)
                // Reads the live table's layout. For example, if the stored table had no tag
                // column, the read info holds five columns, equals fails, and the result below
                // returns both layouts in its message, so opening fails.
                val _existingNewMeasurement = TableInfo.read(db, "NewMeasurement")
                if (!_infoNewMeasurement.equals(_existingNewMeasurement)) {
                    return RoomOpenHelper.ValidationResult(false, "NewMeasurement(com.jalrorex.healthydiet.model.new_measurements.NewMeasurement).\n"
                    + " Expected:\n" + _infoNewMeasurement + "\n"
                    + " Found:\n" + _existingNewMeasurement)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "6afe4038ca0c8e5fb7c1bbfa974b7d32", "0041eb7e882f3864354a2294593533e2")
        // The SQLite file name comes from the Room configuration, and the RoomOpenHelper is the
        // callback, so every lifecycle event passes through the delegate above.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so both maps stay empty.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "NewMeasurement")
    }

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // delete and the VACUUM below block on disk.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // The delete runs inside a Room transaction. The finally block always ends that
            // transaction, which rolls it back if the delete threw.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `NewMeasurement`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The FULL checkpoint copies the write-ahead log into the database file. VACUUM is
            // skipped while an outer transaction is still open, because SQLite refuses to VACUUM
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction())
            {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // An empty list means this DAO requires no type converters.
        _typeConvertersMap.put(MeasurementDao
        ::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // No auto-migrations are declared, so this list and the spec set above are both empty.
        val _autoMigrations = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * The unlocked read returns at once after the first call. The second null check under the lock
     * stops two racing threads from each building a MeasurementDaoImpl.
     */
    override fun measurementDao(): MeasurementDao {
        if (measurementDao != null) {
            return measurementDao!!
        } else {
            synchronized(this) {
                if(measurementDao == null) {
                    measurementDao = MeasurementDaoImpl(this)
                }
                return measurementDao!!
            }
        }
    }

    /**
     * Kotlin's lazy initialises under a lock by default, so NewMeasurementDao_Impl is built
     * exactly once, on the first newMeasurementDao() call.
     */
    private val _newMeasurementDao = lazy { NewMeasurementDao_Impl(this) }

    override fun newMeasurementDao(): NewMeasurementDao = _newMeasurementDao.value
}
