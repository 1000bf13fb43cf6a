/*
 * Stores BodyMeasurement records in the NewMeasurement table through Room. insert and deleteByKey
 * each run one statement inside their own transaction. The three finders run the same blocking tag
 * LIKE query on the calling thread and differ only in order: none, time ascending or time
 * descending. Times are written as epoch milliseconds from Date.getTime and read back through
 * DateConverter.fromTimestamp, with NULL meaning no time. The insertion adapter and delete
 * statement are created once in the constructor and shared by every call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import converter.DateConverter;
import measurement.BodyMeasurement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class MeasurementDaoImpl implements MeasurementDao {
  /**
   * Database that every query and transaction here runs on.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused by each insert, so its statement is compiled once.
   */
  public final EntityInsertionAdapter<BodyMeasurement> __insertionAdapterOfBodyMeasurement;

  /**
   * Shared delete statement, acquired and released around each deleteByKey call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public MeasurementDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBodyMeasurement = new EntityInsertionAdapter<BodyMeasurement>(__db) {
      @Override
      public String createQuery() {
        // key is the last column, and nullif(?, 0) writes NULL for a key of 0, so a measurement
        // still holding key 0 is not stored as 0. A key such as 12 is written as 12, and OR
        // REPLACE overwrites a clashing row.
        return "INSERT OR REPLACE INTO `NewMeasurement` (`value`,`date`,`unit`,`tag`,`time`,`key`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BodyMeasurement value) {
        // value is bound as a double, and the finders read it back with getFloat.
        statement.bindDouble(1, value.value);
        if (value.date == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.date);
        }
        if (value.unit == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.unit);
        }
        if (value.tag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.tag);
        }
        final java.util.Date _tmpTime;
        _tmpTime = value.getTime();
        // Stored as epoch milliseconds, or NULL when there is no time.
        final Long _tmp_1;
        if (_tmpTime == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpTime.getTime();
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        // Bound last to match the column list, where it feeds nullif.
        statement.bindLong(6, value.key);
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE compares the integer key as text, so key 3 matches only 3, not 13 or 30.
        final String _query = "DELETE FROM NewMeasurement where `key` LIKE ? ";
        return _query;
      }
    };
  }

  @Override
  public List<BodyMeasurement> findByTagAscending(final String userId) {
    // Ascending order puts NULL times first in SQLite, so stored times 300, NULL and 100 come back
    // as NULL, 100, 300.
    final String _sql = "SELECT * FROM NewMeasurement where tag LIKE ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Only a suspending transaction is rejected here; the query then runs synchronously on the
    // caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and throw if a column is
      // missing.
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final List<BodyMeasurement> _result = new ArrayList<BodyMeasurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BodyMeasurement _item;
        _item = new BodyMeasurement();
        final float _tmpValue;
        // A NULL value column reads as 0.
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.value = _tmpValue;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.date = _tmpDate;
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.unit = _tmpUnit;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.tag = _tmpTag;
        final java.util.Date _tmpTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        // A NULL time column becomes a null Long, which is passed to the converter as is.
        _tmpTime = DateConverter.fromTimestamp(_tmp);
        _item.setTime(_tmpTime);
        final int _tmpKey;
        // A NULL key reads as 0.
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        _item.key = _tmpKey;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released on every path, including exceptions
      // while mapping.
      _statement.release();
    }
  }

  @Override
  public List<BodyMeasurement> findByTag(final String userId) {
    // With no ORDER BY, rows come back in whatever order SQLite returns them; callers that need
    // time order use the ascending or descending variant.
    final String _sql = "SELECT * FROM NewMeasurement where tag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Synchronous query on the calling thread, under the same suspending-transaction check as the
    // ordered finders.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final List<BodyMeasurement> _result = new ArrayList<BodyMeasurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BodyMeasurement _item;
        _item = new BodyMeasurement();
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.value = _tmpValue;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.date = _tmpDate;
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.unit = _tmpUnit;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.tag = _tmpTag;
        final java.util.Date _tmpTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        _tmpTime = DateConverter.fromTimestamp(_tmp);
        _item.setTime(_tmpTime);
        final int _tmpKey;
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        _item.key = _tmpKey;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release follows close so the query returns to the pool only after its cursor is done.
      _statement.release();
    }
  }

  @Override
  public List<BodyMeasurement> findByTagDescending(final String userId) {
    // Descending order puts NULL times last in SQLite, so stored times 300, NULL and 100 come back
    // as 300, 100, NULL.
    final String _sql = "SELECT * FROM NewMeasurement where tag LIKE ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final List<BodyMeasurement> _result = new ArrayList<BodyMeasurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BodyMeasurement _item;
        _item = new BodyMeasurement();
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.value = _tmpValue;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.date = _tmpDate;
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.unit = _tmpUnit;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.tag = _tmpTag;
        final java.util.Date _tmpTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        // Rows with a NULL time still get through the converter, after the timed rows in this
        // ordering.
        _tmpTime = DateConverter.fromTimestamp(_tmp);
        _item.setTime(_tmpTime);
        final int _tmpKey;
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        _item.key = _tmpKey;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The insert runs in its own transaction; it is committed only if insertAndReturnId returns, and
   * rolled back in finally otherwise.
   */
  @Override
  public long insert(final BodyMeasurement measurement) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row written.
      final long _result = __insertionAdapterOfBodyMeasurement.insertAndReturnId(measurement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByKey(final int key) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired after the suspend check and released in finally, even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, key);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed; 0 when no row has that key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }
}
