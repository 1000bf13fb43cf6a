/*
 * Runs RecentExerciseDao against a Room database. The constructor builds one insert adapter, and
 * every insert reuses it inside its own transaction. findSaved reads the whole table and copies
 * each row's nine columns into a new StepsAndExerciseData.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentExerciseDao_Impl implements RecentExerciseDao {
  private final RoomDatabase __db;

  // Binds all nine columns of one StepsAndExerciseData per insert.
  private final EntityInsertionAdapter<StepsAndExerciseData> __insertionAdapterOfStepsAndExerciseData;

  public RecentExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepsAndExerciseData = new EntityInsertionAdapter<StepsAndExerciseData>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list sets the parameter positions used in bind: date is 1 and so
        // on up to caloriePerHour at 9.
        return "INSERT OR REPLACE INTO `StepsAndExerciseData` (`date`,`exercise`,`value`,`calorie`,`week`,`month`,`exerciseType`,`duration`,`caloriePerHour`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepsAndExerciseData value) {
        if (value.date == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.date);
        }
        if (value.exercise == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.exercise);
        }
        // The numeric fields are bound with no null check, so they always store a number. value
        // and calorie are at positions 3 and 4, duration and caloriePerHour at 8 and 9.
        stmt.bindLong(3, value.value);
        stmt.bindLong(4, value.calorie);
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
        if (value.exerciseType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.exerciseType);
        }
        stmt.bindLong(8, value.duration);
        stmt.bindLong(9, value.caloriePerHour);
      }
    };
  }

  @Override
  public long insert(final StepsAndExerciseData entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row that was written.
      final long _result = __insertionAdapterOfStepsAndExerciseData.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StepsAndExerciseData> findSaved() {
    // SQLite ignores case in table names, so this reads the StepsAndExerciseData table. The order
    // of the result rows is not set.
    final String _sql = "SELECT * FROM stepsandexercisedata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCaloriePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriePerHour");
      // The list is sized to the row count, so an empty table gives an empty list.
      final List<StepsAndExerciseData> _result = new ArrayList<StepsAndExerciseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepsAndExerciseData _item;
        _item = new StepsAndExerciseData();
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfExercise)) {
          _item.exercise = null;
        } else {
          _item.exercise = _cursor.getString(_cursorIndexOfExercise);
        }
        // The numeric columns are read with no null check, so a NULL in one of them comes back as
        // 0.
        _item.value = _cursor.getLong(_cursorIndexOfValue);
        _item.calorie = _cursor.getLong(_cursorIndexOfCalorie);
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _item.week = null;
        } else {
          _item.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _item.month = null;
        } else {
          _item.month = _cursor.getString(_cursorIndexOfMonth);
        }
        if (_cursor.isNull(_cursorIndexOfExerciseType)) {
          _item.exerciseType = null;
        } else {
          _item.exerciseType = _cursor.getString(_cursorIndexOfExerciseType);
        }
        // duration and caloriePerHour are read back as int, although the insert bound them as
        // long.
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.caloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are freed here even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
