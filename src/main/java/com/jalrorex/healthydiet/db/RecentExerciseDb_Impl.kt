/*
 * Implements the Room database for the StepsAndExerciseData table, which keeps one row per
 * exercise name with its date, counts and calories. The RoomOpenHelper delegate creates that
 * table, records the identity hash, checks an existing table's nine columns, and forwards
 * lifecycle events to callbacks. clearAllTables removes every row in a transaction and then
 * checkpoints and compacts the file. dao() returns a StepsDaoImpl built once behind double-checked
 * locking on a volatile field, while recentExerciseDao() returns a RecentExerciseDao_Impl created
 * by lazy.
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
import app.dao.StepsDao
import app.dao.StepsDaoImpl
import com.jalrorex.healthydiet.dao.RecentExerciseDao
import com.jalrorex.healthydiet.dao.RecentExerciseDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class RecentExerciseDb_Impl : RecentExerciseDb() {
    /**
     * Volatile so the StepsDaoImpl assigned inside the lock in dao() is visible to threads that
     * read it without locking.
     */
    @Volatile
    var exerciseDao: StepsDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1. The first hash must match what createAllTables stores in
        // room_master_table.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // exercise is the TEXT primary key, so inserting a second row with the same
                // exercise hits the key constraint. value, calorie, duration and caloriePerHour
                // are NOT NULL integers. date, week, month and exerciseType may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `StepsAndExerciseData` (`date` TEXT, `exercise` TEXT NOT NULL, `value` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `week` TEXT, `month` TEXT, `exerciseType` TEXT, `duration` INTEGER NOT NULL, `caloriePerHour` INTEGER NOT NULL, PRIMARY KEY(`exercise`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on id 42 keeps a single identity row, overwriting any earlier
                // hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b4bb42455058e63e1f064b3269824e4')")
            }

            // Drops the table, then gives each registered callback an onDestructiveMigration
            // notice.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `StepsAndExerciseData`")
                if (mCallbacks != null) {
                    var _i = 0
                    val _size = mCallbacks!!.size
                    while (_i < _size) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                        _i++
                    }
                }
            }

            // Relays onCreate to every callback after the tables exist on a new database.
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

            // The connection is stored before the invalidation tracker is initialised on it and
            // before the callbacks see it, so the database already reports itself open inside
            // them.
            override fun onOpen(db: SupportSQLiteDatabase) {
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

            // Removes Room FTS sync triggers once migrations have run.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase
            ): RoomOpenHelper.ValidationResult {
                // Nine columns, matching the capacity. exercise is the only key column at position
                // 1. The four integer columns must be not null. The four remaining TEXT columns
                // besides exercise are nullable at position 0.
                val _columnsStepsAndExerciseData = HashMap<String, TableInfo
                .Column>(9)
                _columnsStepsAndExerciseData.put("date", TableInfo
                .Column("date", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("exercise", TableInfo
                .Column("exercise", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("value", TableInfo
                .Column("value", "INTEGER", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("calorie", TableInfo
                .Column("calorie", "INTEGER", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("week", TableInfo
                .Column("week", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("month", TableInfo
                .Column("month", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("exerciseType",
                TableInfo.Column("exerciseType", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("duration", TableInfo
                .Column("duration", "INTEGER", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStepsAndExerciseData.put("caloriePerHour",
                TableInfo.Column("caloriePerHour", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStepsAndExerciseData = HashSet<TableInfo.ForeignKey>(0)
                val _indicesStepsAndExerciseData = HashSet<TableInfo.Index>(0)
                val _infoStepsAndExerciseData = TableInfo("StepsAndExerciseData",
                        _columnsStepsAndExerciseData, _foreignKeysStepsAndExerciseData,
                        _indicesStepsAndExerciseData)
                // Reads the stored layout. If, say, duration were stored as nullable, its Column
                // would differ, equals would fail, and the message below would list expected
                // against found, stopping the open.
                val _existingStepsAndExerciseData = TableInfo.read(db, "StepsAndExerciseData")
                if (!_infoStepsAndExerciseData.equals(_existingStepsAndExerciseData)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "StepsAndExerciseData(com.jalrorex.healthydiet.model.StepsAndExerciseData).\n"
                            + " Expected:\n" + _infoStepsAndExerciseData + "\n"
                            + " Found:\n" + _existingStepsAndExerciseData)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "0b4bb42455058e63e1f064b3269824e4", "3e092e5f55ec7698d9c4eed527833101")
        // Builds the platform helper under the configured name, with _openCallback receiving
        // create, open and upgrade events.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views, so StepsAndExerciseData is the only table tracked for
        // invalidation.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "StepsAndExerciseData")
    }

    public override fun clearAllTables() {
        // Rejects main-thread calls unless the builder allowed main-thread queries, because this
        // work blocks on disk.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // Deleting inside a transaction makes the wipe all-or-nothing. endTransaction in the
            // finally block rolls back if the delete fails.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `StepsAndExerciseData`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint always runs. VACUUM only runs when the connection is not inside an
            // enclosing transaction, since SQLite does not allow VACUUM there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction())
            {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // StepsDao maps to an empty list, so no type converters must be supplied for it.
        _typeConvertersMap.put(StepsDao
        ::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // No auto-migrations are declared, matching the empty spec set above.
        val _autoMigrations = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * Returns the cached DAO without locking once it exists. Otherwise it locks this instance and
     * checks again, so racing callers receive the same StepsDaoImpl.
     */
    public override fun dao(): StepsDao {
        if (exerciseDao != null) {
            return exerciseDao!!
        } else {
            synchronized(this) {
                if(exerciseDao == null) {
                    exerciseDao = StepsDaoImpl(this)
                }
                return exerciseDao!!
            }
        }
    }

    /**
     * Kotlin's lazy is synchronised by default, so RecentExerciseDao_Impl is created once, on the
     * first recentExerciseDao() call.
     */
    private val _recentExerciseDao = lazy { RecentExerciseDao_Impl(this) }

    override fun recentExerciseDao(): RecentExerciseDao = _recentExerciseDao.value
}
