/*
 * Runs PantryShopDao against a Room database. One insert adapter serves both the single and the
 * batch insert, and one delete adapter matches rows by food. Each write call runs in its own
 * transaction, which rolls back if it throws. The read rebuilds each Ingrediant through its
 * two-argument constructor and then sets the remaining fields directly.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.Ingrediant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PantryShopDao_Impl implements PantryShopDao {
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so both write the same four columns with the same binding.
  private final EntityInsertionAdapter<Ingrediant> __insertionAdapterOfIngrediant;

  // Deletes by the food value of the given Ingrediant, not by any other field.
  private final EntityDeletionOrUpdateAdapter<Ingrediant> __deletionAdapterOfIngrediant;

  public PantryShopDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIngrediant = new EntityInsertionAdapter<Ingrediant>(__db) {
      @Override
      public String createQuery() {
        // There is no key expression, so all four values, including nulls, come straight from the
        // entity.
        return "INSERT OR REPLACE INTO `Ingrediant` (`text`,`weight`,`food`,`image`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ingrediant value) {
        if (value.text == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.text);
        }
        if (value.weight == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.weight);
        }
        if (value.food == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.food);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
      }
    };
    this.__deletionAdapterOfIngrediant = new EntityDeletionOrUpdateAdapter<Ingrediant>(__db) {
      @Override
      public String createQuery() {
        // With a null food, food = NULL matches nothing and the delete reports 0 rows.
        return "DELETE FROM `Ingrediant` WHERE `food` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ingrediant value) {
        if (value.food == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.food);
        }
      }
    };
  }

  @Override
  public long insert(final Ingrediant note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row that was written.
      final long _result = __insertionAdapterOfIngrediant.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<Ingrediant> foodList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per list entry, in list order; an empty list gives an empty array.
      final long[] _result = __insertionAdapterOfIngrediant.insertAndReturnIdsArray(foodList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteData(final Ingrediant note) {
    __db.assertNotSuspendingTransaction();
    // Accumulates the removed-row count that handle reports.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfIngrediant.handle(note);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Ingrediant> getAllPantryShopItems() {
    // SQLite ignores case in table names, so ingrediant reads the Ingrediant table.
    final String _sql = "SELECT * FROM ingrediant";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name; a missing column throws before any row is
      // read.
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Ingrediant> _result = new ArrayList<Ingrediant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ingrediant _item;
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        }
        // text and weight must be read before the object exists, because they go through the
        // constructor. food and image are assigned afterwards.
        _item = new Ingrediant(_tmpText,_tmpWeight);
        if (_cursor.isNull(_cursorIndexOfFood)) {
          _item.food = null;
        } else {
          _item.food = _cursor.getString(_cursorIndexOfFood);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not the mapping throws, so the cursor and the pooled query are always
      // given back.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
