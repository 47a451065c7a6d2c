/*
 * Implements the Room database that keeps one last-read record per channel, holding a position and
 * a list text, in the table last_read_record at schema version 1. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, validates and opens that table, and getLastReadDao
 * hands out one shared DAO built lazily on this database. Every method, including the constructor
 * and each delegate method, first asks PatchRedirectCenter for a redirector under its own pair of
 * numbers. When one is returned, that redirector does the work and supplies any result in place of
 * the body.
 */
package com.tencent.news.cache.item.dao;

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

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LastReadDatabase_Impl extends LastReadDatabase {
    /**
     * Written once under the lock in getLastReadDao, and volatile so that a thread reading it
     * outside the lock sees a fully built DAO rather than a half-published one.
     */
    public volatile LastReadDao lastReadDao;

    public LastReadDatabase_Impl() {
        // Only gives a redirector the chance to see the new instance; no other state is set here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 2);
        // Without a redirector, the configured factory builds the helper from the configuration's
        // context and name. Its callback is a RoomOpenHelper that wraps the delegate below (schema
        // version 1), the identity string that createAllTables also writes, and a second, legacy
        // identity string.
        return iPatchRedirector != null ? (SupportSQLiteOpenHelper) iPatchRedirector.redirect((short) 2, (Object) this, (Object) databaseConfiguration) : databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            {
                // Instance initializer of the delegate: it reports its construction to a
                // redirector along with the outer database and the version 1.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25668, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, LastReadDatabase_Impl.this, 1);
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25668, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) supportSQLiteDatabase);
                    return;
                }
                // channel is the primary key, so each channel holds at most one row, and all three
                // columns reject null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `last_read_record` (`channel` TEXT NOT NULL, `last_read_pos` INTEGER NOT NULL, `last_read_list` TEXT NOT NULL, PRIMARY KEY(`channel`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads identity_hash from row 42 on later opens. The string stored here must
                // stay identical to the first string passed to RoomOpenHelper, or the open is
                // rejected as a schema mismatch.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00c956c54dc4391a3b778ccaae8a9477')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25668, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) supportSQLiteDatabase);
                    return;
                }
                // Only the record table is dropped and room_master_table is left in place.
                // Registered callbacks, if the list is not null, are then told that a destructive
                // migration happened so they can react to the lost data.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `last_read_record`");
                if (LastReadDatabase_Impl.this.mCallbacks != null) {
                    int size = LastReadDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LastReadDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25668, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, (Object) this, (Object) supportSQLiteDatabase);
                } else if (LastReadDatabase_Impl.this.mCallbacks != null) {
                    // Forwards the creation event to each registered callback in list order and
                    // does nothing when no callback list exists.
                    int size = LastReadDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LastReadDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25668, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, (Object) this, (Object) supportSQLiteDatabase);
                    return;
                }
                // The database is stored before the invalidation tracker is initialized on it, and
                // both happen before callbacks run, so a callback's onOpen already sees a usable
                // database on this instance.
                LastReadDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                LastReadDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (LastReadDatabase_Impl.this.mCallbacks != null) {
                    int size = LastReadDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LastReadDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25668, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, (Object) this, (Object) supportSQLiteDatabase);
                } else {
                    // Removes FTS content-sync triggers before migrations run.
                    DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25668, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, (Object) this, (Object) supportSQLiteDatabase);
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25668, (short) 8);
                if (redirector != null) {
                    return (RoomOpenHelper.ValidationResult) redirector.redirect((short) 8, (Object) this, (Object) supportSQLiteDatabase);
                }
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(3);
                // Expected shape of the table: channel has primary-key position 1, and the other
                // two columns, at position 0, are outside the key. All three are not-null with no
                // default.
                hashMap.put("channel", new TableInfo.Column("channel", "TEXT", true, 1, null, 1));
                hashMap.put("last_read_pos", new TableInfo.Column("last_read_pos", "INTEGER", true, 0, null, 1));
                hashMap.put("last_read_list", new TableInfo.Column("last_read_list", "TEXT", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("last_read_record", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read inspects the table actually on disk. Equality compares columns,
                // foreign keys and indices, and here neither foreign keys nor indices are
                // expected.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "last_read_record");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On a mismatch the message names the table and its entity class and prints both
                // shapes; for example, a missing last_read_list column would appear only in the
                // Expected part.
                return new RoomOpenHelper.ValidationResult(false, "last_read_record(com.tencent.news.cache.item.dao.LastReadRecord).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "00c956c54dc4391a3b778ccaae8a9477", "20456c425093ad8f95df496c1e19ee21")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 3);
        if (iPatchRedirector != null) {
            return (InvalidationTracker) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        // No shadow tables and no views are mapped, so only last_read_record is watched for
        // changes that invalidate observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "last_read_record");
    }

    @Override
    public void clearAllTables() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        // Must run off the main thread. The delete runs inside a transaction that is marked
        // successful only if the DELETE did not throw.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `last_read_record`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction and then forces a full WAL checkpoint
            // so the deletion reaches the main file. VACUUM runs only when no outer transaction is
            // still open, because SQLite refuses VACUUM inside one.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 5);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 5, (Object) this);
        }
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // The DAO class is mapped to whatever converter list LastReadRecordDaoImpl reports as
        // required.
        hashMap.put(LastReadDao.class, LastReadRecordDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 6);
        // Without a redirector this returns a fresh empty set, so no auto-migration specs are
        // required.
        return iPatchRedirector != null ? (Set) iPatchRedirector.redirect((short) 6, (Object) this) : new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 7);
        // Without a redirector this returns an empty fixed-size list, so there are no
        // auto-migrations and upgrades depend only on migrations supplied through the
        // configuration.
        return iPatchRedirector != null ? (List) iPatchRedirector.redirect((short) 7, (Object) this, (Object) map) : Arrays.asList(new Migration[0]);
    }

    @Override
    public LastReadDao getLastReadDao() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25669, (short) 8);
        if (iPatchRedirector != null) {
            return (LastReadDao) iPatchRedirector.redirect((short) 8, (Object) this);
        }
        LastReadDao lastReadDao;
        // This fast path skips the lock once the DAO exists. The second null check inside the lock
        // stops two threads that both saw null from building two DAOs.
        if (this.lastReadDao != null) {
            return this.lastReadDao;
        }
        synchronized (this) {
            if (this.lastReadDao == null) {
                this.lastReadDao = new LastReadRecordDaoImpl(this);
            }
            lastReadDao = this.lastReadDao;
        }
        return lastReadDao;
    }
}
