/*
 * Implements the Room database for the DietAndExercisePlan table, whose rows combine a generated
 * integer key with nine nullable text fields. createOpenHelper gives RoomOpenHelper a delegate
 * that builds the table and stamps its identity hash. The delegate also validates an existing
 * table column by column and forwards create, open and destructive-migration events to any
 * registered callbacks. createInvalidationTracker registers this one table so observers hear of
 * writes. clearAllTables wipes it off the main thread. The single DAO, DietPlanAndExerciseDao, is
 * built lazily once and reused.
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
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao_PersonalisedPlanDb_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class PersonalisedPlanDb_Impl : PersonalisedPlanDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate declares schema version 2. The hash passed just after it must equal the one
        // written into room_master_table, or Room will not accept an existing database.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // key is the only NOT NULL column and is filled by AUTOINCREMENT when a row is
                // inserted without one. All nine other columns are nullable TEXT, so any
                // structured data in them is stored as text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DietAndExercisePlan` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayName` TEXT, `dietType` TEXT, `dataType` TEXT, `customFood` TEXT, `foodDetail` TEXT, `waterData` TEXT, `hits` TEXT, `stepsAndExerciseData` TEXT, `selecteddate` TEXT)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps exactly one identity row under id 42, even if creation
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3795509b7f476dbaa0613e6aacc991c')")
            }

            // After dropping the table, every registered callback's onDestructiveMigration
            // receives the same db. The loop bound is captured once as _size.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `DietAndExercisePlan`")
                if (mCallbacks != null) {
                    var _i = 0
                    val _size = mCallbacks!!.size
                    while (_i < _size) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                        _i++
                    }
                }
            }

            // Runs the callbacks' onCreate after Room has created the tables on a fresh database.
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

            // mDatabase is assigned first so the database counts as open when the invalidation
            // tracker attaches to db and when the callbacks' onOpen runs.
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

            // Left empty, so nothing runs before migrations.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {

            }

            // Drops any Room FTS sync triggers remaining in db after migrations.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase
            ): RoomOpenHelper.ValidationResult {
                // Ten expected columns, matching the capacity. key has not-null set and
                // primary-key position 1. Every other column is nullable TEXT at position 0, so a
                // stored column with a different type, nullability or key position fails the
                // comparison.
                val _columnsDietAndExercisePlan = HashMap<String, TableInfo
                .Column>(10)
                _columnsDietAndExercisePlan.put("key", TableInfo
                .Column("key", "INTEGER", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("dayName",
                TableInfo.Column("dayName", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("dietType",
                TableInfo.Column("dietType", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("dataType",
                TableInfo.Column("dataType", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("customFood",
                TableInfo.Column("customFood", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("foodDetail",
                TableInfo.Column("foodDetail", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("waterData",
                TableInfo.Column("waterData", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("hits", TableInfo
                .Column("hits", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("stepsAndExerciseData",
                TableInfo.Column("stepsAndExerciseData", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsDietAndExercisePlan.put("selecteddate",
                TableInfo.Column("selecteddate", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDietAndExercisePlan = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDietAndExercisePlan = HashSet<TableInfo.Index>(0)
                val _infoDietAndExercisePlan = TableInfo("DietAndExercisePlan",
                        _columnsDietAndExercisePlan, _foreignKeysDietAndExercisePlan,
                        _indicesDietAndExercisePlan)
                // For example, if a stored table lacked selecteddate, the read layout has nine
                // columns, equals returns false, and the message below shows both layouts while
                // opening fails.
                val _existingDietAndExercisePlan = TableInfo.read(db, "DietAndExercisePlan")
                if (!_infoDietAndExercisePlan.equals(_existingDietAndExercisePlan)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "DietAndExercisePlan(com.jalrorex.healthydiet.model.DietAndExercisePlan).\n"
                            + " Expected:\n" + _infoDietAndExercisePlan + "\n"
                            + " Found:\n" + _existingDietAndExercisePlan)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "c3795509b7f476dbaa0613e6aacc991c", "50f8d337f1d2deb45beda0f72a6d46b1")
        // The helper takes its database name from config and routes all lifecycle events to
        // _openCallback.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because the table has no FTS shadow table and no view depends on it.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "DietAndExercisePlan")
    }

    public override fun clearAllTables() {
        // Throws on the main thread unless the Room builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // The delete runs in a transaction that endTransaction always closes, rolling back if
            // DELETE throws.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `DietAndExercisePlan`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The FULL checkpoint moves logged pages into the main file. VACUUM then reclaims
            // space, but only outside any still-open transaction, where SQLite allows it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction())
            {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // DietPlanAndExerciseDao needs no type converters.
        _typeConvertersMap.put(DietPlanAndExerciseDao
        ::class.java,
                Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Empty set: no auto-migration specs are required.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // Empty: no auto-migrations are declared for version 2.
        val _autoMigrations = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * lazy uses synchronised initialisation by default, so concurrent first calls to
     * dietPlanAndExerciseDao() share a single DietPlanAndExerciseDao_PersonalisedPlanDb_Impl.
     */
    private val _dietPlanAndExerciseDao = lazy { DietPlanAndExerciseDao_PersonalisedPlanDb_Impl(this) }

    override fun dietPlanAndExerciseDao(): DietPlanAndExerciseDao = _dietPlanAndExerciseDao.value
}
