/*
 * Implements CustomActivityDao on a Room database. The constructor builds one insertion adapter
 * that writes ActivityItem rows into the CustomActivity table. insert runs that adapter inside a
 * transaction, and getAll reads every row through a cursor into a new list. Both methods use the
 * RoomDatabase passed to the constructor, and insert asserts that it is not on the main thread
 * before writing.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.nutrition.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomActivityDaoImpl implements CustomActivityDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ActivityItem>__insertionAdapterOfActivityItem;

    public CustomActivityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivityItem = new EntityInsertionAdapter<ActivityItem>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that breaks a unique constraint replaces the
                // stored row instead of failing, so inserting the same key twice leaves one row.
                return "INSERT OR REPLACE INTO `CustomActivity` (`activity`,`caloriePerHour`) VALUES (?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityItem value) {
                // Placeholders are 1-based and follow the column list: activity at 1,
                // caloriePerHour at 2. A null activity goes through bindNull because the
                // framework's bindString rejects null.
                if (value.activity == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.activity);
                }
                stmt.bindLong(2, value.caloriePerHour);
            }
        };
    }

    // endTransaction runs in finally whether insertAndReturnId succeeds or throws.
    // setTransactionSuccessful is reached only after insertAndReturnId returns.
    @Override
    public long insert(final ActivityItem data) {
        // Both assertions run before beginTransaction, so a call from the wrong context throws
        // without leaving a transaction open.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the SQLite row id of the written row; after a REPLACE this
            // is the id of the newly written row.
            final long _result = __insertionAdapterOfActivityItem.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ActivityItem> getAll() {
        // SQLite table names are case-insensitive, so `customActivity` here and `CustomActivity`
        // in the insert name the same table.
        final String _sql = "SELECT * FROM customActivity";
        // Zero arguments are reserved because the query has no placeholders; the pooled statement
        // is handed back by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory, so it stays open until the
        // finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow
            // throws when a column is missing instead of returning -1.
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfCaloriePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriePerHour");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            final List<ActivityItem> _result = new ArrayList<ActivityItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityItem _item;
                final String _tmpActivity;
                // activity can be NULL in the table, so it is checked before getString;
                // caloriePerHour is read straight with getInt.
                if (_cursor.isNull(_cursorIndexOfActivity)) {
                    _tmpActivity = null;
                } else {
                    _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
                }
                final int _tmpCaloriePerHour;
                _tmpCaloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
                _item = new ActivityItem(_tmpActivity,_tmpCaloriePerHour);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and then the statement released, even when reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
