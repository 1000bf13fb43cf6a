/*
 * Implements ManualStepsDao over Room. insert writes a ManualSteps row's date and steps with
 * INSERT OR REPLACE inside its own transaction. findManualSteps selects the rows whose date
 * matches a LIKE pattern and rebuilds each one through the no-argument constructor and setters.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.ManualSteps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ManualStepsDao_Impl implements ManualStepsDao {
  private final RoomDatabase __db;

  /**
   * Binds date as text, or NULL when absent, and steps as an integer, with placeholders in the
   * INSERT's column order.
   */
  private final EntityInsertionAdapter<ManualSteps> __insertionAdapterOfManualSteps;

  public ManualStepsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManualSteps = new EntityInsertionAdapter<ManualSteps>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ManualSteps` (`date`,`steps`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManualSteps value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        // steps is bound with no null check.
        stmt.bindLong(2, value.getSteps());
      }
    };
  }

  @Override
  public long insert(final ManualSteps manualSteps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id; if the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the write back.
      long _result = __insertionAdapterOfManualSteps.insertAndReturnId(manualSteps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ManualSteps> findManualSteps(final String dati) {
    final String _sql = "SELECT * FROM manualsteps where date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, which LIKE never matches, so the list comes back empty; a pattern
    // ending in % matches every date that starts with the given text.
    if (dati == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dati);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final List<ManualSteps> _result = new ArrayList<ManualSteps>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ManualSteps _item;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // The object is built empty and filled through setters, date first and then steps.
        _item = new ManualSteps();
        _item.setDate(_tmpDate);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The one-shot statement goes back to Room's pool along with the cursor, even if the mapping
      // throws.
      _statement.release();
    }
  }

  /**
   * Empty: this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
