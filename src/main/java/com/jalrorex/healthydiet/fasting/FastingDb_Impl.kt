/*
 * Implements the Room database that holds one table, FastingDbModel. createOpenHelper wraps a
 * RoomOpenHelper delegate, which creates the table and identity row, drops it for destructive
 * migrations, and checks the on-disk schema on open. The delegate hands it to the configured
 * SQLite helper factory. On open, the delegate stores the database and starts invalidation
 * tracking before any user callback runs. The DAO is built lazily and shared, and clearAllTables
 * empties the table inside a transaction.
 */
package com.jalrorex.healthydiet.fasting

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("ktlint:standard:class-naming")
class FastingDb_Impl : FastingDb() {
    /**
     * Built on the first fastingDao() call and reused afterwards; lazy's default synchronized mode
     * means concurrent first calls still share one instance.
     */
    private val _fastingDao: Lazy<FastingDao> =
        lazy {
            FastingDaoImpl(this)
        }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(
            config, object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // The column names, types and NOT NULL flags here must match the TableInfo
                    // built in onValidateSchema, or validation fails on the next open.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `FastingDbModel` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fastingType` TEXT, `totalTime` INTEGER, `startDateTime` TEXT, `endDateTime` TEXT, `notes` TEXT, `smilyId` INTEGER NOT NULL, `fastingHours` INTEGER NOT NULL, `eatingHours` INTEGER NOT NULL, `shortDesc` TEXT, `fastingMethod` TEXT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The row with fixed id 42 stores the identity hash that RoomOpenHelper
                    // compares with the hash given to its constructor; INSERT OR REPLACE keeps
                    // exactly one such row.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4f68b8f541f8bf86c0889b3fc7129ee')")
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    if (mCallbacks != null) {
                        for (_callback in mCallbacks!!) {
                            _callback.onCreate(db)
                        }
                    }
                }

                // Used on destructive migration: the table is dropped first, then each registered
                // callback is told through onDestructiveMigration.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `FastingDbModel`")
                    if (mCallbacks != null) {
                        for (_callback in mCallbacks!!) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                // Any FTS sync triggers are removed before migrations run so they cannot fire
                // against tables being altered.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // mDatabase is set before internalInitInvalidationTracker and the callbacks, so they all see
                    // the open database.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    if (mCallbacks != null) {
                        for (_callback in mCallbacks!!) {
                            _callback.onOpen(db)
                        }
                    }
                }

                // TableInfo.Column takes name, type, notNull, primary-key position and default;
                // only key has position 1, so it alone is the primary key. If an installed table
                // lacked fastingMethod, TableInfo.read would return ten columns, equals would
                // fail, and the result would report both layouts.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsFastingDbModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
                    _columnsFastingDbModel.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("fastingType", TableInfo.Column("fastingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("totalTime", TableInfo.Column("totalTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("startDateTime", TableInfo.Column("startDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("endDateTime", TableInfo.Column("endDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("smilyId", TableInfo.Column("smilyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("fastingHours", TableInfo.Column("fastingHours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("eatingHours", TableInfo.Column("eatingHours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("shortDesc", TableInfo.Column("shortDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsFastingDbModel.put("fastingMethod", TableInfo.Column("fastingMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // No foreign keys or indices are expected on this table.
                    val _foreignKeysFastingDbModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesFastingDbModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoFastingDbModel: TableInfo = TableInfo("FastingDbModel", _columnsFastingDbModel, _foreignKeysFastingDbModel, _indicesFastingDbModel)
                    val _existingFastingDbModel: TableInfo = TableInfo.read(db, "FastingDbModel")
                    if (!_infoFastingDbModel.equals(_existingFastingDbModel)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "FastingDbModel(com.jalrorex.healthydiet.fasting.FastingDbModel).\n" +
                                " Expected:\n" + _infoFastingDbModel + "\n" +
                                " Found:\n" + _existingFastingDbModel,
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "e4f68b8f541f8bf86c0889b3fc7129ee", "09c5d4c6481d9bf93778ebab82a8f780",
        )
        // The database file name comes from the builder config; a null name gives an in-memory
        // database.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration
                .builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        // Using the factory from config lets the builder substitute a different SQLite helper
        // implementation.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Only FastingDbModel is observed; with no FTS shadow tables and no views, both lookup maps
     * stay empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FastingDbModel")
    }

    /**
     * assertNotMainThread throws when called on the main thread unless main-thread queries were
     * allowed. Because AUTOINCREMENT keeps its counter in sqlite_sequence, keys of later inserts
     * continue past the deleted maximum.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            // The delete commits only if setTransactionSuccessful is reached; endTransaction in
            // finally rolls back when execSQL throws.
            beginTransaction()
            _db.execSQL("DELETE FROM `FastingDbModel`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * FastingDao is registered with an empty list, meaning it needs no type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(FastingDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, and getAutoMigrations below returns none.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    override fun fastingDao(): FastingDao = _fastingDao.value
}
