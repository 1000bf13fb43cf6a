/*
 * Implements StepsDao with Room for the StepsAndExerciseData table, turning each DAO call into
 * SQL. The constructor builds four statement adapters that share one database handle: an
 * abort-on-conflict insert for single rows, a replace-on-conflict insert for lists, and a delete
 * and an update that both find rows by the exercise column. Each write runs inside a transaction
 * that commits only if the adapter returns without throwing. Each read binds its arguments to a
 * pooled query, copies every cursor row into a new StepsAndExerciseData, then closes the cursor
 * and returns the query to the pool; one read instead returns LiveData that reruns the query
 * whenever the table changes.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsDao_Impl implements StepsDao {
  // Shared by all four adapters and every query. The synchronous methods check that they are not
  // inside a suspending transaction before they use it.
  private final RoomDatabase __db;

  // Used only by insert. INSERT OR ABORT means a row that breaks a table constraint makes the call
  // throw rather than overwrite existing data.
  private final EntityInsertionAdapter<StepsAndExerciseData> __insertionAdapterOfStepsAndExerciseData;

  // Used only by insertAll. INSERT OR REPLACE means a row that conflicts with an existing one
  // replaces it instead of failing the batch.
  private final EntityInsertionAdapter<StepsAndExerciseData> __insertionAdapterOfStepsAndExerciseData_1;

  // Used only by deleteData. Only the exercise field is bound, so any row whose exercise matches
  // is removed, whatever its other fields hold.
  private final EntityDeletionOrUpdateAdapter<StepsAndExerciseData> __deletionAdapterOfStepsAndExerciseData;

  // Used only by updateData. It overwrites every column of the rows whose exercise matches the
  // given object.
  private final EntityDeletionOrUpdateAdapter<StepsAndExerciseData> __updateAdapterOfStepsAndExerciseData;

  public StepsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepsAndExerciseData = new EntityInsertionAdapter<StepsAndExerciseData>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions: date is 1 and caloriePerHour is 9, and bind
        // below must follow the same order.
        return "INSERT OR ABORT INTO `StepsAndExerciseData` (`date`,`exercise`,`value`,`calorie`,`week`,`month`,`exerciseType`,`duration`,`caloriePerHour`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepsAndExerciseData value) {
        // String fields may be null and are bound as SQL NULL. The numeric fields are primitives
        // and are always bound as integers.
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
        // duration and caloriePerHour are bound with bindLong but read back with getInt in the
        // queries below, so values outside the int range would not survive a round trip.
        stmt.bindLong(8, value.duration);
        stmt.bindLong(9, value.caloriePerHour);
      }
    };
    this.__insertionAdapterOfStepsAndExerciseData_1 = new EntityInsertionAdapter<StepsAndExerciseData>(__db) {
      @Override
      public String createQuery() {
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
    this.__deletionAdapterOfStepsAndExerciseData = new EntityDeletionOrUpdateAdapter<StepsAndExerciseData>(__db) {
      @Override
      public String createQuery() {
        // With a null exercise the condition becomes "= NULL", which is never true in SQL, so
        // nothing is deleted and the count is 0.
        return "DELETE FROM `StepsAndExerciseData` WHERE `exercise` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepsAndExerciseData value) {
        if (value.exercise == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.exercise);
        }
      }
    };
    this.__updateAdapterOfStepsAndExerciseData = new EntityDeletionOrUpdateAdapter<StepsAndExerciseData>(__db) {
      @Override
      public String createQuery() {
        // The WHERE value comes from the same object as the SET values, so an update can never
        // change a row's exercise. To rename it, delete the row and insert it again.
        return "UPDATE OR ABORT `StepsAndExerciseData` SET `date` = ?,`exercise` = ?,`value` = ?,`calorie` = ?,`week` = ?,`month` = ?,`exerciseType` = ?,`duration` = ?,`caloriePerHour` = ? WHERE `exercise` = ?";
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
        // Position 10 is the WHERE argument. It repeats the exercise value already bound at
        // position 2.
        if (value.exercise == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.exercise);
        }
      }
    };
  }

  @Override
  public long insert(final StepsAndExerciseData steps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row. A constraint failure throws here, so
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfStepsAndExerciseData.insertAndReturnId(steps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed. It
      // commits only if it was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<StepsAndExerciseData> steps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception partway through leaves none
      // of its rows saved. The returned ids follow the list order, and an empty list writes
      // nothing.
      long[] _result = __insertionAdapterOfStepsAndExerciseData_1.insertAndReturnIdsArray(steps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteData(final StepsAndExerciseData stepsAndExerciseData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the DELETE removed, so the result is 0 when no row has
      // that exercise.
      _total +=__deletionAdapterOfStepsAndExerciseData.handle(stepsAndExerciseData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateData(final StepsAndExerciseData stepsAndExerciseData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the number of rows changed. Because rows are matched by exercise, several rows
      // sharing that value would all receive the same data.
      _total +=__updateAdapterOfStepsAndExerciseData.handle(stepsAndExerciseData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StepsAndExerciseData steps(final String date) {
    // LIKE treats the argument as a pattern: '%' and '_' act as wildcards, and ASCII letters match
    // regardless of case. For example, passing "%" matches every row with a non-null date, while a
    // null argument matches no row and the method returns null.
    final String _sql = "SELECT * FROM stepsAndExerciseData where date LIKE ?";
    // The query object comes from Room's pool and must be released once the cursor is done with
    // it; the finally block does that.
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
      // Each lookup throws IllegalArgumentException if the result set lacks that column, so
      // renaming a column in the entity without updating these names fails at read time.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCaloriePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriePerHour");
      final StepsAndExerciseData _result;
      // Only the first row is read. The query has no ORDER BY, so when several rows match, it does
      // not fix which one is returned.
      if(_cursor.moveToFirst()) {
        _result = new StepsAndExerciseData();
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfExercise)) {
          _result.exercise = null;
        } else {
          _result.exercise = _cursor.getString(_cursorIndexOfExercise);
        }
        // value and calorie are read as long to match how they are bound. duration and
        // caloriePerHour are read as int.
        _result.value = _cursor.getLong(_cursorIndexOfValue);
        _result.calorie = _cursor.getLong(_cursorIndexOfCalorie);
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _result.week = null;
        } else {
          _result.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _result.month = null;
        } else {
          _result.month = _cursor.getString(_cursorIndexOfMonth);
        }
        if (_cursor.isNull(_cursorIndexOfExerciseType)) {
          _result.exerciseType = null;
        } else {
          _result.exerciseType = _cursor.getString(_cursorIndexOfExerciseType);
        }
        _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        _result.caloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, because after release the
      // statement may be handed to another query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepsAndExerciseData> getSavedWorkoutOnSelectedDay(final String date,
      final String exerciseType) {
    // Both arguments are LIKE patterns, combined with AND. A null for either one matches nothing,
    // so the list comes back empty.
    final String _sql = "SELECT * FROM stepsAndExerciseData where date LIKE ? AND exerciseType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (exerciseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseType);
    }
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
      // Presized to the row count. An empty result gives an empty list, never null.
      final List<StepsAndExerciseData> _result = new ArrayList<StepsAndExerciseData>(_cursor.getCount());
      // moveToNext starts from before the first row, so this loop visits every matching row
      // exactly once.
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
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.caloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StepsAndExerciseData>> getSavedWorkoutOnSelectedDayList(final String date,
      final String exerciseType) {
    final String _sql = "SELECT * FROM stepsAndExerciseData where date LIKE ? AND exerciseType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (exerciseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseType);
    }
    // Room watches the named table and reruns the Callable whenever that table is written, as long
    // as the LiveData has an active observer. The false flag means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stepsAndExerciseData"}, false, new Callable<List<StepsAndExerciseData>>() {
      @Override
      public List<StepsAndExerciseData> call() throws Exception {
        // There is no suspending-transaction check here because the Callable runs later on Room's
        // query executor, not on the caller's thread.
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
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            _item.caloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound statement must stay alive, because
          // every rerun queries it again.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when the Callable is garbage-collected.
      // Releasing it after one run would break later reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<StepsAndExerciseData> getAllData() {
    // No filter is applied, so every row in the table is loaded into memory at once.
    final String _sql = "SELECT * FROM stepsAndExerciseData";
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
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.caloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is stored directly as text or an integer, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
