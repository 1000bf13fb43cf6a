/*
 * Writes StepsAndExerciseData rows into the StepsAndExerciseData table and reads them all back
 * through Room. The constructor builds an insertion adapter whose bind maps nine fields to the
 * nine statement positions. insert runs that adapter inside a transaction on the shared
 * RoomDatabase. getAll runs a plain SELECT and copies each row into a new object, returning a list
 * that does not change when the table does.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsDaoImpl implements StepsDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<StepsAndExerciseData> insertionAdapter;

  public StepsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<StepsAndExerciseData>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out any row that clashes on a unique or primary key instead of failing,
        // so re-inserting the same key overwrites the earlier values.
        return "INSERT OR REPLACE INTO `StepsAndExerciseData` (`date`,`exercise`,`value`,`calorie`,`week`,`month`,`exerciseType`,`duration`,`caloriePerHour`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepsAndExerciseData value) {
        // Bind positions follow the column list in createQuery: date 1, exercise 2, value 3,
        // calorie 4, week 5, month 6, exerciseType 7, duration 8, caloriePerHour 9. Adding a
        // column means changing both lists and getAll together.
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
        // Primitive fields have no null case. value and calorie are stored as SQLite integers and
        // read back with getLong.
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
  public long insert(final StepsAndExerciseData exerciseData) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // setTransactionSuccessful() is reached only if the insert returned. The finally block runs in
    // every case.
    try {
      // Returns the rowid of the inserted row, or -1 when SQLite reports that no row was inserted.
      long ret = this.insertionAdapter.insertAndReturnId(exerciseData);
      this.database.setTransactionSuccessful();
      return ret;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; otherwise the insert is
      // rolled back.
      this.database.endTransaction();
    }
  }

  @Override
  public List<StepsAndExerciseData> getAll() {
    // The query has no ORDER BY, so rows come back in whatever order SQLite reads them, and
    // callers that need date order must sort.
    final String _sql = "SELECT * FROM stepsandexercisedata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike insert, this read opens no transaction and makes no main-thread check of its own
    // here.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of these columns.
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
      while (_cursor.moveToNext()) {
        final StepsAndExerciseData _item;
        _item = new StepsAndExerciseData();
        // Text columns map SQL NULL to a null field; the numeric columns are read without a null
        // check.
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
      // The cursor is closed before the statement returns to Room's query pool, and both steps run
      // even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
