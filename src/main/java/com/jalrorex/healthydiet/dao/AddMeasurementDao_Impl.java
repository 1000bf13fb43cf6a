/*
 * Saves and loads Measurement rows in the Measurement table through the RoomDatabase passed to the
 * constructor. One insertion adapter, built in the constructor, holds an INSERT OR REPLACE
 * statement and binds an entity's key, name, value and measure. insert and insertAll both drive
 * that adapter inside a transaction. getMeasurementSaved reads the whole table back into entities.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.Measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddMeasurementDao_Impl implements AddMeasurementDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<Measurement> __insertionAdapterOfMeasurement;

    public AddMeasurementDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfMeasurement = new EntityInsertionAdapter<Measurement>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) means 0 is never written as a key: key 0 goes in as NULL, while key
                // 7 goes in as 7 and, through OR REPLACE, first removes any row it conflicts with.
                return "INSERT OR REPLACE INTO `Measurement` (`key`,`name`,`value`,`measure`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Measurement value) {
                // The key is bound with no null check, unlike the three text columns, each of
                // which is stored as SQL NULL when null.
                stmt.bindLong(1, value.key);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.value == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.value);
                }
                if (value.measure == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.measure);
                }
            }
        };
    }

    @Override
    public long insert(final Measurement measurement) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long _result = __insertionAdapterOfMeasurement.insertAndReturnId(measurement);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final List<Measurement> measurement) {
        // All rows go in one transaction, so a failure part way through keeps none of them. The
        // returned ids follow the list's order, and an empty list yields an empty array.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfMeasurement.insertAndReturnIdsArray(measurement);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Measurement> getMeasurementSaved() {
        // Reads every row with no guaranteed order; an empty table gives an empty list.
        final String _sql = "SELECT * FROM measurement";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
            final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Measurement _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final String _tmpMeasure;
                if (_cursor.isNull(_cursorIndexOfMeasure)) {
                    _tmpMeasure = null;
                } else {
                    _tmpMeasure = _cursor.getString(_cursorIndexOfMeasure);
                }
                _item = new Measurement(_tmpName,_tmpValue,_tmpMeasure);
                // The key is set after construction because the constructor does not take it, and
                // it is read with getInt and no null check.
                _item.key = _cursor.getInt(_cursorIndexOfKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed because every column is text or a number.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
