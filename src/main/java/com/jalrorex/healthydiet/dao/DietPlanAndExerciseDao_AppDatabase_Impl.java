/*
 * Persists DietAndExercisePlan rows in one SQLite table through a RoomDatabase and reads them back
 * as objects. Writes take one of two paths. Entity adapters bind every field of a plan to insert,
 * replace, update or delete it by key. Shared statements delete rows whose dayName, selecteddate
 * or dietType match LIKE patterns, or clear the table. Reads bind their patterns into a pooled
 * query, walk the cursor and rebuild each plan, turning five text columns back into objects
 * through ResponseTypeConverters. Every write runs in its own transaction on the shared database,
 * and every statement or query goes back to its pool in a finally block.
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
 * Keeps only the database handle and the statements built once in the constructor; nothing else
 * changes between calls. The five object-valued columns are stored as text made by
 * ResponseTypeConverters. The insert, update and read code must all agree on the same ten-column
 * order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DietPlanAndExerciseDao_AppDatabase_Impl implements DietPlanAndExerciseDao {
  // Database that every adapter, shared statement and query in this class runs against; each write
  // method opens and ends its transaction on it.
  private final RoomDatabase __db;

  // Insert adapter with ABORT conflict handling, used only by insert, so a clash on a unique
  // column fails the call instead of overwriting a row.
  private final EntityInsertionAdapter<DietAndExercisePlan> __insertionAdapterOfDietAndExercisePlan;

  // Insert adapter with REPLACE conflict handling, used only by insertAll; apart from the conflict
  // clause it binds exactly like the ABORT adapter.
  private final EntityInsertionAdapter<DietAndExercisePlan> __insertionAdapterOfDietAndExercisePlan_1;

  // Deletes the row whose key equals the given plan's key; no other field is bound.
  private final EntityDeletionOrUpdateAdapter<DietAndExercisePlan> __deletionAdapterOfDietAndExercisePlan;

  // Rewrites every column of the row whose key equals the plan's key and reports how many rows
  // changed.
  private final EntityDeletionOrUpdateAdapter<DietAndExercisePlan> __updateAdapterOfDietAndExercisePlan;

  // Compiled once and reused; removes rows whose dayName matches a LIKE pattern.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForDay;

  // Removes rows whose selecteddate matches a LIKE pattern.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForDate;

  // Removes rows that match both a selecteddate pattern and a dietType pattern.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForDateAndDietType;

  // Removes every row of the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  // Builds all adapters and shared statements against the given database. Each one only supplies
  // its SQL and binding code here; the SQL is compiled when a statement is first acquired, not in
  // this constructor.
  public DietPlanAndExerciseDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDietAndExercisePlan = new EntityInsertionAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // Parameters follow the column list: 1 is key, 2 dayName, 3 dietType, 4 dataType, 5 to 9
        // the converted objects and 10 selecteddate. nullif turns a key of 0 into NULL, so a plan
        // that has never been given a key is inserted without one and the table's key rule
        // supplies it. A key of 7 is written as 7.
        return "INSERT OR ABORT INTO `DietAndExercisePlan` (`key`,`dayName`,`dietType`,`dataType`,`customFood`,`foodDetail`,`waterData`,`hits`,`stepsAndExerciseData`,`selecteddate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // key is a primitive and is always bound; the nullif in the SQL, not this line, decides
        // whether 0 becomes NULL.
        stmt.bindLong(1, value.key);
        // Each nullable string is bound as SQL NULL when absent, because bindString does not take
        // null. A later LIKE query never matches these NULL values.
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
        // Each of the five object fields goes through ResponseTypeConverters into text before
        // binding. The converter's result, not the field itself, decides between NULL and a
        // string. The matching convertStringInto methods in the query methods must be able to read
        // that text back.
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
        // selecteddate is the last parameter, number 10, matching the last column in the list.
        if (value.selecteddate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.selecteddate);
        }
      }
    };
    // Uses the same column list and binding as the first adapter; only the conflict clause
    // differs. Any column added to one must also be added to the other and to the update adapter.
    this.__insertionAdapterOfDietAndExercisePlan_1 = new EntityInsertionAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row that clashes on the key or another unique constraint is deleted and
        // the new row is inserted in its place. A key of 0 still becomes NULL, so such a plan does
        // not replace an existing row by key.
        return "INSERT OR REPLACE INTO `DietAndExercisePlan` (`key`,`dayName`,`dietType`,`dataType`,`customFood`,`foodDetail`,`waterData`,`hits`,`stepsAndExerciseData`,`selecteddate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Bound in the same order as the ABORT adapter; parameter numbers must line up with the
        // column list above.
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
    // handle binds one plan, runs the statement and returns how many rows it changed.
    this.__deletionAdapterOfDietAndExercisePlan = new EntityDeletionOrUpdateAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // Matches on key alone. A plan whose key is 0, or is not in the table, deletes nothing,
        // and handle returns 0.
        return "DELETE FROM `DietAndExercisePlan` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        stmt.bindLong(1, value.key);
      }
    };
    // Backs updateData; its SQL has eleven parameters where the insert SQL has ten.
    this.__updateAdapterOfDietAndExercisePlan = new EntityDeletionOrUpdateAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // The key is both set (parameter 1) and used to find the row (parameter 11), and both come
        // from the same field, so the row keeps its key. ABORT makes a clash on a unique column
        // throw rather than skip the row.
        return "UPDATE OR ABORT `DietAndExercisePlan` SET `key` = ?,`dayName` = ?,`dietType` = ?,`dataType` = ?,`customFood` = ?,`foodDetail` = ?,`waterData` = ?,`hits` = ?,`stepsAndExerciseData` = ?,`selecteddate` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Parameters 1 to 10 are bound exactly as in the insert adapters.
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
        // Parameter 11 feeds the WHERE clause. Left unbound, it would act as NULL, and key = NULL
        // matches no row.
        stmt.bindLong(11, value.key);
      }
    };
    this.__preparedStmtOfDeleteForDay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE ignores ASCII case and treats % and _ as wildcards. For example, a day of "mon%"
        // removes rows for both "Monday" and "monday". A plain word with no wildcard must match
        // the whole value.
        final String _query = "DELETE FROM dietandexerciseplan where dayName LIKE ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL pattern matches no row, because LIKE against NULL yields NULL, not true. Rows
        // whose selecteddate is NULL are never removed here either.
        final String _query = "DELETE FROM dietandexerciseplan where selecteddate LIKE ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForDateAndDietType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both patterns must match the same row. With "%" as the second pattern, this deletes the
        // same rows as the single-pattern date delete, except rows whose dietType is NULL.
        final String _query = "DELETE FROM dietandexerciseplan where selecteddate LIKE ? AND dietType LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes, and executeUpdateDelete reports how many.
        final String _query = "DELETE FROM dietandexerciseplan";
        return _query;
      }
    };
  }

  // Inserts one plan with ABORT handling and returns the row id SQLite reports for the new row. On
  // a constraint clash the insert throws and the transaction is never marked successful, so it is
  // rolled back and nothing is written.
  @Override
  public long insert(final DietAndExercisePlan dietAndExercisePlan) {
    // Throws if this thread is inside a suspending Room transaction, which these blocking calls
    // must not run in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the ABORT statement, binds the plan, executes it and returns
      // the row id; the value is held until the transaction is marked successful.
      long _result = __insertionAdapterOfDietAndExercisePlan.insertAndReturnId(dietAndExercisePlan);
      // Marking success must come after the insert and before endTransaction. If the insert
      // throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every plan in one transaction with REPLACE handling and returns their row ids in list
  // order; an empty list yields an empty array. Because all rows share one transaction, a failure
  // part way through rolls back the rows this call already inserted.
  @Override
  public long[] insertAll(final List<DietAndExercisePlan> dietAndExercisePlans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each plan in the list is bound and executed with the same compiled statement, giving one
      // id per plan in list order.
      long[] _result = __insertionAdapterOfDietAndExercisePlan_1.insertAndReturnIdsArray(dietAndExercisePlans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the plan's key inside a transaction and returns the number of rows
  // removed, which is 0 when no row has that key.
  @Override
  public int deleteData(final DietAndExercisePlan dietAndExercisePlan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total starts at 0 and receives the count from handle, which becomes the method's result.
      int _total = 0;
      _total +=__deletionAdapterOfDietAndExercisePlan.handle(dietAndExercisePlan);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the plan's key and returns the number of rows changed.
  // A result of 0 means no row had that key and nothing was written, which tells a missing row
  // apart from an update.
  @Override
  public int updateData(final DietAndExercisePlan dietAndExercisePlan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // A clash on a unique column throws here, before success is marked, so the update is rolled
      // back.
      _total +=__updateAdapterOfDietAndExercisePlan.handle(dietAndExercisePlan);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows whose dayName matches the day pattern and returns how many were removed. A null
  // day is bound as NULL, which matches no row, so the result is 0.
  @Override
  public int deleteAndExercisePlansForSelectedDay(final String day) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The finally block must release it so the next call can
    // reuse it instead of compiling the SQL again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForDay.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction opens; binding does not touch the table, so
    // only the execution needs the transaction.
    if (day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, day);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, whether the delete succeeded or threw.
      __preparedStmtOfDeleteForDay.release(_stmt);
    }
  }

  // Follows the same flow as the day delete, but the pattern is tested against selecteddate; the
  // parameter is named day yet holds the pattern for that column.
  @Override
  public int deleteAndExercisePlansForSelectedDate(final String day) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForDate.acquire();
    int _argIndex = 1;
    if (day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, day);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForDate.release(_stmt);
    }
  }

  // Deletes rows where selecteddate matches day and dietType matches diettype. If either argument
  // is null, the result is 0, since NULL never satisfies LIKE.
  @Override
  public int deleteAndExercisePlansForSelectedDate(final String day, final String diettype) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForDateAndDietType.acquire();
    int _argIndex = 1;
    if (day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, day);
    }
    // The second placeholder belongs to the dietType condition; binding must follow the order in
    // the SQL, with the date first.
    _argIndex = 2;
    if (diettype == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, diettype);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForDateAndDietType.release(_stmt);
    }
  }

  // Empties the table in one transaction and returns the number of rows removed; an already empty
  // table returns 0.
  @Override
  public int deleteTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      // Runs the shared statement with no arguments to bind.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  // Reads every row and rebuilds each one as a DietAndExercisePlan. The query has no ORDER BY, so
  // rows come back in whatever order SQLite returns them. An empty table gives an empty list,
  // never null.
  @Override
  public List<DietAndExercisePlan> getAllData() {
    final String _sql = "SELECT * FROM dietandexerciseplan";
    // Takes a pooled query object with 0 argument slots. It must be released once the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument hands back the cursor directly instead of copying it first, and null
    // means no cancellation signal. No transaction is opened for reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A renamed or missing column
      // throws here rather than giving wrong values later.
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
      // getCount sizes the list up front, so adding rows never has to grow it.
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final String _tmpDayName;
        // Each text column is checked for NULL first, so it comes back as null rather than being
        // read as a string.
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
        // The stored text, or null, goes to the matching convertStringInto method; the five object
        // fields are rebuilt from the columns written as parameters 5 to 9.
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
        // The constructor takes the eight content fields, and key and selecteddate are set on the
        // new object afterwards. A change to the constructor's argument order must be reflected
        // here and in every other query method.
        final DietAndExercisePlan _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        // key is copied from the row so the object can later be passed to deleteData or
        // updateData, which match on it.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to its pool, even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose selecteddate matches the argument as a LIKE pattern; despite its name,
  // diettype is compared with selecteddate, not dietType. Rows are rebuilt the same way as in
  // getAllData.
  @Override
  public List<DietAndExercisePlan> getDataBasedOnDateSelected(final String diettype) {
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, so the query returns an empty list.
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
        // key and selecteddate are filled in after construction, as in getAllData.
        final DietAndExercisePlan _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose dietType matches diettype. "%" returns every row with a non-null dietType,
  // and a plain value such as "abc" also returns rows stored as "ABC".
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansDietTypeOnly(final String diettype) {
    final String _sql = "SELECT * FROM dietandexerciseplan where dietType LIKE ? ";
    // One argument slot in the pooled query, filled below at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        final DietAndExercisePlan _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows that match both a dayName pattern and a dietType pattern; rows where either
  // column is NULL are never returned.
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
    // Index 2 belongs to the dietType condition; the two arguments must be bound in the order
    // their placeholders appear.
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
        // Rebuilt the same way as in getAllData; any change to the column set has to be made in
        // each query method.
        final DietAndExercisePlan _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose dayName matches day, whatever their dietType; a null day gives an empty
  // list.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansForSelectedDay(final String day) {
    final String _sql = "SELECT * FROM dietandexerciseplan where dayName LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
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
        // Object assembly matches the other query methods, so the same column-to-field mapping
        // holds for every list this class returns.
        final DietAndExercisePlan _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose selecteddate matches day and whose dietType matches diettype; despite its
  // name, day is compared with selecteddate.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDate(final String day,
      final String diettype) {
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ? AND dietType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // The second placeholder takes diettype; swapping the two arguments would test the date
    // pattern against dietType.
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
        final DietAndExercisePlan _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose selecteddate matches day, with no dietType condition; it returns the same
  // rows as getDataBasedOnDateSelected, which runs the same filter.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDateOnly(final String day) {
    // Same filter as getDataBasedOnDateSelected, differing only in the trailing space of the SQL
    // text.
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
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
        final DietAndExercisePlan _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is freed even if a converter throws while a row is being
      // rebuilt.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter objects have to be supplied for this class;
  // ResponseTypeConverters is called here only through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
