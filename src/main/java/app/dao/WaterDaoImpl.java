package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.h;
import androidx.room.r_2;

import com.jalrorex.healthydiet.model.WaterData;

import z1.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WaterDaoImpl implements WaterDao {
    public final RoomDatabase __db;

    public final h<WaterData> __insertionAdapterOfWaterData;

    public WaterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE: a conflicting row is overwritten instead of failing the insert, so saving a
        // count for a date already stored does not throw.
        this.__insertionAdapterOfWaterData = new h<WaterData>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `WaterData` (`numberOfGlass`,`date`) VALUES (?,?)";
            }
            @Override
            public void e(f_2 stmt, WaterData value) {
                // numberOfGlass has no null branch. Only date can be bound as null.
                stmt.x0(1, value.numberOfGlass);
                if (value.date == null) {
                    stmt.P(2);
                } else {
                    stmt.z(2, value.date);
                }
            }
        };
    }

    @Override
    public long insert(final WaterData data) {
        __db.b();
        __db.a();
        __db.k();
        try {
            final long _result = __insertionAdapterOfWaterData.g(data);
            __db.p();
            return _result;
        } finally {
            __db.l();
        }
    }

    @Override
    public WaterData findByDate(String date) {
        // LIKE with no wildcards compares the whole date and ignores ASCII case. A '%' in date can
        // match several days, but only one row is read.
        final String _sql = "SELECT * FROM waterdata where date LIKE ?";
        final r_2 _statement = r_2.j(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.P(_argIndex);
        } else {
            _statement.z(_argIndex, date);
        }
        __db.b();
        final Cursor _cursor = y1.a_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNumberOfGlass = kotlinx.coroutines.c0_2.Q(_cursor, "numberOfGlass");
            final int _cursorIndexOfDate = kotlinx.coroutines.c0_2.Q(_cursor, "date");
            final WaterData _result;
            // Only the first matching row is used. When nothing matches, the method returns null,
            // so callers must handle null.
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
            _cursor.close();
            _statement.p();
        }
    }
}
