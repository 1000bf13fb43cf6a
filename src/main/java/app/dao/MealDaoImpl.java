/*
 * Stores Meal records through Room. insert and deleteByKey each run one write inside their own
 * transaction. findByRecipe returns LiveData that reloads the meals with a given isrecipe flag
 * whenever the meal table is invalidated. The food detail list is written as Gson JSON and read
 * back through ResponseTypeConverters.foodDetailListFromJson. The boolean isrecipe is stored as 1
 * or 0. The insertion adapter and the prepared delete statement are created once in the
 * constructor and reused on the shared RoomDatabase.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class MealDaoImpl implements MealDao {
  /**
   * Database that every statement, transaction and LiveData query in this class runs on.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert call.
   */
  public final EntityInsertionAdapter<Meal> __insertionAdapterOfMeal;

  /**
   * Shared delete statement: deleteByKey acquires it, binds the key, and releases it each time,
   * which lets calls that do not overlap reuse one compiled statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public MealDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeal = new EntityInsertionAdapter<Meal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of a key of 0, so a Meal still holding key 0 is not
        // stored under a literal 0 key, while a key such as 7 is written as 7. OR REPLACE
        // overwrites a row it clashes with on a primary or unique key.
        return "INSERT OR REPLACE INTO `Meal` (`key`,`mealName`,`ratio`,`calorie`,`carb`,`protein`,`fat`,`foodDetailList`,`isrecipe`,`steps`,`fieldone`,`fieldtwo`,`fieldthree`,`fielfour`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Meal value) {
        // The key is bound first to match the column list; bind positions 2 to 14 follow the
        // column order of the INSERT.
        statement.bindLong(1, value.key);
        if (value.mealName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.mealName);
        }
        // ratio and the four nutrition values are bound as doubles, and findByRecipe reads them
        // back with getFloat.
        statement.bindDouble(3, value.ratio);
        statement.bindDouble(4, value.getCalorie());
        statement.bindDouble(5, value.getCarb());
        statement.bindDouble(6, value.getProtein());
        statement.bindDouble(7, value.getFat());
        List<FoodDetail> _tmp;
        _tmp = value.foodDetailList;
        // The food detail list becomes JSON text through a new Gson instance on each bind.
        final String _tmp_1 = new Gson().toJson(_tmp);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        // The boolean is stored as 1 or 0, the same encoding findByRecipe binds for its filter.
        final int _tmp_2 = value.isrecipe ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        // steps goes through ResponseTypeConverters on both sides: convertListOfStringIntoString here and
        // convertStringIntoList on read.
        final String _tmp_3 = ResponseTypeConverters.convertListOfStringIntoString(value.steps);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        if (value.fieldone == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.fieldone);
        }
        if (value.fieldtwo == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.fieldtwo);
        }
        if (value.fieldthree == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.fieldthree);
        }
        if (value.fielfour == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.fielfour);
        }
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<Meal>(__db) {
      @Override
      public String createQuery() {
        // The key appears twice, as a SET value and in the WHERE clause, so bind fills position 1
        // and position 15 with the same key.
        return "UPDATE OR ABORT `Meal` SET `key` = ?,`mealName` = ?,`ratio` = ?,`calorie` = ?,`carb` = ?,`protein` = ?,`fat` = ?,`foodDetailList` = ?,`isrecipe` = ?,`steps` = ?,`fieldone` = ?,`fieldtwo` = ?,`fieldthree` = ?,`fielfour` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Meal value) {
        statement.bindLong(1, value.key);
        if (value.mealName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.mealName);
        }
        statement.bindDouble(3, value.ratio);
        statement.bindDouble(4, value.getCalorie());
        statement.bindDouble(5, value.getCarb());
        statement.bindDouble(6, value.getProtein());
        statement.bindDouble(7, value.getFat());
        List<FoodDetail> _tmp;
        _tmp = value.foodDetailList;
        final String _tmp_1 = new Gson().toJson(_tmp);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final int _tmp_2 = value.isrecipe ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final String _tmp_3 = ResponseTypeConverters.convertListOfStringIntoString(value.steps);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        if (value.fieldone == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.fieldone);
        }
        if (value.fieldtwo == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.fieldtwo);
        }
        if (value.fieldthree == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.fieldthree);
        }
        if (value.fielfour == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.fielfour);
        }
        // Position 15 is the WHERE key, so the update targets the row whose key equals the Meal's
        // current key.
        statement.bindLong(15, value.key);
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE compares the integer key as text, so binding 5 matches key 5 but not 15, because
        // the digits carry no wildcard.
        final String _query = "DELETE FROM meal where `key` LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Meal mealInfo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMeal.insertAndReturnId(mealInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByKey(final int userId) {
    // The check runs before the shared statement is acquired, so a rejected call never holds it.
    __db.assertNotSuspendingTransaction();
    // Binding the key on the acquired statement overwrites whatever an earlier call bound at
    // position 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted; 0 when no meal has that key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in finally, so the shared statement is handed back even
      // when the delete throws.
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Meal>> findByRecipe(final boolean userId) {
    // isrecipe holds 1 or 0, so the LIKE compares "1" or "0" as text and acts as an equality test.
    final String _sql = "SELECT * FROM meal where isrecipe LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // true binds 1 and false binds 0, matching the encoding used on insert.
    final int _tmp = userId ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Room re-runs the callable when the meal table is invalidated, which happens after this DAO's
    // insert and delete commit.
    return __db.getInvalidationTracker().createLiveData(new String[]{"meal"}, false, new Callable<List<Meal>>() {
      @Override
      public List<Meal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run and throw if the result lacks any of the
          // fourteen columns.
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
          final List<Meal> _result = new ArrayList<Meal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Meal _item;
            _item = new Meal();
            // A NULL key column reads as 0.
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            if (_cursor.isNull(_cursorIndexOfMealName)) {
              _item.mealName = null;
            } else {
              _item.mealName = _cursor.getString(_cursorIndexOfMealName);
            }
            _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
            _item.setCalorie(_cursor.getFloat(_cursorIndexOfCalorie));
            _item.setCarb(_cursor.getFloat(_cursorIndexOfCarb));
            _item.setProtein(_cursor.getFloat(_cursorIndexOfProtein));
            _item.setFat(_cursor.getFloat(_cursorIndexOfFat));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFoodDetailList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFoodDetailList);
            }
            // A NULL column passes null to the converter, and its result becomes the meal's food
            // detail list.
            _item.foodDetailList = ResponseTypeConverters.foodDetailListFromJson(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsrecipe);
            // Any nonzero stored value reads as true, not only 1.
            _item.isrecipe = _tmp_1 != 0;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSteps);
            }
            _item.steps = ResponseTypeConverters.convertStringIntoList(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfFieldone)) {
              _item.fieldone = null;
            } else {
              _item.fieldone = _cursor.getString(_cursorIndexOfFieldone);
            }
            if (_cursor.isNull(_cursorIndexOfFieldtwo)) {
              _item.fieldtwo = null;
            } else {
              _item.fieldtwo = _cursor.getString(_cursorIndexOfFieldtwo);
            }
            if (_cursor.isNull(_cursorIndexOfFieldthree)) {
              _item.fieldthree = null;
            } else {
              _item.fieldthree = _cursor.getString(_cursorIndexOfFieldthree);
            }
            if (_cursor.isNull(_cursorIndexOfFielfour)) {
              _item.fielfour = null;
            } else {
              _item.fielfour = _cursor.getString(_cursorIndexOfFielfour);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next reload.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back to the pool only when this callable is finalized.
        _statement.release();
      }
    });
  }
}
