/*
 * Stores and reads DietAndExercisePlan rows in one SQLite table through a RoomDatabase,
 * implementing DietPlanAndExerciseDao. The constructor builds the insert, delete, update and
 * filtered-delete statements once, all bound to the same database, and each write method wraps one
 * of them in its own transaction. The five object-valued fields (customFood, foodDetail,
 * waterData, hits, stepsAndExerciseData) are turned into strings by ResponseTypeConverters on
 * write and back into objects on read. Each read method runs a SELECT * query, finds columns by
 * name and rebuilds every row into a new plan object, setting key and selecteddate after
 * construction. All filters compare with SQL LIKE, so arguments act as patterns, not as plain
 * equality.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.WaterData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance method checks that it is not inside a suspending transaction, then opens and
 * closes its own transaction or cursor. Calls share no state beyond the statements created in the
 * constructor, so they do not depend on one another's order.
 */
public final class DietPlanAndExerciseDao_IndianDietPlanDb_Impl implements DietPlanAndExerciseDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against. The
   * constructor hands this one instance to each of them, so they all use its connection and its
   * transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter used only by insert. Its ABORT conflict clause makes a second insert with a
   * non-zero key that already exists fail rather than overwrite the stored row.
   */
  private final EntityInsertionAdapter<DietAndExercisePlan> __insertionAdapterOfDietAndExercisePlan;

  /**
   * Insert adapter used only by insertAll. It binds the same ten columns as the adapter above, but
   * its REPLACE clause makes a row with an existing key overwrite the stored one instead of
   * failing.
   */
  private final EntityInsertionAdapter<DietAndExercisePlan> __insertionAdapterOfDietAndExercisePlan_1;

  /**
   * Delete adapter used by deleteData. It matches on the primary key alone, so every other field
   * of the passed plan is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DietAndExercisePlan> __deletionAdapterOfDietAndExercisePlan;

  /**
   * Update adapter used by updateData. It rewrites all ten columns of the row whose key equals the
   * plan's key.
   */
  private final EntityDeletionOrUpdateAdapter<DietAndExercisePlan> __updateAdapterOfDietAndExercisePlan;

  /**
   * Reusable delete filtered on dayName, used by deleteAndExercisePlansForSelectedDay.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAndExercisePlansForSelectedDay;

  /**
   * Reusable delete filtered on selecteddate alone, used by the one-argument
   * deleteAndExercisePlansForSelectedDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAndExercisePlansForSelectedDate;

  /**
   * Reusable delete filtered on selecteddate and dietType together, used by the two-argument
   * overload of deleteAndExercisePlansForSelectedDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAndExercisePlansForSelectedDate_1;

  /**
   * Reusable unfiltered delete used by deleteTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  /**
   * Builds each adapter and shared statement once, around the same database. Every anonymous class
   * supplies its SQL through createQuery and, for the entity adapters, a bind method whose
   * parameter positions must line up with the placeholders in that SQL.
   */
  public DietPlanAndExerciseDao_IndianDietPlanDb_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Plain insert used by insert. A key that is already present aborts the statement and raises
    // an exception to the caller.
    this.__insertionAdapterOfDietAndExercisePlan = new EntityInsertionAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind positions 1 to 10 below. nullif(?, 0) turns a key of 0
        // into NULL, so an unsaved plan gets its key from the table's own key assignment instead
        // of storing 0. Example: key 0 is bound, nullif yields NULL and the table picks the key.
        // Key 7 stays 7, and if a row with key 7 already exists, ABORT fails the insert.
        return "INSERT OR ABORT INTO `DietAndExercisePlan` (`key`,`dayName`,`dietType`,`dataType`,`customFood`,`foodDetail`,`waterData`,`hits`,`stepsAndExerciseData`,`selecteddate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // The key is always bound, even when 0. The nullif in the SQL, not this code, handles the
        // unsaved case.
        stmt.bindLong(1, value.key);
        if (value.dayName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dayName);
        }
        if (value.dietType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dietType);
        }
        if (value.dataType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dataType);
        }
        // The converter's result decides what is stored. If it returns null the column becomes
        // NULL, otherwise the serialised text.
        final String _tmp;
        _tmp = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ResponseTypeConverters.convertFoodDetailIntoString(value.foodDetail);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ResponseTypeConverters.convertWaterDataIntoString(value.waterData);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ResponseTypeConverters.convertHitsIntoString(value.hits);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = ResponseTypeConverters.convertStepsDataIntoString(value.stepsAndExerciseData);
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        // selecteddate is bound last, at position 10, to match the last column in the INSERT list.
        if (value.selecteddate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.selecteddate);
        }
      }
    };
    // Same columns and binding as the insert adapter above; the only difference is the conflict
    // clause. Any change to the column list or the bind code has to be made in both adapters, and
    // in the update adapter, to keep them writing the same shape of row.
    this.__insertionAdapterOfDietAndExercisePlan_1 = new EntityInsertionAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // REPLACE example: given a list with keys 0, 0 and 7 while row 7 exists, the two zero keys
        // become NULL and get new keys, and the stored row 7 is removed and written again with the
        // new values.
        return "INSERT OR REPLACE INTO `DietAndExercisePlan` (`key`,`dayName`,`dietType`,`dataType`,`customFood`,`foodDetail`,`waterData`,`hits`,`stepsAndExerciseData`,`selecteddate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Position 1 again receives the raw key, so a 0 here also becomes NULL through nullif in
        // the SQL.
        stmt.bindLong(1, value.key);
        if (value.dayName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dayName);
        }
        if (value.dietType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dietType);
        }
        if (value.dataType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dataType);
        }
        final String _tmp;
        _tmp = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ResponseTypeConverters.convertFoodDetailIntoString(value.foodDetail);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ResponseTypeConverters.convertWaterDataIntoString(value.waterData);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ResponseTypeConverters.convertHitsIntoString(value.hits);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = ResponseTypeConverters.convertStepsDataIntoString(value.stepsAndExerciseData);
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.selecteddate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.selecteddate);
        }
      }
    };
    // Deletes the single row whose key matches. Only the key is bound, so a plan rebuilt with just
    // the right key is enough to delete.
    this.__deletionAdapterOfDietAndExercisePlan = new EntityDeletionOrUpdateAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // With no matching key the statement changes nothing, and handle reports 0.
        return "DELETE FROM `DietAndExercisePlan` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // The key is the only parameter. A plan whose key is still 0 matches a row only if one is
        // stored with key 0.
        stmt.bindLong(1, value.key);
      }
    };
    // Overwrites a stored row in place. The plan's key is used both as the new value and as the
    // match, so the row keeps its key.
    this.__updateAdapterOfDietAndExercisePlan = new EntityDeletionOrUpdateAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: positions 1 to 10 are the SET values in column order, and position
        // 11 is the WHERE key. ABORT makes a constraint failure raise an exception instead of
        // being skipped.
        return "UPDATE OR ABORT `DietAndExercisePlan` SET `key` = ?,`dayName` = ?,`dietType` = ?,`dataType` = ?,`customFood` = ?,`foodDetail` = ?,`waterData` = ?,`hits` = ?,`stepsAndExerciseData` = ?,`selecteddate` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Position 1 sets key to the value it is matched on at position 11, so this write leaves
        // the key unchanged.
        stmt.bindLong(1, value.key);
        if (value.dayName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dayName);
        }
        if (value.dietType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dietType);
        }
        if (value.dataType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dataType);
        }
        final String _tmp;
        _tmp = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ResponseTypeConverters.convertFoodDetailIntoString(value.foodDetail);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ResponseTypeConverters.convertWaterDataIntoString(value.waterData);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ResponseTypeConverters.convertHitsIntoString(value.hits);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = ResponseTypeConverters.convertStepsDataIntoString(value.stepsAndExerciseData);
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.selecteddate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.selecteddate);
        }
        // The WHERE key reuses value.key. A plan whose key has no stored row updates 0 rows and
        // raises no error. Example: key 42 with no row 42 makes updateData return 0.
        stmt.bindLong(11, value.key);
      }
    };
    // Deletes every row whose dayName matches the bound pattern.
    this.__preparedStmtOfDeleteAndExercisePlansForSelectedDay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE matches case-insensitively for ASCII letters and treats % and _ in the argument as
        // wildcards. Example: "monday" matches a stored "Monday", and "Mon%" also matches it. A
        // NULL argument matches no row.
        final String _query = "DELETE FROM dietandexerciseplan where dayName LIKE ? ";
        return _query;
      }
    };
    // Deletes every row whose selecteddate matches the bound pattern.
    this.__preparedStmtOfDeleteAndExercisePlansForSelectedDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same LIKE rules as the day filter. This filter has a single placeholder, so this
        // statement serves only the one-argument overload.
        final String _query = "DELETE FROM dietandexerciseplan where selecteddate LIKE ? ";
        return _query;
      }
    };
    // Deletes rows that match both the date pattern and the diet-type pattern.
    this.__preparedStmtOfDeleteAndExercisePlansForSelectedDate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is selecteddate and placeholder 2 is dietType. Callers must bind them in
        // that order.
        final String _query = "DELETE FROM dietandexerciseplan where selecteddate LIKE ? AND dietType LIKE ?";
        return _query;
      }
    };
    // Removes every row of the table. The table and its schema stay in place.
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, this deletes all rows regardless of their values.
        final String _query = "DELETE FROM dietandexerciseplan";
        return _query;
      }
    };
  }

  /**
   * Inserts one plan and returns the row id reported for the new row. A key clash raises an
   * exception. In that case setTransactionSuccessful is never reached, so endTransaction rolls
   * back and nothing is stored.
   */
  @Override
  public long insert(final DietAndExercisePlan dietAndExercisePlan) {
    // Throws if called from inside a suspending transaction, before any work starts. It runs first
    // so a misplaced call fails before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId executes the ABORT statement with the plan's values bound. Its return
      // value is the id of the inserted row.
      long _result = __insertionAdapterOfDietAndExercisePlan.insertAndReturnId(dietAndExercisePlan);
      // Marks the transaction to be committed. endTransaction in the finally block commits only
      // when this line was reached, so any exception above leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, which ends the transaction on both success and failure, so no transaction is
      // left open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every plan is written or, if any insert
   * throws, none are. The returned array holds one id per plan, in list order. An empty list
   * returns an empty array.
   */
  @Override
  public long[] insertAll(final List<DietAndExercisePlan> dietAndExercisePlans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so existing keys in the list overwrite stored rows instead of
      // failing the batch.
      long[] _result = __insertionAdapterOfDietAndExercisePlan_1.insertAndReturnIdsArray(dietAndExercisePlans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the plan's key and returns the number of rows removed. That is 0 when no
   * row has that key.
   */
  @Override
  public int deleteData(final DietAndExercisePlan dietAndExercisePlan) {
    __db.assertNotSuspendingTransaction();
    // The count starts at 0 and takes the value handle reports, so a miss returns 0 rather than
    // failing.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfDietAndExercisePlan.handle(dietAndExercisePlan);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has the plan's key and returns how many rows changed. That is 0
   * when the key is not stored, and an ABORT failure throws and rolls back.
   */
  @Override
  public int updateData(final DietAndExercisePlan dietAndExercisePlan) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds all eleven positions from the plan and executes the UPDATE once.
      _total += __updateAdapterOfDietAndExercisePlan.handle(dietAndExercisePlan);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows whose dayName matches day and returns how many were removed. The argument is
   * bound before the transaction begins, and the shared statement is given back only after the
   * transaction ends.
   */
  @Override
  public int deleteAndExercisePlansForSelectedDay(final String day) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be handed back with release in the
    // finally block, or the next caller cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAndExercisePlansForSelectedDay.acquire();
    int _argIndex = 1;
    // A null day binds SQL NULL. Since LIKE NULL is never true, no row is deleted and the method
    // returns 0.
    if (day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, day);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows this DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the statement returns for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteAndExercisePlansForSelectedDay.release(_stmt);
    }
  }

  /**
   * Deletes all rows whose selecteddate matches the argument and returns the count. It uses its
   * own shared statement, separate from the two-argument overload.
   */
  @Override
  public int deleteAndExercisePlansForSelectedDate(final String selecteddate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAndExercisePlansForSelectedDate.acquire();
    int _argIndex = 1;
    // A null date binds NULL, which matches no row, so the result is 0.
    if (selecteddate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selecteddate);
    }
    __db.beginTransaction();
    try {
      // The count covers every matching row, not just one. A pattern such as "%" would match all
      // rows with a non-null date.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAndExercisePlansForSelectedDate.release(_stmt);
    }
  }

  /**
   * Deletes rows that match both the date and the diet-type pattern and returns how many went. A
   * null in either argument makes the AND false for every row, so 0 rows are removed.
   */
  @Override
  public int deleteAndExercisePlansForSelectedDate(final String selecteddate, final String diettype) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAndExercisePlansForSelectedDate_1.acquire();
    int _argIndex = 1;
    if (selecteddate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selecteddate);
    }
    // The second placeholder is dietType. Swapping the order here would filter each column with
    // the other value.
    _argIndex = 2;
    if (diettype == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, diettype);
    }
    __db.beginTransaction();
    try {
      // Only rows satisfying both LIKE conditions are removed. A row that matches the date but has
      // a different diet type survives.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAndExercisePlansForSelectedDate_1.release(_stmt);
    }
  }

  /**
   * Empties the table inside a transaction and returns the number of rows removed. That is 0 when
   * the table was already empty.
   */
  @Override
  public int deleteTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      // With no arguments to bind, the shared statement is executed straight after it is acquired.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  /**
   * Reads every stored plan into a new list. An empty table yields an empty list, never null.
   */
  @Override
  public List<DietAndExercisePlan> getAllData() {
    final String _sql = "SELECT * FROM dietandexerciseplan";
    // Borrows a query object with 0 arguments, matching the placeholder-free SQL. It is released
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database. The false and null arguments request no cursor copy
    // and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before the loop, so the order of SELECT * does not matter.
      // A missing column throws instead of returning wrong data.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "dietType");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfFoodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetail");
      final int _cursorIndexOfWaterData = CursorUtil.getColumnIndexOrThrow(_cursor, "waterData");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfStepsAndExerciseData = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsAndExerciseData");
      final int _cursorIndexOfSelecteddate = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteddate");
      // The list is pre-sized to the cursor's row count, so adding every row needs no further
      // growth.
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      // moveToNext starts before the first row and returns false past the last one, so every row
      // is visited exactly once.
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
        // null rather than whatever getString would give.
        if (_cursor.isNull(_cursorIndexOfDayName)) {
          _tmpDayName = null;
        } else {
          _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        }
        final String _tmpDietType;
        if (_cursor.isNull(_cursorIndexOfDietType)) {
          _tmpDietType = null;
        } else {
          _tmpDietType = _cursor.getString(_cursorIndexOfDietType);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final CustomFood _tmpCustomFood;
        final String _tmp;
        // A NULL customFood column reaches the converter as null, and whatever the converter
        // returns for that is stored in the plan.
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomFood);
        }
        // Turns the stored string back into the CustomFood object that convertCustomFoodIntoString
        // produced on write. The same pairing holds for the other four converters.
        _tmpCustomFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp);
        final FoodDetail _tmpFoodDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFoodDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFoodDetail);
        }
        _tmpFoodDetail = ResponseTypeConverters.convertStringIntoFoodDetail(_tmp_1);
        final WaterData _tmpWaterData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWaterData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWaterData);
        }
        _tmpWaterData = ResponseTypeConverters.convertStringIntoWaterData(_tmp_2);
        final Hits _tmpHits;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _tmpHits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
        final StepsAndExerciseData _tmpStepsAndExerciseData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStepsAndExerciseData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStepsAndExerciseData);
        }
        _tmpStepsAndExerciseData = ResponseTypeConverters.convertStringIntoStepsData(_tmp_4);
        // The constructor takes the eight values in this order. key and selecteddate are not
        // constructor arguments, so they are set on the new object afterwards.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        // The key is read with getInt, so keys are read back as 32-bit values.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        // selecteddate is read last and assigned straight to the field. NULL stays null.
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are freed even if a
      // converter throws mid-loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns plans whose selecteddate matches the argument. A null argument binds NULL and yields
   * an empty list. The row mapping is the same as in getAllData.
   */
  @Override
  public List<DietAndExercisePlan> getDataBasedOnDateSelected(final String selecteddate) {
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ? ";
    // One argument slot, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens before the suspend check and the query. Null becomes SQL NULL, which matches
    // no row.
    if (selecteddate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selecteddate);
    }
    // Checked before the query runs, so a call inside a suspending transaction throws without
    // opening a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "dietType");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfFoodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetail");
      final int _cursorIndexOfWaterData = CursorUtil.getColumnIndexOrThrow(_cursor, "waterData");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfStepsAndExerciseData = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsAndExerciseData");
      final int _cursorIndexOfSelecteddate = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteddate");
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        if (_cursor.isNull(_cursorIndexOfDayName)) {
          _tmpDayName = null;
        } else {
          _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        }
        final String _tmpDietType;
        if (_cursor.isNull(_cursorIndexOfDietType)) {
          _tmpDietType = null;
        } else {
          _tmpDietType = _cursor.getString(_cursorIndexOfDietType);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final CustomFood _tmpCustomFood;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _tmpCustomFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp);
        final FoodDetail _tmpFoodDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFoodDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFoodDetail);
        }
        _tmpFoodDetail = ResponseTypeConverters.convertStringIntoFoodDetail(_tmp_1);
        final WaterData _tmpWaterData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWaterData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWaterData);
        }
        _tmpWaterData = ResponseTypeConverters.convertStringIntoWaterData(_tmp_2);
        final Hits _tmpHits;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _tmpHits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
        final StepsAndExerciseData _tmpStepsAndExerciseData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStepsAndExerciseData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStepsAndExerciseData);
        }
        _tmpStepsAndExerciseData = ResponseTypeConverters.convertStringIntoStepsData(_tmp_4);
        // Each row becomes a new plan object. Changing it does not touch the database until it is
        // passed back to updateData or insertAll.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // Rows arrive in whatever order SQLite returns them, since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns plans whose dietType matches the argument, across all days and dates. Example: "veg"
   * matches a stored "Veg" through case-insensitive LIKE. Null returns an empty list.
   */
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansDietTypeOnly(final String diettype) {
    final String _sql = "SELECT * FROM dietandexerciseplan where dietType LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (diettype == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The value is bound as given, so a caller can add % or _ to match a range of diet types.
      _statement.bindString(_argIndex, diettype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "dietType");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfFoodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetail");
      final int _cursorIndexOfWaterData = CursorUtil.getColumnIndexOrThrow(_cursor, "waterData");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfStepsAndExerciseData = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsAndExerciseData");
      final int _cursorIndexOfSelecteddate = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteddate");
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        if (_cursor.isNull(_cursorIndexOfDayName)) {
          _tmpDayName = null;
        } else {
          _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        }
        final String _tmpDietType;
        if (_cursor.isNull(_cursorIndexOfDietType)) {
          _tmpDietType = null;
        } else {
          _tmpDietType = _cursor.getString(_cursorIndexOfDietType);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final CustomFood _tmpCustomFood;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _tmpCustomFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp);
        final FoodDetail _tmpFoodDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFoodDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFoodDetail);
        }
        _tmpFoodDetail = ResponseTypeConverters.convertStringIntoFoodDetail(_tmp_1);
        final WaterData _tmpWaterData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWaterData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWaterData);
        }
        _tmpWaterData = ResponseTypeConverters.convertStringIntoWaterData(_tmp_2);
        final Hits _tmpHits;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _tmpHits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
        final StepsAndExerciseData _tmpStepsAndExerciseData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStepsAndExerciseData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStepsAndExerciseData);
        }
        _tmpStepsAndExerciseData = ResponseTypeConverters.convertStringIntoStepsData(_tmp_4);
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        // Every item's key comes from the row, so the returned plans can be passed straight to
        // deleteData or updateData.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        // Items are appended in cursor order, one per row that matches the diet type.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns plans that match both the day pattern and the diet-type pattern. Example: day "Monday"
   * with diettype "Veg" returns only rows meeting both conditions. If either argument is null, the
   * list is empty.
   */
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlans(final String day, final String diettype) {
    final String _sql = "SELECT * FROM dietandexerciseplan where dayName LIKE ? AND dietType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // The second placeholder receives the diet type. The order has to match the AND in the SQL.
    _argIndex = 2;
    if (diettype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, diettype);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally together with the statement release, even on an exception.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "dietType");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfFoodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetail");
      final int _cursorIndexOfWaterData = CursorUtil.getColumnIndexOrThrow(_cursor, "waterData");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfStepsAndExerciseData = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsAndExerciseData");
      final int _cursorIndexOfSelecteddate = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteddate");
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        if (_cursor.isNull(_cursorIndexOfDayName)) {
          _tmpDayName = null;
        } else {
          _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        }
        final String _tmpDietType;
        if (_cursor.isNull(_cursorIndexOfDietType)) {
          _tmpDietType = null;
        } else {
          _tmpDietType = _cursor.getString(_cursorIndexOfDietType);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final CustomFood _tmpCustomFood;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _tmpCustomFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp);
        final FoodDetail _tmpFoodDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFoodDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFoodDetail);
        }
        _tmpFoodDetail = ResponseTypeConverters.convertStringIntoFoodDetail(_tmp_1);
        final WaterData _tmpWaterData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWaterData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWaterData);
        }
        _tmpWaterData = ResponseTypeConverters.convertStringIntoWaterData(_tmp_2);
        final Hits _tmpHits;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _tmpHits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
        final StepsAndExerciseData _tmpStepsAndExerciseData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStepsAndExerciseData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStepsAndExerciseData);
        }
        _tmpStepsAndExerciseData = ResponseTypeConverters.convertStringIntoStepsData(_tmp_4);
        // Rebuilds each matching row the same way as every other read here, so every read returns
        // plans with the same shape.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // The returned list belongs to the caller and is not kept by this class.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns plans whose dayName matches day. It uses the same filter as
   * deleteAndExercisePlansForSelectedDay, so with the same argument it lists the rows that delete
   * would remove at that moment.
   */
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansForSelectedDay(final String day) {
    final String _sql = "SELECT * FROM dietandexerciseplan where dayName LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The day is bound as typed. Wildcards in it widen the match.
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "dietType");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfFoodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetail");
      final int _cursorIndexOfWaterData = CursorUtil.getColumnIndexOrThrow(_cursor, "waterData");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfStepsAndExerciseData = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsAndExerciseData");
      final int _cursorIndexOfSelecteddate = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteddate");
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        if (_cursor.isNull(_cursorIndexOfDayName)) {
          _tmpDayName = null;
        } else {
          _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        }
        final String _tmpDietType;
        if (_cursor.isNull(_cursorIndexOfDietType)) {
          _tmpDietType = null;
        } else {
          _tmpDietType = _cursor.getString(_cursorIndexOfDietType);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final CustomFood _tmpCustomFood;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _tmpCustomFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp);
        final FoodDetail _tmpFoodDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFoodDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFoodDetail);
        }
        _tmpFoodDetail = ResponseTypeConverters.convertStringIntoFoodDetail(_tmp_1);
        final WaterData _tmpWaterData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWaterData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWaterData);
        }
        _tmpWaterData = ResponseTypeConverters.convertStringIntoWaterData(_tmp_2);
        final Hits _tmpHits;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _tmpHits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
        final StepsAndExerciseData _tmpStepsAndExerciseData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStepsAndExerciseData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStepsAndExerciseData);
        }
        _tmpStepsAndExerciseData = ResponseTypeConverters.convertStringIntoStepsData(_tmp_4);
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        // As in the other reads, the key is assigned after construction because the constructor
        // does not take it.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // An empty list means no dayName matched, including when day was null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns plans matching both the date pattern and the diet-type pattern. It uses the same
   * filter as the two-argument deleteAndExercisePlansForSelectedDate, so it shows the rows that
   * call would remove.
   */
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDate(final String selectedDay,
      final String diettype) {
    // Placeholder 1 is compared with selecteddate and placeholder 2 with dietType.
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ? AND dietType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (selectedDay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selectedDay);
    }
    // selectedDay goes to slot 1 above and diettype to slot 2 here. Null in either slot empties
    // the result.
    _argIndex = 2;
    if (diettype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, diettype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "dietType");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfFoodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetail");
      final int _cursorIndexOfWaterData = CursorUtil.getColumnIndexOrThrow(_cursor, "waterData");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfStepsAndExerciseData = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsAndExerciseData");
      final int _cursorIndexOfSelecteddate = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteddate");
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        if (_cursor.isNull(_cursorIndexOfDayName)) {
          _tmpDayName = null;
        } else {
          _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        }
        final String _tmpDietType;
        if (_cursor.isNull(_cursorIndexOfDietType)) {
          _tmpDietType = null;
        } else {
          _tmpDietType = _cursor.getString(_cursorIndexOfDietType);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final CustomFood _tmpCustomFood;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _tmpCustomFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp);
        final FoodDetail _tmpFoodDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFoodDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFoodDetail);
        }
        _tmpFoodDetail = ResponseTypeConverters.convertStringIntoFoodDetail(_tmp_1);
        final WaterData _tmpWaterData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWaterData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWaterData);
        }
        _tmpWaterData = ResponseTypeConverters.convertStringIntoWaterData(_tmp_2);
        final Hits _tmpHits;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _tmpHits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
        final StepsAndExerciseData _tmpStepsAndExerciseData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStepsAndExerciseData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStepsAndExerciseData);
        }
        _tmpStepsAndExerciseData = ResponseTypeConverters.convertStringIntoStepsData(_tmp_4);
        // The plan is built from the eight mapped values, and selecteddate is added below.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // Only rows passing both conditions reach this list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns plans whose selecteddate matches the argument. Apart from the trailing space in the
   * SQL, it runs the same filter as getDataBasedOnDateSelected, so both return the same rows for
   * the same argument.
   */
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDateOnly(
      final String selectedDay) {
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ?";
    // A single placeholder, so the query object is acquired with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selectedDay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selectedDay);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "dietType");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
      final int _cursorIndexOfFoodDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "foodDetail");
      final int _cursorIndexOfWaterData = CursorUtil.getColumnIndexOrThrow(_cursor, "waterData");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfStepsAndExerciseData = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsAndExerciseData");
      final int _cursorIndexOfSelecteddate = CursorUtil.getColumnIndexOrThrow(_cursor, "selecteddate");
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        if (_cursor.isNull(_cursorIndexOfDayName)) {
          _tmpDayName = null;
        } else {
          _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        }
        final String _tmpDietType;
        if (_cursor.isNull(_cursorIndexOfDietType)) {
          _tmpDietType = null;
        } else {
          _tmpDietType = _cursor.getString(_cursorIndexOfDietType);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final CustomFood _tmpCustomFood;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCustomFood)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCustomFood);
        }
        _tmpCustomFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp);
        final FoodDetail _tmpFoodDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFoodDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFoodDetail);
        }
        _tmpFoodDetail = ResponseTypeConverters.convertStringIntoFoodDetail(_tmp_1);
        final WaterData _tmpWaterData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWaterData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWaterData);
        }
        _tmpWaterData = ResponseTypeConverters.convertStringIntoWaterData(_tmp_2);
        final Hits _tmpHits;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHits)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHits);
        }
        _tmpHits = ResponseTypeConverters.convertStringIntoHits(_tmp_3);
        final StepsAndExerciseData _tmpStepsAndExerciseData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStepsAndExerciseData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStepsAndExerciseData);
        }
        _tmpStepsAndExerciseData = ResponseTypeConverters.convertStringIntoStepsData(_tmp_4);
        // Constructs the plan from the mapped values. The key and the date are set right after.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // An empty table, or no row matching the date, gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this DAO needs no converter instances supplied. Every conversion
   * above calls ResponseTypeConverters through its static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
