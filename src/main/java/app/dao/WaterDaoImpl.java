/*
 * Implements WaterDao over Room. insert writes a WaterData row through an INSERT OR REPLACE
 * adapter inside a transaction. findByDate runs a LIKE query on date and turns the first matching
 * row into a WaterData, or returns null when nothing matches. Both methods use the RoomDatabase
 * given to the constructor.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.jalrorex.healthydiet.model.WaterData;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WaterDaoImpl implements WaterDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<WaterData> __insertionAdapterOfWaterData;

    public WaterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWaterData = new EntityInsertionAdapter<WaterData>(__db) {
            @Override
            public String createQuery() {
                // REPLACE makes a second insert that collides on a unique key overwrite the stored
                // row instead of failing; the table definition decides which column is unique.
                return "INSERT OR REPLACE INTO `WaterData` (`numberOfGlass`,`date`) VALUES (?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, WaterData value) {
                // numberOfGlass is bound first and date second, matching the column list; only
                // date needs a null check.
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
    public long insert(final WaterData data) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Returns the row id of the written row; setTransactionSuccessful runs only if this
            // call returns normally.
            final long _result = __insertionAdapterOfWaterData.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public WaterData findByDate(String date) {
        // LIKE allows wildcards in date, so several rows can match, but only one is returned.
        final String _sql = "SELECT * FROM waterdata where date LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date is bound as NULL, which LIKE never matches, so the method returns null.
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
            // Only the first row is read. The query has no ORDER BY, so with several matches which
            // row comes back is not fixed. An empty result gives null.
            if(_cursor.moveToFirst()) {
                final int _tmpNumberOfGlass;
                _tmpNumberOfGlass = _cursor.getInt(_cursorIndexOfNumberOfGlass);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result = new WaterData(_tmpNumberOfGlass,_tmpDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
