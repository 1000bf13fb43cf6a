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

import kotlinx.coroutines.c0_2;
import y1.a_2;
import z1.f_2;

/**
 * Data access for the CustomFood table, built on androidx.room classes. Both SQL write strings,
 * both binders and both row readers list the same 25 columns in the same order. Adding or renaming
 * a column means editing all of them so the positions stay aligned.
 */
public final class CustomFoodDaoImpl implements CustomFoodDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<CustomFood> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<CustomFood> updateAdapter;

  /**
   * This statement is shared across calls to deleteByName. It is taken at the start of each call
   * and handed back in that call's finally block.
   */
  public final SharedSQLiteStatement deleteStatement;

  public CustomFoodDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CustomFood>(database) {
      @Override
      public String c() {
        // OR REPLACE means that when the new row conflicts with an existing one on a unique
        // constraint, SQLite deletes the old row and inserts this one. Inserting a food whose key
        // already exists therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `CustomFood` (`customfood`,`calorie`,`measure`,`fat`,`protien`,`carb`,`ratioFactor`,`numbers`,`kclInString`,`monosaturatedfat`,`saturatedfat`,`sugars`,`fibers`,`sodium`,`calcium`,`iron`,`image`,`isfavorite`,`vitamina`,`vitaminc`,`choleserol`,`trans_fat`,`poly_unsatuarated_fat`,`potassium`,`vitamin_d`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final f_2 statement, final CustomFood value) {
        if (value.customfood == null) {
          statement.P(1);
        } else {
          statement.z(1, value.customfood);
        }
        // calorie is an int and ratioFactor in slot 7 is a float, so neither can be null and both
        // skip the null check.
        statement.x0(2, value.calorie);
        if (value.measure == null) {
          statement.P(3);
        } else {
          statement.z(3, value.measure);
        }
        if (value.fat == null) {
          statement.P(4);
        } else {
          statement.z(4, value.fat);
        }
        if (value.protien == null) {
          statement.P(5);
        } else {
          statement.z(5, value.protien);
        }
        if (value.carb == null) {
          statement.P(6);
        } else {
          statement.z(6, value.carb);
        }
        statement.U(7, value.ratioFactor);
        if (value.numbers == null) {
          statement.P(8);
        } else {
          statement.z(8, value.numbers);
        }
        if (value.kclInString == null) {
          statement.P(9);
        } else {
          statement.z(9, value.kclInString);
        }
        if (value.monosaturatedfat == null) {
          statement.P(10);
        } else {
          statement.z(10, value.monosaturatedfat);
        }
        if (value.saturatedfat == null) {
          statement.P(11);
        } else {
          statement.z(11, value.saturatedfat);
        }
        if (value.sugars == null) {
          statement.P(12);
        } else {
          statement.z(12, value.sugars);
        }
        if (value.fibers == null) {
          statement.P(13);
        } else {
          statement.z(13, value.fibers);
        }
        if (value.sodium == null) {
          statement.P(14);
        } else {
          statement.z(14, value.sodium);
        }
        if (value.calcium == null) {
          statement.P(15);
        } else {
          statement.z(15, value.calcium);
        }
        if (value.iron == null) {
          statement.P(16);
        } else {
          statement.z(16, value.iron);
        }
        if (value.image == null) {
          statement.P(17);
        } else {
          statement.z(17, value.image);
        }
        if (value.isfavorite == null) {
          statement.P(18);
        } else {
          statement.z(18, value.isfavorite);
        }
        if (value.vitamina == null) {
          statement.P(19);
        } else {
          statement.z(19, value.vitamina);
        }
        if (value.vitaminc == null) {
          statement.P(20);
        } else {
          statement.z(20, value.vitaminc);
        }
        if (value.choleserol == null) {
          statement.P(21);
        } else {
          statement.z(21, value.choleserol);
        }
        if (value.trans_fat == null) {
          statement.P(22);
        } else {
          statement.z(22, value.trans_fat);
        }
        if (value.poly_unsatuarated_fat == null) {
          statement.P(23);
        } else {
          statement.z(23, value.poly_unsatuarated_fat);
        }
        if (value.potassium == null) {
          statement.P(24);
        } else {
          statement.z(24, value.potassium);
        }
        if (value.vitamin_d == null) {
          statement.P(25);
        } else {
          statement.z(25, value.vitamin_d);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomFood>(database) {
      @Override
      public String c() {
        // UPDATE OR ABORT undoes only this statement's own changes on a constraint violation;
        // earlier statements in the same transaction are kept. Slots 1 and 26 both take
        // customfood, so this statement can rewrite every other column but never renames a row. A
        // food whose name matches no row changes nothing.
        return "UPDATE OR ABORT `CustomFood` SET `customfood` = ?,`calorie` = ?,`measure` = ?,`fat` = ?,`protien` = ?,`carb` = ?,`ratioFactor` = ?,`numbers` = ?,`kclInString` = ?,`monosaturatedfat` = ?,`saturatedfat` = ?,`sugars` = ?,`fibers` = ?,`sodium` = ?,`calcium` = ?,`iron` = ?,`image` = ?,`isfavorite` = ?,`vitamina` = ?,`vitaminc` = ?,`choleserol` = ?,`trans_fat` = ?,`poly_unsatuarated_fat` = ?,`potassium` = ?,`vitamin_d` = ? WHERE `customfood` = ?";
      }

      @Override
      public void e(final f_2 statement, final CustomFood value) {
        if (value.customfood == null) {
          statement.P(1);
        } else {
          statement.z(1, value.customfood);
        }
        statement.x0(2, value.calorie);
        if (value.measure == null) {
          statement.P(3);
        } else {
          statement.z(3, value.measure);
        }
        if (value.fat == null) {
          statement.P(4);
        } else {
          statement.z(4, value.fat);
        }
        if (value.protien == null) {
          statement.P(5);
        } else {
          statement.z(5, value.protien);
        }
        if (value.carb == null) {
          statement.P(6);
        } else {
          statement.z(6, value.carb);
        }
        statement.U(7, value.ratioFactor);
        if (value.numbers == null) {
          statement.P(8);
        } else {
          statement.z(8, value.numbers);
        }
        if (value.kclInString == null) {
          statement.P(9);
        } else {
          statement.z(9, value.kclInString);
        }
        if (value.monosaturatedfat == null) {
          statement.P(10);
        } else {
          statement.z(10, value.monosaturatedfat);
        }
        if (value.saturatedfat == null) {
          statement.P(11);
        } else {
          statement.z(11, value.saturatedfat);
        }
        if (value.sugars == null) {
          statement.P(12);
        } else {
          statement.z(12, value.sugars);
        }
        if (value.fibers == null) {
          statement.P(13);
        } else {
          statement.z(13, value.fibers);
        }
        if (value.sodium == null) {
          statement.P(14);
        } else {
          statement.z(14, value.sodium);
        }
        if (value.calcium == null) {
          statement.P(15);
        } else {
          statement.z(15, value.calcium);
        }
        if (value.iron == null) {
          statement.P(16);
        } else {
          statement.z(16, value.iron);
        }
        if (value.image == null) {
          statement.P(17);
        } else {
          statement.z(17, value.image);
        }
        if (value.isfavorite == null) {
          statement.P(18);
        } else {
          statement.z(18, value.isfavorite);
        }
        if (value.vitamina == null) {
          statement.P(19);
        } else {
          statement.z(19, value.vitamina);
        }
        if (value.vitaminc == null) {
          statement.P(20);
        } else {
          statement.z(20, value.vitaminc);
        }
        if (value.choleserol == null) {
          statement.P(21);
        } else {
          statement.z(21, value.choleserol);
        }
        if (value.trans_fat == null) {
          statement.P(22);
        } else {
          statement.z(22, value.trans_fat);
        }
        if (value.poly_unsatuarated_fat == null) {
          statement.P(23);
        } else {
          statement.z(23, value.poly_unsatuarated_fat);
        }
        if (value.potassium == null) {
          statement.P(24);
        } else {
          statement.z(24, value.potassium);
        }
        if (value.vitamin_d == null) {
          statement.P(25);
        } else {
          statement.z(25, value.vitamin_d);
        }
        // The 26th argument is the key of the WHERE clause
        if (value.customfood == null) {
          statement.P(26);
        } else {
          statement.z(26, value.customfood);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String c() {
        // LIKE treats the argument as a pattern: % and _ act as wildcards and ASCII letters
        // compare case-insensitively, so one call may remove several rows. The lowercase
        // customfood names the same table as `CustomFood`, since SQLite identifiers are
        // case-insensitive.
        return "DELETE FROM customfood where customfood LIKE ? ";
      }
    };
  }

  @Override
  public long insert(final CustomFood food) {
    this.database.b();
    this.database.a();
    this.database.k();
    // l runs in the finally block whether the adapter call returns or throws. p runs only after a
    // normal return, so it must stay between the call and the return.
    try {
      long _result = this.insertionAdapter.g(food);
      this.database.p();
      return _result;
    } finally {
      this.database.l();
    }
  }

  /**
   * Runs the updateAdapter statement for the given food, with the same call order as insert, and
   * returns the count that statement reports.
   */
  @Override
  public int delete(final CustomFood food) {
    this.database.b();
    this.database.a();
    this.database.k();
    try {
      int _total = 0;
      _total +=this.updateAdapter.f(food);
      this.database.p();
      return _total;
    } finally {
      this.database.l();
    }
  }

  @Override
  public int deleteByName(final String name) {
    this.database.b();
    // The shared statement is taken before the name is bound. It is handed back through d after l
    // in the finally block, so it is returned even when executing throws.
    final f_2 _stmt = this.deleteStatement.a();
    // Slot 1 is the only placeholder in the DELETE string. A null name takes the first branch.
    if (name == null) {
      _stmt.P(1);
    } else {
      _stmt.z(1, name);
    }
    this.database.a();
    this.database.k();
    try {
      final int _result = _stmt.G();
      this.database.p();
      return _result;
    } finally {
      this.database.l();
      this.deleteStatement.d(_stmt);
    }
  }

  @Override
  public LiveData<List<CustomFood>> getAll() {
    final String _sql = "SELECT * FROM customfood";
    // The second argument matches the placeholder count of the SQL: 0 here, since the SELECT has
    // none, and 1 in findByName.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.j(_sql, 0);
    // The callable reads the whole table again on every run and builds a new list each time.
    // _statement is shared by all runs and is released only in finalize.
    return this.database.e.b(new String[]{"customfood"}, false, new Callable<List<CustomFood>>() {
      @Override
      public List<CustomFood> call() throws Exception {
        // The finally block closes the cursor whether or not reading a row throws.
        final Cursor _cursor = a_2.b(database, _statement, false, null);
        try {
          // Column indexes are computed once, before the row loop, and reused for every row.
          final int _cursorIndexOfCustomfood = c0_2.Q(_cursor, "customfood");
          final int _cursorIndexOfCalorie = c0_2.Q(_cursor, "calorie");
          final int _cursorIndexOfMeasure = c0_2.Q(_cursor, "measure");
          final int _cursorIndexOfFat = c0_2.Q(_cursor, "fat");
          final int _cursorIndexOfProtien = c0_2.Q(_cursor, "protien");
          final int _cursorIndexOfCarb = c0_2.Q(_cursor, "carb");
          final int _cursorIndexOfRatioFactor = c0_2.Q(_cursor, "ratioFactor");
          final int _cursorIndexOfNumbers = c0_2.Q(_cursor, "numbers");
          final int _cursorIndexOfKclInString = c0_2.Q(_cursor, "kclInString");
          final int _cursorIndexOfMonosaturatedfat = c0_2.Q(_cursor, "monosaturatedfat");
          final int _cursorIndexOfSaturatedfat = c0_2.Q(_cursor, "saturatedfat");
          final int _cursorIndexOfSugars = c0_2.Q(_cursor, "sugars");
          final int _cursorIndexOfFibers = c0_2.Q(_cursor, "fibers");
          final int _cursorIndexOfSodium = c0_2.Q(_cursor, "sodium");
          final int _cursorIndexOfCalcium = c0_2.Q(_cursor, "calcium");
          final int _cursorIndexOfIron = c0_2.Q(_cursor, "iron");
          final int _cursorIndexOfImage = c0_2.Q(_cursor, "image");
          final int _cursorIndexOfIsfavorite = c0_2.Q(_cursor, "isfavorite");
          final int _cursorIndexOfVitamina = c0_2.Q(_cursor, "vitamina");
          final int _cursorIndexOfVitaminc = c0_2.Q(_cursor, "vitaminc");
          final int _cursorIndexOfCholeserol = c0_2.Q(_cursor, "choleserol");
          final int _cursorIndexOfTransFat = c0_2.Q(_cursor, "trans_fat");
          final int _cursorIndexOfPolyUnsatuaratedFat = c0_2.Q(_cursor, "poly_unsatuarated_fat");
          final int _cursorIndexOfPotassium = c0_2.Q(_cursor, "potassium");
          final int _cursorIndexOfVitaminD = c0_2.Q(_cursor, "vitamin_d");
          // The list capacity starts at the row count, so an empty table yields an empty list,
          // never null.
          final List<CustomFood> _result = new ArrayList<CustomFood>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCustomfood;
            if (_cursor.isNull(_cursorIndexOfCustomfood)) {
              _tmpCustomfood = null;
            } else {
              _tmpCustomfood = _cursor.getString(_cursorIndexOfCustomfood);
            }
            // calorie and ratioFactor are primitives read without a null check. Every String
            // column maps SQL NULL to a null field.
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
            // The constructor takes the first six columns; the remaining 19 are assigned to fields
            // after it.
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
        }
      }

      // Releases the pooled query once the LiveData callable is collected
      @Override
      public void finalize() {
        _statement.p();
      }
    });
  }

  /**
   * The filter is on the isfavorite column. name is matched against that column as a LIKE pattern,
   * so % and _ act as wildcards.
   */
  @Override
  public List<CustomFood> findByName(final String name) {
    final String _sql = "SELECT * FROM customfood where isfavorite LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.j(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, name);
    this.database.b();
    // This returns a plain list rather than LiveData, so the query runs and the cursor is read
    // within this call.
    final Cursor _cursor = a_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomfood = c0_2.Q(_cursor, "customfood");
      final int _cursorIndexOfCalorie = c0_2.Q(_cursor, "calorie");
      final int _cursorIndexOfMeasure = c0_2.Q(_cursor, "measure");
      final int _cursorIndexOfFat = c0_2.Q(_cursor, "fat");
      final int _cursorIndexOfProtien = c0_2.Q(_cursor, "protien");
      final int _cursorIndexOfCarb = c0_2.Q(_cursor, "carb");
      final int _cursorIndexOfRatioFactor = c0_2.Q(_cursor, "ratioFactor");
      final int _cursorIndexOfNumbers = c0_2.Q(_cursor, "numbers");
      final int _cursorIndexOfKclInString = c0_2.Q(_cursor, "kclInString");
      final int _cursorIndexOfMonosaturatedfat = c0_2.Q(_cursor, "monosaturatedfat");
      final int _cursorIndexOfSaturatedfat = c0_2.Q(_cursor, "saturatedfat");
      final int _cursorIndexOfSugars = c0_2.Q(_cursor, "sugars");
      final int _cursorIndexOfFibers = c0_2.Q(_cursor, "fibers");
      final int _cursorIndexOfSodium = c0_2.Q(_cursor, "sodium");
      final int _cursorIndexOfCalcium = c0_2.Q(_cursor, "calcium");
      final int _cursorIndexOfIron = c0_2.Q(_cursor, "iron");
      final int _cursorIndexOfImage = c0_2.Q(_cursor, "image");
      final int _cursorIndexOfIsfavorite = c0_2.Q(_cursor, "isfavorite");
      final int _cursorIndexOfVitamina = c0_2.Q(_cursor, "vitamina");
      final int _cursorIndexOfVitaminc = c0_2.Q(_cursor, "vitaminc");
      final int _cursorIndexOfCholeserol = c0_2.Q(_cursor, "choleserol");
      final int _cursorIndexOfTransFat = c0_2.Q(_cursor, "trans_fat");
      final int _cursorIndexOfPolyUnsatuaratedFat = c0_2.Q(_cursor, "poly_unsatuarated_fat");
      final int _cursorIndexOfPotassium = c0_2.Q(_cursor, "potassium");
      final int _cursorIndexOfVitaminD = c0_2.Q(_cursor, "vitamin_d");
      // As in getAll, no matching rows gives an empty list.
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
        // Only the first six columns go through the constructor; the rest are assigned below.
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
      // The cursor is closed first, then _statement is released as in finalize above. Both happen
      // even when reading throws.
      _cursor.close();
      _statement.p();
    }
  }
}
