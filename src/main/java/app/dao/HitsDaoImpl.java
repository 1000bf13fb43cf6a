/*
 * Stores Hits records in a SQLite table through Room and reads them back as observable lists.
 * Inserts go through an insertion adapter built once in the constructor. Reads return LiveData
 * whose query is re-run by the invalidation tracker whenever the hits table changes. The recipe
 * object is kept as JSON text: Gson writes it on insert and parses it on read, while the other
 * five columns map straight to fields.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class HitsDaoImpl implements HitsDao {
  /**
   * Database that runs every statement and transaction here; the insertion adapter is built over
   * it too.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused by every insertHit call, so its insert statement is compiled only once.
   */
  public final EntityInsertionAdapter<Hits> __insertionAdapterOfHits;

  public HitsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHits = new EntityInsertionAdapter<Hits>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a primary or unique key
        // overwrite that row instead of failing. The six placeholders are filled in column order
        // by bind below.
        return "INSERT OR REPLACE INTO `Hits` (`recipe`,`bookmarked`,`queryItem`,`factor`,`foodType`,`numberplate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Hits value) {
        RecipeResponseNew _tmp;
        _tmp = value.recipe;
        // The recipe is turned into JSON text with a new Gson instance on each bind, and the text
        // goes into the recipe column.
        final String _tmp_1 = new GsonBuilder().create().toJson(_tmp);
        if (_tmp_1 == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_1);
        }
        if (value.bookmarked == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.bookmarked);
        }
        if (value.queryItem == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.queryItem);
        }
        // factor is written as a double, but the read path takes it back with getFloat, so it
        // comes back at float precision.
        statement.bindDouble(4, value.factor);
        if (value.foodType == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.foodType);
        }
        if (value.numberplate == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.numberplate);
        }
      }
    };
    // The delete statement is built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hits where bookmarked LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public long insertHit(final Hits hit) {
    // Both checks throw before any work starts: the call must not come from a suspending
    // transaction or, unless the database allows it, from the main thread.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // The insert runs in its own transaction. Marking it successful before endTransaction commits
    // it, and an exception from the adapter skips that mark, so the finally block rolls it back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row written, including a row that replaced an older one.
      final long _result = __insertionAdapterOfHits.insertAndReturnId(hit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Hits>> getHitsByQuery(final String userId) {
    // LIKE with no wildcard in the argument acts as an equality test that ignores ASCII case. An
    // argument containing % or _ widens the match.
    final String _sql = "SELECT * FROM hits where bookmarked LIKE ?";
    // The pooled query is released in finalize, not after one run, because the LiveData runs the
    // same bound query again on each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL; LIKE NULL is never true, so the list comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Passing false means the callable runs outside a transaction. It runs on a background
    // executor while the LiveData has observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hits"}, false, new Callable<List<Hits>>() {
      @Override
      public List<Hits> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop. The lookup
          // throws if the result lacks a column.
          final int _cursorIndexOfRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfQueryItem = CursorUtil.getColumnIndexOrThrow(_cursor, "queryItem");
          final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
          final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
          final int _cursorIndexOfNumberplate = CursorUtil.getColumnIndexOrThrow(_cursor, "numberplate");
          final List<Hits> _result = new ArrayList<Hits>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfRecipe) ? null : _cursor.getString(_cursorIndexOfRecipe);
            // A NULL recipe column passes null to fromJson, which gives null, so that Hits gets a
            // null recipe.
            final Object _tmp_1 = new Gson().fromJson(_tmp, RecipeResponseNew.class);
            final RecipeResponseNew _tmpRecipe;
            _tmpRecipe = Primitives.wrap(RecipeResponseNew.class).cast(_tmp_1);
            final String _tmpBookmarked;
            _tmpBookmarked = _cursor.isNull(_cursorIndexOfBookmarked) ? null : _cursor.getString(_cursorIndexOfBookmarked);
            final String _tmpQueryItem;
            _tmpQueryItem = _cursor.isNull(_cursorIndexOfQueryItem) ? null : _cursor.getString(_cursorIndexOfQueryItem);
            // Only recipe, bookmarked and queryItem go through the constructor; factor, foodType
            // and numberplate are set on the fields afterwards.
            final Hits _item = new Hits(_tmpRecipe,_tmpBookmarked,_tmpQueryItem);
            // A NULL factor column reads as 0.
            _item.factor = _cursor.getFloat(_cursorIndexOfFactor);
            if (_cursor.isNull(_cursorIndexOfFoodType)) {
              _item.foodType = null;
            } else {
              _item.foodType = _cursor.getString(_cursorIndexOfFoodType);
            }
            if (_cursor.isNull(_cursorIndexOfNumberplate)) {
              _item.numberplate = null;
            } else {
              _item.numberplate = _cursor.getString(_cursorIndexOfNumberplate);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, even when mapping a row throws, but the statement
          // stays acquired for the next run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query goes back to the pool only when the garbage collector finalizes this callable.
        _statement.release();
      }
    });
  }
}
