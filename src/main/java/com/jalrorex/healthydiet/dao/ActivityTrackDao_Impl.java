/*
 * Stores and reads TrackActivityData rows in the TrackActivityData table through the RoomDatabase
 * passed to the constructor. The constructor builds one insertion adapter that holds the INSERT
 * statement and maps an entity's five fields onto its placeholders. insert runs that adapter
 * inside a transaction, while getTrackActivityData runs a one-argument query and turns each cursor
 * row back into an entity. Both methods do their database work synchronously on the calling thread
 * and share only the database and the adapter.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.TrackActivityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityTrackDao_Impl implements ActivityTrackDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<TrackActivityData> __insertionAdapterOfTrackActivityData;

    public ActivityTrackDao_Impl(RoomDatabase db) {
        this.db = db;
        // OR ABORT makes an insert whose row clashes with an existing one throw instead of
        // overwriting it; the column order here fixes placeholders 1 to 5 used in bind.
        this.__insertionAdapterOfTrackActivityData = new EntityInsertionAdapter<TrackActivityData>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `TrackActivityData` (`key`,`activityName`,`date`,`totalTime`,`totalCalorieBurn`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrackActivityData value) {
                // Each nullable field is checked first, so a null value is stored as SQL NULL
                // instead of failing when it is unboxed for bindLong.
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.key);
                }
                if (value.getActivityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActivityName());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDate());
                }
                if (value.getTotalTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getTotalTime());
                }
                if (value.getTotalCalorieBurn() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTotalCalorieBurn());
                }
            }
        };
    }

    @Override
    public long insert(final TrackActivityData trackActivityData) {
        // Refuses to run inside a suspending transaction. The insert is then wrapped so that if
        // insertAndReturnId throws, the finally ends the transaction without it being marked
        // successful and nothing is kept; on success the new row id is returned.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long _result = __insertionAdapterOfTrackActivityData.insertAndReturnId(trackActivityData);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<TrackActivityData> getTrackActivityData(final String date) {
        // LIKE treats date as a pattern: text without % or _ matches only that exact value (ASCII
        // case ignored), while a trailing % matches every date starting with it; a null date binds
        // NULL, LIKE then yields NULL, and the list is empty.
        final String _sql = "SELECT * FROM trackActivityData where date LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Indexes are looked up once by column name, so the loop does not depend on the column
            // order of SELECT *; a missing column throws before any row is read.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final int _cursorIndexOfTotalCalorieBurn = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalorieBurn");
            final List<TrackActivityData> _result = new ArrayList<TrackActivityData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TrackActivityData _item;
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final Integer _tmpTotalTime;
                if (_cursor.isNull(_cursorIndexOfTotalTime)) {
                    _tmpTotalTime = null;
                } else {
                    _tmpTotalTime = _cursor.getInt(_cursorIndexOfTotalTime);
                }
                final Integer _tmpTotalCalorieBurn;
                if (_cursor.isNull(_cursorIndexOfTotalCalorieBurn)) {
                    _tmpTotalCalorieBurn = null;
                } else {
                    _tmpTotalCalorieBurn = _cursor.getInt(_cursorIndexOfTotalCalorieBurn);
                }
                // The constructor takes no key, so key is set afterwards, and a NULL key column
                // stays null rather than becoming 0.
                _item = new TrackActivityData(_tmpActivityName,_tmpDate,_tmpTotalTime,_tmpTotalCalorieBurn);
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item.key = null;
                } else {
                    _item.key = _cursor.getInt(_cursorIndexOfKey);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every column maps to a string or a number without type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
