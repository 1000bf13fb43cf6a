package com.jalrorex.healthydiet.fasting;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.g_2;
import androidx.room.h;
import androidx.room.r_2;

import kotlinx.coroutines.c0_2;
import y1.a_2;
import z1.f_2;

import java.util.ArrayList;
import java.util.List;

public final class FastingDaoImpl implements FastingDao {
  public final RoomDatabase __db;

  public final h<FastingDbModel> __insertionAdapterOfFastingDbModel;

  public final g_2<FastingDbModel> __deletionAdapterOfFastingDbModel;

  public final g_2<FastingDbModel> __updateAdapterOfFastingDbModel;

  public FastingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFastingDbModel = new h<FastingDbModel>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) binds a key of 0 as NULL, leaving the key for SQLite to assign. Any other
        // key replaces the row holding that key.
        return "INSERT OR REPLACE INTO `FastingDbModel` (`key`,`fastingType`,`totalTime`,`startDateTime`,`endDateTime`,`notes`,`smilyId`,`fastingHours`,`eatingHours`,`shortDesc`,`fastingMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(f_2 stmt, FastingDbModel value) {
        stmt.x0(1, value.key);
        if (value.fastingType == null) {
          stmt.P(2);
        } else {
          stmt.z(2, value.fastingType);
        }
        if (value.totalTime == null) {
          stmt.P(3);
        } else {
          stmt.x0(3, value.totalTime);
        }
        if (value.startDateTime == null) {
          stmt.P(4);
        } else {
          stmt.z(4, value.startDateTime);
        }
        if (value.endDateTime == null) {
          stmt.P(5);
        } else {
          stmt.z(5, value.endDateTime);
        }
        if (value.notes == null) {
          stmt.P(6);
        } else {
          stmt.z(6, value.notes);
        }
        // smilyId, fastingHours and eatingHours are always bound as numbers, never as NULL.
        stmt.x0(7, value.smilyId);
        stmt.x0(8, value.getFastingHours());
        stmt.x0(9, value.getEatingHours());
        if (value.shortDesc == null) {
          stmt.P(10);
        } else {
          stmt.z(10, value.shortDesc);
        }
        if (value.fastingMethod == null) {
          stmt.P(11);
        } else {
          stmt.z(11, value.fastingMethod);
        }
      }
    };
    this.__deletionAdapterOfFastingDbModel = new g_2<FastingDbModel>(__db) {
      @Override
      public String c() {
        // Only key is matched, so the other fields of the model may differ from the stored row.
        return "DELETE FROM `FastingDbModel` WHERE `key` = ?";
      }

      @Override
      public void e(f_2 stmt, FastingDbModel value) {
        stmt.x0(1, value.key);
      }
    };
    this.__updateAdapterOfFastingDbModel = new g_2<FastingDbModel>(__db) {
      @Override
      public String c() {
        // OR ABORT stops this statement on a conflict instead of replacing rows.
        return "UPDATE OR ABORT `FastingDbModel` SET `key` = ?,`fastingType` = ?,`totalTime` = ?,`startDateTime` = ?,`endDateTime` = ?,`notes` = ?,`smilyId` = ?,`fastingHours` = ?,`eatingHours` = ?,`shortDesc` = ?,`fastingMethod` = ? WHERE `key` = ?";
      }

      @Override
      public void e(f_2 stmt, FastingDbModel value) {
        stmt.x0(1, value.key);
        if (value.fastingType == null) {
          stmt.P(2);
        } else {
          stmt.z(2, value.fastingType);
        }
        if (value.totalTime == null) {
          stmt.P(3);
        } else {
          stmt.x0(3, value.totalTime);
        }
        if (value.startDateTime == null) {
          stmt.P(4);
        } else {
          stmt.z(4, value.startDateTime);
        }
        if (value.endDateTime == null) {
          stmt.P(5);
        } else {
          stmt.z(5, value.endDateTime);
        }
        if (value.notes == null) {
          stmt.P(6);
        } else {
          stmt.z(6, value.notes);
        }
        stmt.x0(7, value.smilyId);
        stmt.x0(8, value.getFastingHours());
        stmt.x0(9, value.getEatingHours());
        if (value.shortDesc == null) {
          stmt.P(10);
        } else {
          stmt.z(10, value.shortDesc);
        }
        if (value.fastingMethod == null) {
          stmt.P(11);
        } else {
          stmt.z(11, value.fastingMethod);
        }
        stmt.x0(12, value.key);
      }
    };
  }

  @Override
  public long insert(final FastingDbModel model) {
    // The finally call runs even when the insert throws. The call after the insert is skipped on
    // failure.
    __db.b();
    __db.a();
    __db.k();
    try {
      final long _result = __insertionAdapterOfFastingDbModel.g(model);
      __db.p();
      return _result;
    } finally {
      __db.l();
    }
  }

  @Override
  public int delete(final FastingDbModel model) {
    __db.b();
    __db.a();
    __db.k();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfFastingDbModel.f(model);
      __db.p();
      return _total;
    } finally {
      __db.l();
    }
  }

  @Override
  public int update(final FastingDbModel model) {
    __db.b();
    __db.a();
    __db.k();
    try {
      int _total = 0;
      _total +=__updateAdapterOfFastingDbModel.f(model);
      __db.p();
      return _total;
    } finally {
      __db.l();
    }
  }

  @Override
  public List<FastingDbModel> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM fastingdbmodel";
    final r_2 _statement = r_2.j(_sql, 0);
    __db.b();
    final Cursor _cursor = a_2.b(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so column order in the table
      // does not matter.
      final int _cursorIndexOfKey = c0_2.Q(_cursor, "key");
      final int _cursorIndexOfFastingType = c0_2.Q(_cursor, "fastingType");
      final int _cursorIndexOfTotalTime = c0_2.Q(_cursor, "totalTime");
      final int _cursorIndexOfStartDateTime = c0_2.Q(_cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = c0_2.Q(_cursor, "endDateTime");
      final int _cursorIndexOfNotes = c0_2.Q(_cursor, "notes");
      final int _cursorIndexOfSmilyId = c0_2.Q(_cursor, "smilyId");
      final int _cursorIndexOfFastingHours = c0_2.Q(_cursor, "fastingHours");
      final int _cursorIndexOfEatingHours = c0_2.Q(_cursor, "eatingHours");
      final int _cursorIndexOfShortDesc = c0_2.Q(_cursor, "shortDesc");
      final int _cursorIndexOfFastingMethod = c0_2.Q(_cursor, "fastingMethod");
      // Capacity is the row count, so the list never has to grow.
      final List<FastingDbModel> _result = new ArrayList<FastingDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FastingDbModel _item;
        _item = new FastingDbModel();
        // key, smilyId and the two hour fields are read without a NULL check, unlike the text
        // columns and totalTime.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfFastingType)) {
          _item.fastingType = null;
        } else {
          _item.fastingType = _cursor.getString(_cursorIndexOfFastingType);
        }
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _item.totalTime = null;
        } else {
          _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        }
        if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
          _item.startDateTime = null;
        } else {
          _item.startDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
          _item.endDateTime = null;
        } else {
          _item.endDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
        }
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _item.notes = null;
        } else {
          _item.notes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.smilyId = _cursor.getInt(_cursorIndexOfSmilyId);
        _item.setFastingHours(_cursor.getInt(_cursorIndexOfFastingHours));
        _item.setEatingHours(_cursor.getInt(_cursorIndexOfEatingHours));
        if (_cursor.isNull(_cursorIndexOfShortDesc)) {
          _item.shortDesc = null;
        } else {
          _item.shortDesc = _cursor.getString(_cursorIndexOfShortDesc);
        }
        if (_cursor.isNull(_cursorIndexOfFastingMethod)) {
          _item.fastingMethod = null;
        } else {
          _item.fastingMethod = _cursor.getString(_cursorIndexOfFastingMethod);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.p();
    }
  }
}
