package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.h;
import androidx.room.r_2;

import app.nutrition.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import z1.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomActivityDaoImpl implements CustomActivityDao {

    public final RoomDatabase __db;

    public final h<ActivityItem>__insertionAdapterOfActivityItem;

    public CustomActivityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE: a row that conflicts on a unique or primary key is overwritten, so saving
        // the same activity again does not raise a constraint error.
        this.__insertionAdapterOfActivityItem = new h<ActivityItem>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `CustomActivity` (`activity`,`caloriePerHour`) VALUES (?,?)";
            }
            @Override
            public void e(f_2 stmt, ActivityItem value) {
                if (value.activity == null) {
                    stmt.P(1);
                } else {
                    stmt.z(1, value.activity);
                }
                stmt.x0(2, value.caloriePerHour);
            }
        };
    }

    // l runs in finally whether g succeeds or throws. p is reached only after g returns.
    @Override
    public long insert(final ActivityItem data) {
        __db.b();
        __db.a();
        __db.k();
        try {
            final long _result = __insertionAdapterOfActivityItem.g(data);
            __db.p();
            return _result;
        } finally {
            __db.l();
        }
    }

    // With no ORDER BY, rows come back in no guaranteed order. An empty table gives an empty list.
    @Override
    public List<ActivityItem> getAll() {
        final String _sql = "SELECT * FROM customActivity";
        final r_2 _statement = r_2.j(_sql, 0);
        __db.b();
        final Cursor _cursor = y1.a_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfActivity = kotlinx.coroutines.c0_2.Q(_cursor, "activity");
            final int _cursorIndexOfCaloriePerHour = kotlinx.coroutines.c0_2.Q(_cursor, "caloriePerHour");
            final List<ActivityItem> _result = new ArrayList<ActivityItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityItem _item;
                final String _tmpActivity;
                if (_cursor.isNull(_cursorIndexOfActivity)) {
                    _tmpActivity = null;
                } else {
                    _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
                }
                final int _tmpCaloriePerHour;
                _tmpCaloriePerHour = _cursor.getInt(_cursorIndexOfCaloriePerHour);
                // Fields go through the ActivityItem constructor here, unlike
                // StepsAndExerciseData, which is filled field by field.
                _item = new ActivityItem(_tmpActivity,_tmpCaloriePerHour);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }
}
