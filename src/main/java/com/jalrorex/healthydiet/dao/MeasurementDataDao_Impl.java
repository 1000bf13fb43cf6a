/*
 * Inserts go through one insertion adapter that binds each field of the entity, converting the
 * measurement list through ResponseTypeConverters, inside a transaction that is committed before
 * the new row id is returned. Both reads build a pooled statement and pass it to one shared
 * routine that maps rows back into entities and then releases the cursor and the statement. The
 * single-record lookup reuses that list result and keeps only its first element.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.BodyMeasurementData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of MeasurementDataDao over the BodyMeasurementData table of AppDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeasurementDataDao_Impl implements MeasurementDataDao {
  private final RoomDatabase __db;

  // Compiles the insert statement once and binds each entity into it for every insert.
  private final EntityInsertionAdapter<BodyMeasurementData> __insertionAdapterOfBodyMeasurementData;

  public MeasurementDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBodyMeasurementData = new EntityInsertionAdapter<BodyMeasurementData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a key of 0 into NULL, so a new entity gets the next generated key, while a
        // nonzero key replaces the row that already has it.
        return "INSERT OR REPLACE INTO `BodyMeasurementData` (`key`,`measuredDate`,`measurementList`,`image`,`filePath`,`unit`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyMeasurementData value) {
        stmt.bindLong(1, value.key);
        bindText(stmt, 2, value.measuredDate);
        // The list is stored as the text the converter produces and read back through its reverse
        // converter.
        bindText(stmt, 3, ResponseTypeConverters.convertMeasurementListIntoString(value.measurementList));
        // The image is stored as a raw blob, or as NULL when absent.
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.image);
        }
        bindText(stmt, 5, value.filePath);
        bindText(stmt, 6, value.unit);
      }
    };
  }

  // Binds NULL for a null string, since a null cannot be bound as a string value.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(final BodyMeasurementData bodyMeasurementData) {
    // The insert runs in its own transaction; if it throws, endTransaction rolls it back because
    // it was never marked successful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id of the inserted or replaced row.
      final long _result = __insertionAdapterOfBodyMeasurementData.insertAndReturnId(bodyMeasurementData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BodyMeasurementData> getBodyMeasurementSaved() {
    // No arguments to bind; read releases the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bodyMeasurementData", 0);
    return read(_statement);
  }

  @Override
  public BodyMeasurementData getBodyMeasurementData(final int key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bodyMeasurementData where `key` = ?", 1);
    _statement.bindLong(1, key);
    final List<BodyMeasurementData> _rows = read(_statement);
    // Because the key is unique, the list holds zero or one row; zero gives null.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  // Releases the statement in its finally, so a statement passed here must not be used again
  // afterwards.
  private List<BodyMeasurementData> read(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMeasuredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "measuredDate");
      final int _cursorIndexOfMeasurementList = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementList");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      // Sized to the row count; no rows give an empty list, not null.
      final List<BodyMeasurementData> _result = new ArrayList<BodyMeasurementData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BodyMeasurementData _item = new BodyMeasurementData();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _item.measuredDate = _cursor.isNull(_cursorIndexOfMeasuredDate) ? null : _cursor.getString(_cursorIndexOfMeasuredDate);
        _item.measurementList = ResponseTypeConverters.convertStringIntoMeasurementList(_cursor.isNull(_cursorIndexOfMeasurementList) ? null : _cursor.getString(_cursorIndexOfMeasurementList));
        _item.image = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getBlob(_cursorIndexOfImage);
        _item.filePath = _cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath);
        _item.unit = _cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
