/*
 * Maps NewMeasurement objects to and from a Room database table through plain SQL. The constructor
 * builds one insert adapter and one shared delete statement, and both are reused on every call.
 * Each read query is built fresh for its call. Both writes run inside a
 * begin/setTransactionSuccessful/end transaction, so a thrown exception rolls the change back.
 * Both reads look up the cursor columns by name once and then copy each row into a new
 * NewMeasurement.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewMeasurementDao_Impl implements NewMeasurementDao {
  // Database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and binds the fields of one NewMeasurement each time it is
  // used.
  private final EntityInsertionAdapter<NewMeasurement> __insertionAdapterOfNewMeasurement;

  // Holds the compiled delete; acquire and release let the same statement be reused when no other
  // call is holding it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMeasurement;

  public NewMeasurementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewMeasurement = new EntityInsertionAdapter<NewMeasurement>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of a key of 0, so a measurement whose key is still 0
        // gets its key from the database. A nonzero key, say 7, is written as given, and OR
        // REPLACE then overwrites any row that already has key 7.
        return "INSERT OR REPLACE INTO `NewMeasurement` (`value`,`date`,`unit`,`tag`,`key`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewMeasurement value) {
        // Parameter positions follow the column list in createQuery: value is 1, date 2, unit 3,
        // tag 4, key 5. Each null string field is bound as SQL NULL rather than as text.
        stmt.bindDouble(1, value.value);
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        if (value.unit == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.unit);
        }
        if (value.tag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tag);
        }
        stmt.bindLong(5, value.key);
      }
    };
    this.__preparedStmtOfDeleteMeasurement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewMeasurement where `key` LIKE ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NewMeasurement newMeasurement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row that was written, whether it is new or replaced an old one.
      final long _result = __insertionAdapterOfNewMeasurement.insertAndReturnId(newMeasurement);
      // Without this call, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMeasurement(final int keys) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMeasurement.acquire();
    // The argument is bound before the transaction opens; only the execution runs inside it.
    _stmt.bindLong(1, keys);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is handed back only after the transaction ends, even when the delete throws.
      __preparedStmtOfDeleteMeasurement.release(_stmt);
    }
  }

  @Override
  public List<NewMeasurement> findMeasurementWithTag(final String keys) {
    final String _sql = "SELECT * FROM NewMeasurement where tag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keys);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. A missing column throws here
      // instead of failing inside the loop.
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      // The list is sized to the row count up front, so an empty result gives an empty list, never
      // null.
      final List<NewMeasurement> _result = new ArrayList<NewMeasurement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewMeasurement _item;
        _item = new NewMeasurement();
        _item.value = _cursor.getFloat(_cursorIndexOfValue);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _item.unit = null;
        } else {
          _item.unit = _cursor.getString(_cursorIndexOfUnit);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even when the mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NewMeasurement> getAllMeasurements() {
    final String _sql = "SELECT * FROM NewMeasurement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final List<NewMeasurement> _result = new ArrayList<NewMeasurement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewMeasurement _item;
        _item = new NewMeasurement();
        _item.value = _cursor.getFloat(_cursorIndexOfValue);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _item.unit = null;
        } else {
          _item.unit = _cursor.getString(_cursorIndexOfUnit);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
