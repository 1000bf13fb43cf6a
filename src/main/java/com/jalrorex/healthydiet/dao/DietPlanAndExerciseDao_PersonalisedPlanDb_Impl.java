/*
 * Stores and fetches DietAndExercisePlan records in a single SQLite table through Room, acting as
 * the concrete DAO behind the DietPlanAndExerciseDao interface. Each write goes through either a
 * Room entity adapter (insert, replace, update, delete by key) or a reusable prepared DELETE
 * statement, and runs inside its own transaction on the shared RoomDatabase. Each read borrows a
 * pooled query, binds its filter values and walks the cursor, rebuilding one plan per row. Five
 * object-valued fields are flattened to text with ResponseTypeConverters on the way in and rebuilt
 * with the matching converter on the way out. All filters use SQL LIKE, so the bound strings act
 * as case-insensitive patterns rather than exact values.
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
 * Builds one adapter or shared statement per write operation in the constructor and reuses them
 * for every call, so only the read queries are assembled per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DietPlanAndExerciseDao_PersonalisedPlanDb_Impl implements DietPlanAndExerciseDao {
  // The database every adapter, shared statement and query in this class runs against; it also
  // owns the transactions begun in each write method.
  private final RoomDatabase __db;

  // Used only by insert; its OR ABORT clause makes a key clash fail the statement instead of
  // overwriting the existing row.
  private final EntityInsertionAdapter<DietAndExercisePlan> __insertionAdapterOfDietAndExercisePlan;

  // Used only by insertAll; its OR REPLACE clause overwrites any row whose key or other unique
  // value clashes with the incoming plan.
  private final EntityInsertionAdapter<DietAndExercisePlan> __insertionAdapterOfDietAndExercisePlan_1;

  // Deletes by the key column alone, so only the key of the passed plan matters to deleteData.
  private final EntityDeletionOrUpdateAdapter<DietAndExercisePlan> __deletionAdapterOfDietAndExercisePlan;

  // Rewrites every column of the row whose key equals the plan's key; used by updateData.
  private final EntityDeletionOrUpdateAdapter<DietAndExercisePlan> __updateAdapterOfDietAndExercisePlan;

  // Reusable DELETE filtered on dayName, used by deleteAndExercisePlansForSelectedDay.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAndExercisePlansForSelectedDay;

  // Reusable DELETE filtered on selecteddate only, used by the one-argument
  // deleteAndExercisePlansForSelectedDate.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAndExercisePlansForSelectedDate;

  // Reusable DELETE filtered on both selecteddate and dietType, used by the two-argument
  // deleteAndExercisePlansForSelectedDate.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAndExercisePlansForSelectedDate_1;

  // Reusable DELETE with no WHERE clause, used by deleteTable to empty the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  // Only builds the adapters and shared statements here; nothing is run against the database until
  // one of the DAO methods is called.
  public DietPlanAndExerciseDao_PersonalisedPlanDb_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDietAndExercisePlan = new EntityInsertionAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a key of 0 into NULL, so a plan whose key is 0 (for example, a new
        // one) lets SQLite choose the key when the column is an integer primary key, while a
        // non-zero key such as 7 is stored as 7.
        return "INSERT OR ABORT INTO `DietAndExercisePlan` (`key`,`dayName`,`dietType`,`dataType`,`customFood`,`foodDetail`,`waterData`,`hits`,`stepsAndExerciseData`,`selecteddate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Placeholder numbers must follow the column order in createQuery: 1 is key, 2 to 4 are
        // the plain strings, 5 to 9 are the converted objects and 10 is selecteddate.
        stmt.bindLong(1, value.key);
        // The null check is needed because the Android statement binding rejects a null string, so
        // a missing dayName has to become SQL NULL by way of bindNull.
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
        // Each object field is first turned into a string by ResponseTypeConverters; whatever that
        // returns is stored as-is, with a null result written as SQL NULL.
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
        // The steps-and-exercise object uses the convertStepsDataIntoString converter, and its
        // counterpart convertStringIntoStepsData reads it back in the queries.
        _tmp_4 = ResponseTypeConverters.convertStepsDataIntoString(value.stepsAndExerciseData);
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        // selecteddate is bound last, at placeholder 10, and is the column that the date-based
        // queries and deletes filter on.
        if (value.selecteddate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.selecteddate);
        }
      }
    };
    this.__insertionAdapterOfDietAndExercisePlan_1 = new EntityInsertionAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if a list contains a plan with key 5 while row 5 already exists,
        // the old row is deleted and the new one takes its place instead of the batch failing.
        return "INSERT OR REPLACE INTO `DietAndExercisePlan` (`key`,`dayName`,`dietType`,`dataType`,`customFood`,`foodDetail`,`waterData`,`hits`,`stepsAndExerciseData`,`selecteddate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Binding layout is the same as in the OR ABORT adapter; any change to columns or
        // converters has to be made in both, and in the update adapter as well.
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
    this.__deletionAdapterOfDietAndExercisePlan = new EntityDeletionOrUpdateAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // Matches on key only, so a plan with a key of 0, or a key that is not stored, deletes
        // nothing.
        return "DELETE FROM `DietAndExercisePlan` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Only placeholder 1 exists in this statement, so the other fields of the plan are
        // ignored.
        stmt.bindLong(1, value.key);
      }
    };
    this.__updateAdapterOfDietAndExercisePlan = new EntityDeletionOrUpdateAdapter<DietAndExercisePlan>(__db) {
      @Override
      public String createQuery() {
        // key appears twice: once in SET (placeholder 1) and once in WHERE (placeholder 11).
        // Because both get the same value, the row keeps its key, and the WHERE part picks which
        // row changes.
        return "UPDATE OR ABORT `DietAndExercisePlan` SET `key` = ?,`dayName` = ?,`dietType` = ?,`dataType` = ?,`customFood` = ?,`foodDetail` = ?,`waterData` = ?,`hits` = ?,`stepsAndExerciseData` = ?,`selecteddate` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DietAndExercisePlan value) {
        // Placeholders 1 to 10 follow the same column order as the insert adapters.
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
        // The WHERE key is bound from the same field as placeholder 1, so updating plan 7 rewrites
        // row 7; if no row 7 exists, nothing changes.
        stmt.bindLong(11, value.key);
      }
    };
    this.__preparedStmtOfDeleteAndExercisePlansForSelectedDay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase dietandexerciseplan names the
        // same table the adapters write as DietAndExercisePlan. LIKE compares ASCII letters
        // without regard to case and treats % and _ as wildcards.
        final String _query = "DELETE FROM dietandexerciseplan where dayName LIKE ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAndExercisePlansForSelectedDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on selecteddate with LIKE, so a bound "%" removes every row that has a non-null
        // date.
        final String _query = "DELETE FROM dietandexerciseplan where selecteddate LIKE ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAndExercisePlansForSelectedDate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold: a row is removed only when its selecteddate and its dietType
        // each match their pattern.
        final String _query = "DELETE FROM dietandexerciseplan where selecteddate LIKE ? AND dietType LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No filter, so every row is removed; the table itself remains.
        final String _query = "DELETE FROM dietandexerciseplan";
        return _query;
      }
    };
  }

  // Inserts one plan and returns the row id SQLite gives it; with OR ABORT, a clash with an
  // existing key makes the insert fail instead of replacing the row.
  @Override
  public long insert(final DietAndExercisePlan dietAndExercisePlan) {
    // Room checks here that the call is not running inside a suspending (coroutine) transaction,
    // because that transaction belongs to another context and mixing the two is rejected.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached, and otherwise rolls back.
    __db.beginTransaction();
    try {
      // For a plan with key 0, nullif lets SQLite assign the key, and the returned id is that new
      // key; the plan object's key field is not updated here.
      long _result = __insertionAdapterOfDietAndExercisePlan.insertAndReturnId(dietAndExercisePlan);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each plan in the list within one transaction, so if one row fails, the
  // rows before it in the same call are rolled back too.
  @Override
  public long[] insertAll(final List<DietAndExercisePlan> dietAndExercisePlans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned array has one id per list element, in list order; an empty list gives an
      // empty array and writes nothing.
      long[] _result = __insertionAdapterOfDietAndExercisePlan_1.insertAndReturnIdsArray(dietAndExercisePlans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose key equals the plan's key and returns how many rows went, 0 or 1 for a
  // unique key.
  @Override
  public int deleteData(final DietAndExercisePlan dietAndExercisePlan) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and takes the count from handle, so a plan whose key matches no row
    // returns 0 rather than failing.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDietAndExercisePlan.handle(dietAndExercisePlan);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the plan's key with the plan's current fields and returns
  // the number of rows changed.
  @Override
  public int updateData(final DietAndExercisePlan dietAndExercisePlan) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the plan through the update adapter and returns the affected-row count; 0
      // means no row had that key.
      _total +=__updateAdapterOfDietAndExercisePlan.handle(dietAndExercisePlan);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose dayName matches the given LIKE pattern and returns how many were
  // removed.
  @Override
  public int deleteAndExercisePlansForSelectedDay(final String day) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, so it has to be given back with release in
    // the finally block, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAndExercisePlansForSelectedDay.acquire();
    int _argIndex = 1;
    // A null day is bound as SQL NULL; dayName LIKE NULL is never true, so nothing is deleted and
    // 0 is returned.
    if (day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, day);
    }
    // Values are bound before the transaction starts; only the execution itself runs inside the
    // transaction.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; for example, deleting "monday"
      // when two rows have dayName "Monday" returns 2, since LIKE ignores ASCII case.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so the shared statement is returned
      // on every path, including after an exception.
      __preparedStmtOfDeleteAndExercisePlansForSelectedDay.release(_stmt);
    }
  }

  // Deletes every row whose selecteddate matches the pattern; although the parameter is named day,
  // it is compared with selecteddate, not dayName.
  @Override
  public int deleteAndExercisePlansForSelectedDate(final String day) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAndExercisePlansForSelectedDate.acquire();
    int _argIndex = 1;
    // A null date is bound as NULL and matches no row, so the call removes nothing.
    if (day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, day);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted; 0 when no stored date matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Gives the statement back to its SharedSQLiteStatement for reuse by later calls.
      __preparedStmtOfDeleteAndExercisePlansForSelectedDate.release(_stmt);
    }
  }

  // Deletes rows matching both a selecteddate pattern and a dietType pattern, and returns the
  // count removed.
  @Override
  public int deleteAndExercisePlansForSelectedDate(final String day, final String diettype) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAndExercisePlansForSelectedDate_1.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the date pattern; it is bound first to match the order of selecteddate and
    // dietType in the query.
    if (day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, day);
    }
    // Placeholder 2 is the diet-type pattern; if either argument is null, the AND condition can
    // never be true and nothing is deleted.
    _argIndex = 2;
    if (diettype == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, diettype);
    }
    __db.beginTransaction();
    try {
      // For example, date "2024-01-01" and dietType "%" remove every row on that date that has a
      // non-null dietType.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns this overload's own shared statement, which is separate from the one-argument
      // version's.
      __preparedStmtOfDeleteAndExercisePlansForSelectedDate_1.release(_stmt);
    }
  }

  // Empties the table and returns the number of rows that were in it.
  @Override
  public int deleteTable() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound because the DELETE has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      // An already-empty table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in the finally block so the shared statement can be acquired again after a
      // failure.
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  // Reads every row of the table into a new list; an empty table gives an empty list, never null.
  @Override
  public List<DietAndExercisePlan> getAllData() {
    // No ORDER BY is given, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM dietandexerciseplan";
    // Borrows a pooled query object sized for 0 arguments; it is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database; the false and null arguments ask for no copied cursor
    // and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and the lookup throws if a column is
      // missing from the result set.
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
      // getCount sizes the list to the number of rows, so it does not need to grow while rows are
      // added.
      final List<DietAndExercisePlan> _result = new ArrayList<DietAndExercisePlan>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and the loop simply
      // does not run when there are no rows.
      while(_cursor.moveToNext()) {
        final DietAndExercisePlan _item;
        final String _tmpDayName;
        // Reading through isNull first keeps SQL NULL as a Java null instead of relying on
        // getString's behaviour for NULL.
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
        // The stored text, or null when the column is NULL, is passed to the converter, which
        // rebuilds the CustomFood object; what comes back for null is up to
        // ResponseTypeConverters.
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
        // The constructor takes only the eight content fields, so key and selecteddate have to be
        // set on the object afterwards.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        // key is read with getInt and copied onto the new object, so the plan can later be passed
        // to deleteData or updateData.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        // selecteddate is restored last because it is not a constructor argument.
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if decoding a row throws, so
      // neither resource is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Despite its parameter name, this returns the rows whose selecteddate matches the given
  // pattern; dietType is not filtered.
  @Override
  public List<DietAndExercisePlan> getDataBasedOnDateSelected(final String diettype) {
    // The query text is the same in effect as getDietAndExercisePlansBasedOnDateOnly apart from a
    // trailing space, so both return the same rows for the same argument.
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ? ";
    // The pool is asked for room for one argument, matching the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and selecteddate LIKE NULL matches nothing, so the result
    // is an empty list.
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
        // Row decoding is the same as in getAllData: plain strings are copied, object columns go
        // through the string-to-object converters, and key and selecteddate are set after
        // construction.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // Returns the list even when no row matched, so callers get an empty list rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose dietType matches the pattern, with no date or day filter.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansDietTypeOnly(final String diettype) {
    // A pattern such as "keto" matches "Keto" but not "keto plan"; "keto%" would match both,
    // because LIKE compares the whole value.
    final String _sql = "SELECT * FROM dietandexerciseplan where dietType LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null diet type is bound as NULL and yields no rows.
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
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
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

  // Returns the rows whose dayName and dietType both match their patterns.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlans(final String day, final String diettype) {
    // The first placeholder is the day and the second the diet type; the binds below must follow
    // that order.
    final String _sql = "SELECT * FROM dietandexerciseplan where dayName LIKE ? AND dietType LIKE ?";
    // Two argument slots are needed for the two placeholders in this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // The index is set directly to 2 for the diet-type pattern; a null value here makes the AND
    // false for every row.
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
        // Every plan built here already matches both filters, so no further filtering happens in
        // Java.
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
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

  // Returns every row whose dayName matches the pattern, whatever its diet type or date.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansForSelectedDay(final String day) {
    // Uses the same dayName condition as deleteAndExercisePlansForSelectedDay, so it returns
    // exactly the rows that method would delete for the same argument, provided nothing changes in
    // between.
    final String _sql = "SELECT * FROM dietandexerciseplan where dayName LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null day binds NULL and gives an empty list.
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
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // The list holds fresh objects; changing them does not touch the table until they are passed
      // to updateData or an insert method.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows matching both a selecteddate pattern and a dietType pattern; the parameter named
  // day is compared with selecteddate.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDate(final String day,
      final String diettype) {
    // Uses the same conditions as the two-argument deleteAndExercisePlansForSelectedDate, so it
    // lists the rows that method would remove for the same arguments.
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ? AND dietType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 takes the date pattern; null makes the whole condition false.
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // Placeholder 2 takes the diet-type pattern.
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
        _item = new DietAndExercisePlan(_tmpDayName,_tmpDietType,_tmpDataType,_tmpCustomFood,_tmpFoodDetail,_tmpWaterData,_tmpHits,_tmpStepsAndExerciseData);
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // An empty list means no row had both a matching date and a matching diet type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose selecteddate matches the pattern, whatever its diet type.
  @Override
  public List<DietAndExercisePlan> getDietAndExercisePlansBasedOnDateOnly(final String day) {
    // Filters with the same condition as the one-argument deleteAndExercisePlansForSelectedDate.
    final String _sql = "SELECT * FROM dietandexerciseplan where selecteddate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL and returns an empty list.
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
        // key is read from its own column because the constructor does not take it.
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        if (_cursor.isNull(_cursorIndexOfSelecteddate)) {
          _item.selecteddate = null;
        } else {
          _item.selecteddate = _cursor.getString(_cursorIndexOfSelecteddate);
        }
        _result.add(_item);
      }
      // The list is returned after the loop; the finally block still closes the cursor and
      // releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, telling Room that no converter instances have to be supplied for this
  // DAO, since the ResponseTypeConverters methods are called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
