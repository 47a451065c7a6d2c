/*
 * Room database implementation for the video download store, holding a single video_tasks table
 * keyed by task_id. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens
 * and validates that table at schema version 3, and keeps the opened connection in mDatabase. The
 * invalidation tracker watches only video_tasks, clearAllTables empties it, and videoTaskDao
 * lazily builds one shared CoverSelectorAdapter as the DAO, whose required type converters are
 * registered under VideoTaskDao.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
  // Volatile so the unsynchronized first read in videoTaskDao sees a fully published instance
  // built on another thread.
  public volatile VideoTaskDao _videoTaskDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version compared with the stored database's version on open; the identity
    // hash and legacy hash passed after the delegate are what is written to and checked against
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly, or a
        // database created by this statement fails validation when opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_tasks` (`task_id` TEXT NOT NULL, `vuid` TEXT, `download_status` INTEGER NOT NULL, `vid` TEXT NOT NULL, `pay_status` TEXT, `vtitle` TEXT, `cid` TEXT, `lid` TEXT, `definition` TEXT NOT NULL, `total_seconds` INTEGER NOT NULL, `aid` TEXT, `atitle` TEXT, `atype` TEXT, `imgUrl` TEXT, `total_bytes` INTEGER NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `download_normal_speed_kb` INTEGER NOT NULL, `download_acce_speed_kb` INTEGER NOT NULL, `playable_seconds` INTEGER NOT NULL, `error_code` INTEGER, `error_msg` TEXT, PRIMARY KEY(`task_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in the fixed row with id 42; RoomOpenHelper compares it
        // on each open to detect a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aec2cae645600ba788d8808570392c4a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; afterwards each registered callback is told a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `video_tasks`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection and initializes invalidation tracking before the callbacks run, so
        // queries they issue in onOpen already go through a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVideoTasks = new HashMap<String, TableInfo.Column>(21);
        // Arguments are the name, SQL type, NOT NULL flag, position in the primary key (1 only for
        // task_id, 0 for all others) and default value (none).
        _columnsVideoTasks.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("vuid", new TableInfo.Column("vuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("vid", new TableInfo.Column("vid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("pay_status", new TableInfo.Column("pay_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("vtitle", new TableInfo.Column("vtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("lid", new TableInfo.Column("lid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("total_seconds", new TableInfo.Column("total_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("atitle", new TableInfo.Column("atitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("atype", new TableInfo.Column("atype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("total_bytes", new TableInfo.Column("total_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("download_normal_speed_kb", new TableInfo.Column("download_normal_speed_kb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("download_acce_speed_kb", new TableInfo.Column("download_acce_speed_kb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("playable_seconds", new TableInfo.Column("playable_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("error_code", new TableInfo.Column("error_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTasks.put("error_msg", new TableInfo.Column("error_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoTasks = new TableInfo("video_tasks", _columnsVideoTasks, _foreignKeysVideoTasks, _indicesVideoTasks);
        // Reads the actual table from the database; any difference in columns, foreign keys or
        // indices makes the two objects unequal.
        final TableInfo _existingVideoTasks = TableInfo.read(_db, "video_tasks");
        if (! _infoVideoTasks.equals(_existingVideoTasks)) {
          // The failure message carries both the expected and found layouts; RoomOpenHelper then
          // raises it as an error when opening.
          return new RoomOpenHelper.ValidationResult(false, "video_tasks(com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask).\n"
                  + " Expected:\n" + _infoVideoTasks + "\n"
                  + " Found:\n" + _existingVideoTasks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aec2cae645600ba788d8808570392c4a", "230c4e289d3f4e656dfd4d2d1276eec8");
    // A null configuration.name gives an in-memory database; otherwise it is used as the database
    // file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables are declared, so observers are notified only by changes to
    // video_tasks.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_tasks");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below block
    // on disk work.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `video_tasks`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // Runs even if the delete failed; the full WAL checkpoint writes logged pages back into the
      // main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while a caller still holds an outer
      // transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converters that CoverSelectorAdapter declares it needs, so
    // Room can check them against the converters supplied when the database is built.
    _typeConvertersMap.put(VideoTaskDao.class, CoverSelectorAdapter.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: this database has no auto-migration specs and, below, no auto-migrations.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.<Migration>asList();
  }

  @Override
  public VideoTaskDao videoTaskDao() {
    // Double-checked locking: the fast path skips the lock once the field is set, and the second
    // check inside the lock makes two racing callers share one instance.
    if (_videoTaskDao != null) {
      return _videoTaskDao;
    } else {
      synchronized(this) {
        if(_videoTaskDao == null) {
          _videoTaskDao = new CoverSelectorAdapter(this);
        }
        return _videoTaskDao;
      }
    }
  }
}
