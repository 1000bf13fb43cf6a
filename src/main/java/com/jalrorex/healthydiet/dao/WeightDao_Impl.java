/*
 * Stores WeightLogger rows in SQLite through Room and reads them back. The constructor compiles
 * two reusable statements against the shared database: an insert whose bind step fills six
 * placeholders from one entity, and a table-wide delete. insert and deleteTable each run their
 * statement inside a transaction that commits only when setTransactionSuccessful is reached, so an
 * exception rolls the work back. getWeightInserted looks up each column index by name once, then
 * copies every cursor row into a fresh WeightLogger.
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

import com.jalrorex.healthydiet.model.WeightLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room maps the WeightLogger entity onto SQL here; the read side must match the write side column
 * by column, so key, weight, measureUnit, date, week and month change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDao_Impl implements WeightDao {
  // Every statement, query and transaction in this class runs against this one database object.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeightLogger> __insertionAdapterOfWeightLogger;

  // Each acquire hands out a compiled delete statement and must be paired with a release, as
  // deleteTable does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public WeightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeightLogger = new EntityInsertionAdapter<WeightLogger>(__db) {
      @Override
      public String createQuery() {
        // A row that collides on a unique or primary key is replaced, not rejected. nullif(?, 0)
        // sends key 0 as NULL, so a new entry gets a newly generated key. Placeholders 1 to 6
        // follow this column order and must match the bind indexes below.
        return "INSERT OR REPLACE INTO `WeightLogger` (`key`,`weight`,`measureUnit`,`date`,`week`,`month`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightLogger value) {
        // Under the replace rule above, a nonzero key such as 7 that is already present replaces
        // that row instead of adding a new one.
        stmt.bindLong(1, value.key);
        // Weight is widened to double here and narrowed back with getFloat on read; a
        // float-to-double-to-float round trip returns the same float.
        stmt.bindDouble(2, value.weight);
        // A null string is stored as SQL NULL, and the read side turns NULL back into null, so
        // nulls survive the round trip in all four text columns.
        if (value.measureUnit == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.measureUnit);
        }
        if (value.date == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date);
        }
        if (value.week == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.week);
        }
        if (value.month == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.month);
        }
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weightLogger";
        return _query;
      }
    };
  }

  @Override
  public long insert(final WeightLogger weightLogger) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfWeightLogger.insertAndReturnId(weightLogger);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, so
    // it stays checked out for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public List<WeightLogger> getWeightInserted() {
    final String _sql = "SELECT * FROM weightLogger";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws instead of reading the wrong data.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMeasureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "measureUnit");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<WeightLogger> _result = new ArrayList<WeightLogger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeightLogger _item;
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final String _tmpMeasureUnit;
        if (_cursor.isNull(_cursorIndexOfMeasureUnit)) {
          _tmpMeasureUnit = null;
        } else {
          _tmpMeasureUnit = _cursor.getString(_cursorIndexOfMeasureUnit);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpWeek;
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
        }
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        _item = new WeightLogger();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _item.weight = _tmpWeight;
        _item.measureUnit = _tmpMeasureUnit;
        _item.date = _tmpDate;
        _item.week = _tmpWeek;
        _item.month = _tmpMonth;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column is an int, a float or a String.
    return Collections.emptyList();
  }
}
