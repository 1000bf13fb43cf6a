/*
 * Inserts bind each entity through one insertion adapter, storing the plan as Gson JSON text, and
 * run inside a transaction that is committed before the ids are returned. Both reads build a
 * pooled statement and pass it to one shared routine that maps each row back, parses the JSON text
 * into a plan object, and then closes the cursor and releases the statement.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.smart_diet_plan.SmartDietPlanModal;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SmartPlanDao over the SmartDietPlanModal table of SmartPlanDb.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartPlanDao_Impl implements SmartPlanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SmartDietPlanModal> __insertionAdapterOfSmartDietPlanModal;

  public SmartPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiles the insert once and reuses it for every entity, single or batch.
    this.__insertionAdapterOfSmartDietPlanModal = new EntityInsertionAdapter<SmartDietPlanModal>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a key of 0 into NULL so SQLite assigns a new key; a nonzero key replaces
        // the row that already has it.
        return "INSERT OR REPLACE INTO `SmartDietPlanModal` (`key`,`dayName`,`mealType`,`dietAndExercisePlan`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartDietPlanModal value) {
        stmt.bindLong(1, value.key);
        bindText(stmt, 2, value.dayName);
        bindText(stmt, 3, value.mealType);
        // The plan is stored as Gson JSON text and parsed back in read; a null plan is stored as
        // NULL.
        bindText(stmt, 4, value.dietAndExercisePlan == null ? null : new Gson().toJson(value.dietAndExercisePlan));
      }
    };
  }

  // Binds NULL for a null string, since a null cannot be bound as a string value.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(final SmartDietPlanModal modal) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, the transaction is never marked successful and endTransaction rolls it
    // back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSmartDietPlanModal.insertAndReturnId(modal);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<SmartDietPlanModal> modalArrayList) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so a failure on any element leaves none of them
    // stored.
    __db.beginTransaction();
    try {
      // One id per element, in list order.
      final long[] _result = __insertionAdapterOfSmartDietPlanModal.insertAndReturnIdsArray(modalArrayList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SmartDietPlanModal> findSavedMealRecipes(final String selectedFoodtype) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SmartDietPlanModal where mealType LIKE ?", 1);
    // A null meal type binds NULL, and mealType LIKE NULL is never true, so the result is then an
    // empty list.
    if (selectedFoodtype == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, selectedFoodtype);
    }
    return read(_statement);
  }

  @Override
  public List<SmartDietPlanModal> checkIfDatabaseExisting() {
    // Reads every row; an empty list means no plan has been stored yet.
    return read(RoomSQLiteQuery.acquire("SELECT * FROM SmartDietPlanModal", 0));
  }

  // Releases the statement in its finally, so each statement passed here is used once.
  private List<SmartDietPlanModal> read(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
      final int _cursorIndexOfMealType = CursorUtil.getColumnIndexOrThrow(_cursor, "mealType");
      final int _cursorIndexOfPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "dietAndExercisePlan");
      final List<SmartDietPlanModal> _result = new ArrayList<SmartDietPlanModal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SmartDietPlanModal _item = new SmartDietPlanModal();
        _item.key = _cursor.getInt(_cursorIndexOfKey);
        _item.dayName = _cursor.isNull(_cursorIndexOfDayName) ? null : _cursor.getString(_cursorIndexOfDayName);
        _item.mealType = _cursor.isNull(_cursorIndexOfMealType) ? null : _cursor.getString(_cursorIndexOfMealType);
        // A fresh Gson parses each row; a NULL column leaves the plan null.
        _item.dietAndExercisePlan = _cursor.isNull(_cursorIndexOfPlan) ? null : new Gson().fromJson(_cursor.getString(_cursorIndexOfPlan), DietAndExercisePlan.class);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
