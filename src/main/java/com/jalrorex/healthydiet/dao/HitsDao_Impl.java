/*
 * Implements HitsDao on a Room database by binding SQL directly against the hits table. Inserts
 * write all six columns with INSERT OR REPLACE, and deletes and lookups filter one or two text
 * columns with LIKE. Each write method opens and ends its own transaction, so a failure partway
 * through rolls the write back. Reads turn each cursor row back into a Hits object, rebuilding the
 * recipe from its stored text through ResponseTypeConverters, the reverse of what the insert
 * adapter stores. findRecent returns LiveData that re-queries whenever the hits table changes,
 * while findHits and findSavedHits query once and return the list directly.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class HitsDao_Impl implements HitsDao {
  /**
   * Database every statement runs against; it also supplies the transaction calls and the
   * invalidation tracker that findRecent uses.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Hits into the six-placeholder INSERT OR REPLACE; insert and insertAll both use it.
   */
  private final EntityInsertionAdapter<Hits> __insertionAdapterOfHits;

  /**
   * Reusable delete statement: acquire hands out a compiled statement and release returns it, so
   * deleteData must release it on every path.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public HitsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHits = new EntityInsertionAdapter<Hits>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key or unique constraint is removed and the new
        // one is written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `Hits` (`recipe`,`bookmarked`,`queryItem`,`factor`,`foodType`,`numberplate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hits value) {
        final String _tmp;
        // The recipe object has no SQLite type, so it is stored as the string the converter
        // produces; placeholder 1 gets NULL when the converter yields null.
        _tmp = ResponseTypeConverters.convertRecipeIntoString(value.recipe);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Placeholders are numbered from 1 in the INSERT's column order, and null strings are
        // bound as SQL NULL rather than passed to bindString.
        if (value.bookmarked == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookmarked);
        }
        if (value.queryItem == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.queryItem);
        }
        // factor has no null branch, unlike the string columns.
        stmt.bindDouble(4, value.factor);
        if (value.foodType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.foodType);
        }
        if (value.numberplate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.numberplate);
        }
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is matched with LIKE, so "yes%" deletes every row whose bookmarked text
        // starts with yes, while text without % or _ matches only that value, ignoring ASCII case.
        final String _query = "DELETE FROM hits where bookmarked LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Hits hits) {
    // Throws if called from inside a suspending transaction; the blocking transaction below must
    // not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the written row.
      long _result = __insertionAdapterOfHits.insertAndReturnId(hits);
      // Marking success is what lets endTransaction commit; if the insert throws, this step is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<Hits> hits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so a failure on any row leaves none of the list written;
      // ids come back in list order, so three Hits give a three-element array.
      long[] _result = __insertionAdapterOfHits.insertAndReturnIdsArray(hits);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteData(final String query) {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared statement; it is handed back only in the finally block, after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    int _argIndex = 1;
    if (query == null) {
      // A null query binds NULL, and LIKE NULL is never true, so nothing is deleted and 0 is
      // returned.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, query);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned even when the delete throws.
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Hits>> findRecent(final String query) {
    // Same LIKE filter on bookmarked as deleteData, so this observes exactly the rows that
    // deleteData with the same pattern would remove.
    final String _sql = "SELECT * FROM hits where bookmarked LIKE ?";
    // Bound once here and reused on every re-run of the callable below, so it cannot be released
    // after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The LiveData re-runs the callable each time Room reports a change to the hits table; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hits"}, false, new Callable<List<Hits>>() {
      @Override
      public List<Hits> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run; a missing column throws instead of
          // reading the wrong one.
          final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
          final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
          final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
          final int _cursorIndexOfNumberplate = CursorUtil.getColumnIndexOrThrow(_cursor, "numberplate");
          final List<Hits> _result = new ArrayList<Hits>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Hits _item;
            final RecipeResponseNew _tmpRecipe;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRecipe)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRecipe);
            }
            // A NULL column passes null to the converter.
            _tmpRecipe = ResponseTypeConverters.convertStringIntoRecipe(_tmp);
            final String _tmpBookmarked;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _cursor.getString(_cursorIndexOfBookmarked);
            }
            final String _tmpQueryItem;
            if (_cursor.isNull(_cursorIndexOfQueryItem)) {
              _tmpQueryItem = null;
            } else {
              _tmpQueryItem = _cursor.getString(_cursorIndexOfQueryItem);
            }
            // Only recipe, bookmarked and queryItem go through the constructor; factor, foodType
            // and numberplate are assigned to fields afterwards.
            _item = new Hits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
            final float _tmpFactor;
            _tmpFactor = _cursor.getFloat(_cursorIndexOfFactor);
            _item.factor = _tmpFactor;
            if (_cursor.isNull(_cursorIndexOfFoodType)) {
              _item.foodType = null;
            } else {
              _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
            }
            if (_cursor.isNull(_cursorIndexOfNumberplate)) {
              _item.numberplate = null;
            } else {
              _item.numberplate = _cursor.getString(_cursorIndexOfNumberplate);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, but the statement is kept for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this callable is garbage-collected,
        // since the LiveData may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<Hits> findHits(final String query) {
    // Same row mapping as findRecent but filtered on queryItem and run once; "pasta" returns rows
    // whose queryItem is pasta in any ASCII case, and "pasta%" also returns those that start with
    // it.
    final String _sql = "SELECT * FROM hits where queryItem LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // This runs synchronously on the calling thread, so it gets the same suspending-transaction
    // check as the writes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
      final int _cursorIndexOfNumberplate = CursorUtil.getColumnIndexOrThrow(_cursor, "numberplate");
      final List<Hits> _result = new ArrayList<Hits>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Hits _item;
        final RecipeResponseNew _tmpRecipe;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRecipe)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRecipe);
        }
        _tmpRecipe = ResponseTypeConverters.convertStringIntoRecipe(_tmp);
        final String _tmpBookmarked;
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _tmpBookmarked = null;
        } else {
          _tmpBookmarked = _cursor.getString(_cursorIndexOfBookmarked);
        }
        final String _tmpQueryItem;
        if (_cursor.isNull(_cursorIndexOfQueryItem)) {
          _tmpQueryItem = null;
        } else {
          _tmpQueryItem = _cursor.getString(_cursorIndexOfQueryItem);
        }
        _item = new Hits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
        final float _tmpFactor;
        _tmpFactor = _cursor.getFloat(_cursorIndexOfFactor);
        _item.factor = _tmpFactor;
        if (_cursor.isNull(_cursorIndexOfFoodType)) {
          _item.foodType = null;
        } else {
          _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
        }
        if (_cursor.isNull(_cursorIndexOfNumberplate)) {
          _item.numberplate = null;
        } else {
          _item.numberplate = _cursor.getString(_cursorIndexOfNumberplate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the one-shot statement are released here, because nothing re-runs this
      // query.
      _statement.release();
    }
  }

  @Override
  public List<Hits> findSavedHits(final String query, final String foodtype) {
    // Both filters must match, and a null for either binds NULL, which no row satisfies, so the
    // result is empty.
    final String _sql = "SELECT * FROM hits where queryItem LIKE ? AND foodType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Placeholder 2 is the foodType filter, following the order in the SQL.
    _argIndex = 2;
    if (foodtype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, foodtype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
      final int _cursorIndexOfNumberplate = CursorUtil.getColumnIndexOrThrow(_cursor, "numberplate");
      final List<Hits> _result = new ArrayList<Hits>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Hits _item;
        final RecipeResponseNew _tmpRecipe;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRecipe)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRecipe);
        }
        _tmpRecipe = ResponseTypeConverters.convertStringIntoRecipe(_tmp);
        final String _tmpBookmarked;
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _tmpBookmarked = null;
        } else {
          _tmpBookmarked = _cursor.getString(_cursorIndexOfBookmarked);
        }
        final String _tmpQueryItem;
        if (_cursor.isNull(_cursorIndexOfQueryItem)) {
          _tmpQueryItem = null;
        } else {
          _tmpQueryItem = _cursor.getString(_cursorIndexOfQueryItem);
        }
        _item = new Hits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
        final float _tmpFactor;
        _tmpFactor = _cursor.getFloat(_cursorIndexOfFactor);
        _item.factor = _tmpFactor;
        if (_cursor.isNull(_cursorIndexOfFoodType)) {
          _item.foodType = null;
        } else {
          _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
        }
        if (_cursor.isNull(_cursorIndexOfNumberplate)) {
          _item.numberplate = null;
        } else {
          _item.numberplate = _cursor.getString(_cursorIndexOfNumberplate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the converter classes this DAO needs as instances; it is empty, since
   * ResponseTypeConverters is used here only through static calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
