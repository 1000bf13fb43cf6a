/*
 * Persists ShoppingListModel rows, each holding a key, a hits value and a list of saved indices,
 * through Room. The hits value and the index list are written as strings via
 * ResponseTypeConverters and parsed back on read. Insert, update and delete each run inside their
 * own transaction. findSaved returns LiveData over the whole table, so after any of those writes
 * active observers receive a freshly read list.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.ShoppingListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ShoppingListDao on the given RoomDatabase; every method except findSaved asserts it
 * is not inside a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListDao_Impl implements ShoppingListDao {
  private final RoomDatabase __db;

  // Writer used by insert; its nullif on the key and its OR REPLACE follow the same rules as the
  // recipe table's insert.
  private final EntityInsertionAdapter<ShoppingListModel> __insertionAdapterOfShoppingListModel;

  // Writer used by updateData; it matches the stored row by key.
  private final EntityDeletionOrUpdateAdapter<ShoppingListModel> __updateAdapterOfShoppingListModel;

  // Cached DELETE statement, acquired and released around each deleteData call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public ShoppingListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppingListModel = new EntityInsertionAdapter<ShoppingListModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ShoppingListModel` (`key`,`hits`,`savedIndexList`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListModel value) {
        stmt.bindLong(1, value.key);
        final String _tmp;
        // Hits and the saved index list are serialized to strings; a null result is bound as SQL
        // NULL.
        _tmp = ResponseTypeConverters.convertHitsIntoString(value.getHits());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ResponseTypeConverters.intListToString(value.getSavedIndexList());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfShoppingListModel = new EntityDeletionOrUpdateAdapter<ShoppingListModel>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice, once as the new value and once in the WHERE clause, so an update
        // never moves a row to another key; OR ABORT makes a constraint failure throw, and the
        // transaction is then rolled back.
        return "UPDATE OR ABORT `ShoppingListModel` SET `key` = ?,`hits` = ?,`savedIndexList` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListModel value) {
        stmt.bindLong(1, value.key);
        final String _tmp;
        _tmp = ResponseTypeConverters.convertHitsIntoString(value.getHits());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ResponseTypeConverters.intListToString(value.getSavedIndexList());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Fourth placeholder is the WHERE key, the same value as the first.
        stmt.bindLong(4, value.key);
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shoppinglistmodel where `key` LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ShoppingListModel shoppingListModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfShoppingListModel.insertAndReturnId(shoppingListModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateData(final ShoppingListModel shoppingListModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, 0 if no row has this key.
      int _total = __updateAdapterOfShoppingListModel.handle(shoppingListModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteData(final int query) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    int _argIndex = 1;
    // The integer key is bound as a long; LIKE compares its text form, so 5 matches the row keyed
    // 5 but not 15.
    _stmt.bindLong(_argIndex, query);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ShoppingListModel>> findSaved() {
    final String _sql = "SELECT * FROM shoppinglistmodel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs call when shoppinglistmodel changes, so observers see inserts, updates and deletes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shoppinglistmodel"}, false, new Callable<List<ShoppingListModel>>() {
      @Override
      public List<ShoppingListModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
          final int _cursorIndexOfSavedIndexList = CursorUtil.getColumnIndexOrThrow(_cursor, "savedIndexList");
          final List<ShoppingListModel> _result = new ArrayList<ShoppingListModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShoppingListModel _item;
            // Built with the no-argument constructor and filled through the key field and setters.
            _item = new ShoppingListModel();
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHits)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHits);
            }
            _item.setHits(ResponseTypeConverters.convertStringIntoHits(_tmp));
            final List<Integer> _tmpSavedIndexList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSavedIndexList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSavedIndexList);
            }
            // The converter receives null when the column is NULL; what it returns then is what
            // the model holds.
            _tmpSavedIndexList = ResponseTypeConverters.stringToIntList(_tmp_1);
            _item.setSavedIndexList(_tmpSavedIndexList);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for every re-run and released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converter objects need supplying at build time; conversions are static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
