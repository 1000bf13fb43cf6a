/*
 * Stores, overwrites, updates, deletes and reads CustomFood rows through Room, mapping each object
 * to 25 columns of the `CustomFood` table. The constructor builds three reusable statements: an
 * insertion adapter, an update adapter and a shared delete statement. The write methods each run
 * that SQL inside a transaction that is marked successful only after the statement returns. Both
 * read paths turn cursor rows back into objects with the same column-by-column mapping;
 * findCustomFoods re-runs its query whenever Room reports the table changed, while
 * findFavCustomFoods queries once and returns a plain list. Every method shares the one
 * RoomDatabase held in __db.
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

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write method brackets its statement with beginTransaction, setTransactionSuccessful and
 * endTransaction in a finally block, so an exception before setTransactionSuccessful makes
 * endTransaction roll the change back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFoodDao_Impl implements CustomFoodDao {
  // The database whose transactions, statement pool and invalidation tracker all the methods use;
  // it is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and binds one CustomFood into its 25 placeholders; insert
  // is the only method that uses it.
  private final EntityInsertionAdapter<CustomFood> __insertionAdapterOfCustomFood;

  // Supplies the UPDATE text and binds 26 values, the 25 columns plus the customfood key for the
  // WHERE clause; updateCustomFood is the only method that uses it.
  private final EntityDeletionOrUpdateAdapter<CustomFood> __updateAdapterOfCustomFood;

  // Holds the delete-by-name SQL; every acquire must be matched by a release, which
  // deleteCustomFoods does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomFoods;

  // Only stores the database and creates the three statement holders; their SQL text is supplied
  // through the createQuery overrides below rather than run here.
  public CustomFoodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFood = new EntityInsertionAdapter<CustomFood>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint of the table is removed and
        // the new one inserted, so inserting a food whose key already exists overwrites it instead
        // of failing; the 25 placeholders follow the column list order exactly, and bind must use
        // the same order.
        return "INSERT OR REPLACE INTO `CustomFood` (`customfood`,`calorie`,`measure`,`fat`,`protien`,`carb`,`ratioFactor`,`numbers`,`kclInString`,`monosaturatedfat`,`saturatedfat`,`sugars`,`fibers`,`sodium`,`calcium`,`iron`,`image`,`isfavorite`,`vitamina`,`vitaminc`,`choleserol`,`trans_fat`,`poly_unsatuarated_fat`,`potassium`,`vitamin_d`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFood value) {
        // Each String column is checked for null so that a missing value is stored as SQL NULL
        // rather than passed to bindString.
        if (value.customfood == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customfood);
        }
        // calorie is a primitive int, so it is never null and is widened to a long for binding;
        // for example 250 is stored as the integer 250.
        stmt.bindLong(2, value.calorie);
        if (value.measure == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.measure);
        }
        if (value.fat == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fat);
        }
        if (value.protien == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.protien);
        }
        if (value.carb == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.carb);
        }
        // ratioFactor is bound with bindDouble, so the float is widened to a double; reading it
        // back with getFloat narrows it again.
        stmt.bindDouble(7, value.ratioFactor);
        if (value.numbers == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.numbers);
        }
        if (value.kclInString == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.kclInString);
        }
        if (value.monosaturatedfat == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.monosaturatedfat);
        }
        if (value.saturatedfat == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.saturatedfat);
        }
        if (value.sugars == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sugars);
        }
        if (value.fibers == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.fibers);
        }
        if (value.sodium == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sodium);
        }
        if (value.calcium == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.calcium);
        }
        if (value.iron == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.iron);
        }
        if (value.image == null) {
          stmt.bindNull(17);
        } else {
          // image is stored as text like the other optional columns, so whatever string the caller
          // holds is written unchanged.
          stmt.bindString(17, value.image);
        }
        if (value.isfavorite == null) {
          stmt.bindNull(18);
        } else {
          // isfavorite is a String column, and findFavCustomFoods matches it with LIKE, so the
          // exact text written here decides whether a food is found as a favourite.
          stmt.bindString(18, value.isfavorite);
        }
        if (value.vitamina == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.vitamina);
        }
        if (value.vitaminc == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.vitaminc);
        }
        if (value.choleserol == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.choleserol);
        }
        if (value.trans_fat == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.trans_fat);
        }
        if (value.poly_unsatuarated_fat == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.poly_unsatuarated_fat);
        }
        if (value.potassium == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.potassium);
        }
        // vitamin_d is the 25th and last placeholder; adding a column means extending both the
        // column list in createQuery and this sequence of indexes.
        if (value.vitamin_d == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.vitamin_d);
        }
      }
    };
    // The update adapter binds all columns in the same order as the insertion adapter, then binds
    // the key a second time for the WHERE clause.
    this.__updateAdapterOfCustomFood = new EntityDeletionOrUpdateAdapter<CustomFood>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its changes; because
        // customfood is both SET from and matched against the same value, this path can change
        // every column except the name itself.
        return "UPDATE OR ABORT `CustomFood` SET `customfood` = ?,`calorie` = ?,`measure` = ?,`fat` = ?,`protien` = ?,`carb` = ?,`ratioFactor` = ?,`numbers` = ?,`kclInString` = ?,`monosaturatedfat` = ?,`saturatedfat` = ?,`sugars` = ?,`fibers` = ?,`sodium` = ?,`calcium` = ?,`iron` = ?,`image` = ?,`isfavorite` = ?,`vitamina` = ?,`vitaminc` = ?,`choleserol` = ?,`trans_fat` = ?,`poly_unsatuarated_fat` = ?,`potassium` = ?,`vitamin_d` = ? WHERE `customfood` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFood value) {
        // Indexes 1 to 25 repeat the insertion adapter's mapping, so the two bind methods must be
        // changed together.
        if (value.customfood == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customfood);
        }
        stmt.bindLong(2, value.calorie);
        if (value.measure == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.measure);
        }
        if (value.fat == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fat);
        }
        if (value.protien == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.protien);
        }
        if (value.carb == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.carb);
        }
        stmt.bindDouble(7, value.ratioFactor);
        if (value.numbers == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.numbers);
        }
        if (value.kclInString == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.kclInString);
        }
        if (value.monosaturatedfat == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.monosaturatedfat);
        }
        if (value.saturatedfat == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.saturatedfat);
        }
        if (value.sugars == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sugars);
        }
        if (value.fibers == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.fibers);
        }
        if (value.sodium == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sodium);
        }
        if (value.calcium == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.calcium);
        }
        if (value.iron == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.iron);
        }
        if (value.image == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.image);
        }
        if (value.isfavorite == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.isfavorite);
        }
        if (value.vitamina == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.vitamina);
        }
        if (value.vitaminc == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.vitaminc);
        }
        if (value.choleserol == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.choleserol);
        }
        if (value.trans_fat == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.trans_fat);
        }
        if (value.poly_unsatuarated_fat == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.poly_unsatuarated_fat);
        }
        if (value.potassium == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.potassium);
        }
        if (value.vitamin_d == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.vitamin_d);
        }
        // The 26th placeholder is the WHERE key; a null name compares as customfood = NULL, which
        // matches no row, so the update changes nothing and reports 0.
        if (value.customfood == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.customfood);
        }
      }
    };
    // One compiled delete statement is shared across calls and handed out by acquire, which is why
    // it has to be released after each use.
    this.__preparedStmtOfDeleteCustomFoods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE makes the argument a pattern: in SQLite, % and _ act as wildcards and ASCII letters
        // match regardless of case, so "Apple" also deletes "apple". The lowercase table name
        // still refers to `CustomFood` because SQLite table names are case-insensitive.
        String _query = "DELETE FROM customfood where customfood LIKE ? ";
        return _query;
      }
    };
  }

  // Returns the rowid that SQLite assigns to the inserted row; with OR REPLACE an overwritten food
  // is deleted and reinserted, so it can receive a new rowid.
  @Override
  public long insert(final CustomFood customFood) {
    // Room check that rejects calling this blocking method from inside a suspending transaction,
    // where it could deadlock or run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the transaction back.
      final long _result = __insertionAdapterOfCustomFood.insertAndReturnId(customFood);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the UPDATE changed: 1 when a row with that customfood exists, 0 when
  // none does, in which case nothing is inserted.
  @Override
  public int updateCustomFood(final CustomFood customFood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count starts at 0 and adds the single handle result, so a failed match yields 0 rather
      // than an error.
      int _total = 0;
      _total += __updateAdapterOfCustomFood.handle(customFood);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which can exceed 1 when the pattern matches several names
  // and is 0 when it matches none.
  @Override
  public int deleteCustomFoods(final String name) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; the finally block below
    // returns it to the pool whether or not execution succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomFoods.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL, and LIKE NULL is never true in SQL, so nothing is deleted and
    // 0 is returned.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the count of rows affected by this single DELETE.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement returns to the pool even when the
      // delete or commit throws.
      __preparedStmtOfDeleteCustomFoods.release(_stmt);
    }
  }

  // Returns a LiveData that runs the query off the caller's thread and re-runs it each time Room
  // marks the customfood table as changed, so observers see inserts, updates and deletes made
  // through this DAO.
  @Override
  public LiveData<List<CustomFood>> findCustomFoods() {
    final String _sql = "SELECT * FROM customfood";
    // The query has no arguments, hence 0 bind slots; this statement object lives as long as the
    // callable and is reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes trigger a reload; the false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customfood"}, false, new Callable<List<CustomFood>>() {
      @Override
      public List<CustomFood> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory first, and the null
        // argument passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the loop, and
          // getColumnIndexOrThrow fails fast if the table lacks any expected column.
          final int _cursorIndexOfCustomfood = CursorUtil.getColumnIndexOrThrow(_cursor, "customfood");
          final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
          final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
          final int _cursorIndexOfProtien = CursorUtil.getColumnIndexOrThrow(_cursor, "protien");
          final int _cursorIndexOfCarb = CursorUtil.getColumnIndexOrThrow(_cursor, "carb");
          final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
          final int _cursorIndexOfNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "numbers");
          final int _cursorIndexOfKclInString = CursorUtil.getColumnIndexOrThrow(_cursor, "kclInString");
          final int _cursorIndexOfMonosaturatedfat = CursorUtil.getColumnIndexOrThrow(_cursor, "monosaturatedfat");
          final int _cursorIndexOfSaturatedfat = CursorUtil.getColumnIndexOrThrow(_cursor, "saturatedfat");
          final int _cursorIndexOfSugars = CursorUtil.getColumnIndexOrThrow(_cursor, "sugars");
          final int _cursorIndexOfFibers = CursorUtil.getColumnIndexOrThrow(_cursor, "fibers");
          final int _cursorIndexOfSodium = CursorUtil.getColumnIndexOrThrow(_cursor, "sodium");
          final int _cursorIndexOfCalcium = CursorUtil.getColumnIndexOrThrow(_cursor, "calcium");
          final int _cursorIndexOfIron = CursorUtil.getColumnIndexOrThrow(_cursor, "iron");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
          final int _cursorIndexOfVitamina = CursorUtil.getColumnIndexOrThrow(_cursor, "vitamina");
          final int _cursorIndexOfVitaminc = CursorUtil.getColumnIndexOrThrow(_cursor, "vitaminc");
          final int _cursorIndexOfCholeserol = CursorUtil.getColumnIndexOrThrow(_cursor, "choleserol");
          final int _cursorIndexOfTransFat = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_fat");
          final int _cursorIndexOfPolyUnsatuaratedFat = CursorUtil.getColumnIndexOrThrow(_cursor, "poly_unsatuarated_fat");
          final int _cursorIndexOfPotassium = CursorUtil.getColumnIndexOrThrow(_cursor, "potassium");
          final int _cursorIndexOfVitaminD = CursorUtil.getColumnIndexOrThrow(_cursor, "vitamin_d");
          // The list is sized from the row count up front; an empty table returns an empty list,
          // never null.
          final List<CustomFood> _result = new ArrayList<CustomFood>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomFood _item;
            final String _tmpCustomfood;
            // Each String column is null-checked so a NULL stored by the bind methods comes back
            // as a Java null instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfCustomfood)) {
              _tmpCustomfood = null;
            } else {
              _tmpCustomfood = _cursor.getString(_cursorIndexOfCustomfood);
            }
            final int _tmpCalorie;
            // calorie is read without a null check because the target is a primitive int.
            _tmpCalorie = _cursor.getInt(_cursorIndexOfCalorie);
            final String _tmpMeasure;
            if (_cursor.isNull(_cursorIndexOfMeasure)) {
              _tmpMeasure = null;
            } else {
              _tmpMeasure = _cursor.getString(_cursorIndexOfMeasure);
            }
            final String _tmpFat;
            if (_cursor.isNull(_cursorIndexOfFat)) {
              _tmpFat = null;
            } else {
              _tmpFat = _cursor.getString(_cursorIndexOfFat);
            }
            final String _tmpProtien;
            if (_cursor.isNull(_cursorIndexOfProtien)) {
              _tmpProtien = null;
            } else {
              _tmpProtien = _cursor.getString(_cursorIndexOfProtien);
            }
            final String _tmpCarb;
            if (_cursor.isNull(_cursorIndexOfCarb)) {
              _tmpCarb = null;
            } else {
              _tmpCarb = _cursor.getString(_cursorIndexOfCarb);
            }
            // The constructor takes only the first six columns; every remaining column is assigned
            // to the object's fields after construction, so the constructor's parameter order must
            // match these six values.
            _item = new CustomFood(_tmpCustomfood,_tmpCalorie,_tmpMeasure,_tmpFat,_tmpProtien,_tmpCarb);
            // The REAL column is read back with getFloat, narrowing the double that bindDouble
            // stored.
            _item.ratioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
            if (_cursor.isNull(_cursorIndexOfNumbers)) {
              _item.numbers = null;
            } else {
              _item.numbers = _cursor.getString(_cursorIndexOfNumbers);
            }
            if (_cursor.isNull(_cursorIndexOfKclInString)) {
              _item.kclInString = null;
            } else {
              _item.kclInString = _cursor.getString(_cursorIndexOfKclInString);
            }
            if (_cursor.isNull(_cursorIndexOfMonosaturatedfat)) {
              _item.monosaturatedfat = null;
            } else {
              _item.monosaturatedfat = _cursor.getString(_cursorIndexOfMonosaturatedfat);
            }
            if (_cursor.isNull(_cursorIndexOfSaturatedfat)) {
              _item.saturatedfat = null;
            } else {
              _item.saturatedfat = _cursor.getString(_cursorIndexOfSaturatedfat);
            }
            if (_cursor.isNull(_cursorIndexOfSugars)) {
              _item.sugars = null;
            } else {
              _item.sugars = _cursor.getString(_cursorIndexOfSugars);
            }
            if (_cursor.isNull(_cursorIndexOfFibers)) {
              _item.fibers = null;
            } else {
              _item.fibers = _cursor.getString(_cursorIndexOfFibers);
            }
            if (_cursor.isNull(_cursorIndexOfSodium)) {
              _item.sodium = null;
            } else {
              _item.sodium = _cursor.getString(_cursorIndexOfSodium);
            }
            if (_cursor.isNull(_cursorIndexOfCalcium)) {
              _item.calcium = null;
            } else {
              _item.calcium = _cursor.getString(_cursorIndexOfCalcium);
            }
            if (_cursor.isNull(_cursorIndexOfIron)) {
              _item.iron = null;
            } else {
              _item.iron = _cursor.getString(_cursorIndexOfIron);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
              _item.isfavorite = null;
            } else {
              _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
            }
            if (_cursor.isNull(_cursorIndexOfVitamina)) {
              _item.vitamina = null;
            } else {
              _item.vitamina = _cursor.getString(_cursorIndexOfVitamina);
            }
            if (_cursor.isNull(_cursorIndexOfVitaminc)) {
              _item.vitaminc = null;
            } else {
              _item.vitaminc = _cursor.getString(_cursorIndexOfVitaminc);
            }
            if (_cursor.isNull(_cursorIndexOfCholeserol)) {
              _item.choleserol = null;
            } else {
              _item.choleserol = _cursor.getString(_cursorIndexOfCholeserol);
            }
            if (_cursor.isNull(_cursorIndexOfTransFat)) {
              _item.trans_fat = null;
            } else {
              _item.trans_fat = _cursor.getString(_cursorIndexOfTransFat);
            }
            if (_cursor.isNull(_cursorIndexOfPolyUnsatuaratedFat)) {
              _item.poly_unsatuarated_fat = null;
            } else {
              _item.poly_unsatuarated_fat = _cursor.getString(_cursorIndexOfPolyUnsatuaratedFat);
            }
            if (_cursor.isNull(_cursorIndexOfPotassium)) {
              _item.potassium = null;
            } else {
              _item.potassium = _cursor.getString(_cursorIndexOfPotassium);
            }
            if (_cursor.isNull(_cursorIndexOfVitaminD)) {
              _item.vitamin_d = null;
            } else {
              _item.vitamin_d = _cursor.getString(_cursorIndexOfVitaminD);
            }
            // Rows are appended in cursor order; the SELECT has no ORDER BY, so the order is
            // whatever SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept for the next re-run and released
          // in finalize.
          _cursor.close();
        }
      }

      // Returns the query statement to Room's pool once the callable is garbage collected, which
      // happens only after the LiveData no longer references it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs synchronously on the caller's thread and returns rows whose isfavorite matches the given
  // LIKE pattern; for example passing "yes" also matches "YES", and passing "%" matches every
  // non-null value.
  @Override
  public List<CustomFood> findFavCustomFoods(final String isfav) {
    final String _sql = "SELECT * FROM customfood where isfavorite LIKE ?";
    // One bind slot for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and isfavorite LIKE NULL matches no row, so the result is an
    // empty list.
    if (isfav == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isfav);
    }
    // The same blocking-call check as the write methods, made after binding and just before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustomfood = CursorUtil.getColumnIndexOrThrow(_cursor, "customfood");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtien = CursorUtil.getColumnIndexOrThrow(_cursor, "protien");
      final int _cursorIndexOfCarb = CursorUtil.getColumnIndexOrThrow(_cursor, "carb");
      final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
      final int _cursorIndexOfNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "numbers");
      final int _cursorIndexOfKclInString = CursorUtil.getColumnIndexOrThrow(_cursor, "kclInString");
      final int _cursorIndexOfMonosaturatedfat = CursorUtil.getColumnIndexOrThrow(_cursor, "monosaturatedfat");
      final int _cursorIndexOfSaturatedfat = CursorUtil.getColumnIndexOrThrow(_cursor, "saturatedfat");
      final int _cursorIndexOfSugars = CursorUtil.getColumnIndexOrThrow(_cursor, "sugars");
      final int _cursorIndexOfFibers = CursorUtil.getColumnIndexOrThrow(_cursor, "fibers");
      final int _cursorIndexOfSodium = CursorUtil.getColumnIndexOrThrow(_cursor, "sodium");
      final int _cursorIndexOfCalcium = CursorUtil.getColumnIndexOrThrow(_cursor, "calcium");
      final int _cursorIndexOfIron = CursorUtil.getColumnIndexOrThrow(_cursor, "iron");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
      final int _cursorIndexOfVitamina = CursorUtil.getColumnIndexOrThrow(_cursor, "vitamina");
      final int _cursorIndexOfVitaminc = CursorUtil.getColumnIndexOrThrow(_cursor, "vitaminc");
      final int _cursorIndexOfCholeserol = CursorUtil.getColumnIndexOrThrow(_cursor, "choleserol");
      final int _cursorIndexOfTransFat = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_fat");
      final int _cursorIndexOfPolyUnsatuaratedFat = CursorUtil.getColumnIndexOrThrow(_cursor, "poly_unsatuarated_fat");
      final int _cursorIndexOfPotassium = CursorUtil.getColumnIndexOrThrow(_cursor, "potassium");
      final int _cursorIndexOfVitaminD = CursorUtil.getColumnIndexOrThrow(_cursor, "vitamin_d");
      // Capacity comes from the cursor's row count; no matches yields an empty list.
      final List<CustomFood> _result = new ArrayList<CustomFood>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFood _item;
        final String _tmpCustomfood;
        if (_cursor.isNull(_cursorIndexOfCustomfood)) {
          _tmpCustomfood = null;
        } else {
          _tmpCustomfood = _cursor.getString(_cursorIndexOfCustomfood);
        }
        final int _tmpCalorie;
        _tmpCalorie = _cursor.getInt(_cursorIndexOfCalorie);
        final String _tmpMeasure;
        if (_cursor.isNull(_cursorIndexOfMeasure)) {
          _tmpMeasure = null;
        } else {
          _tmpMeasure = _cursor.getString(_cursorIndexOfMeasure);
        }
        final String _tmpFat;
        if (_cursor.isNull(_cursorIndexOfFat)) {
          _tmpFat = null;
        } else {
          _tmpFat = _cursor.getString(_cursorIndexOfFat);
        }
        final String _tmpProtien;
        if (_cursor.isNull(_cursorIndexOfProtien)) {
          _tmpProtien = null;
        } else {
          _tmpProtien = _cursor.getString(_cursorIndexOfProtien);
        }
        final String _tmpCarb;
        if (_cursor.isNull(_cursorIndexOfCarb)) {
          _tmpCarb = null;
        } else {
          _tmpCarb = _cursor.getString(_cursorIndexOfCarb);
        }
        // Same split as in findCustomFoods: six values go through the constructor and the
        // remaining nineteen are set as fields below.
        _item = new CustomFood(_tmpCustomfood,_tmpCalorie,_tmpMeasure,_tmpFat,_tmpProtien,_tmpCarb);
        _item.ratioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
        if (_cursor.isNull(_cursorIndexOfNumbers)) {
          _item.numbers = null;
        } else {
          _item.numbers = _cursor.getString(_cursorIndexOfNumbers);
        }
        if (_cursor.isNull(_cursorIndexOfKclInString)) {
          _item.kclInString = null;
        } else {
          _item.kclInString = _cursor.getString(_cursorIndexOfKclInString);
        }
        if (_cursor.isNull(_cursorIndexOfMonosaturatedfat)) {
          _item.monosaturatedfat = null;
        } else {
          _item.monosaturatedfat = _cursor.getString(_cursorIndexOfMonosaturatedfat);
        }
        if (_cursor.isNull(_cursorIndexOfSaturatedfat)) {
          _item.saturatedfat = null;
        } else {
          _item.saturatedfat = _cursor.getString(_cursorIndexOfSaturatedfat);
        }
        if (_cursor.isNull(_cursorIndexOfSugars)) {
          _item.sugars = null;
        } else {
          _item.sugars = _cursor.getString(_cursorIndexOfSugars);
        }
        if (_cursor.isNull(_cursorIndexOfFibers)) {
          _item.fibers = null;
        } else {
          _item.fibers = _cursor.getString(_cursorIndexOfFibers);
        }
        if (_cursor.isNull(_cursorIndexOfSodium)) {
          _item.sodium = null;
        } else {
          _item.sodium = _cursor.getString(_cursorIndexOfSodium);
        }
        if (_cursor.isNull(_cursorIndexOfCalcium)) {
          _item.calcium = null;
        } else {
          _item.calcium = _cursor.getString(_cursorIndexOfCalcium);
        }
        if (_cursor.isNull(_cursorIndexOfIron)) {
          _item.iron = null;
        } else {
          _item.iron = _cursor.getString(_cursorIndexOfIron);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
          _item.isfavorite = null;
        } else {
          _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
        }
        if (_cursor.isNull(_cursorIndexOfVitamina)) {
          _item.vitamina = null;
        } else {
          _item.vitamina = _cursor.getString(_cursorIndexOfVitamina);
        }
        if (_cursor.isNull(_cursorIndexOfVitaminc)) {
          _item.vitaminc = null;
        } else {
          _item.vitaminc = _cursor.getString(_cursorIndexOfVitaminc);
        }
        if (_cursor.isNull(_cursorIndexOfCholeserol)) {
          _item.choleserol = null;
        } else {
          _item.choleserol = _cursor.getString(_cursorIndexOfCholeserol);
        }
        if (_cursor.isNull(_cursorIndexOfTransFat)) {
          _item.trans_fat = null;
        } else {
          _item.trans_fat = _cursor.getString(_cursorIndexOfTransFat);
        }
        if (_cursor.isNull(_cursorIndexOfPolyUnsatuaratedFat)) {
          _item.poly_unsatuarated_fat = null;
        } else {
          _item.poly_unsatuarated_fat = _cursor.getString(_cursorIndexOfPolyUnsatuaratedFat);
        }
        if (_cursor.isNull(_cursorIndexOfPotassium)) {
          _item.potassium = null;
        } else {
          _item.potassium = _cursor.getString(_cursorIndexOfPotassium);
        }
        if (_cursor.isNull(_cursorIndexOfVitaminD)) {
          _item.vitamin_d = null;
        } else {
          _item.vitamin_d = _cursor.getString(_cursorIndexOfVitaminD);
        }
        _result.add(_item);
      }
      // The list is fully built before the finally block closes the cursor, so callers never see
      // cursor-backed data.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this statement is used once, so it is released immediately
      // after the cursor closes.
      _statement.release();
    }
  }

  // Room reads this list to find type converters the DAO depends on; it is empty because every
  // column maps to an int, a float or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
