/*
 * Implements WaterDao with Room for the WaterData table. insert stores a glass count and a date
 * string inside a transaction. getWaterData reads back the first row whose date matches a LIKE
 * pattern, or returns null when no row matches.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.WaterData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WaterDao_Impl implements WaterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WaterData> __insertionAdapterOfWaterData;

  public WaterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaterData = new EntityInsertionAdapter<WaterData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that violates a key or uniqueness constraint replaces the
        // existing row instead of failing. The column order fixes the bind positions:
        // numberOfGlass is 1 and date is 2.
        return "INSERT OR REPLACE INTO `WaterData` (`numberOfGlass`,`date`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaterData value) {
        stmt.bindLong(1, value.numberOfGlass);
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
      }
    };
  }

  @Override
  public long insert(final WaterData waterData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. If the insert throws, the transaction is left
      // unmarked and endTransaction rolls it back.
      long _result = __insertionAdapterOfWaterData.insertAndReturnId(waterData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WaterData getWaterData(final String date) {
    // date is a LIKE pattern, so '%' and '_' act as wildcards. A null argument matches no row,
    // which makes the method return null.
    final String _sql = "SELECT * FROM waterdata where date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumberOfGlass = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfGlass");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final WaterData _result;
      // Only the first matching row is used, and without an ORDER BY the query does not fix which
      // row that is.
      if(_cursor.moveToFirst()) {
        final int _tmpNumberOfGlass;
        _tmpNumberOfGlass = _cursor.getInt(_cursorIndexOfNumberOfGlass);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // Unlike the steps entity, WaterData is built through its two-argument constructor, so the
        // values are read into locals first.
        _result = new WaterData(_tmpNumberOfGlass,_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, returning the statement to Room's pool.
      _statement.release();
    }
  }

  // Returns an empty list because both columns map directly to an int and a String, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
