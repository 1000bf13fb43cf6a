/*
 * Stores and reads RecipeHitsForFragment rows in one SQLite table through Room. Writes go through
 * a shared insertion adapter that binds eight columns, or through a reusable DELETE statement.
 * Each write runs between beginTransaction and endTransaction, and is committed only if
 * setTransactionSuccessful is reached, so an exception rolls it back. Reads bind their filter
 * strings to LIKE placeholders, walk a cursor and rebuild each object: the recipe column is a
 * string turned back into a RecipeHitsDetail, three columns go through the constructor and the
 * rest are set as fields. findSavedHits returns LiveData that re-runs that mapping whenever the
 * table changes, while the other finders return one list per call.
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
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RecipeForFragmentDao on the RoomDatabase passed to the constructor; every method
 * except findSavedHits asserts it is not running inside a suspending transaction before it touches
 * the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeForFragmentDao_Impl implements RecipeForFragmentDao {
  // Database that owns the connection and the transactions; every adapter and statement below is
  // created against it.
  private final RoomDatabase __db;

  // Single writer shared by insert and insertAll, so both use the same column order and the same
  // conflict rule.
  private final EntityInsertionAdapter<RecipeHitsForFragment> __insertionAdapterOfRecipeHitsForFragment;

  // Cached DELETE statement; acquire hands out the cached compiled statement, or a new one if it
  // is already in use, and release must follow every acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public RecipeForFragmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeHitsForFragment = new EntityInsertionAdapter<RecipeHitsForFragment>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound key of 0 into NULL, and any other key is written as given; OR
        // REPLACE overwrites a row that conflicts on a unique constraint instead of failing. The
        // eight placeholders follow the column list, which bind below must match index by index.
        return "INSERT OR REPLACE INTO `RecipeHitsForFragment` (`key`,`recipe`,`bookmarked`,`queryItem`,`factor`,`foodType`,`identifier`,`day`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeHitsForFragment value) {
        // Key goes in as a long; a default key of 0 reaches the table as NULL through the nullif
        // in the SQL.
        stmt.bindLong(1, value.key);
        final String _tmp;
        // The recipe object is stored as the string the converter returns; a null string is bound
        // with bindNull, as for every nullable text column here, because bindString is never given
        // null.
        _tmp = ResponseTypeConverters.convertRecipeHitsIntoString(value.recipe);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.bookmarked == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookmarked);
        }
        if (value.queryItem == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.queryItem);
        }
        // Bound as a double, but the finders read it back with getFloat, so the value returns at
        // float precision.
        stmt.bindDouble(5, value.factor);
        if (value.foodType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.foodType);
        }
        if (value.identifier == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.identifier);
        }
        if (value.day == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.day);
        }
      }
    };
    // Shares its WHERE clause with findRecent, so deleteData(p) removes the same rows
    // findRecent(p) would return at that moment.
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE lets a caller pass % and _ wildcards, and SQLite compares ASCII letters without
        // regard to case; a NULL pattern gives NULL for every row, so nothing matches.
        final String _query = "DELETE FROM recipehitsforfragment where bookmarked LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RecipeHitsForFragment hits) {
    // Throws if called from inside a suspending transaction, where a blocking write here could not
    // run safely.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the row just written.
      long _result = __insertionAdapterOfRecipeHitsForFragment.insertAndReturnId(hits);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<RecipeHitsForFragment> hits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per list element, in list order; an empty list yields an empty array and
      // writes nothing.
      long[] _result = __insertionAdapterOfRecipeHitsForFragment.insertAndReturnIdsArray(hits);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteData(final String query) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound here and released in the finally block, after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, so the LIKE matches no row and the method returns 0.
    if (query == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, query);
    }
    // The count returned is the number of rows the DELETE removed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released even when the delete throws, so the cached statement becomes available to the
      // next caller.
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public List<RecipeHitsForFragment> findRecent(final String query) {
    // Filters on bookmarked with a caller-supplied pattern; a null pattern returns an empty list.
    final String _sql = "SELECT * FROM recipehitsforfragment where bookmarked LIKE ?";
    // Pooled query object sized for one argument; it must be released once the cursor is done with
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread; the cursor is closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws, so
      // the table must keep all eight names.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      // Presized to the row count; zero rows give an empty list, never null.
      final List<RecipeHitsForFragment> _result = new ArrayList<RecipeHitsForFragment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipeHitsForFragment _item;
        final RecipeHitsDetail _tmpRecipe;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRecipe)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRecipe);
        }
        // Whatever the converter returns for the stored string, or for null when the column is
        // NULL, becomes the recipe field.
        _tmpRecipe = ResponseTypeConverters.convertStringIntoRecipeHits(_tmp);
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
        // The constructor takes recipe, bookmarked and queryItem in that order; key, factor,
        // foodType, identifier and day are assigned afterwards as public fields.
        _item = new RecipeHitsForFragment(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
        // Written with bindLong but read back with getInt.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        // Read as a float although it was bound as a double.
        _item.factor = _cursor.getFloat(_cursorIndexOfFactor);
        if (_cursor.isNull(_cursorIndexOfFoodType)) {
          _item.foodType = null;
        } else {
          _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
        }
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _item.identifier = null;
        } else {
          _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _item.day = null;
        } else {
          _item.day = _cursor.getString(_cursorIndexOfDay);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<RecipeHitsForFragment> findHits(final String query) {
    // Same row mapping as findRecent, filtered on queryItem instead of bookmarked.
    final String _sql = "SELECT * FROM recipehitsforfragment where queryItem LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final List<RecipeHitsForFragment> _result = new ArrayList<RecipeHitsForFragment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipeHitsForFragment _item;
        final RecipeHitsDetail _tmpRecipe;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRecipe)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRecipe);
        }
        _tmpRecipe = ResponseTypeConverters.convertStringIntoRecipeHits(_tmp);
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
        _item = new RecipeHitsForFragment(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _item.factor = _cursor.getFloat(_cursorIndexOfFactor);
        if (_cursor.isNull(_cursorIndexOfFoodType)) {
          _item.foodType = null;
        } else {
          _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
        }
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _item.identifier = null;
        } else {
          _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _item.day = null;
        } else {
          _item.day = _cursor.getString(_cursorIndexOfDay);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecipeHitsForFragment> findSavedHitsForGenerate(final String query, final String foodtype) {
    // Both patterns must match. Example: ("soup", "%") returns rows whose queryItem is soup in any
    // letter case and whose foodType is any non-null value; a row with a NULL foodType never
    // matches, and a null argument matches nothing.
    final String _sql = "SELECT * FROM recipehitsforfragment where queryItem LIKE ? AND foodType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Second placeholder takes the food type pattern; argument order follows the SQL.
    _argIndex = 2;
    if (foodtype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, foodtype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final List<RecipeHitsForFragment> _result = new ArrayList<RecipeHitsForFragment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipeHitsForFragment _item;
        final RecipeHitsDetail _tmpRecipe;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRecipe)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRecipe);
        }
        _tmpRecipe = ResponseTypeConverters.convertStringIntoRecipeHits(_tmp);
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
        _item = new RecipeHitsForFragment(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _item.factor = _cursor.getFloat(_cursorIndexOfFactor);
        if (_cursor.isNull(_cursorIndexOfFoodType)) {
          _item.foodType = null;
        } else {
          _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
        }
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _item.identifier = null;
        } else {
          _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _item.day = null;
        } else {
          _item.day = _cursor.getString(_cursorIndexOfDay);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecipeHitsForFragment>> findSavedHits(final String query, final String foodtype) {
    // Same SQL and bindings as findSavedHitsForGenerate, but the result is observable instead of
    // read once.
    final String _sql = "SELECT * FROM recipehitsforfragment where queryItem LIKE ? AND foodType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (foodtype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, foodtype);
    }
    // Room re-runs call whenever the named table is invalidated by a write, so active observers
    // get a fresh list after insert, insertAll or deleteData; false means the query does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recipehitsforfragment"}, false, new Callable<List<RecipeHitsForFragment>>() {
      @Override
      public List<RecipeHitsForFragment> call() throws Exception {
        // The bound statement is reused on every re-run, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
          final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
          final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final List<RecipeHitsForFragment> _result = new ArrayList<RecipeHitsForFragment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecipeHitsForFragment _item;
            final RecipeHitsDetail _tmpRecipe;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRecipe)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRecipe);
            }
            _tmpRecipe = ResponseTypeConverters.convertStringIntoRecipeHits(_tmp);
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
            _item = new RecipeHitsForFragment(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            _item.factor = _cursor.getFloat(_cursorIndexOfFactor);
            if (_cursor.isNull(_cursorIndexOfFoodType)) {
              _item.foodType = null;
            } else {
              _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
            }
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _item.identifier = null;
            } else {
              _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
            }
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _item.day = null;
            } else {
              _item.day = _cursor.getString(_cursorIndexOfDay);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement must stay bound for the next re-run.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage-collected, since it is
      // reused until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no converter objects that must be supplied when the database is built; every
  // conversion in this class calls static ResponseTypeConverters methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
