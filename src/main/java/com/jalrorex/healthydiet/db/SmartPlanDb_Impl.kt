/*
 * Supplies the Room plumbing for a one-table schema, SmartDietPlanModal, which holds an
 * autoincrement key and three nullable text columns. createOpenHelper wraps a version-1
 * RoomOpenHelper delegate. It creates the table and identity row, passes create, open and
 * destructive-migration events to callbacks, and checks the live table against a four-column
 * expectation. The tracker from createInvalidationTracker is started in onOpen before callbacks
 * run. smartPlanDao hands out one lazily created DAO bound to this database.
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
import com.jalrorex.healthydiet.dao.SmartPlanDao
import com.jalrorex.healthydiet.dao.SmartPlanDao_Impl

class SmartPlanDb_Impl : SmartPlanDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Only key is NOT NULL. AUTOINCREMENT keeps ids increasing and never reuses one
                // after a row is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SmartDietPlanModal` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayName` TEXT, `mealType` TEXT, `dietAndExercisePlan` TEXT)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash must equal the first string passed to RoomOpenHelper, or a later
                // open is reported as a schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ed3d6c540625c1ac902da78717fc2da')")
            }

            // The table is dropped before each callback is notified of the destructive migration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `SmartDietPlanModal`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database and invalidation tracker are ready before user callbacks run, so
                // those callbacks can query and observe.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 4 equals the four columns. key is the only one with not-null true and
                // primary-key position 1.
                val _columnsSmartDietPlanModal: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsSmartDietPlanModal.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
                _columnsSmartDietPlanModal.put("dayName", TableInfo.Column("dayName", "TEXT", false, 0, null, 1))
                _columnsSmartDietPlanModal.put("mealType", TableInfo.Column("mealType", "TEXT", false, 0, null, 1))
                _columnsSmartDietPlanModal.put("dietAndExercisePlan", TableInfo.Column("dietAndExercisePlan", "TEXT", false, 0, null, 1))
                val _foreignKeysSmartDietPlanModal: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSmartDietPlanModal: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoSmartDietPlanModal: TableInfo = TableInfo("SmartDietPlanModal",
                        _columnsSmartDietPlanModal, _foreignKeysSmartDietPlanModal, _indicesSmartDietPlanModal)
                val _existingSmartDietPlanModal: TableInfo = TableInfo.read(db, "SmartDietPlanModal")
                // A mismatch fails with both layouts in the message, for example if mealType were
                // declared INTEGER in the file.
                if (!_infoSmartDietPlanModal.equals(_existingSmartDietPlanModal)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "SmartDietPlanModal(com.jalrorex.healthydiet.model.smart_diet_plan.SmartDietPlanModal).\n"
                                    + " Expected:\n" + _infoSmartDietPlanModal + "\n" + " Found:\n"
                                    + _existingSmartDietPlanModal)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "6ed3d6c540625c1ac902da78717fc2da", "77781630a502808fc180c99e53bfda22")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Observes the single table only, with no shadow tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SmartDietPlanModal")
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return emptyList()
    }

    override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // An empty list means SmartPlanDao needs no type converters.
        _typeConvertersMap.put(SmartPlanDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Only the names in this array are cleared, so a new table must be added here.
            for (_table in arrayOf("SmartDietPlanModal")) {
                _db.execSQL("DELETE FROM `" + _table + "`")
            }
            super.setTransactionSuccessful()
        } finally {
            // Commits only if setTransactionSuccessful was reached. The WAL checkpoint and VACUUM
            // run even after a failed delete.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM is not allowed inside a transaction, so it runs only once none is open on
            // this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The synchronized default of lazy builds one SmartPlanDao_Impl, on the first call to
     * smartPlanDao.
     */
    private val _smartPlanDao = lazy { SmartPlanDao_Impl(this) }

    override fun smartPlanDao(): SmartPlanDao = _smartPlanDao.value
}
