/*
 * Stores RecentFood rows in the RecentFood table and reads them back through Room. insert binds
 * each field of a RecentFood to one of 27 positions of an INSERT OR REPLACE statement and runs it
 * inside a transaction on the shared RoomDatabase. List and object fields become text through
 * ResponseTypeConverters on the way in and are rebuilt by the matching read converters on the way
 * out. getAllRecentFood returns a LiveData whose Callable reruns the SELECT whenever Room's
 * invalidation tracker reports a write to the recentfood table. Each rerun hands observers a fresh
 * list of new RecentFood objects. The constructor must run first, since both methods use the
 * fields it sets.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.recent.RecentFood;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentFoodDaoImpl implements RecentFoodDao {
  // Every method goes through this database for transactions, queries and table-change tracking.
  public final RoomDatabase database;

  // Holds one reusable INSERT statement; the constructor sets it, and insert is its only user in
  // this class.
  public final EntityInsertionAdapter<RecentFood> insertionAdapter;

  public RecentFoodDaoImpl(RoomDatabase database) {
    this.database = database;
    // The adapter compiles the SQL from createQuery and calls bind once per insert, so bind must
    // fill exactly the 27 positions that the SQL names.
    this.insertionAdapter = new EntityInsertionAdapter<RecentFood>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes every bind position below: key is 1, uri 2, yield 3,
        // calories 4, and so on up to is_frequent at 27. Inserting or moving a column means
        // renumbering every later bind and updating getAllRecentFood. OR REPLACE deletes any row
        // that clashes on a unique or primary key before inserting, so re-saving a food with an
        // existing key overwrites the whole row.
        return "INSERT OR REPLACE INTO `RecentFood` (`key`,`uri`,`yield`,`calories`,`healthLabels`,`totalNutrients`,`food`,`tag`,`hits`,`date`,`week`,`month`,`ingredients`,`ratioFactor`,`customFood`,`measure`,`image`,`hints`,`totalWeight`,`newdata`,`cautions`,`isfavorite`,`fatsecretfood`,`meal`,`dietLabels`,`createdOn`,`is_frequent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFood value) {
        // key, yield and calories are primitives with no null case, and each is written with
        // bindLong.
        stmt.bindLong(1, value.key);
        // Plain text fields bind SQL NULL when the field is null, and getAllRecentFood turns that
        // NULL back into a null field.
        if (value.uri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uri);
        }
        stmt.bindLong(3, value.yield);
        stmt.bindLong(4, value.calories);
        final String _tmp;
        // List and object fields go through a write converter to a String, and the null check is
        // on that String, not on the field. Each write converter must pair with the read converter
        // used in getAllRecentFood: convertListOfStringIntoString with convertStringIntoList for
        // healthLabels, cautions and dietLabels, and every other convert...IntoString with its
        // convertStringInto... counterpart. Changing one side alone breaks rows already stored by
        // the other.
        _tmp = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
        // The converter may map a null healthLabels to either null or some text. Only a null
        // result gives NULL at position 5; any string is stored as returned.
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
        // food and tag, like date, week and month below, are stored as given, with no conversion.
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
        // This class does not check the format of date, week or month; whatever strings the caller
        // set are stored and read back unchanged.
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
        // The read side of this column is convertStringIntoListINgred.
        _tmp_3 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // ratioFactor is written through its getter as a double; the read side sets it back
        // through setRatioFactor.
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
        // totalWeight is the only boxed number among the bound fields, so it alone among them can
        // be NULL. Every other numeric field is a primitive and always gets a value.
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
        // isfavorite is kept as text, unlike is_frequent, which is stored as 0 or 1.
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
        // createdOn is stored as the long from fromDate, and getAllRecentFood rebuilds it with new
        // Date(long) rather than a converter. fromDate must therefore produce milliseconds since
        // the epoch for the date to come back unchanged.
        stmt.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
        final int _tmp_10;
        // Stored as 1 for true and 0 for false. The read side treats any nonzero value as true, so
        // a row holding 2 also reads as true.
        _tmp_10 = value.is_frequent ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<RecentFood>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecentFood` SET `key` = ?,`uri` = ?,`yield` = ?,`calories` = ?,`healthLabels` = ?,`totalNutrients` = ?,`food` = ?,`tag` = ?,`hits` = ?,`date` = ?,`week` = ?,`month` = ?,`ingredients` = ?,`ratioFactor` = ?,`customFood` = ?,`measure` = ?,`image` = ?,`hints` = ?,`totalWeight` = ?,`newdata` = ?,`cautions` = ?,`isfavorite` = ?,`fatsecretfood` = ?,`meal` = ?,`dietLabels` = ?,`createdOn` = ?,`is_frequent` = ? WHERE `food` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFood value) {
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
        stmt.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
        final int _tmp_10;
        _tmp_10 = value.is_frequent ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        if (value.food == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.food);
        }
      }
    };
  }

  @Override
  public long insert(final RecentFood recentFood) {
    // Both checks run before a transaction opens. Room's assertNotMainThread throws on the main
    // thread unless the database was built to allow main-thread queries.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // setTransactionSuccessful() is reached only after the insert returns. The finally block runs
    // either way, so an insert that throws skips setTransactionSuccessful().
    try {
      // Returns the rowid of the written row, or -1 when SQLite reports that no row was inserted.
      // After a replace, the rowid is that of the new row.
      long ret = this.insertionAdapter.insertAndReturnId(recentFood);
      this.database.setTransactionSuccessful();
      return ret;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. Otherwise the insert is
      // rolled back, and the exception still propagates to the caller.
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<RecentFood>> getAllRecentFood() {
    // There is no WHERE or ORDER BY, so every stored row is returned in whatever order SQLite
    // reads them.
    final String _sql = "SELECT * FROM recentfood";
    // The query has no parameters, so the statement is acquired with 0 arguments. Every run of the
    // Callable below shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the Callable on Room's background executor while it has active observers.
    // It runs it again whenever the invalidation tracker sees a write to recentfood, so an insert
    // through insert leads to a fresh list. The false argument means each query runs outside a
    // transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"recentfood"}, false, new Callable<List<RecentFood>>() {
      @Override
      public List<RecentFood> call() throws Exception {
        // Each run opens its own cursor and closes it in finally. The statement is not released
        // here because later reruns need it.
        final Cursor _cursor = DBUtil.query(RecentFoodDaoImpl.this.database, _statement, false, null);
        try {
          // Column positions are resolved by name once per run. If any column is missing,
          // getColumnIndexOrThrow throws and that run fails.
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
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<RecentFood> _result = new ArrayList<RecentFood>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentFood _item;
            // Every run builds new RecentFood objects, so lists from separate emissions share no
            // items.
            _item = new RecentFood();
            // Primitive columns such as key, yield and calories are read without a null check.
            _item.key = _cursor.getInt(_cursorIndexOfKey);
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _item.uri = null;
            } else {
              _item.uri = _cursor.getString(_cursorIndexOfUri);
            }
            _item.yield = _cursor.getInt(_cursorIndexOfYield);
            _item.calories = _cursor.getInt(_cursorIndexOfCalories);
            final String _tmp;
            // Converted columns first read the raw text, keeping SQL NULL as a null String, then
            // pass it to the read converter. What a null String becomes is up to that converter.
            if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
            }
            _item.healthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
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
            // ratioFactor is read with getFloat and set through setRatioFactor, the counterpart of
            // the getRatioFactor call used when binding.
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
              // The boxed totalWeight keeps NULL as null; a stored value comes back through
              // getDouble.
              _item.totalWeight = null;
            } else {
              _item.totalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
            }
            if (_cursor.isNull(_cursorIndexOfNewdata)) {
              _item.newdata = null;
            } else {
              _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCautions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
            }
            _item.cautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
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
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDietLabels)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
            }
            _item.dietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _item.createdOn = new Date(_tmpCreatedOn);
            final boolean _tmpIs_frequent;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsFrequent);
            _tmpIs_frequent = _tmp_11 != 0;
            _item.is_frequent = _tmpIs_frequent;
            _result.add(_item);
          }
          // This list becomes the LiveData's new value, and the finally block below still closes
          // the cursor first.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared statement goes back to Room's query pool only here, when the Callable is
        // garbage collected, because every rerun of call uses it.
        _statement.release();
      }
    });
  }
}
