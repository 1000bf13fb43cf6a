/*
 * Stores ManualStep records, each a date string and a step count, through Room. insert writes one
 * row inside its own transaction. findByDate runs a blocking query on the calling thread and
 * builds a ManualStep for each row through its setters. Both share the RoomDatabase given to the
 * constructor.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.nutrition.ManualStep;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class ManualStepsDaoImpl implements ManualStepsDao {
  public final RoomDatabase __db;

  /**
   * Built once and reused by each insert, so its statement is compiled once.
   */
  public final EntityInsertionAdapter<ManualStep> __insertionAdapterOfManualStep;

  public ManualStepsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManualStep = new EntityInsertionAdapter<ManualStep>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a primary or unique key
        // replace that row instead of failing.
        return "INSERT OR REPLACE INTO `ManualSteps` (`date`,`steps`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ManualStep value) {
        if (value.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDate());
        }
        // steps is bound as a long, and findByDate reads it back with getInt.
        statement.bindLong(2, value.getSteps());
      }
    };
  }

  @Override
  public long insert(final ManualStep manualStep) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // The insert is committed only if insertAndReturnId returns; an exception leaves the
    // transaction unmarked and it is rolled back in finally.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfManualStep.insertAndReturnId(manualStep);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ManualStep> findByDate(final String userId) {
    // The argument is a LIKE pattern, so "%" matches every row whose date is not NULL, and a null
    // argument matches nothing.
    final String _sql = "SELECT * FROM manualsteps where date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Unlike insert, this method does not assert it is off the main thread itself; the query runs
    // synchronously on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      // The list is sized from the cursor's row count, so it never grows during the loop.
      final List<ManualStep> _result = new ArrayList<ManualStep>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ManualStep _item;
        _item = new ManualStep();
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpSteps;
        // A NULL steps column reads as 0.
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
