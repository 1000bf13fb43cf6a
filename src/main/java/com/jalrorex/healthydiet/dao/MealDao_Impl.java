/*
 * Each query binds its boolean as 1 or 0 and hands the statement to one shared routine that maps
 * rows onto Meal objects, converting the list columns through ResponseTypeConverters. The LiveData
 * query keeps its statement for as long as the observable lives, while the plain query releases it
 * right after the read. The delete reuses one prepared statement per database and commits it in
 * its own transaction before returning the row count.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MealDao over the Meal table of MealDb.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MealDao_Impl implements MealDao {
  // The database all statements run against; also the source of the invalidation tracker used for
  // LiveData.
  private final RoomDatabase __db;

  // Prepared once and shared; acquire and release must stay paired in each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public MealDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM meal where `key` LIKE ?";
      }
    };
  }

  @Override
  public LiveData<List<Meal>> findSavedMeal(final boolean isRecipe) {
    // Not released here: the LiveData may run the query many times, so the statement is freed only
    // in finalize.
    final RoomSQLiteQuery _statement = query(isRecipe);
    // Observes only the meal table; whenever it changes while observed, the callable runs again
    // and a fresh list is emitted. The false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"meal"}, false, new Callable<List<Meal>>() {
      @Override
      public List<Meal> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        // Releases the statement once the callable itself is garbage collected, as it can no
        // longer be re-run.
        _statement.release();
      }
    });
  }

  @Override
  public List<Meal> findSavedMealRecipes(final boolean isRecipe) {
    // A one-shot read, so the statement is released in the finally right after it.
    final RoomSQLiteQuery _statement = query(isRecipe);
    // Blocking access is refused while a suspending transaction is in progress on this database.
    __db.assertNotSuspendingTransaction();
    try {
      return read(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public int deleteData(final int key) {
    __db.assertNotSuspendingTransaction();
    // Reuses the shared statement if it is free; the finally below gives it back even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    // Fills the only placeholder; the key is compared with LIKE, so for an integer key 5 only the
    // row with key 5 matches.
    _stmt.bindLong(1, key);
    // Without setTransactionSuccessful the endTransaction in the finally rolls the delete back,
    // which is what happens when the statement throws.
    __db.beginTransaction();
    try {
      // The number of rows removed, 0 when no row has that key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  private static RoomSQLiteQuery query(boolean isRecipe) {
    // A pooled query with one argument; the caller must release it after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meal where isrecipe LIKE ?", 1);
    // Booleans are stored as integers, so true binds 1 and false 0.
    _statement.bindLong(1, isRecipe ? 1 : 0);
    return _statement;
  }

  // Does not release the statement; each caller decides when, as the LiveData query reuses it.
  private List<Meal> read(RoomSQLiteQuery _statement) {
    // No copy of the cursor and no cancellation signal are used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws rather than
      // reading a wrong index.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMealName = CursorUtil.getColumnIndexOrThrow(_cursor, "mealName");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfCarb = CursorUtil.getColumnIndexOrThrow(_cursor, "carb");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfFoodDetailList = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetailList");
      final int _cursorIndexOfIsrecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "isrecipe");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfFieldone = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldone");
      final int _cursorIndexOfFieldtwo = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldtwo");
      final int _cursorIndexOfFieldthree = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldthree");
      final int _cursorIndexOfFielfour = CursorUtil.getColumnIndexOrThrow(_cursor, "fielfour");
      // Sized to the row count, so an empty result gives an empty list, never null.
      final List<Meal> _result = new ArrayList<Meal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Meal _item = new Meal();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _item.mealName = _cursor.isNull(_cursorIndexOfMealName) ? null : _cursor.getString(_cursorIndexOfMealName);
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        // Nutrient totals go through setters, while the other columns are written straight into
        // fields.
        _item.setCalorie(_cursor.getFloat(_cursorIndexOfCalorie));
        _item.setCarb(_cursor.getFloat(_cursorIndexOfCarb));
        _item.setProtein(_cursor.getFloat(_cursorIndexOfProtein));
        _item.setFat(_cursor.getFloat(_cursorIndexOfFat));
        // The stored text is turned back into the food detail list by the converter; a NULL column
        // is passed on as null.
        _item.foodDetailList = ResponseTypeConverters.foodDetailListFromJson(_cursor.isNull(_cursorIndexOfFoodDetailList) ? null : _cursor.getString(_cursorIndexOfFoodDetailList));
        // Any nonzero stored value reads as true.
        _item.isrecipe = _cursor.getInt(_cursorIndexOfIsrecipe) != 0;
        _item.steps = ResponseTypeConverters.convertStringIntoList(_cursor.isNull(_cursorIndexOfSteps) ? null : _cursor.getString(_cursorIndexOfSteps));
        _item.fieldone = _cursor.isNull(_cursorIndexOfFieldone) ? null : _cursor.getString(_cursorIndexOfFieldone);
        _item.fieldtwo = _cursor.isNull(_cursorIndexOfFieldtwo) ? null : _cursor.getString(_cursorIndexOfFieldtwo);
        _item.fieldthree = _cursor.isNull(_cursorIndexOfFieldthree) ? null : _cursor.getString(_cursorIndexOfFieldthree);
        _item.fielfour = _cursor.isNull(_cursorIndexOfFielfour) ? null : _cursor.getString(_cursorIndexOfFielfour);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in the finally, so an exception while mapping a row still frees the cursor.
      _cursor.close();
    }
  }
}
