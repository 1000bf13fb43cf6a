/*
 * Keeps activity names with a calories-per-hour number in the CustomActivity table through the
 * RoomDatabase passed to the constructor. The constructor prepares an INSERT OR REPLACE adapter
 * that insert runs inside a transaction. findCustomActivity reads every row back into
 * CustomActivity objects in one synchronous query.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.CustomActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomActivityDao_Impl implements CustomActivityDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CustomActivity> __insertionAdapterOfCustomActivity;

    public CustomActivityDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfCustomActivity = new EntityInsertionAdapter<CustomActivity>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a conflicting insert delete the old row and write this one, so
                // a duplicate does not throw and insert still returns the new row id.
                return "INSERT OR REPLACE INTO `CustomActivity` (`activity`,`caloriePerHour`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomActivity value) {
                if (value.activity == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.activity);
                }
                // caloriePerHour is bound directly, with no null branch, unlike activity.
                stmt.bindLong(2, value.caloriePerHour);
            }
        };
    }

    @Override
    public long insert(final CustomActivity customActivity) {
        // The insert is kept only once setTransactionSuccessful runs; if it throws, the finally
        // ends the transaction without keeping it.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCustomActivity.insertAndReturnId(customActivity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<CustomActivity> findCustomActivity() {
        final String _sql = "SELECT * FROM customActivity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfCaloriePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriePerHour");
            final List<CustomActivity> _result = new ArrayList<CustomActivity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CustomActivity _item;
                final String _tmpActivity;
                if (_cursor.isNull(_cursorIndexOfActivity)) {
                    _tmpActivity = null;
                } else {
                    _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
                }
                final int _tmpCaloriePerHour;
                // Read with no isNull check, matching the unconditional bind used on insert.
                _tmpCaloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
                _item = new CustomActivity(_tmpActivity,_tmpCaloriePerHour);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are freed even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because both columns map directly to SQLite text and integer values.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
