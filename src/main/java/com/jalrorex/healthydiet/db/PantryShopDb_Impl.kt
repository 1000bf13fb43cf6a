/*
 * Room calls createOpenHelper when the database is built. The helper's delegate creates the tables
 * on first open, checks the stored schema whenever it is created or migrated, and on each open
 * hands the connection to the invalidation tracker. The identity hash written in createAllTables
 * and the one passed to RoomOpenHelper are equal, and opening fails if they ever differ. The DAO
 * is built once, on first use, and is bound to this instance.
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
import com.jalrorex.healthydiet.dao.PantryShopDao
import com.jalrorex.healthydiet.dao.PantryShopDao_Impl

/**
 * Room implementation of PantryShopDb: the Ingrediant table and its DAO.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PantryShopDb_Impl : PantryShopDb() {

  /**
   * Built on the first pantryShopDao() call and then reused, so every caller of this database
   * shares one DAO.
   */
  private val _dao = lazy { PantryShopDao_Impl(this) }

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate version 1 matches @Database's version; RoomOpenHelper compares it with the file's
    // version to choose between creating, migrating and, where the configuration allows, dropping
    // and recreating.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(configuration, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // food is the primary key and NOT NULL, so two rows with the same food value collide,
        // while text, weight and image may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Ingrediant` (`text` TEXT, `weight` TEXT, `food` TEXT NOT NULL, `image` TEXT, PRIMARY KEY(`food`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under that id, so recreating the tables overwrites
        // the stored hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '453915e4678f6c07d6e9584c98c6e475')")
      }

      // Runs only on a destructive rebuild; all Ingrediant rows are lost, and registered callbacks
      // are told after the drop.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Ingrediant`")
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection and invalidation tracker are set before user callbacks run, so those
        // callbacks see a database whose tracker already watches Ingrediant.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears Room's FTS sync triggers before a migration; this database declares no FTS table.
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columns: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>()
        _columns.put("text", TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("weight", TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // food is the only not-null column and sits at primary-key position 1; a food column with
        // another type, nullability or key position fails the comparison below.
        _columns.put("food", TableInfo.Column("food", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _info = TableInfo("Ingrediant", _columns, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existing: TableInfo = TableInfo.read(db, "Ingrediant")
        // On a mismatch Room refuses to open and reports both the expected and the found table
        // descriptions.
        if (!_info.equals(_existing)) {
          return RoomOpenHelper.ValidationResult(false, "Ingrediant(com.jalrorex.healthydiet.model.Ingrediant).\n"
              + " Expected:\n" + _info + "\n" + " Found:\n" + _existing)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "453915e4678f6c07d6e9584c98c6e475", "58d610adcf1fd032abb3d0b711a87827")
    // The name comes from the builder's configuration; a null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build()
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables and no views, so only writes to Ingrediant notify observers.
    return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "Ingrediant")
  }

  override fun clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // The delete runs inside Room's transaction, so a failure leaves every row in place.
      _db.execSQL("DELETE FROM `Ingrediant`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM come after the transaction ends because VACUUM cannot run inside
      // one; if a caller's outer transaction is still open, the VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return emptyList()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet<Class<out AutoMigrationSpec>>()
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // The DAO is listed with an empty list, so no converter instance has to be supplied through
    // the builder for it.
    return hashMapOf<Class<*>, List<Class<*>>>(PantryShopDao::class.java to emptyList())
  }

  override fun pantryShopDao(): PantryShopDao = _dao.value
}
