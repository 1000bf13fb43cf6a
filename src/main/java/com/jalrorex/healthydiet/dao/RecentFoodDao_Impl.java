/*
 * Stores and reads RecentFood records in the recentfood SQLite table through Room. Two statement
 * adapters, built once in the constructor, turn a RecentFood into 27 bound parameters; composite
 * fields become text through ResponseTypeConverters, and the read methods rebuild each object by
 * looking up columns by name and passing text back through the reverse converters. The three write
 * methods each wrap their statement in a transaction that is begun and ended on the calling
 * thread. Plain list queries run at once and release their pooled statement. The LiveData queries
 * instead give a Callable to the invalidation tracker, which reruns it whenever recentfood
 * changes.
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
import com.jalrorex.healthydiet.model.recent.RecentFood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences unchecked and deprecation warnings for the whole class; the finalize overrides in the
 * LiveData callables are among the members that would otherwise raise deprecation warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentFoodDao_Impl implements RecentFoodDao {
  // The single database that every adapter, transaction and cursor in this class goes through. The
  // adapters capture it at construction, so their statements take part in the transactions that
  // insert, insertAll and updateRecentFood open on it.
  private final RoomDatabase __db;

  // Writes rows with the INSERT OR REPLACE statement from its createQuery, filling the
  // placeholders through its bind method. It is shared by insert and insertAll.
  private final EntityInsertionAdapter<RecentFood> __insertionAdapterOfRecentFood;

  // Runs the UPDATE statement from its createQuery for one entity at a time and reports how many
  // rows changed. Only updateRecentFood uses it.
  private final EntityDeletionOrUpdateAdapter<RecentFood> __updateAdapterOfRecentFood;

  // Builds both adapters against the same database. No SQL runs here; statements are only prepared
  // and executed when the write methods call the adapters.
  public RecentFoodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass whose createQuery gives the SQL and whose bind copies one RecentFood into
    // that SQL's 27 placeholders, in column order.
    this.__insertionAdapterOfRecentFood = new EntityInsertionAdapter<RecentFood>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert. If the new row clashes with the primary key or a unique
        // constraint, SQLite deletes the old row before inserting. The column list fixes the
        // placeholder numbers: key is 1, uri is 2, and so on up to is_frequent at 27. Every bindX
        // index below must follow this order.
        return "INSERT OR REPLACE INTO `RecentFood` (`key`,`uri`,`yield`,`calories`,`healthLabels`,`totalNutrients`,`food`,`tag`,`hits`,`date`,`week`,`month`,`ingredients`,`ratioFactor`,`customFood`,`measure`,`image`,`hints`,`totalWeight`,`newdata`,`cautions`,`isfavorite`,`fatsecretfood`,`meal`,`dietLabels`,`createdOn`,`is_frequent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFood value) {
        // Placeholder 1 is key. It is bound as a long here, while the read methods fetch it with
        // getInt, so only values that fit an int round-trip unchanged.
        stmt.bindLong(1, value.key);
        // Nullable text fields go through bindNull, because the statement API does not accept a
        // null string in bindString. The column then holds SQL NULL, which the read side maps back
        // to a null field.
        if (value.uri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uri);
        }
        // yield and calories are primitives with no null case, so they are always written as
        // integers at positions 3 and 4.
        stmt.bindLong(3, value.yield);
        stmt.bindLong(4, value.calories);
        final String _tmp;
        // healthLabels is a list, stored in one text column. Whatever
        // convertListOfStringIntoString returns is written as-is, and a null result becomes SQL
        // NULL rather than an empty string.
        _tmp = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        // totalNutrients is an object, stored as the text produced by its converter. The read side
        // passes that text to convertStringIntoTotalNutrients, so the two converters must agree on
        // the format.
        _tmp_1 = ResponseTypeConverters.convertTotalNutrientsIntoString(value.totalNutrients);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // food at position 7 is also the column that the update adapter matches on in its WHERE
        // clause. It is the column that findRecentFoodWithName filters with LIKE.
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
        // hits is serialised by convertHitsIntoString and rebuilt by convertStringIntoHits when
        // the row is read.
        _tmp_2 = ResponseTypeConverters.convertHitsIntoString(value.hits);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // date, week and month are stored as free text exactly as the caller set them. They are
        // separate from createdOn, the numeric column that the date-range query compares.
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
        // ingredients is written with convertListOfIngredIntoString and read back with
        // convertStringIntoListINgred. A change to one of these converters needs the matching
        // change in the other.
        _tmp_3 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // ratioFactor is taken through its getter and bound as a double. The read methods fetch it
        // with getFloat and hand it to setRatioFactor, so the value always comes back at float
        // precision.
        stmt.bindDouble(14, value.getRatioFactor());
        final String _tmp_4;
        // customFood is serialised to text. A null result from the converter leaves position 15 as
        // SQL NULL.
        _tmp_4 = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        // measure, image and hints are plain nullable strings at positions 16 to 18, handled with
        // the same null-or-string pattern.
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
        // totalWeight is a boxed number, which is why it has a null check. Null is stored as SQL
        // NULL, so the read side can tell a missing weight from a real 0.0.
        if (value.totalWeight == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.totalWeight);
        }
        if (value.newdata == null) {
          // newdata is a plain nullable string at position 20.
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.newdata);
        }
        final String _tmp_5;
        // cautions uses the same list converter as healthLabels and dietLabels, so all three list
        // columns share one text format.
        _tmp_5 = ResponseTypeConverters.convertListOfStringIntoString(value.cautions);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        // isfavorite is held as a string, not a flag. Whatever text the caller set is stored, and
        // it is read back with getString.
        if (value.isfavorite == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.isfavorite);
        }
        final String _tmp_6;
        // fatsecretfood is an object serialised to text at position 23. It is restored by
        // convertStringIntoFatSecretFood.
        _tmp_6 = ResponseTypeConverters.convertFatSecretFoodIntoString(value.fatsecretfood);
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7;
        // meal is serialised with convertMealIntoString and rebuilt with convertStringIntoMeal.
        _tmp_7 = ResponseTypeConverters.convertMealIntoString(value.meal);
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8;
        // dietLabels is the third list column that goes through convertListOfStringIntoString.
        _tmp_8 = ResponseTypeConverters.convertListOfStringIntoString(value.dietLabels);
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        // createdOn is stored as the number that fromDate returns, with no null branch. This
        // numeric column is the one that getRecentFoodBasedOnDate compares with BETWEEN, and the
        // read methods turn it back with toDate.
        stmt.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
        final int _tmp_10;
        // SQLite has no boolean type, so is_frequent is stored as 1 for true and 0 for false. The
        // read side treats any nonzero value as true.
        _tmp_10 = value.is_frequent ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
      }
    };
    // Anonymous subclass for the update statement. Its bind fills the same 27 SET placeholders as
    // the insert adapter, then adds the WHERE value at position 28.
    this.__updateAdapterOfRecentFood = new EntityDeletionOrUpdateAdapter<RecentFood>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation throws and undoes only this statement. The WHERE
        // clause matches on food, so every row whose food equals this object's food is overwritten
        // with all 27 values, including key. With a null food the clause compares against NULL,
        // matches nothing, and the update returns 0.
        return "UPDATE OR ABORT `RecentFood` SET `key` = ?,`uri` = ?,`yield` = ?,`calories` = ?,`healthLabels` = ?,`totalNutrients` = ?,`food` = ?,`tag` = ?,`hits` = ?,`date` = ?,`week` = ?,`month` = ?,`ingredients` = ?,`ratioFactor` = ?,`customFood` = ?,`measure` = ?,`image` = ?,`hints` = ?,`totalWeight` = ?,`newdata` = ?,`cautions` = ?,`isfavorite` = ?,`fatsecretfood` = ?,`meal` = ?,`dietLabels` = ?,`createdOn` = ?,`is_frequent` = ? WHERE `food` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFood value) {
        // Positions 1 to 27 repeat the insert adapter's order. A new or renamed column has to be
        // changed in both SQL strings and in both bind methods, or values will land in the wrong
        // columns.
        stmt.bindLong(1, value.key);
        if (value.uri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uri);
        }
        stmt.bindLong(3, value.yield);
        stmt.bindLong(4, value.calories);
        final String _tmp;
        // Same list serialisation as in the insert adapter, so an updated row reads back exactly
        // like an inserted one.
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
        // As in the insert adapter, ratioFactor is bound as a double through its getter.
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
        // A null totalWeight overwrites any stored weight with NULL, because every column is SET,
        // not only the ones that changed.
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
        // createdOn is rewritten from the object too. An update therefore moves the row's position
        // in date-range queries if the caller changed createdOn.
        stmt.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
        final int _tmp_10;
        _tmp_10 = value.is_frequent ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        // Position 28 feeds WHERE `food` = ?. It comes from the same field as position 7, so the
        // match uses the value being written. For example, food "apple" updates only rows whose
        // food is exactly "apple", since = compares case-sensitively under SQLite's default
        // collation.
        if (value.food == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.food);
        }
      }
    };
  }

  // Inserts or replaces one row and returns the row id from the adapter.
  @Override
  public long insert(final RecentFood foodDetail) {
    // Room's guard that throws if this blocking call is made while a suspending transaction holds
    // the database on this thread.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write atomic. setTransactionSuccessful is only reached if the
    // adapter returned normally. If it throws, endTransaction in the finally block rolls the write
    // back.
    __db.beginTransaction();
    try {
      // With OR REPLACE the clashing row is deleted first, so the id returned belongs to the newly
      // inserted row.
      long _result = __insertionAdapterOfRecentFood.insertAndReturnId(foodDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, whether the insert succeeded or threw, so the transaction opened above is
      // never left open on this thread.
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction. If any row throws, none of the earlier rows in the
  // list are kept. The returned ids follow the list order, and an empty list gives an empty array.
  @Override
  public long[] insertAll(final List<RecentFood> foodDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfRecentFood.insertAndReturnIdsArray(foodDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the rows matching recentFood.food and returns how many rows changed. For example,
  // three stored rows whose food is "rice" give 3, and no match gives 0.
  @Override
  public int updateRecentFood(final RecentFood recentFood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Starts at 0 and adds the adapter's row count, so the method reports 0 when handle finds
      // nothing to update.
      int _total = 0;
      _total += __updateAdapterOfRecentFood.handle(recentFood);
      // Marks the update for commit only after handle returns. An exception skips this line and
      // the finally block rolls back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an observable list of every row. The query is not run here; it runs in the Callable
  // each time the LiveData is active and the table has changed.
  @Override
  public LiveData<List<RecentFood>> getAllRecentFoodNew() {
    // No WHERE clause and no ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM recentfood";
    // Takes a pooled statement with zero arguments. It is kept for the life of the LiveData and
    // given back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker to rerun the Callable after any write to
    // recentfood. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recentfood"}, false, new Callable<List<RecentFood>>() {
      @Override
      public List<RecentFood> call() throws Exception {
        // The false argument asks for the cursor as-is, without copying it into memory. The null
        // argument means there is no cancellation signal, so the query runs to the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once per run, not once per row.
          // getColumnIndexOrThrow fails at once if a column is missing, instead of reading the
          // wrong position.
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
          final int _cursorIndexOfIsFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_frequent");
          // Sized from the cursor's row count. An empty table gives an empty list, never null.
          final List<RecentFood> _result = new ArrayList<RecentFood>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentFood _item;
            _item = new RecentFood();
            // key is read with getInt, so it comes back as an int whatever width it was bound
            // with.
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            // Each nullable text column is checked with isNull first, so a stored NULL becomes a
            // null field rather than whatever getString would return for NULL.
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _item.uri = null;
            } else {
              _item.uri = _cursor.getString(_cursorIndexOfUri);
            }
            _item.yield = _cursor.getInt(_cursorIndexOfYield);
            _item.calories = _cursor.getInt(_cursorIndexOfCalories);
            final List<String> _tmpHealthLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
            }
            // The list converter receives null when the column is NULL. Whatever it returns for
            // null becomes healthLabels.
            _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
            _item.healthLabels = _tmpHealthLabels;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
            }
            // Rebuilds totalNutrients from its stored text, or from null when the column is NULL.
            _item.totalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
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
            final float _tmpRatioFactor;
            // There is no null check here. A NULL ratioFactor is read as the 0 that Android's
            // SQLite cursors return for getFloat on NULL, and then passed to setRatioFactor.
            _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
            _item.setRatioFactor(_tmpRatioFactor);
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
            // The null check keeps a missing weight null instead of turning it into 0.0.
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
            // createdOn is read with getLong and no null check, then toDate reverses the fromDate
            // conversion applied when the row was written.
            _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
            final boolean _tmpIs_frequent;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsFrequent);
            // Any nonzero stored value counts as true. 1 gives true, 0 gives false, and 2 would
            // also give true.
            _tmpIs_frequent = _tmp_10 != 0;
            _item.is_frequent = _tmpIs_frequent;
            _result.add(_item);
          }
          // Delivered to the LiveData's observers. A later write to recentfood triggers a new run
          // that builds a fresh list.
          return _result;
        } finally {
          // The cursor is closed after every run. The statement is not released, because the same
          // Callable and statement run again on the next invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled statement once the Callable is garbage collected. This is the only
      // place the statement used by this LiveData goes back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous version of getAllRecentFoodNew: it runs the same query once on the calling thread
  // and returns the rows directly.
  @Override
  public List<RecentFood> getAllRecentFood() {
    final String _sql = "SELECT * FROM recentfood";
    // This statement is used once, so it is released in the finally block below rather than kept.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as in the write methods: it rejects this blocking read from inside a suspending
    // transaction on the same thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column-by-name lookup and row mapping below match the LiveData version, so both paths
      // produce identical objects for the same row.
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
      final int _cursorIndexOfIsFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_frequent");
      // Pre-sized to the row count. No rows give an empty list.
      final List<RecentFood> _result = new ArrayList<RecentFood>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentFood _item;
        _item = new RecentFood();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        _item.yield = _cursor.getInt(_cursorIndexOfYield);
        _item.calories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
        _item.healthLabels = _tmpHealthLabels;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _item.totalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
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
        final float _tmpRatioFactor;
        // ratioFactor is read at float precision without a null check, as in every read path in
        // this class.
        _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
        _item.setRatioFactor(_tmpRatioFactor);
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
        // createdOn goes through toDate just as in the other read methods.
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        final boolean _tmpIs_frequent;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsFrequent);
        // Nonzero means true, matching how the insert and update adapters store the flag as 1 or
        // 0.
        _tmpIs_frequent = _tmp_10 != 0;
        _item.is_frequent = _tmpIs_frequent;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an observable list of rows whose createdOn lies between the two bounds. The bounds are
  // bound once, here, so every rerun of the LiveData uses the same range.
  @Override
  public LiveData<List<RecentFood>> getRecentFoodBasedOnDate(final Long startDate,
      final Long endDate) {
    // BETWEEN includes both ends. With startDate 1000 and endDate 2000, rows with createdOn 1000,
    // 1500 and 2000 all match, while 2001 does not. If startDate is greater than endDate, no row
    // matches.
    final String _sql = "SELECT * FROM recentfood WHERE createdOn BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null bound is bound as SQL NULL. BETWEEN with NULL is never true, so a null start or end
    // yields an empty list.
    if (startDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, startDate);
    }
    if (endDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, endDate);
    }
    // Like getAllRecentFoodNew, this reruns after any write to recentfood, even one that does not
    // touch rows in the range.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recentfood"}, false, new Callable<List<RecentFood>>() {
      @Override
      public List<RecentFood> call() throws Exception {
        // The statement already carries the two bound values, so each rerun reuses them without
        // binding again.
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
          final int _cursorIndexOfIsFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_frequent");
          final List<RecentFood> _result = new ArrayList<RecentFood>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentFood _item;
            _item = new RecentFood();
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            // The null handling and converters in this mapping match the other read methods, so
            // rows from the range query look like rows from a full scan.
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _item.uri = null;
            } else {
              _item.uri = _cursor.getString(_cursorIndexOfUri);
            }
            _item.yield = _cursor.getInt(_cursorIndexOfYield);
            _item.calories = _cursor.getInt(_cursorIndexOfCalories);
            final List<String> _tmpHealthLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
            }
            _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
            _item.healthLabels = _tmpHealthLabels;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
            }
            _item.totalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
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
            final float _tmpRatioFactor;
            _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
            // ratioFactor is restored through the setter, as elsewhere.
            _item.setRatioFactor(_tmpRatioFactor);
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
            final boolean _tmpIs_frequent;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsFrequent);
            _tmpIs_frequent = _tmp_10 != 0;
            _item.is_frequent = _tmpIs_frequent;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement and its bound range stay alive for later
          // reruns until finalize releases them.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement together with its bound range once this Callable is collected.
        _statement.release();
      }
    });
  }

  // Returns the rows whose is_frequent flag matches freq, read synchronously.
  @Override
  public List<RecentFood> findFrquentFoodWithName(final boolean freq) {
    // LIKE compares the text forms of both sides. A stored 1 compared with a bound 1 reads as '1'
    // LIKE '1', which is true, so this behaves as equality on the 1/0 flag.
    final String _sql = "SELECT * FROM recentfood where is_frequent LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0, the same encoding the adapters use when writing
    // is_frequent.
    _tmp = freq ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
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
      final int _cursorIndexOfIsFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_frequent");
      final List<RecentFood> _result = new ArrayList<RecentFood>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentFood _item;
        _item = new RecentFood();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        _item.yield = _cursor.getInt(_cursorIndexOfYield);
        _item.calories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        // _tmp already holds the bound flag, so the per-row text variables in this method are
        // numbered from _tmp_1 upward. The converters they feed are the same as in the other read
        // methods.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp_1);
        _item.healthLabels = _tmpHealthLabels;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _item.totalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_2);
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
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
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIngredients);
        }
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_4);
        final float _tmpRatioFactor;
        _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
        // ratioFactor is read and restored the same way as in the other queries.
        _item.setRatioFactor(_tmpRatioFactor);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_5);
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
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCautions);
        }
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_6);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfMeal);
        }
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_8);
        final List<String> _tmpDietLabels;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_9);
        _item.dietLabels = _tmpDietLabels;
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        final boolean _tmpIs_frequent;
        final int _tmp_11;
        // Read back as an int and turned into a boolean with != 0. Every returned row should
        // therefore have is_frequent equal to freq.
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFrequent);
        _tmpIs_frequent = _tmp_11 != 0;
        _item.is_frequent = _tmpIs_frequent;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only for this call, so it goes back to the pool at once.
      _statement.release();
    }
  }

  // Returns the rows whose food matches foodname under SQL LIKE, read synchronously.
  @Override
  public List<RecentFood> findRecentFoodWithName(final String foodname) {
    // foodname acts as a LIKE pattern: % matches any run of characters and _ matches one
    // character. Without wildcards, LIKE is equality that ignores case for ASCII letters. For
    // example, "apple" matches "Apple", and "app%" matches "apple pie".
    final String _sql = "SELECT * FROM recentfood where food LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. LIKE NULL is never true, so the result is an empty list.
    if (foodname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, foodname);
    }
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
      final int _cursorIndexOfIsFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_frequent");
      final List<RecentFood> _result = new ArrayList<RecentFood>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentFood _item;
        _item = new RecentFood();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        _item.yield = _cursor.getInt(_cursorIndexOfYield);
        _item.calories = _cursor.getInt(_cursorIndexOfCalories);
        final List<String> _tmpHealthLabels;
        // The per-row numbering starts at _tmp_1 here as well, because the argument index variable
        // sits alongside. The mapping itself is unchanged from the other read methods.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHealthLabels);
        }
        _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp_1);
        _item.healthLabels = _tmpHealthLabels;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTotalNutrients);
        }
        _item.totalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_2);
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
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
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
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIngredients);
        }
        _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_4);
        final float _tmpRatioFactor;
        _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
        // ratioFactor goes through setRatioFactor at float precision, as in every other read
        // method.
        _item.setRatioFactor(_tmpRatioFactor);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_5);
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
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCautions)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCautions);
        }
        _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_6);
        _item.cautions = _tmpCautions;
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfFatsecretfood);
        }
        _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfMeal)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfMeal);
        }
        _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_8);
        final List<String> _tmpDietLabels;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDietLabels)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDietLabels);
        }
        _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_9);
        _item.dietLabels = _tmpDietLabels;
        _item.createdOn = ResponseTypeConverters.toDate(_cursor.getLong(_cursorIndexOfCreatedOn));
        final boolean _tmpIs_frequent;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFrequent);
        _tmpIs_frequent = _tmp_11 != 0;
        _item.is_frequent = _tmpIs_frequent;
        // Each matched row becomes a new RecentFood, so callers can change the returned objects
        // without touching the table until they call updateRecentFood or insert.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released as soon as the cursor is closed, because nothing reuses this statement.
      _statement.release();
    }
  }

  // Returns an empty list because this class calls the ResponseTypeConverters methods statically,
  // so no converter instance has to be supplied to the database for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
