/*
 * Implements StepsAndExerciseDao over Room with one insertion adapter plus a deletion adapter and
 * an update adapter, all bound to the RoomDatabase given to the constructor. Delete and update
 * match rows by the exercise column alone, so one call affects every row that has the same
 * exercise name. findByDateAndType runs a LIKE query on date and exerciseType and copies each
 * matching row into a new StepsAndExerciseData. Each write asserts that it is off the main thread
 * before it opens its transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Each write runs insertAndReturnId or handle between beginTransaction and
 * setTransactionSuccessful, with endTransaction in a finally block. Each read closes its cursor
 * in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsAndExerciseDaoImpl implements StepsAndExerciseDao {
    // Every adapter and method shares this database; the adapters prepare their statements against
    // it.
    public final RoomDatabase __db;

    // Used by insert. Its ABORT conflict rule makes a duplicate key throw instead of overwriting
    // the row.
    public final EntityInsertionAdapter<StepsAndExerciseData> __insertionAdapterOfStepsAndExerciseData;

    // Used by delete. It matches on the exercise name only, not on the whole row.
    public final EntityDeletionOrUpdateAdapter<StepsAndExerciseData> __deletionAdapterOfStepsAndExerciseData;

    // Used by update. It rewrites all nine columns of every row whose exercise equals the entity's
    // exercise.
    public final EntityDeletionOrUpdateAdapter<StepsAndExerciseData> __updateAdapterOfStepsAndExerciseData;

    // The adapters are built once per instance; insert, delete and update reuse them on every
    // call.
    public StepsAndExerciseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStepsAndExerciseData = new EntityInsertionAdapter<StepsAndExerciseData>(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders in column order, so bind must fill positions 1 to 9 in exactly
                // this sequence. OR ABORT undoes the statement and throws on a constraint
                // violation.
                return "INSERT OR ABORT INTO `StepsAndExerciseData` (`date`,`exercise`,`value`,`calorie`,`week`,`month`,`exerciseType`,`duration`,`caloriePerHour`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StepsAndExerciseData value) {
                // Each string column that can be null goes through bindNull rather than
                // bindString; value, calorie, duration and caloriePerHour are bound as longs with
                // no null check.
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
        // Insertion adapter with REPLACE strategy; built but never stored
        new EntityInsertionAdapter<StepsAndExerciseData>(__db) {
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
                // The WHERE clause uses only exercise, so deleting one entity removes every row
                // with that name. A null exercise is bound as NULL, and `= NULL` matches no row,
                // so nothing is deleted.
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
                // Ten placeholders: nine SET values, then the WHERE key. The key is bound from the
                // entity's current exercise, so an entity whose exercise changed from 'Run' to
                // 'Swim' updates rows named 'Swim', not 'Run'.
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
                // Placeholder 10 binds exercise a second time, for the WHERE clause; it must stay
                // last to match the query text.
                if (value.exercise == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.exercise);
                }
            }
        };
    }

    // endTransaction runs in finally, so it runs even when insertAndReturnId throws.
    // setTransactionSuccessful is reached only when insertAndReturnId returns normally.
    @Override
    public long insert(final StepsAndExerciseData data) {
        // The assertions come first, so a call from the wrong context throws before any
        // transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Returns the new row id. An ABORT conflict throws here and skips
            // setTransactionSuccessful, so endTransaction rolls the work back.
            final long _result = __insertionAdapterOfStepsAndExerciseData.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<StepsAndExerciseData> findByDateAndType(final String date, final String exerciseType) {
        // LIKE matches patterns, so callers may pass % or _ wildcards; without a wildcard it acts
        // as an equality test, but SQLite's default LIKE ignores ASCII case, so 'walk' also
        // matches 'Walk'.
        final String _sql = "SELECT * FROM stepsAndExerciseData where date LIKE ? AND exerciseType LIKE ?";
        // Two arguments are reserved, one for each placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null date is bound as NULL; NULL LIKE anything yields NULL, so no row matches and the
        // list comes back empty.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        _statement.bindString(_argIndex, exerciseType);
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied, so it stays tied to the statement until the finally block
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The nine column indexes are looked up once by name before the loop; any missing
            // column throws here.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
            final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCaloriePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriePerHour");
            // Sized to the row count; no match gives an empty list, never null.
            final List<StepsAndExerciseData> _result = new ArrayList<StepsAndExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StepsAndExerciseData _item;
                // The item is created empty and its public fields are assigned one by one; string
                // columns are null-checked, numeric ones are read directly.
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
            // The statement is released only after the cursor is closed, and both happen even when
            // mapping a row throws.
            _statement.release();
        }
    }

    // Same commit pattern as insert. The result comes straight from handle, and one call can match
    // several rows sharing an exercise name.
    @Override
    public int delete(StepsAndExerciseData data) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows the DELETE removed, which is zero when no row has
            // that exercise name and can be more than one.
            _total +=__deletionAdapterOfStepsAndExerciseData.handle(data);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Same transaction pattern as delete. The count is the number of rows whose exercise equals
    // data.exercise, each overwritten with all of data's columns; zero when none match.
    @Override
    public int update(StepsAndExerciseData data) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            int _total = 0;
            _total +=__updateAdapterOfStepsAndExerciseData.handle(data);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
