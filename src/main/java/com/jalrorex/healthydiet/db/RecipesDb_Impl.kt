/*
 * Defines version 1 of a one-table SQLite schema, RecipeHitsForFragment, and the Room hooks that
 * open, check and clear it. createOpenHelper builds a RoomOpenHelper whose delegate creates the
 * table and identity row, passes lifecycle events to registered callbacks, and compares the live
 * table with an expected column map. onOpen stores the database and starts the invalidation
 * tracker, which watches only this table, before callbacks run. recipeForFragmentDao creates its
 * DAO lazily, once per database, and clearAllTables empties every listed table in a transaction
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
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao_Impl

class RecipesDb_Impl : RecipesDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // key is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out increasing ids and
                // does not reuse them after deletes. recipe and queryItem are NOT NULL text, and
                // factor is a NOT NULL real.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecipeHitsForFragment` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipe` TEXT NOT NULL, `bookmarked` TEXT, `queryItem` TEXT NOT NULL, `factor` REAL NOT NULL, `foodType` TEXT, `identifier` TEXT, `day` TEXT)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash equals the first string passed to RoomOpenHelper below. If the two
                // differ on a later open, Room reports that the schema changed without a version
                // bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45abccc09c7391b25be8e714c40ea258')")
            }

            // Drops the table, then tells each callback about the destructive migration, in
            // registration order.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `RecipeHitsForFragment`")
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

            // mDatabase and the tracker are set before user callbacks, so those callbacks can
            // query and observe the table straight away.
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
            // Clears any FTS sync triggers after migrating. No FTS table is declared here.
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 8 matches the eight columns. key alone has primary-key position 1 with
                // not-null true, matching the CREATE statement.
                val _columnsRecipeHitsForFragment: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                _columnsRecipeHitsForFragment.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
                _columnsRecipeHitsForFragment.put("recipe", TableInfo.Column("recipe", "TEXT", true, 0, null, 1))
                _columnsRecipeHitsForFragment.put("bookmarked", TableInfo.Column("bookmarked", "TEXT", false, 0, null, 1))
                _columnsRecipeHitsForFragment.put("queryItem", TableInfo.Column("queryItem", "TEXT", true, 0, null, 1))
                _columnsRecipeHitsForFragment.put("factor", TableInfo.Column("factor", "REAL", true, 0, null, 1))
                _columnsRecipeHitsForFragment.put("foodType", TableInfo.Column("foodType", "TEXT", false, 0, null, 1))
                _columnsRecipeHitsForFragment.put("identifier", TableInfo.Column("identifier", "TEXT", false, 0, null, 1))
                _columnsRecipeHitsForFragment.put("day", TableInfo.Column("day", "TEXT", false, 0, null, 1))
                val _foreignKeysRecipeHitsForFragment: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecipeHitsForFragment: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoRecipeHitsForFragment: TableInfo = TableInfo("RecipeHitsForFragment",
                        _columnsRecipeHitsForFragment, _foreignKeysRecipeHitsForFragment, _indicesRecipeHitsForFragment)
                val _existingRecipeHitsForFragment: TableInfo = TableInfo.read(db, "RecipeHitsForFragment")
                // Any difference in type, nullability, key position, foreign keys or indices fails
                // validation. For example, a file where day were NOT NULL gives the Expected/Found
                // text.
                if (!_infoRecipeHitsForFragment.equals(_existingRecipeHitsForFragment)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "RecipeHitsForFragment(com.jalrorex.healthydiet.model.RecipeHitsForFragment).\n"
                                    + " Expected:\n" + _infoRecipeHitsForFragment + "\n" + " Found:\n"
                                    + _existingRecipeHitsForFragment)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "45abccc09c7391b25be8e714c40ea258", "59264c5b94f133f8cb99cea4c7873a6f")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Observes only RecipeHitsForFragment, with no shadow tables or views. The name must match
        // the created table.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecipeHitsForFragment")
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return emptyList()
    }

    override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // An empty list here means this DAO needs no type converters.
        _typeConvertersMap.put(RecipeForFragmentDao::class.java, emptyList())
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
            // Loops over a one-element array, so a new table must be added to this array before it
            // gets cleared.
            for (_table in arrayOf("RecipeHitsForFragment")) {
                _db.execSQL("DELETE FROM `" + _table + "`")
            }
            super.setTransactionSuccessful()
        } finally {
            // Rolls back unless the transaction was marked successful. The checkpoint and VACUUM
            // still follow either way.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one stays
            // open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The default lazy is synchronized, giving one RecipeForFragmentDao_Impl per database
     * instance.
     */
    private val _recipeForFragmentDao = lazy { RecipeForFragmentDao_Impl(this) }

    override fun recipeForFragmentDao(): RecipeForFragmentDao = _recipeForFragmentDao.value
}
