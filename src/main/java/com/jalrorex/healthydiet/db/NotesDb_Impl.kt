/*
 * Implements the Room database that holds the NotesData table, where each row pairs a required tag
 * with optional notes text. The RoomOpenHelper delegate creates the table, stamps the identity
 * hash, validates an existing table's two columns, and relays lifecycle events to callbacks.
 * clearAllTables deletes every note in a transaction and then compacts the file. recordDao() and
 * notesDao() each build their DAO once on first use, the first through double-checked locking on a
 * volatile field and the second through lazy.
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
import app.dao.NotesDaoImpl
import app.dao.RecordDao
import com.jalrorex.healthydiet.dao.NotesDao
import com.jalrorex.healthydiet.dao.NotesDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class NotesDb_Impl : NotesDb() {
    /**
     * Written under the lock in recordDao(), and volatile so other threads see the assigned
     * NotesDaoImpl.
     */
    @Volatile
    var notesDao: RecordDao? = null
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // This schema is at version 1. The first hash must match the value stored in
        // room_master_table by createAllTables.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // tag is the TEXT primary key and cannot be null, so each tag names at most one
                // row. notes may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotesData` (`notes` TEXT, `tag` TEXT NOT NULL, PRIMARY KEY(`tag`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17cd6030e1452a1347f7b986a9601789')")
            }

            // Drops NotesData, then notifies each callback of the destructive migration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `NotesData`")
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

            // mDatabase is set before the invalidation tracker is initialised on this connection
            // and before the callbacks run.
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

            // Clears leftover Room FTS sync triggers once migrations complete.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase
            ): RoomOpenHelper.ValidationResult {
                // Expected layout: notes is nullable with key position 0, and tag is not null with
                // key position 1. A stored table where tag is nullable would fail equals below.
                val _columnsNotesData = HashMap<String, TableInfo
                .Column>(2)
                _columnsNotesData.put("notes", TableInfo
                .Column("notes", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
                _columnsNotesData.put("tag", TableInfo
                .Column("tag", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNotesData = HashSet<TableInfo.ForeignKey>(0)
                val _indicesNotesData = HashSet<TableInfo.Index>(0)
                val _infoNotesData = TableInfo("NotesData", _columnsNotesData, _foreignKeysNotesData, _indicesNotesData)
                // When the stored table differs, the failure message lists the expected and found
                // layouts, and opening is aborted.
                val _existingNotesData = TableInfo.read(db, "NotesData")
                if (!_infoNotesData.equals(_existingNotesData)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "NotesData(com.jalrorex.healthydiet.model.NotesData).\n"
                            + " Expected:\n" + _infoNotesData + "\n"
                            + " Found:\n" + _existingNotesData)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "17cd6030e1452a1347f7b986a9601789", "e0d49bc58b77998cff39285ef89c9c41")
        // Builds the SQLite helper under the configured name, with the RoomOpenHelper as its
        // callback.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views, so only NotesData is watched for changes.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotesData")
    }

    public override fun clearAllTables() {
        // Rejects calls on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // All rows are removed in one transaction. endTransaction in the finally block rolls
            // back if the delete fails.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `NotesData`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs even after a failed delete. VACUUM is attempted only when no
            // enclosing transaction remains, since SQLite forbids VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // RecordDao is mapped to an empty list because it needs no converters.
        _typeConvertersMap.put(RecordDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // Empty because no auto-migrations are declared.
        val _autoMigrations = Arrays.asList<Migration>()
        return _autoMigrations
    }

    /**
     * The fast path reads the volatile field without locking. The repeated null check inside
     * synchronized ensures only one NotesDaoImpl is created.
     */
    public override fun recordDao(): RecordDao {
        if (notesDao != null) {
            return notesDao!!
        } else {
            synchronized(this) {
                if (notesDao == null) {
                    notesDao = NotesDaoImpl(this)
                }
                return notesDao!!
            }
        }
    }

    /**
     * lazy synchronises by default, so NotesDao_Impl is constructed once, on the first notesDao()
     * call.
     */
    private val _notesDao = lazy { NotesDao_Impl(this) }

    override fun notesDao(): NotesDao = _notesDao.value
}
