/*
 * Stores FastingDbModel rows in an SQLite table through Room. The constructor builds three
 * reusable statement adapters: insert, delete by key and update by key. Each adapter binds a
 * model's fields to numbered placeholders. insert, delete and update each run their adapter inside
 * a transaction on the shared RoomDatabase. getAll reads every row through a cursor into new model
 * objects. The insert and update SQL, their bind methods and the cursor reads in getAll must name
 * the same eleven columns in the same order, or values land in the wrong column.
 */
package com.jalrorex.healthydiet.fasting;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FastingDaoImpl implements FastingDao {
  /**
   * Owns the connection and the transactions; insert, delete, update and getAll all go through it.
   */
  public final RoomDatabase __db;

  /**
   * Reuses one INSERT statement; insertAndReturnId returns the row id that SQLite reports.
   */
  public final EntityInsertionAdapter<FastingDbModel> __insertionAdapterOfFastingDbModel;

  /**
   * Deletes by key only; handle returns how many rows were removed.
   */
  public final EntityDeletionOrUpdateAdapter<FastingDbModel> __deletionAdapterOfFastingDbModel;

  /**
   * Rewrites every column of the row whose key matches; handle returns how many rows changed.
   */
  public final EntityDeletionOrUpdateAdapter<FastingDbModel> __updateAdapterOfFastingDbModel;

  public FastingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFastingDbModel = new EntityInsertionAdapter<FastingDbModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a key of 0 into NULL, so a model whose key is still 0 is not stored
        // with key 0. OR REPLACE makes a conflicting row be replaced rather than failing the
        // insert.
        return "INSERT OR REPLACE INTO `FastingDbModel` (`key`,`fastingType`,`totalTime`,`startDateTime`,`endDateTime`,`notes`,`smilyId`,`fastingHours`,`eatingHours`,`shortDesc`,`fastingMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FastingDbModel value) {
        // Placeholders count from 1 in the column order above. The key is always bound, and the
        // SQL maps a key of 0 to NULL.
        stmt.bindLong(1, value.key);
        // Nullable fields are bound as SQL NULL when null, because bindString and bindLong take
        // non-null values; unboxing a null totalTime for bindLong would throw.
        if (value.fastingType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fastingType);
        }
        if (value.totalTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.totalTime);
        }
        if (value.startDateTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startDateTime);
        }
        if (value.endDateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.endDateTime);
        }
        if (value.notes == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.notes);
        }
        // smilyId and the two hour values are bound with no null check; the hours are read through
        // their getters.
        stmt.bindLong(7, value.smilyId);
        stmt.bindLong(8, value.getFastingHours());
        stmt.bindLong(9, value.getEatingHours());
        if (value.shortDesc == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shortDesc);
        }
        if (value.fastingMethod == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fastingMethod);
        }
      }
    };
    this.__deletionAdapterOfFastingDbModel = new EntityDeletionOrUpdateAdapter<FastingDbModel>(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose key equals the model's key; the other fields are ignored.
        return "DELETE FROM `FastingDbModel` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FastingDbModel value) {
        stmt.bindLong(1, value.key);
      }
    };
    this.__updateAdapterOfFastingDbModel = new EntityDeletionOrUpdateAdapter<FastingDbModel>(__db) {
      @Override
      public String createQuery() {
        // Every column, key included, is set from the model. The WHERE clause matches that same
        // key, so the key itself never changes. OR ABORT makes a constraint failure undo this
        // statement and throw.
        return "UPDATE OR ABORT `FastingDbModel` SET `key` = ?,`fastingType` = ?,`totalTime` = ?,`startDateTime` = ?,`endDateTime` = ?,`notes` = ?,`smilyId` = ?,`fastingHours` = ?,`eatingHours` = ?,`shortDesc` = ?,`fastingMethod` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FastingDbModel value) {
        stmt.bindLong(1, value.key);
        if (value.fastingType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fastingType);
        }
        if (value.totalTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.totalTime);
        }
        if (value.startDateTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startDateTime);
        }
        if (value.endDateTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.endDateTime);
        }
        if (value.notes == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.notes);
        }
        stmt.bindLong(7, value.smilyId);
        stmt.bindLong(8, value.getFastingHours());
        stmt.bindLong(9, value.getEatingHours());
        if (value.shortDesc == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shortDesc);
        }
        if (value.fastingMethod == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fastingMethod);
        }
        // Placeholder 12 repeats the key from placeholder 1 for the WHERE clause. If no row has
        // that key, nothing changes and update returns 0.
        stmt.bindLong(12, value.key);
      }
    };
  }

  @Override
  public long insert(final FastingDbModel model) {
    // Room's guards: the first rejects this blocking call inside a suspending transaction. The
    // second throws on the main thread unless the database was built with allowMainThreadQueries,
    // which FastingDaoProvider does.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // The change commits only if setTransactionSuccessful is reached. If the insert throws,
    // endTransaction runs without that mark and the transaction rolls back.
    __db.beginTransaction();
    try {
      // With OR REPLACE, this is the id of the newly written row even when an old one was
      // replaced.
      final long _result = __insertionAdapterOfFastingDbModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FastingDbModel model) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the DELETE for this one model; the total is 0 when no row has its key.
      _total +=__deletionAdapterOfFastingDbModel.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FastingDbModel model) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the UPDATE for this one model; the total is the number of rows it changed, 0
      // when no row has its key.
      _total +=__updateAdapterOfFastingDbModel.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FastingDbModel> getAll() {
    // No WHERE or ORDER BY clause, so all rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM fastingdbmodel";
    // Pooled statement with 0 bind arguments; it is released in the finally block so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied before use, and null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfFastingType = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingType");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfSmilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "smilyId");
      final int _cursorIndexOfFastingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingHours");
      final int _cursorIndexOfEatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "eatingHours");
      final int _cursorIndexOfShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDesc");
      final int _cursorIndexOfFastingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "fastingMethod");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<FastingDbModel> _result = new ArrayList<FastingDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FastingDbModel _item;
        _item = new FastingDbModel();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        // Nullable columns go through isNull so that an SQL NULL stays null in the model; key,
        // smilyId and the hours are read with getInt directly.
        if (_cursor.isNull(_cursorIndexOfFastingType)) {
          _item.fastingType = null;
        } else {
          _item.fastingType = _cursor.getString(_cursorIndexOfFastingType);
        }
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _item.totalTime = null;
        } else {
          _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        }
        if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
          _item.startDateTime = null;
        } else {
          _item.startDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
          _item.endDateTime = null;
        } else {
          _item.endDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _item.notes = null;
        } else {
          _item.notes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.smilyId = _cursor.getInt(_cursorIndexOfSmilyId);
        // The hours go through the setters, matching the getters used when binding.
        _item.setFastingHours(_cursor.getInt(_cursorIndexOfFastingHours));
        _item.setEatingHours(_cursor.getInt(_cursorIndexOfEatingHours));
        if (_cursor.isNull(_cursorIndexOfShortDesc)) {
          _item.shortDesc = null;
        } else {
          _item.shortDesc = _cursor.getString(_cursorIndexOfShortDesc);
        }
        if (_cursor.isNull(_cursorIndexOfFastingMethod)) {
          _item.fastingMethod = null;
        } else {
          _item.fastingMethod = _cursor.getString(_cursorIndexOfFastingMethod);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exceptions alike, so the cursor is always closed and the statement
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
