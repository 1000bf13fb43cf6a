package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.nutrition.NoteInfo;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.c0_2;
import y1.a_2;
import z1.f_2;

/**
 * Room DAO for the NotesData table, which holds two text columns, notes and tag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDaoImpl implements RecordDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<NoteInfo> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<NoteInfo> deletionAdapter;

  public NotesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NoteInfo>(database) {
      @Override
      public String c() {
        // OR REPLACE makes a row that clashes on a unique key overwrite the old one instead of
        // failing. Bind indexes 1 and 2 follow this column order.
        return "INSERT OR REPLACE INTO `NotesData` (`notes`,`tag`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, NoteInfo value) {
        // Indexes are 1-based. A null field takes its own branch, not the string one.
        if (value.getNotes() == null) {
          stmt.P(1);
        } else {
          stmt.z(1, value.getNotes());
        }
        if (value.getTag() == null) {
          stmt.P(2);
        } else {
          stmt.z(2, value.getTag());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NoteInfo>(database) {
      @Override
      public String c() {
        // Rows match on tag alone, so every row that shares the note's tag is deleted.
        return "DELETE FROM `NotesData` WHERE `tag` = ?";
      }

      @Override
      public void bind(f_2 stmt, NoteInfo value) {
        if (value.getTag() == null) {
          stmt.P(1);
        } else {
          stmt.z(1, value.getTag());
        }
      }
    };
  }

  @Override
  public long insert(final NoteInfo info) {
    this.database.b();
    this.database.a();
    this.database.k();
    try {
      long ret = this.insertionAdapter.g(info);
      this.database.p();
      return ret;
    } finally {
      this.database.l();
    }
  }

  @Override
  public List<NoteInfo> findByKey(final String search) {
    // LIKE treats % and _ in search as wildcards, and SQLite's LIKE ignores ASCII case.
    final String _sql = "SELECT * FROM notesdata where tag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search == null) {
      _statement.P(_argIndex);
    } else {
      _statement.z(_argIndex, search);
    }
    this.database.b();
    final Cursor _cursor = a_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfNotes = c0_2.Q(_cursor, "notes");
      final int _cursorIndexOfTag = c0_2.Q(_cursor, "tag");
      // A query with no rows gives an empty list, never null.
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
      _cursor.close();
      _statement.p();
    }
  }

  @Override
  public int delete(final NoteInfo Note) {
    this.database.b();
    this.database.a();
    this.database.k();
    try {
      int ret = 0;
      // handle returns the number of rows removed, which is 0 when no tag matched.
      ret += this.deletionAdapter.handle(Note);
      this.database.p();
      return ret;
    } finally {
      this.database.l();
    }
  }
}
