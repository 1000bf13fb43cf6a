/*
 * Saves, searches and deletes NoteInfo rows of the NotesData table through Room, each row holding
 * a notes string and a tag string. The constructor builds one reusable statement adapter for
 * inserts and one for deletes. insert and delete run their adapter inside a transaction on the
 * shared RoomDatabase. findByKey runs a LIKE query on tag and copies each row into a new NoteInfo.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.nutrition.NoteInfo;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDaoImpl implements RecordDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<NoteInfo> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<NoteInfo> deletionAdapter;

  public NotesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NoteInfo>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that clashes on a unique or primary key and then inserts, so
        // re-saving an existing key overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `NotesData` (`notes`,`tag`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteInfo value) {
        // Position 1 is notes and position 2 is tag, matching the column-list order above; a null
        // field binds SQL NULL.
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
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NoteInfo>(database) {
      @Override
      public String createQuery() {
        // Every row with an equal tag is deleted, not just one. A null tag binds NULL, and tag =
        // NULL is never true, so nothing is deleted.
        return "DELETE FROM `NotesData` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteInfo value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
      }
    };
  }

  @Override
  public long insert(final NoteInfo info) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      long ret = this.insertionAdapter.insertAndReturnId(info);
      this.database.setTransactionSuccessful();
      return ret;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<NoteInfo> findByKey(final String search) {
    // LIKE treats % and _ in search as wildcards; with neither, it compares the whole tag,
    // case-insensitively for ASCII in SQLite. A null search makes LIKE yield NULL, so the list
    // comes back empty.
    final String _sql = "SELECT * FROM notesdata where tag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final List<NoteInfo> _result = new ArrayList<NoteInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteInfo _item;
        _item = new NoteInfo();
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query goes back to Room's pool, and both steps run even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int delete(final NoteInfo Note) {
    this.database.assertNotSuspendingTransaction();
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      int ret = 0;
      // handle returns the number of rows deleted, which is more than 1 when several notes share
      // the tag.
      ret += this.deletionAdapter.handle(Note);
      this.database.setTransactionSuccessful();
      return ret;
    } finally {
      this.database.endTransaction();
    }
  }
}
