/*
 * Stores, updates, deletes and looks up FoodDetail rows in a Room database, implementing
 * FoodDetailDao. The constructor builds four statement adapters: replace-on-conflict insert,
 * abort-on-conflict insert, delete by key, and update by key. Each write method wraps one adapter
 * call in its own transaction and reports row ids or affected-row counts. Each read method binds
 * at most one LIKE pattern, runs a SELECT, and turns every row into a FoodDetail, rebuilding
 * serialized columns through ResponseTypeConverters. Two reads return LiveData that reruns the
 * query whenever the foodDetail table changes; the others block and return a finished list.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.TotalNutrients;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no mutable state beyond the database handle and the adapters fixed at construction. The
 * synchronous methods run on the calling thread and must not be called from the main thread unless
 * the database allows it. The LiveData methods defer all database work until the LiveData is
 * observed.
 */
public final class FoodDetailDao_Impl implements FoodDetailDao {
  /**
   * The one database every method goes through, for transactions, cursor queries and the
   * invalidation tracker that drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose SQL replaces a conflicting row instead of failing; insert and insertAll
   * both use it, so a repeated key overwrites the stored entry.
   */
  private final EntityInsertionAdapter<FoodDetail> __insertionAdapterOfFoodDetail;

  /**
   * Second insert adapter with the same columns and bindings as the first, but with ABORT as the
   * conflict policy; only insertWithDuplicate uses it, so a clashing key makes that call throw.
   */
  private final EntityInsertionAdapter<FoodDetail> __insertionAdapterOfFoodDetail_1;

  /**
   * Delete adapter that binds nothing but the entity's key, so every other field of the FoodDetail
   * passed to deleteData is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FoodDetail> __deletionAdapterOfFoodDetail;

  /**
   * Update adapter that rewrites all 27 columns of the row whose key equals the entity's key;
   * updateData is its only caller.
   */
  private final EntityDeletionOrUpdateAdapter<FoodDetail> __updateAdapterOfFoodDetail;

  /**
   * Only stores the database and creates the adapters, which hold SQL text and binding logic. No
   * statement runs here, so constructing the DAO costs nothing until a method is called.
   */
  public FoodDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter pairs createQuery, the SQL with positional placeholders, with bind,
    // which fills those placeholders from one FoodDetail. The order of values in bind must follow
    // the column list in createQuery exactly, or values land in the wrong columns.
    this.__insertionAdapterOfFoodDetail = new EntityInsertionAdapter<FoodDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and the new
        // row takes its place. The first value is wrapped in nullif(?, 0), so a FoodDetail whose
        // key is still 0 is inserted with a NULL key; with an integer primary key, SQLite then
        // picks the next row id. For example, key 0 stores NULL and the returned id is the new row
        // id, while key 12 overwrites any existing row 12.
        return "INSERT OR REPLACE INTO `FoodDetail` (`key`,`uri`,`yield`,`calories`,`healthLabels`,`totalNutrients`,`food`,`tag`,`hits`,`date`,`week`,`month`,`ingredients`,`ratioFactor`,`customFood`,`measure`,`image`,`hints`,`totalWeight`,`newdata`,`cautions`,`isfavorite`,`fatsecretfood`,`meal`,`dietLabels`,`createdOn`,`logged_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodDetail value) {
        // Placeholder 1 feeds nullif, so the key's value decides between an explicit key and a
        // database-chosen one. The key is bound as a long because SQLite integers are 64-bit.
        stmt.bindLong(1, value.key);
        // SQLite string binding rejects a Java null, so every nullable String field goes through
        // this null check and is bound as SQL NULL instead. The same pattern repeats for each
        // nullable field below.
        if (value.uri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uri);
        }
        // Yield and calories are primitive ints with no null case. They are widened to long for
        // binding, and the queries read them back with getInt.
        stmt.bindLong(3, value.yield);
        stmt.bindLong(4, value.calories);
        final String _tmp;
        // The healthLabels list is stored as one text column. The converter turns the list into a
        // string, and a null result is written as SQL NULL rather than passed to bindString.
        _tmp = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        // The nested TotalNutrients object is stored as a single string in column 6. When reading,
        // convertStringIntoTotalNutrients reverses this, so the two converters must stay
        // compatible or stored rows will no longer parse.
        _tmp_1 = ResponseTypeConverters.convertTotalNutrientsIntoString(value.totalNutrients);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Food, tag, date, week and month are plain strings bound directly. Tag, date and week are
        // the columns the find methods filter with LIKE.
        if (value.food == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.food);
        }
        if (value.tag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tag);
        }
        final String _tmp_2;
        // The hits value is stored as a string produced by convertHitsIntoString. The reading side
        // passes the same column to convertStringIntoHits.
        _tmp_2 = ResponseTypeConverters.convertHitsIntoString(value.hits);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // The date, week and month strings are stored exactly as given. The LIKE queries compare
        // against this raw text, so callers must use the same format when they search.
        if (value.date == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.date);
        }
        if (value.week == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.week);
        }
        if (value.month == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.month);
        }
        final String _tmp_3;
        // The ingredients list is serialized into column 13 by its own converter, separate from
        // the list-of-strings converter used for healthLabels, cautions and dietLabels.
        _tmp_3 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // RatioFactor is read through its getter and bound as a double. The queries read it back
        // with getFloat and hand it to setRatioFactor, so it round-trips at float precision.
        stmt.bindDouble(14, value.getRatioFactor());
        final String _tmp_4;
        // The customFood object is flattened to a string in column 15. A null converter result
        // becomes SQL NULL.
        _tmp_4 = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.measure == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.measure);
        }
        if (value.image == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.image);
        }
        // Hints and newdata are stored as raw strings with no conversion, unlike the object-valued
        // columns around them.
        if (value.hints == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.hints);
        }
        // TotalWeight is a boxed Double, so null is possible and is stored as NULL. A non-null
        // value is unboxed to a double for binding.
        if (value.totalWeight == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.totalWeight);
        }
        if (value.newdata == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.newdata);
        }
        final String _tmp_5;
        // Cautions shares convertListOfStringIntoString with healthLabels and dietLabels, so all
        // three list columns use one text encoding.
        _tmp_5 = ResponseTypeConverters.convertListOfStringIntoString(value.cautions);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        // The favourite flag is stored as a String, not a boolean. findFavoriteFoods matches it by
        // LIKE against whatever text callers write here.
        if (value.isfavorite == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.isfavorite);
        }
        final String _tmp_6;
        // The fatsecretfood object is serialized through its own converter into column 23.
        _tmp_6 = ResponseTypeConverters.convertFatSecretFoodIntoString(value.fatsecretfood);
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7;
        // The meal value goes through convertMealIntoString. The queries decode the column with
        // convertStringIntoMeal.
        _tmp_7 = ResponseTypeConverters.convertMealIntoString(value.meal);
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8;
        // DietLabels uses the same list converter as healthLabels and cautions, and fills
        // placeholder 25.
        _tmp_8 = ResponseTypeConverters.convertListOfStringIntoString(value.dietLabels);
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        // CreatedOn goes through fromDate and is bound with no null branch, so this column always
        // receives a number. The queries rebuild it with toDate from getLong.
        stmt.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
        // Logged_time fills placeholder 27, the last one, which matches the 27 columns named in
        // createQuery.
        if (value.logged_time == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.logged_time);
        }
      }
    };
    // Built exactly like the replace adapter except for its SQL. Any column added or renamed must
    // be changed in this bind method as well as in the other two and in all six readers.
    this.__insertionAdapterOfFoodDetail_1 = new EntityInsertionAdapter<FoodDetail>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a unique or primary key clash fail the statement with an exception, with
        // no row replaced. nullif(?, 0) still lets a key of 0 become NULL, so entities with key 0
        // get fresh ids and never clash on the key.
        return "INSERT OR ABORT INTO `FoodDetail` (`key`,`uri`,`yield`,`calories`,`healthLabels`,`totalNutrients`,`food`,`tag`,`hits`,`date`,`week`,`month`,`ingredients`,`ratioFactor`,`customFood`,`measure`,`image`,`hints`,`totalWeight`,`newdata`,`cautions`,`isfavorite`,`fatsecretfood`,`meal`,`dietLabels`,`createdOn`,`logged_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodDetail value) {
        // The bindings from here on repeat the replace adapter's bindings placeholder for
        // placeholder. The two inserts differ only in how SQLite resolves a conflict.
        stmt.bindLong(1, value.key);
        if (value.uri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uri);
        }
        stmt.bindLong(3, value.yield);
        stmt.bindLong(4, value.calories);
        final String _tmp;
        _tmp = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ResponseTypeConverters.convertTotalNutrientsIntoString(value.totalNutrients);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.food == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.food);
        }
        if (value.tag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tag);
        }
        final String _tmp_2;
        _tmp_2 = ResponseTypeConverters.convertHitsIntoString(value.hits);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.date == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.date);
        }
        if (value.week == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.week);
        }
        if (value.month == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.month);
        }
        final String _tmp_3;
        _tmp_3 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // RatioFactor goes through its getter here too, keeping placeholder 14 consistent with the
        // other adapters.
        stmt.bindDouble(14, value.getRatioFactor());
        final String _tmp_4;
        _tmp_4 = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.measure == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.measure);
        }
        if (value.image == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.image);
        }
        if (value.hints == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.hints);
        }
        if (value.totalWeight == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.totalWeight);
        }
        if (value.newdata == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.newdata);
        }
        final String _tmp_5;
        _tmp_5 = ResponseTypeConverters.convertListOfStringIntoString(value.cautions);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        if (value.isfavorite == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.isfavorite);
        }
        final String _tmp_6;
        _tmp_6 = ResponseTypeConverters.convertFatSecretFoodIntoString(value.fatsecretfood);
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = ResponseTypeConverters.convertMealIntoString(value.meal);
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = ResponseTypeConverters.convertListOfStringIntoString(value.dietLabels);
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        // CreatedOn is converted with fromDate and bound unconditionally, the same as in the
        // replace adapter.
        stmt.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
        if (value.logged_time == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.logged_time);
        }
      }
    };
    // The delete adapter needs only the key: one placeholder, one binding.
    this.__deletionAdapterOfFoodDetail = new EntityDeletionOrUpdateAdapter<FoodDetail>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by key alone. An entity whose key matches no row deletes nothing, and
        // deleteData then returns 0.
        return "DELETE FROM `FoodDetail` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodDetail value) {
        // Only the key is read from the entity, so a FoodDetail holding nothing but a correct key
        // is enough to delete its row.
        stmt.bindLong(1, value.key);
      }
    };
    // The update adapter binds 28 values: the 27 column values in insert order, then the key again
    // for the WHERE clause.
    this.__updateAdapterOfFoodDetail = new EntityDeletionOrUpdateAdapter<FoodDetail>(__db) {
      @Override
      public String createQuery() {
        // SET includes the key column itself, bound to the entity's own key, so the stored key
        // stays the same. OR ABORT makes a constraint failure throw instead of being skipped. A
        // key with no matching row updates nothing and is not an error.
        return "UPDATE OR ABORT `FoodDetail` SET `key` = ?,`uri` = ?,`yield` = ?,`calories` = ?,`healthLabels` = ?,`totalNutrients` = ?,`food` = ?,`tag` = ?,`hits` = ?,`date` = ?,`week` = ?,`month` = ?,`ingredients` = ?,`ratioFactor` = ?,`customFood` = ?,`measure` = ?,`image` = ?,`hints` = ?,`totalWeight` = ?,`newdata` = ?,`cautions` = ?,`isfavorite` = ?,`fatsecretfood` = ?,`meal` = ?,`dietLabels` = ?,`createdOn` = ?,`logged_time` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodDetail value) {
        // Placeholders 1 to 27 follow the same column order as the insert adapters, so the shared
        // bind sequence can be compared line by line.
        stmt.bindLong(1, value.key);
        if (value.uri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uri);
        }
        stmt.bindLong(3, value.yield);
        stmt.bindLong(4, value.calories);
        final String _tmp;
        _tmp = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ResponseTypeConverters.convertTotalNutrientsIntoString(value.totalNutrients);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.food == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.food);
        }
        if (value.tag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tag);
        }
        final String _tmp_2;
        _tmp_2 = ResponseTypeConverters.convertHitsIntoString(value.hits);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.date == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.date);
        }
        if (value.week == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.week);
        }
        if (value.month == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.month);
        }
        final String _tmp_3;
        _tmp_3 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // RatioFactor is bound from the getter as a double, matching both insert adapters.
        stmt.bindDouble(14, value.getRatioFactor());
        final String _tmp_4;
        _tmp_4 = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.measure == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.measure);
        }
        if (value.image == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.image);
        }
        if (value.hints == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.hints);
        }
        if (value.totalWeight == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.totalWeight);
        }
        if (value.newdata == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.newdata);
        }
        final String _tmp_5;
        _tmp_5 = ResponseTypeConverters.convertListOfStringIntoString(value.cautions);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        if (value.isfavorite == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.isfavorite);
        }
        final String _tmp_6;
        _tmp_6 = ResponseTypeConverters.convertFatSecretFoodIntoString(value.fatsecretfood);
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = ResponseTypeConverters.convertMealIntoString(value.meal);
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = ResponseTypeConverters.convertListOfStringIntoString(value.dietLabels);
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        // CreatedOn is always bound as a number, so an update overwrites the stored timestamp with
        // whatever the entity holds.
        stmt.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
        if (value.logged_time == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.logged_time);
        }
        // Placeholder 28 is the WHERE key. For example, an entity with key 7 binds 7 here and at
        // placeholder 1, giving SET key = 7 ... WHERE key = 7. A key of 0 is bound as 0 here with
        // no nullif, so it only matches a row actually stored with key 0.
        stmt.bindLong(28, value.key);
      }
    };
  }

  /**
   * Inserts one FoodDetail with replace-on-conflict and returns the id of the row written, so a
   * caller can learn the key SQLite assigned when the entity's key was 0.
   */
  @Override
  public long insert(final FoodDetail foodDetail) {
    // Throws if called on a thread inside a transaction that Room runs for suspending calls. That
    // guards this blocking method from mixing with such a transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the replace, which may delete one row and insert another, commit or
    // roll back as one unit.
    __db.beginTransaction();
    try {
      // Executes the replace statement and returns the inserted row id. For example, inserting a
      // FoodDetail with key 0 into a table whose largest key is 41 typically returns 42.
      long _result = __insertionAdapterOfFoodDetail.insertAndReturnId(foodDetail);
      // Marks the transaction for commit only after the insert succeeded. If the insert throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list with replace-on-conflict inside one transaction, so either every row is
   * written or, on an exception, none is.
   */
  @Override
  public long[] insertAll(final List<FoodDetail> foodDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order; an empty list yields an empty array.
      // If two elements share a non-zero key, the later one replaces the earlier, and both
      // positions hold that same key.
      long[] _result = __insertionAdapterOfFoodDetail.insertAndReturnIdsArray(foodDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like insertAll, but a key or unique constraint clash aborts. The exception leaves the
   * transaction unmarked, so rows written earlier in the same call are rolled back as well.
   */
  @Override
  public long[] insertWithDuplicate(final List<FoodDetail> foodDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter. For example, with three elements where the second reuses an
      // existing key, the first insert succeeds, the second throws, and endTransaction discards
      // the first, so the table is unchanged and no array is returned.
      long[] _result = __insertionAdapterOfFoodDetail_1.insertAndReturnIdsArray(foodDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the entity's key and returns how many rows the DELETE removed: 0 when no
   * row has that key.
   */
  @Override
  public int deleteData(final FoodDetail foodDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count starts at 0 and gets the single result of handle. The sum form keeps the
      // returned int in the same shape a multi-entity delete would use.
      int _total = 0;
      // handle binds the key, runs the DELETE and returns the number of rows it changed.
      _total += __deletionAdapterOfFoodDetail.handle(foodDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row whose key equals the entity's key and returns the number of
   * rows changed. A missing row gives 0, not an exception.
   */
  @Override
  public int updateData(final FoodDetail foodDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds all 28 placeholders and returns the count of updated rows. A constraint
      // failure from OR ABORT propagates out before the transaction is marked successful, so
      // nothing is committed.
      _total += __updateAdapterOfFoodDetail.handle(foodDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose tag matches the given pattern, read synchronously on the caller's
   * thread.
   */
  @Override
  public List<FoodDetail> findFoodItems(String tagi) {
    // LIKE treats % as any run of characters and _ as any single character, and by default ignores
    // ASCII case. Callers pass the pattern themselves; a value without wildcards matches only tags
    // equal to it apart from ASCII case.
    final String _sql = "SELECT * FROM foodDetail where tag LIKE ? ";
    // Takes a query object from a shared pool, sized for one argument. It must be released
    // afterwards so the pool can reuse it, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and "tag LIKE NULL" is never true, so a null tag gives an
    // empty list rather than every row.
    if (tagi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagi);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no copy of the cursor before reading, and null means the query
    // cannot be cancelled. The cursor reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. SELECT * returns every
      // column, and a missing name would throw here rather than give wrong data.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
      final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
      final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
      final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
      final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
      final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
      final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
      final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
      final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
      // The list is presized to the cursor's row count, so the loop adds without resizing. A query
      // matching nothing yields an empty list, never null.
      final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether a
      // row exists. Each pass builds exactly one FoodDetail.
      while(_cursor.moveToNext()) {
        final FoodDetail _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final int _tmpYield;
        // Yield and calories are read with getInt and no null check, so a NULL stored value
        // becomes 0.
        _tmpYield = _cursor.getInt(_cursorIndexOfYield);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        // The stored text is turned back into a list. A NULL column passes null into the
        // converter, and the result is whatever it returns for null.
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
        final TotalNutrients _tmpTotalNutrients;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
        // The constructor takes uri, yield, calories, healthLabels and totalNutrients, so those
        // five are decoded before it is called. The remaining columns are assigned to the new
        // object one by one afterwards.
        _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
        // The key is read with getInt, while the insert adapters bind it as a long, so the key
        // field is an int.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfFood)) {
          _item.food = null;
        } else {
          _item.food = _cursor.getString(_cursorIndexOfFood);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHits);
        }
        // Hits are rebuilt from text by the inverse of the converter the adapters used when
        // writing column 9.
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _item.week = null;
        } else {
          _item.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _item.month = null;
        } else {
          _item.month = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
        }
        // Ingredients use their own decoder, paired with convertListOfIngredIntoString on the
        // write side.
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
        // RatioFactor is read as a float and set through the setter, mirroring the getter used in
        // bind. A NULL stored value reads as 0.
        _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
        if (_cursor.isNull(_cursorIndexOfMeasure)) {
          _item.measure = null;
        } else {
          _item.measure = _cursor.getString(_cursorIndexOfMeasure);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _item.hints = null;
        } else {
          _item.hints = _cursor.getString(_cursorIndexOfHints);
        }
        // The null check keeps an absent totalWeight as null instead of 0.0, which getDouble would
        // return for NULL.
        if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
          _item.totalWeight = null;
        } else {
          _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
        }
        if (_cursor.isNull(_cursorIndexOfNewdata)) {
          _item.newdata = null;
        } else {
          _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
        }
        final List<String> _tmpCautions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
        }
        // Cautions goes through the shared list decoder, the same one used for healthLabels and
        // dietLabels.
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
        }
        // The meal column is decoded with convertStringIntoMeal, the inverse of
        // convertMealIntoString in the adapters.
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
        final List<String> _tmpDietLabels;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
        _item.dietLabels = _tmpDietLabels;
        // CreatedOn has no null branch. A NULL stored value reads as 0 through getLong and is
        // passed to toDate as 0.
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        if (_cursor.isNull(_cursorIndexOfLogged_time)) {
          _item.logged_time = null;
        } else {
          _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
        }
        // Rows are added in cursor order; the SQL has no ORDER BY, so that order is not fixed by
        // the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement happens in finally, so both run even
      // if a converter throws midway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose date text matches the pattern, read synchronously. The mapping is the
   * same as in findFoodItems; only the filtered column differs.
   */
  @Override
  public List<FoodDetail> findFoodByDateWiseItems(String dati) {
    // Matching is on the stored date string with LIKE, so a pattern ending in % selects every date
    // that starts with the given text, and an exact string selects only equal dates.
    final String _sql = "SELECT * FROM foodDetail where date LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes the condition "date LIKE NULL", which matches no row, so the result is an
    // empty list.
    if (dati == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dati);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and holds the cursor only until the loop finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
      final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
      final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
      final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
      final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
      final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
      final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
      final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
      final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
      // Capacity is the number of matched rows, known once the cursor exists.
      final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoodDetail _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final int _tmpYield;
        _tmpYield = _cursor.getInt(_cursorIndexOfYield);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
        final TotalNutrients _tmpTotalNutrients;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
        // The constructor values come first because FoodDetail takes them as arguments. Every
        // other column is copied into fields after construction.
        _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfFood)) {
          _item.food = null;
        } else {
          _item.food = _cursor.getString(_cursorIndexOfFood);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHits);
        }
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _item.week = null;
        } else {
          _item.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _item.month = null;
        } else {
          _item.month = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
        }
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
        // A float read of the stored double, matching the getter and setter pair used for
        // ratioFactor.
        _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
        if (_cursor.isNull(_cursorIndexOfMeasure)) {
          _item.measure = null;
        } else {
          _item.measure = _cursor.getString(_cursorIndexOfMeasure);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _item.hints = null;
        } else {
          _item.hints = _cursor.getString(_cursorIndexOfHints);
        }
        if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
          _item.totalWeight = null;
        } else {
          _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
        }
        if (_cursor.isNull(_cursorIndexOfNewdata)) {
          _item.newdata = null;
        } else {
          _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
        }
        final List<String> _tmpCautions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
        }
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
        }
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
        final List<String> _tmpDietLabels;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
        _item.dietLabels = _tmpDietLabels;
        // CreatedOn is always rebuilt through toDate, even when the stored value was NULL and
        // reads as 0.
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        if (_cursor.isNull(_cursorIndexOfLogged_time)) {
          _item.logged_time = null;
        } else {
          _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, in finally, so an exception
      // while mapping leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData for the same date LIKE query. The query runs off the calling thread
   * whenever the LiveData is active and reruns after any change to the foodDetail table.
   */
  @Override
  public LiveData<List<FoodDetail>> findFoodByDateWiseItemsAsync(String dati) {
    // Same SQL as the synchronous date lookup, so both return the same rows for the same pattern.
    final String _sql = "SELECT * FROM foodDetail where date LIKE ? ";
    // The statement is acquired once here and bound before the LiveData exists. Every later
    // recomputation reuses this one bound statement, so the pattern cannot change after the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, so every emission of the LiveData is an empty list.
    if (dati == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dati);
    }
    // createLiveData watches the foodDetail table name. The false flag runs the Callable outside a
    // transaction, and the Callable is run again each time the invalidation tracker reports that
    // table as changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"foodDetail"}, false, new Callable<List<FoodDetail>>() {
      @Override
      public List<FoodDetail> call() throws Exception {
        // There is no not-in-suspending-transaction check here because the Callable runs on the
        // database's own executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
          final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
          final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
          final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
          final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
          final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
          final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
          final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
          final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
          final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
          final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
          final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
          // Each recomputation builds a fresh list, so observers get a new list object for every
          // table change.
          final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FoodDetail _item;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final int _tmpYield;
            _tmpYield = _cursor.getInt(_cursorIndexOfYield);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final List<String> _tmpHealthLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
            }
            _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
            final TotalNutrients _tmpTotalNutrients;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
            }
            _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
            // Rows are built the same way as in the synchronous readers, so objects from the
            // LiveData and from the blocking calls are interchangeable.
            _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            if (_cursor.isNull(_cursorIndexOfFood)) {
              _item.food = null;
            } else {
              _item.food = _cursor.getString(_cursorIndexOfFood);
            }
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _item.tag = null;
            } else {
              _item.tag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHits)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHits);
            }
            _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfWeek)) {
              _item.week = null;
            } else {
              _item.week = _cursor.getString(_cursorIndexOfWeek);
            }
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _item.month = null;
            } else {
              _item.month = _cursor.getString(_cursorIndexOfMonth);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIngredients)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
            }
            _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
            // RatioFactor is read as a float here too, so values match those returned by the
            // blocking queries.
            _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomFood)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
            }
            _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
            if (_cursor.isNull(_cursorIndexOfMeasure)) {
              _item.measure = null;
            } else {
              _item.measure = _cursor.getString(_cursorIndexOfMeasure);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfHints)) {
              _item.hints = null;
            } else {
              _item.hints = _cursor.getString(_cursorIndexOfHints);
            }
            if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
              _item.totalWeight = null;
            } else {
              _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
            }
            if (_cursor.isNull(_cursorIndexOfNewdata)) {
              _item.newdata = null;
            } else {
              _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
            }
            final List<String> _tmpCautions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCautions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
            }
            _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
            _item.cautions = _tmpCautions;
            if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
              _item.isfavorite = null;
            } else {
              _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
            }
            _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMeal)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
            }
            _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
            final List<String> _tmpDietLabels;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDietLabels)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
            }
            _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
            _item.dietLabels = _tmpDietLabels;
            // The same timestamp decoding as in the synchronous readers, with NULL read as 0.
            _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
            if (_cursor.isNull(_cursorIndexOfLogged_time)) {
              _item.logged_time = null;
            } else {
              _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must stay alive because the
          // LiveData may run this Callable again.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable itself is garbage-collected, since
      // until then any later invalidation can rerun the query with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the identical date LIKE query as findFoodByDateWiseItems and returns a new list built the
   * same way, synchronously on the caller's thread.
   */
  @Override
  public List<FoodDetail> findFoodByDateWiseItemsPlans(String dati) {
    final String _sql = "SELECT * FROM foodDetail where date LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL and returns an empty list, as in the other date lookup.
    if (dati == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dati);
    }
    // Like the other blocking reads, it refuses to run inside a transaction that Room runs for
    // suspending calls.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
      final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
      final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
      final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
      final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
      final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
      final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
      final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
      final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
      // Presizing to the row count means an empty match yields an empty list with no allocation
      // growth.
      final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoodDetail _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final int _tmpYield;
        _tmpYield = _cursor.getInt(_cursorIndexOfYield);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
        final TotalNutrients _tmpTotalNutrients;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
        _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfFood)) {
          _item.food = null;
        } else {
          _item.food = _cursor.getString(_cursorIndexOfFood);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHits);
        }
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _item.week = null;
        } else {
          _item.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _item.month = null;
        } else {
          _item.month = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
        }
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
        // RatioFactor goes back into the entity through the setter, not by direct field
        // assignment.
        _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
        if (_cursor.isNull(_cursorIndexOfMeasure)) {
          _item.measure = null;
        } else {
          _item.measure = _cursor.getString(_cursorIndexOfMeasure);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _item.hints = null;
        } else {
          _item.hints = _cursor.getString(_cursorIndexOfHints);
        }
        if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
          _item.totalWeight = null;
        } else {
          _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
        }
        if (_cursor.isNull(_cursorIndexOfNewdata)) {
          _item.newdata = null;
        } else {
          _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
        }
        final List<String> _tmpCautions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
        }
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
        }
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
        final List<String> _tmpDietLabels;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
        _item.dietLabels = _tmpDietLabels;
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        if (_cursor.isNull(_cursorIndexOfLogged_time)) {
          _item.logged_time = null;
        } else {
          _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block returns resources for every outcome, whether the mapping ends normally
      // or with an exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData over every row of the table, recomputed whenever the foodDetail table changes. The
   * SQL has no filter and no ORDER BY, so emissions hold all rows in whatever order SQLite returns
   * them.
   */
  @Override
  public LiveData<List<FoodDetail>> getAllRecentFood() {
    final String _sql = "SELECT * FROM foodDetail";
    // No arguments are bound, so the pooled statement is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation is tied to the foodDetail table only. A write through any of the adapters in
    // this class triggers a recomputation while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"foodDetail"}, false, new Callable<List<FoodDetail>>() {
      @Override
      public List<FoodDetail> call() throws Exception {
        // Each recomputation opens a new cursor over the full table, so the cost grows with the
        // number of stored rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
          final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
          final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
          final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
          final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
          final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
          final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
          final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
          final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
          final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
          final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
          final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
          final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
          final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FoodDetail _item;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final int _tmpYield;
            _tmpYield = _cursor.getInt(_cursorIndexOfYield);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final List<String> _tmpHealthLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
            }
            _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
            final TotalNutrients _tmpTotalNutrients;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
            }
            _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
            // Entities are built with the five constructor values first and the remaining fields
            // afterwards, as in every other reader.
            _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            if (_cursor.isNull(_cursorIndexOfFood)) {
              _item.food = null;
            } else {
              _item.food = _cursor.getString(_cursorIndexOfFood);
            }
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _item.tag = null;
            } else {
              _item.tag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHits)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHits);
            }
            _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            if (_cursor.isNull(_cursorIndexOfWeek)) {
              _item.week = null;
            } else {
              _item.week = _cursor.getString(_cursorIndexOfWeek);
            }
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _item.month = null;
            } else {
              _item.month = _cursor.getString(_cursorIndexOfMonth);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIngredients)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
            }
            _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
            _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomFood)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
            }
            _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
            if (_cursor.isNull(_cursorIndexOfMeasure)) {
              _item.measure = null;
            } else {
              _item.measure = _cursor.getString(_cursorIndexOfMeasure);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfHints)) {
              _item.hints = null;
            } else {
              _item.hints = _cursor.getString(_cursorIndexOfHints);
            }
            if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
              _item.totalWeight = null;
            } else {
              _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
            }
            if (_cursor.isNull(_cursorIndexOfNewdata)) {
              _item.newdata = null;
            } else {
              _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
            }
            final List<String> _tmpCautions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCautions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
            }
            _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
            _item.cautions = _tmpCautions;
            if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
              _item.isfavorite = null;
            } else {
              _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
            }
            _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMeal)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
            }
            _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
            final List<String> _tmpDietLabels;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDietLabels)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
            }
            _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
            _item.dietLabels = _tmpDietLabels;
            // The timestamp is decoded with toDate from the stored number; a NULL reads as 0.
            _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
            if (_cursor.isNull(_cursorIndexOfLogged_time)) {
              _item.logged_time = null;
            } else {
              _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only this run's cursor; the statement stays in use for later runs.
          _cursor.close();
        }
      }

      // Returns the statement to the pool once the Callable can no longer be invoked and is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getAllRecentFood. It reads every row once on the caller's thread and
   * returns a snapshot that does not update.
   */
  @Override
  public List<FoodDetail> findAllFoodItems() {
    final String _sql = "SELECT * FROM foodDetail";
    // With no placeholders there is nothing to bind, so the query runs straight after acquiring
    // the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
      final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
      final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
      final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
      final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
      final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
      final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
      final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
      final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
      // The list size equals the table's row count at query time.
      final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoodDetail _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final int _tmpYield;
        _tmpYield = _cursor.getInt(_cursorIndexOfYield);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
        final TotalNutrients _tmpTotalNutrients;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
        _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfFood)) {
          _item.food = null;
        } else {
          _item.food = _cursor.getString(_cursorIndexOfFood);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHits);
        }
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _item.week = null;
        } else {
          _item.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _item.month = null;
        } else {
          _item.month = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
        }
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
        // The float read matches the ratioFactor setter used by all readers.
        _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
        if (_cursor.isNull(_cursorIndexOfMeasure)) {
          _item.measure = null;
        } else {
          _item.measure = _cursor.getString(_cursorIndexOfMeasure);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _item.hints = null;
        } else {
          _item.hints = _cursor.getString(_cursorIndexOfHints);
        }
        if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
          _item.totalWeight = null;
        } else {
          _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
        }
        if (_cursor.isNull(_cursorIndexOfNewdata)) {
          _item.newdata = null;
        } else {
          _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
        }
        final List<String> _tmpCautions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
        }
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
        }
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
        final List<String> _tmpDietLabels;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
        _item.dietLabels = _tmpDietLabels;
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        if (_cursor.isNull(_cursorIndexOfLogged_time)) {
          _item.logged_time = null;
        } else {
          _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, in finally, as in the other blocking
      // reads.
      _statement.release();
    }
  }

  /**
   * Returns rows whose week text matches the LIKE pattern, synchronously. The mapping is unchanged
   * from the other readers.
   */
  @Override
  public List<FoodDetail> findFoodByWeekWiseItems(String week) {
    // The filter is on the week column. As with tag and date, the caller decides whether to
    // include % or _ wildcards.
    final String _sql = "SELECT * FROM foodDetail where week LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null week binds NULL, and "week LIKE NULL" excludes every row, so the list is empty.
    if (week == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, week);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs immediately and the cursor is fully read before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
      final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
      final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
      final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
      final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
      final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
      final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
      final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
      final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
      final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoodDetail _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final int _tmpYield;
        _tmpYield = _cursor.getInt(_cursorIndexOfYield);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
        final TotalNutrients _tmpTotalNutrients;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
        _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfFood)) {
          _item.food = null;
        } else {
          _item.food = _cursor.getString(_cursorIndexOfFood);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHits);
        }
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _item.week = null;
        } else {
          _item.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _item.month = null;
        } else {
          _item.month = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
        }
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
        // RatioFactor is restored through its setter from a float read of column 14.
        _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
        if (_cursor.isNull(_cursorIndexOfMeasure)) {
          _item.measure = null;
        } else {
          _item.measure = _cursor.getString(_cursorIndexOfMeasure);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _item.hints = null;
        } else {
          _item.hints = _cursor.getString(_cursorIndexOfHints);
        }
        if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
          _item.totalWeight = null;
        } else {
          _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
        }
        if (_cursor.isNull(_cursorIndexOfNewdata)) {
          _item.newdata = null;
        } else {
          _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
        }
        final List<String> _tmpCautions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
        }
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
        }
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
        final List<String> _tmpDietLabels;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
        _item.dietLabels = _tmpDietLabels;
        // CreatedOn goes through toDate with no null check, as in every reader.
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        if (_cursor.isNull(_cursorIndexOfLogged_time)) {
          _item.logged_time = null;
        } else {
          _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement returns it to the shared pool for the next acquire.
      _statement.release();
    }
  }

  /**
   * Returns rows whose isfavorite string matches the pattern. Because the flag is text, the result
   * depends entirely on the strings callers stored in that column.
   */
  @Override
  public List<FoodDetail> findFavoriteFoods(String fav) {
    // Rows with a NULL isfavorite never match, even for a pattern of %, since LIKE with a NULL
    // operand is not true. A bare % therefore returns every row whose flag is set to any string.
    final String _sql = "SELECT * FROM foodDetail where isfavorite LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null as the pattern returns an empty list, not the rows whose flag is NULL.
    if (fav == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fav);
    }
    __db.assertNotSuspendingTransaction();
    // Like the other blocking reads, this runs on the caller's thread and closes its cursor before
    // returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
      final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
      final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
      final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
      final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
      final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
      final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
      final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
      final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLogged_time = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
      final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoodDetail _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final int _tmpYield;
        _tmpYield = _cursor.getInt(_cursorIndexOfYield);
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
        final TotalNutrients _tmpTotalNutrients;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
        _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfFood)) {
          _item.food = null;
        } else {
          _item.food = _cursor.getString(_cursorIndexOfFood);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHits);
        }
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfWeek)) {
          _item.week = null;
        } else {
          _item.week = _cursor.getString(_cursorIndexOfWeek);
        }
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _item.month = null;
        } else {
          _item.month = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
        }
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
        // RatioFactor is restored at float precision, matching every other reader.
        _item.setRatioFactor(_cursor.getFloat(_cursorIndexOfRatioFactor));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
        if (_cursor.isNull(_cursorIndexOfMeasure)) {
          _item.measure = null;
        } else {
          _item.measure = _cursor.getString(_cursorIndexOfMeasure);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _item.hints = null;
        } else {
          _item.hints = _cursor.getString(_cursorIndexOfHints);
        }
        if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
          _item.totalWeight = null;
        } else {
          _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
        }
        if (_cursor.isNull(_cursorIndexOfNewdata)) {
          _item.newdata = null;
        } else {
          _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
        }
        final List<String> _tmpCautions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
        }
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          // The favourite flag comes back as the raw stored string, with no conversion.
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
        }
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
        final List<String> _tmpDietLabels;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
        _item.dietLabels = _tmpDietLabels;
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        if (_cursor.isNull(_cursorIndexOfLogged_time)) {
          _item.logged_time = null;
        } else {
          _item.logged_time = _cursor.getString(_cursorIndexOfLogged_time);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled statement are freed in finally, regardless of how mapping
      // ended.
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every ResponseTypeConverters method used above is called
   * statically, so the database needs no converter instances supplied at build time.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
