/*
 * Stores, deletes and looks up RecipeHits rows in SQLite through Room. Writes bind each RecipeHits
 * field to one of eight statement slots. Reads run a LIKE query, walk the cursor and rebuild each
 * object. The recipe column is turned to and from a string by ResponseTypeConverters in both
 * directions. Every method first asserts that it is not inside a suspending transaction, and each
 * write runs in its own transaction that ends in a finally block. Shared delete statements are
 * acquired before use and released afterwards so they can be reused.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DietPlanDao_Impl implements DietPlanDao {
  // Database handle used by every adapter, statement and query here; all transactions begin and
  // end on it.
  private final RoomDatabase __db;

  // Insert adapter with the REPLACE conflict policy; only insert uses it.
  private final EntityInsertionAdapter<RecipeHits> __insertionAdapterOfRecipeHits;

  // Insert adapter with the IGNORE conflict policy; insertInDietPlan and insertAll use it.
  private final EntityInsertionAdapter<RecipeHits> __insertionAdapterOfRecipeHits_1;

  // Reusable delete-by-identifier statement; each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecipeHits;

  // Reusable statement that empties the whole recipehits table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public DietPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeHits = new EntityInsertionAdapter<RecipeHits>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a key of 0 into NULL, so key 0 binds NULL while key 7 binds 7. With OR
        // REPLACE, any existing row that breaks a unique constraint is deleted before the new row
        // is written.
        return "INSERT OR REPLACE INTO `RecipeHits` (`key`,`recipe`,`bookmarked`,`queryItem`,`factor`,`foodType`,`identifier`,`day`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeHits value) {
        // Slot numbers follow the column list in the query: 1 key, 2 recipe, 3 bookmarked, 4
        // queryItem, 5 factor, 6 foodType, 7 identifier, 8 day. Reordering either side would store
        // values in the wrong columns.
        stmt.bindLong(1, value.key);
        final String _tmp;
        // The recipe object is stored as a string; a null result is written as SQL NULL rather
        // than an empty string.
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
        // factor is written as a double and read back with getFloat, so a stored value can lose
        // precision on the way back.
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
    this.__insertionAdapterOfRecipeHits_1 = new EntityInsertionAdapter<RecipeHits>(__db) {
      @Override
      public String createQuery() {
        // Same columns and key rule as the REPLACE adapter, but with OR IGNORE a row that breaks a
        // unique constraint is skipped and the existing row is kept.
        return "INSERT OR IGNORE INTO `RecipeHits` (`key`,`recipe`,`bookmarked`,`queryItem`,`factor`,`foodType`,`identifier`,`day`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeHits value) {
        // Binding is the same as in the REPLACE adapter; keep the two in step when a column is
        // added.
        stmt.bindLong(1, value.key);
        final String _tmp;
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
    this.__preparedStmtOfDeleteRecipeHits = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is a LIKE pattern, so % and _ in itemName act as wildcards. Without them,
        // SQLite's LIKE still matches ASCII letters case-insensitively.
        final String _query = "DELETE FROM recipehits where identifier LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recipehits";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RecipeHits recipeHits) {
    // Each write is wrapped in a transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the insert
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row.
      long _result = __insertionAdapterOfRecipeHits.insertAndReturnId(recipeHits);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertInDietPlan(final RecipeHits recipeHits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, so an existing conflicting row is left unchanged.
      long _result = __insertionAdapterOfRecipeHits_1.insertAndReturnId(recipeHits);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<RecipeHits> recipeHits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on any row rolls back the whole batch.
      // The result holds one id per input element, in input order; an empty list gives an empty
      // array.
      long[] _result = __insertionAdapterOfRecipeHits_1.insertAndReturnIdsArray(recipeHits);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecipeHits(final String itemName) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. It must be
    // released in every case, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecipeHits.acquire();
    int _argIndex = 1;
    // A null itemName binds NULL, and identifier LIKE NULL is never true, so nothing is deleted
    // and the result is 0.
    if (itemName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemName);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only once the delete
      // has committed or rolled back.
      __preparedStmtOfDeleteRecipeHits.release(_stmt);
    }
  }

  @Override
  public int deleteTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows the table held before it was emptied.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public List<RecipeHits> findRecent(final String value) {
    // Selects rows whose bookmarked value matches the pattern; the same LIKE wildcard and case
    // rules apply as for deletes.
    final String _sql = "SELECT * FROM recipehits where bookmarked LIKE ?";
    // Takes a pooled query object sized for one argument; it goes back to the pool through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument reads the cursor as-is without copying it; the null argument means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks one of these columns.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      // The list is presized to the cursor's row count; no matches give an empty list, never null.
      final List<RecipeHits> _result = new ArrayList<RecipeHits>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipeHitsDetail _tmpRecipe;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRecipe)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRecipe);
        }
        // The converter is called even when the column is NULL, so the resulting recipe depends on
        // how it handles a null string.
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
        // Only recipe, bookmarked and queryItem go through the constructor. key, factor, foodType,
        // identifier and day are assigned afterwards, so any defaults the constructor sets for
        // them are overwritten.
        final RecipeHits _item = new RecipeHits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
        // key is read as an int, although it is bound as a long on insert.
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
      // The cursor is closed and the query object released even if a conversion throws partway
      // through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecipeHits> findAll() {
    // Returns every row with no filter; the query is acquired with zero arguments to match.
    final String _sql = "SELECT * FROM recipehits";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final List<RecipeHits> _result = new ArrayList<RecipeHits>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final RecipeHits _item = new RecipeHits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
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
  public List<RecipeHits> findRecipesAccordingToDay(final String value) {
    // Filters on day with LIKE; a null argument matches no row and yields an empty list.
    final String _sql = "SELECT * FROM recipehits where day LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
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
      final List<RecipeHits> _result = new ArrayList<RecipeHits>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final RecipeHits _item = new RecipeHits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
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
  public List<RecipeHits> findSavedHits(final String value, final String foodtype) {
    // Both conditions must match. A null for either argument makes that LIKE evaluate to NULL, so
    // the result is empty. For example, ("rice", null) returns no rows.
    final String _sql = "SELECT * FROM recipehits where queryItem LIKE ? AND foodType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    // The second placeholder is slot 2; slot numbers follow the order of ? marks in the SQL.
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
      final List<RecipeHits> _result = new ArrayList<RecipeHits>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final RecipeHits _item = new RecipeHits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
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

  // Returns an empty list, so Room needs no converter instances for this DAO;
  // ResponseTypeConverters is called through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
