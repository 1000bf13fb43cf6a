/*
 * Runs NotesDao's operations against a Room database. Two adapters are built once in the
 * constructor, one for insert and one for delete, and reused on every call. The insert and the
 * delete each run in their own transaction, which rolls back if the statement throws. findNotes
 * binds the pattern, runs the query and copies each row into a new NotesData through its setters.
 */
package com.jalrorex.healthydiet.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrorex.healthydiet.model.NotesData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao_Impl implements NotesDao {
  private final RoomDatabase __db;

  // Writes only the notes and tag columns, so every stored value comes from the entity itself.
  private final EntityInsertionAdapter<NotesData> __insertionAdapterOfNotesData;

  // Matches rows by tag alone, so the notes text of the object passed in plays no part in which
  // rows are deleted.
  private final EntityDeletionOrUpdateAdapter<NotesData> __deletionAdapterOfNotesData;

  public NotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotesData = new EntityInsertionAdapter<NotesData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NotesData` (`notes`,`tag`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesData value) {
        if (value.getNotes() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNotes());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
      }
    };
    this.__deletionAdapterOfNotesData = new EntityDeletionOrUpdateAdapter<NotesData>(__db) {
      @Override
      public String createQuery() {
        // tag = NULL is never true, so a NotesData with a null tag deletes nothing and handle
        // returns 0.
        return "DELETE FROM `NotesData` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesData value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
      }
    };
  }

  @Override
  public long insert(final NotesData notesData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row that was written.
      final long _result = __insertionAdapterOfNotesData.insertAndReturnId(notesData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteNotes(final NotesData notesData) {
    __db.assertNotSuspendingTransaction();
    // Counts the rows the delete adapter reports as removed, either 0 or the number of rows
    // sharing that tag.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfNotesData.handle(notesData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotesData> findNotes(final String saved) {
    // SQLite table names ignore case, so notesdata reads the NotesData table written above. saved
    // is a LIKE pattern, and null matches no row.
    final String _sql = "SELECT * FROM notesdata where tag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (saved == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, saved);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only two columns are mapped, and each is looked up by name before any row is read.
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final List<NotesData> _result = new ArrayList<NotesData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesData _item;
        _item = new NotesData();
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _item.setNotes(null);
        } else {
          _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.setTag(null);
        } else {
          _item.setTag(_cursor.getString(_cursorIndexOfTag));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so they are freed even when the
      // mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
