package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.c0_2;
import y1.a_2;
import z1.f_2;

/**
 * Room DAO for StepsAndExerciseData: a single-row insert and an unfiltered read of all rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsDaoImpl implements StepsDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<StepsAndExerciseData> insertionAdapter;

  public StepsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<StepsAndExerciseData>(database) {
      @Override
      public String c() {
        // Nine columns and nine placeholders, so bind index n must stay the nth column listed
        // here. OR REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `StepsAndExerciseData` (`date`,`exercise`,`value`,`calorie`,`week`,`month`,`exerciseType`,`duration`,`caloriePerHour`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, StepsAndExerciseData value) {
        if (value.date == null) {
          stmt.P(1);
        } else {
          stmt.z(1, value.date);
        }
        if (value.exercise == null) {
          stmt.P(2);
        } else {
          stmt.z(2, value.exercise);
        }
        // value, calorie, duration and caloriePerHour have no null branch on write or on read,
        // unlike the text fields.
        stmt.x0(3, value.value);
        stmt.x0(4, value.calorie);
        if (value.week == null) {
          stmt.P(5);
        } else {
          stmt.z(5, value.week);
        }
        if (value.month == null) {
          stmt.P(6);
        } else {
          stmt.z(6, value.month);
        }
        if (value.exerciseType == null) {
          stmt.P(7);
        } else {
          stmt.z(7, value.exerciseType);
        }
        stmt.x0(8, value.duration);
        stmt.x0(9, value.caloriePerHour);
      }
    };
  }

  @Override
  public long insert(final StepsAndExerciseData exerciseData) {
    this.database.b();
    this.database.a();
    this.database.k();
    // p() is reached only if the insert returned. The finally block runs in every case.
    try {
      long ret = this.insertionAdapter.g(exerciseData);
      this.database.p();
      return ret;
    } finally {
      this.database.l();
    }
  }

  @Override
  public List<StepsAndExerciseData> getAll() {
    // There is no ORDER BY, so callers get rows in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM stepsandexercisedata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.b();
    final Cursor _cursor = a_2.b(this.database, _statement, false, null);
    try {
      // Indexes are looked up by name once, so the column order of SELECT * does not matter.
      final int _cursorIndexOfDate = c0_2.Q(_cursor, "date");
      final int _cursorIndexOfExercise = c0_2.Q(_cursor, "exercise");
      final int _cursorIndexOfValue = c0_2.Q(_cursor, "value");
      final int _cursorIndexOfCalorie = c0_2.Q(_cursor, "calorie");
      final int _cursorIndexOfWeek = c0_2.Q(_cursor, "week");
      final int _cursorIndexOfMonth = c0_2.Q(_cursor, "month");
      final int _cursorIndexOfExerciseType = c0_2.Q(_cursor, "exerciseType");
      final int _cursorIndexOfDuration = c0_2.Q(_cursor, "duration");
      final int _cursorIndexOfCaloriePerHour = c0_2.Q(_cursor, "caloriePerHour");
      final List<StepsAndExerciseData> _result = new ArrayList<StepsAndExerciseData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        // value and calorie are read as long but duration and caloriePerHour as int, so the latter
        // two must fit in 32 bits.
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
      _statement.p();
    }
  }
}
