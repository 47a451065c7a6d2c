/*
 * Keeps one record per channel in the Room table last_read_record: the channel, an int position
 * and a list of strings stored as text produced by Converters. The constructor builds an insert
 * adapter and shared UPDATE and DELETE statements on one RoomDatabase. The DAO methods bind
 * arguments to those statements and run each write in a transaction they begin themselves. A row
 * has to be created with insert before either update method can change it, because an UPDATE that
 * matches no channel changes nothing and adds no row. Each method and statement query first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.cache.item.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Collections;
import java.util.List;

/**
 * Silences the unchecked-cast warning from casting the redirector's Object result to
 * List<Class<?>> in getRequiredConverters.
 */
@SuppressWarnings("unchecked")
public final class LastReadRecordDaoImpl implements LastReadDao {
  /**
   * Every statement, query and transaction in this DAO runs on this database; it is assigned once,
   * in the constructor.
   */
  public RoomDatabase database;

  /**
   * Writes a whole LastReadRecord; its bind order must match the column list in its createQuery.
   */
  public EntityInsertionAdapter<LastReadRecord> insertAdapter;

  /**
   * Turns the news list into the text in last_read_list and back. insert, updateNewsList and get
   * all use it, so changing one direction without the other makes get return a list other than the
   * one written.
   */
  public Converters newsListConverter;

  /**
   * Compiled once and reused between acquire and release; parameter 1 is the position and
   * parameter 2 is the channel.
   */
  public SharedSQLiteStatement updateLastExposurePosStatement;

  /**
   * Parameter 1 is the converted list text and parameter 2 is the channel.
   */
  public SharedSQLiteStatement updateNewsListStatement;

  /**
   * Its only parameter is the channel of the row to remove.
   */
  public SharedSQLiteStatement deleteStatement;

  public LastReadRecordDaoImpl(final RoomDatabase database) {
    // When a redirector takes over, the constructor returns before any field is assigned, so every
    // field stays null unless the redirector sets it.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25664, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, database);
      return;
    }
    this.newsListConverter = new Converters();
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<LastReadRecord>(database) {
      {
        // The initializer calls the redirector but does not return, so building the adapter still
        // completes either way.
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25659, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, LastReadRecordDaoImpl.this, database);
        }
      }

      @Override
      public String createQuery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25659, (short) 2);
        if (redirector != null) {
          return (String) redirector.redirect((short) 2, this);
        }
        // OR IGNORE means that on a constraint conflict SQLite keeps the existing row and silently
        // drops the new record instead of failing or replacing it.
        return "INSERT OR IGNORE INTO `last_read_record` (`channel`,`last_read_pos`,`last_read_list`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastReadRecord value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25659, (short) 3);
        if (redirector != null) {
          redirector.redirect((short) 3, this, stmt, value);
          return;
        }
        // A null channel is bound as SQL NULL; positions 1 to 3 follow the order channel,
        // last_read_pos, last_read_list in the query.
        if (value.getChannel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannel());
        }
        stmt.bindLong(2, value.getLastExposurePos());
        // The list is converted once per bind; a null result from the converter stores NULL in
        // last_read_list.
        final String tmp2 = newsListConverter.toJson3(value.getNewsList());
        if (tmp2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, tmp2);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<LastReadRecord>(database) {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25660, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, LastReadRecordDaoImpl.this, database);
        }
      }

      @Override
      public String createQuery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25660, (short) 2);
        if (redirector != null) {
          return (String) redirector.redirect((short) 2, this);
        }
        return "UPDATE OR REPLACE `last_read_record` SET `channel` = ?,`last_read_pos` = ?,`last_read_list` = ? WHERE `channel` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastReadRecord value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25660, (short) 3);
        if (redirector != null) {
          redirector.redirect((short) 3, this, stmt, value);
          return;
        }
        if (value.getChannel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannel());
        }
        stmt.bindLong(2, value.getLastExposurePos());
        final String tmp2 = newsListConverter.toJson3(value.getNewsList());
        if (tmp2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, tmp2);
        }
        if (value.getChannel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannel());
        }
      }
    };
    this.updateLastExposurePosStatement = new SharedSQLiteStatement(database) {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25661, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, LastReadRecordDaoImpl.this, database);
        }
      }

      @Override
      public String createQuery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25661, (short) 2);
        if (redirector != null) {
          return (String) redirector.redirect((short) 2, this);
        }
        // This only changes last_read_pos and leaves the stored list as it is.
        String _query = "UPDATE last_read_record SET last_read_pos = ? WHERE channel = ?";
        return _query;
      }
    };
    this.updateNewsListStatement = new SharedSQLiteStatement(database) {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25662, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, LastReadRecordDaoImpl.this, database);
        }
      }

      @Override
      public String createQuery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25662, (short) 2);
        if (redirector != null) {
          return (String) redirector.redirect((short) 2, this);
        }
        // This only replaces last_read_list and leaves the position as it is.
        String _query = "UPDATE last_read_record SET last_read_list = ? WHERE channel = ?";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      {
        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25663, (short) 1);
        if (initRedirector != null) {
          initRedirector.redirect((short) 1, this, LastReadRecordDaoImpl.this, database);
        }
      }

      @Override
      public String createQuery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25663, (short) 2);
        if (redirector != null) {
          return (String) redirector.redirect((short) 2, this);
        }
        String _query = "DELETE FROM last_read_record WHERE channel = ?";
        return _query;
      }
    };
  }

  /**
   * The insert runs in its own transaction; if insertAdapter.insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final LastReadRecord record) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25664, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, record);
      return;
    }
    // Room's check that this blocking call is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      this.insertAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LastReadRecord get(final String channel) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25664, (short) 7);
    if (redirector != null) {
      return (LastReadRecord) redirector.redirect((short) 7, this, channel);
    }
    // Returns null when no row matches; if more than one row matched, only the first row the
    // cursor returns would be read.
    final String _sql = "SELECT * FROM last_read_record WHERE channel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition channel = NULL, which is never true in SQL, so a null
    // channel always yields null.
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal, so it reads straight from the
    // database until it is closed below.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name once, before reading; getColumnIndexOrThrow fails if the table
      // lacks one of them.
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfLastExposurePos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_pos");
      final int _cursorIndexOfNewsList = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_list");
      final LastReadRecord _result;
      if (_cursor.moveToFirst()) {
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        final int _tmpLastExposurePos;
        _tmpLastExposurePos = _cursor.getInt(_cursorIndexOfLastExposurePos);
        final String _tmp2;
        if (_cursor.isNull(_cursorIndexOfNewsList)) {
          _tmp2 = null;
        } else {
          _tmp2 = _cursor.getString(_cursorIndexOfNewsList);
        }
        // fromJson2 is called even when the column is NULL, in which case it is passed a null
        // string.
        final List<String> _tmpNewsList = newsListConverter.fromJson2(_tmp2);
        _result = new LastReadRecord(_tmpChannel,_tmpLastExposurePos,_tmpNewsList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the pooled RoomSQLiteQuery even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * For example, updateLastExposurePos("news", 12) sets last_read_pos to 12 on the row whose
   * channel is news; with no such row, or a null channel, nothing changes.
   */
  @Override
  public void updateLastExposurePos(final String channel, final int lastExposurePos) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25664, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, channel, lastExposurePos);
      return;
    }
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLastExposurePosStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastExposurePos);
    _argIndex = 2;
    if (channel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channel);
    }
    // Arguments are bound before the transaction starts; only the execution is inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released after the transaction ends so that later calls can acquire and
      // reuse it.
      updateLastExposurePosStatement.release(_stmt);
    }
  }

  @Override
  public void updateNewsList(final String channel, final List<String> newsList) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25664, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, channel, newsList);
      return;
    }
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNewsListStatement.acquire();
    int _argIndex = 1;
    // A null result from the converter is bound as NULL, which clears last_read_list on the
    // matched row.
    final String _tmp = newsListConverter.toJson3(newsList);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (channel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channel);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNewsListStatement.release(_stmt);
    }
  }

  /**
   * Removes the row for the channel; a missing row, or a null channel that matches nothing,
   * deletes nothing and raises no error.
   */
  @Override
  public void deleteByChannel(final String channel) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25664, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, channel);
      return;
    }
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (channel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channel);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Returns an empty list when no redirector handles the call.
   */
  public static List<Class<?>> getRequiredConverters() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25664, (short) 8);
    if (redirector != null) {
      return (List<Class<?>>) redirector.redirect((short) 8);
    }
    return Collections.emptyList();
  }
}
