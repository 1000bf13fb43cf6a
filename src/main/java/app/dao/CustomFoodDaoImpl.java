/*
 * Inserts, updates, deletes and reads CustomFood rows through Room's runtime classes. The
 * constructor builds three entity adapters and one shared delete statement, all tied to the same
 * RoomDatabase, and the write methods borrow them inside a transaction on that database. Each
 * write binds the 25 CustomFood columns by fixed position, so the column list in each SQL string
 * and the bind index order must change together. Reads turn each cursor row into a CustomFood:
 * once per call for findByName, and again on every change to the table for the LiveData from
 * getAll.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every statement this class builds is compiled against the RoomDatabase passed to its
 * constructor, so one instance serves only that database.
 */
public final class CustomFoodDaoImpl implements CustomFoodDao {
  /**
   * Used for the thread and transaction checks, to open and close the transaction around each
   * write, and to run cursor queries; getAll also uses its invalidation tracker.
   */
  public final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement; insert calls it inside a transaction and gets back the
   * new row id.
   */
  public final EntityInsertionAdapter<CustomFood> insertionAdapter;

  /**
   * Rewrites all 25 columns of the row whose customfood equals the entity's own customfood value.
   */
  public final EntityDeletionOrUpdateAdapter<CustomFood> updateAdapter;

  /**
   * Deletes by exact equality on customfood, unlike deleteStatement, which matches by LIKE.
   */
  private final EntityDeletionOrUpdateAdapter<CustomFood> deletionAdapter;

  /**
   * A raw statement with one placeholder for a LIKE pattern; deleteByName acquires it, binds the
   * name, executes it and hands it back.
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Only builds the four statement holders; a statement is compiled when a method first acquires
   * it, not here.
   */
  public CustomFoodDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The adapter supplies the SQL through createQuery and fills one entity's values into the
    // compiled statement through bind.
    this.insertionAdapter = new EntityInsertionAdapter<CustomFood>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with an existing row on a unique or
        // primary key removes the old row and inserts this one instead of failing. Placeholder n
        // takes column n of this list, and bind fills them in the same order.
        return "INSERT OR REPLACE INTO `CustomFood` (`customfood`,`calorie`,`measure`,`fat`,`protien`,`carb`,`ratioFactor`,`numbers`,`kclInString`,`monosaturatedfat`,`saturatedfat`,`sugars`,`fibers`,`sodium`,`calcium`,`iron`,`image`,`isfavorite`,`vitamina`,`vitaminc`,`choleserol`,`trans_fat`,`poly_unsatuarated_fat`,`potassium`,`vitamin_d`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CustomFood value) {
        if (value.customfood == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.customfood);
        }
        statement.bindLong(2, value.calorie);
        if (value.measure == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.measure);
        }
        if (value.fat == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.fat);
        }
        if (value.protien == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.protien);
        }
        if (value.carb == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.carb);
        }
        // ratioFactor is bound as a double here and read back with getFloat in getAll and
        // findByName.
        statement.bindDouble(7, value.ratioFactor);
        if (value.numbers == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.numbers);
        }
        if (value.kclInString == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.kclInString);
        }
        if (value.monosaturatedfat == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.monosaturatedfat);
        }
        if (value.saturatedfat == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.saturatedfat);
        }
        if (value.sugars == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.sugars);
        }
        if (value.fibers == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.fibers);
        }
        if (value.sodium == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.sodium);
        }
        if (value.calcium == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.calcium);
        }
        if (value.iron == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.iron);
        }
        if (value.image == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.image);
        }
        if (value.isfavorite == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.isfavorite);
        }
        if (value.vitamina == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.vitamina);
        }
        if (value.vitaminc == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.vitaminc);
        }
        if (value.choleserol == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.choleserol);
        }
        if (value.trans_fat == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.trans_fat);
        }
        if (value.poly_unsatuarated_fat == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.poly_unsatuarated_fat);
        }
        if (value.potassium == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.potassium);
        }
        if (value.vitamin_d == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.vitamin_d);
        }
      }
    };
    // Built like the insert adapter, but its handle call runs the UPDATE for one entity and
    // reports how many rows it changed.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomFood>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes if it breaks a constraint.
        // Both the SET value and the WHERE value of customfood come from the same field, so the
        // row is found by its current customfood and that column is written back unchanged; there
        // are 26 placeholders in all.
        return "UPDATE OR ABORT `CustomFood` SET `customfood` = ?,`calorie` = ?,`measure` = ?,`fat` = ?,`protien` = ?,`carb` = ?,`ratioFactor` = ?,`numbers` = ?,`kclInString` = ?,`monosaturatedfat` = ?,`saturatedfat` = ?,`sugars` = ?,`fibers` = ?,`sodium` = ?,`calcium` = ?,`iron` = ?,`image` = ?,`isfavorite` = ?,`vitamina` = ?,`vitaminc` = ?,`choleserol` = ?,`trans_fat` = ?,`poly_unsatuarated_fat` = ?,`potassium` = ?,`vitamin_d` = ? WHERE `customfood` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CustomFood value) {
        if (value.customfood == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.customfood);
        }
        statement.bindLong(2, value.calorie);
        if (value.measure == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.measure);
        }
        if (value.fat == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.fat);
        }
        if (value.protien == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.protien);
        }
        if (value.carb == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.carb);
        }
        statement.bindDouble(7, value.ratioFactor);
        if (value.numbers == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.numbers);
        }
        if (value.kclInString == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.kclInString);
        }
        if (value.monosaturatedfat == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.monosaturatedfat);
        }
        if (value.saturatedfat == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.saturatedfat);
        }
        if (value.sugars == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.sugars);
        }
        if (value.fibers == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.fibers);
        }
        if (value.sodium == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.sodium);
        }
        if (value.calcium == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.calcium);
        }
        if (value.iron == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.iron);
        }
        if (value.image == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.image);
        }
        if (value.isfavorite == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.isfavorite);
        }
        if (value.vitamina == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.vitamina);
        }
        if (value.vitaminc == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.vitaminc);
        }
        if (value.choleserol == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.choleserol);
        }
        if (value.trans_fat == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.trans_fat);
        }
        if (value.poly_unsatuarated_fat == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.poly_unsatuarated_fat);
        }
        if (value.potassium == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.potassium);
        }
        if (value.vitamin_d == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.vitamin_d);
        }
        // The 26th argument is the key of the WHERE clause
        if (value.customfood == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.customfood);
        }
      }
    };
    // delete passes one entity to this adapter's handle, which binds only the key and returns the
    // number of rows removed.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CustomFood>(database) {
      @Override
      public String createQuery() {
        // Exact match on customfood; a null customfood binds NULL, and since = NULL is never true
        // in SQL, no row is removed.
        return "DELETE FROM `CustomFood` WHERE `customfood` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CustomFood value) {
        if (value.customfood == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.customfood);
        }
      }
    };
    // Unlike the entity adapters this has no bind method; the caller binds the argument on the
    // acquired statement itself.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the bound value as wildcards and, by default in SQLite, ignores
        // case for ASCII letters, so one call can remove several rows; for example, binding apple
        // removes a row named Apple as well as one named apple.
        return "DELETE FROM customfood where customfood LIKE ? ";
      }
    };
  }

  @Override
  public long insert(final CustomFood food) {
    // Room throws if this is called from inside a suspending transaction or on the main thread;
    // both checks come before beginTransaction, so a failing check leaves no transaction open.
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    // endTransaction runs in the finally block whether the adapter call returns or throws.
    // setTransactionSuccessful runs only after a normal return, so it must stay between the call
    // and the return.
    try {
      // Returns the rowid SQLite assigns to the inserted row; when REPLACE removes a clashing row,
      // the id is the one given to the reinserted row.
      long _result = this.insertionAdapter.insertAndReturnId(food);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the deletionAdapter statement for the given food, with the same call order as insert, and
   * returns the count that statement reports.
   */
  @Override
  public int delete(final CustomFood food) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // _total stays 0 when no row has this customfood value; otherwise it holds the count from
      // that single DELETE.
      int _total = 0;
      _total +=this.deletionAdapter.handle(food);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteByName(final String name) {
    // Only the suspending-transaction check runs before the statement is acquired; the main-thread
    // check comes after binding.
    this.database.assertNotSuspendingTransaction();
    // The shared statement is taken before the name is bound. It is handed back through release
    // after endTransaction in the finally block, so it is returned even when executing throws.
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    // A null name binds NULL; customfood LIKE NULL is NULL for every row, so nothing is deleted
    // and 0 is returned.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  /**
   * Returns a LiveData that reruns the query whenever Room's invalidation tracker reports a change
   * to the customfood table, handing observers a new List each time; the query runs on Room's
   * query executor, not on the caller's thread.
   */
  @Override
  public LiveData<List<CustomFood>> getAll() {
    final String _sql = "SELECT * FROM customfood";
    // Acquired once with zero arguments and shared by every run of the callable below, so it must
    // not be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names what to watch for changes, and false means each run of the callable is
    // not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"customfood"}, false, new Callable<List<CustomFood>>() {
      @Override
      public List<CustomFood> call() throws Exception {
        // false asks for the cursor to be read directly rather than copied, and null means the
        // query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column throws before any row is read.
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
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<CustomFood> _result = new ArrayList<CustomFood>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCustomfood;
            if (_cursor.isNull(_cursorIndexOfCustomfood)) {
              _tmpCustomfood = null;
            } else {
              _tmpCustomfood = _cursor.getString(_cursorIndexOfCustomfood);
            }
            final int _tmpCalorie;
            // calorie is read with getInt and no null check, unlike the String columns around it.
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
            final CustomFood _item;
            // Only the first six columns go through the constructor; every later field is then
            // assigned, even when the value is null, so anything the constructor sets for those
            // fields is overwritten.
            _item = new CustomFood(_tmpCustomfood,_tmpCalorie,_tmpMeasure,_tmpFat,_tmpProtien,_tmpCarb);
            final float _tmpRatioFactor;
            // ratioFactor is read with getFloat and no null check, matching the bindDouble used
            // when writing.
            _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
            _item.ratioFactor = _tmpRatioFactor;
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
          return _result;
        } finally {
          // Closed on every run, including when a column lookup throws partway through.
          _cursor.close();
        }
      }

      // Releases the pooled query once the LiveData callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Filters on the isfavorite column, not on customfood: it returns every row whose isfavorite
   * matches the argument as a LIKE pattern, case-insensitive for ASCII letters and with % and _ as
   * wildcards.
   */
  @Override
  public List<CustomFood> findByName(final String name) {
    final String _sql = "SELECT * FROM customfood where isfavorite LIKE ?";
    // A pooled query with one argument slot; it is released in the finally block after the cursor
    // is closed, so it goes back to the pool even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound as text with no null branch, unlike the write paths, which bind NULL
    // for a null value.
    _statement.bindString(_argIndex, name);
    // Runs synchronously on the caller's thread, with no main-thread check and no transaction
    // around the read.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Lookup and row mapping match getAll line for line, so a column added to CustomFood has to
      // be read in both places.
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
      // Sized to the number of matching rows; when nothing matches, the method returns an empty
      // list rather than null.
      final List<CustomFood> _result = new ArrayList<CustomFood>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final CustomFood _item;
        // As in getAll, the constructor receives the first six columns, and the remaining fields
        // are set one by one below.
        _item = new CustomFood(_tmpCustomfood,_tmpCalorie,_tmpMeasure,_tmpFat,_tmpProtien,_tmpCarb);
        final float _tmpRatioFactor;
        _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
        _item.ratioFactor = _tmpRatioFactor;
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
