/*
 * Builds, checks and clears the SQLite schema for one table, RecentFood, whose rows are keyed by
 * the text column food, and hands out that table's data-access objects. createOpenHelper wraps a
 * version-1 RoomOpenHelper delegate. The delegate creates the table and the identity row, passes
 * create, open and destructive-migration events to registered callbacks, and compares the live
 * table with an expected column layout. onOpen stores the database and starts the invalidation
 * tracker from createInvalidationTracker before callbacks run. Two DAO getters each build their
 * DAO once per database instance, and clearAllTables empties the table away from the main thread
 * and then compacts the file.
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
import app.dao.RecentFoodDao
import app.dao.RecentFoodDaoImpl
import com.jalrorex.healthydiet.dao.RecentFoodDao_Impl

class RecentFoodDataBase_Impl : RecentFoodDataBase() {
    @JvmField
    @Volatile
    var recentFoodDao: RecentFoodDao? = null

    /**
     * Room calls this to build the helper that opens the file. The two strings that close the
     * delegate are identity hashes RoomOpenHelper checks against the row stored in
     * room_master_table.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS makes a rerun harmless. food is the only primary-key column, so a
                // second row with the same food text conflicts. key is an ordinary NOT NULL
                // integer with no autoincrement.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecentFood` (`key` INTEGER NOT NULL, `uri` TEXT, `yield` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `healthLabels` TEXT, `totalNutrients` TEXT, `food` TEXT NOT NULL, `tag` TEXT, `hits` TEXT, `date` TEXT, `week` TEXT, `month` TEXT, `ingredients` TEXT, `ratioFactor` REAL NOT NULL, `customFood` TEXT, `measure` TEXT, `image` TEXT, `hints` TEXT, `totalWeight` REAL, `newdata` TEXT, `cautions` TEXT, `isfavorite` TEXT, `fatsecretfood` TEXT, `meal` TEXT, `dietLabels` TEXT, `createdOn` INTEGER, `is_frequent` INTEGER NOT NULL, PRIMARY KEY(`food`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Writing id 42 with INSERT OR REPLACE keeps a single row. The stored string
                // equals the first hash passed to RoomOpenHelper, and a mismatch on a later open
                // is reported as a schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87f2a2af8d1c93a4f474ef37154f5b89')")
            }

            // Runs on a destructive migration. The table is dropped first, then each registered
            // callback is told, in registration order.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `RecentFood`")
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

            // Order matters here. mDatabase and the invalidation tracker are ready before user
            // callbacks run, so a callback that queries or observes the table works at once.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}
            // Removes any leftover FTS sync triggers after a migration. This schema declares no
            // FTS table.
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 27 matches the 27 columns put below. Each Column takes a name, a
                // declared type, a not-null flag, a primary-key position (0 means none), a default
                // value and a source flag.
                val _columnsRecentFood: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
                _columnsRecentFood.put("key", TableInfo.Column("key", "INTEGER", true, 0, null, 1))
                _columnsRecentFood.put("uri", TableInfo.Column("uri", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("yield", TableInfo.Column("yield", "INTEGER", true, 0, null, 1))
                _columnsRecentFood.put("calories", TableInfo.Column("calories", "INTEGER", true, 0, null, 1))
                _columnsRecentFood.put("healthLabels", TableInfo.Column("healthLabels", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("totalNutrients", TableInfo.Column("totalNutrients", "TEXT", false, 0, null, 1))
                // food is the only column with position 1, matching PRIMARY KEY(`food`) above.
                // Changing one without the other makes validation fail.
                _columnsRecentFood.put("food", TableInfo.Column("food", "TEXT", true, 1, null, 1))
                _columnsRecentFood.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("hits", TableInfo.Column("hits", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("week", TableInfo.Column("week", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("month", TableInfo.Column("month", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("ingredients", TableInfo.Column("ingredients", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("ratioFactor", TableInfo.Column("ratioFactor", "REAL", true, 0, null, 1))
                _columnsRecentFood.put("customFood", TableInfo.Column("customFood", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("measure", TableInfo.Column("measure", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("hints", TableInfo.Column("hints", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("totalWeight", TableInfo.Column("totalWeight", "REAL", false, 0, null, 1))
                _columnsRecentFood.put("newdata", TableInfo.Column("newdata", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("cautions", TableInfo.Column("cautions", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("isfavorite", TableInfo.Column("isfavorite", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("fatsecretfood", TableInfo.Column("fatsecretfood", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("meal", TableInfo.Column("meal", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("dietLabels", TableInfo.Column("dietLabels", "TEXT", false, 0, null, 1))
                _columnsRecentFood.put("createdOn", TableInfo.Column("createdOn", "INTEGER", false, 0, null, 1))
                _columnsRecentFood.put("is_frequent", TableInfo.Column("is_frequent", "INTEGER", true, 0, null, 1))
                val _foreignKeysRecentFood: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecentFood: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoRecentFood: TableInfo = TableInfo("RecentFood", _columnsRecentFood,
                        _foreignKeysRecentFood, _indicesRecentFood)
                val _existingRecentFood: TableInfo = TableInfo.read(db, "RecentFood")
                // Equality compares columns, foreign keys and indices. For example, a file whose
                // calories column allowed NULL would differ and return the Expected/Found message
                // as a failed result.
                if (!_infoRecentFood.equals(_existingRecentFood)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "RecentFood(com.jalrorex.healthydiet.model.recent.RecentFood).\n"
                                    + " Expected:\n" + _infoRecentFood + "\n" + " Found:\n" + _existingRecentFood)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "87f2a2af8d1c93a4f474ef37154f5b89", "fb60a32d88f52215941fc810f2ef1526")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        // The factory comes from the Room configuration. The file opens on first readable or
        // writable access, and the callbacks above run then.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Observes only RecentFood, with no FTS shadow tables or views. The name must match the table
     * created above for observers to be notified.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentFood")
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return emptyList()
    }

    override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // An empty list means this DAO needs no type converters supplied by the builder.
        _typeConvertersMap.put(RecentFoodDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    // Creates the DAO once, guarded by double-checked locking on this database.
    override fun getRecentFoodDao(): RecentFoodDao {
        val existing = recentFoodDao
        if (existing != null) {
            return existing
        }
        synchronized(this) {
            // Checked again under the lock, so two threads racing past the first check build only
            // one RecentFoodDaoImpl.
            if (recentFoodDao == null) {
                recentFoodDao = RecentFoodDaoImpl(this)
            }
            return recentFoodDao!!
        }
    }

    override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `RecentFood`")
            super.setTransactionSuccessful()
        } finally {
            // The transaction commits only if setTransactionSuccessful was reached. If the DELETE
            // fails it rolls back, but the checkpoint and VACUUM below still run.
            super.endTransaction()
            // A full WAL checkpoint copies logged pages into the main file. The cursor is closed
            // at once because its rows are not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so the file is only compacted when no
            // outer transaction is open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Kotlin's lazy is synchronized by default, so RecentFoodDao_Impl is built once, on the first
     * call to recentFoodDao.
     */
    private val _recentFoodDao = lazy { RecentFoodDao_Impl(this) }

    /**
     * Returns the dao-package RecentFoodDao, a different type and instance from the one
     * getRecentFoodDao returns.
     */
    override fun recentFoodDao(): com.jalrorex.healthydiet.dao.RecentFoodDao = _recentFoodDao.value
}
