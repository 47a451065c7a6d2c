/*
 * Keeps saved audio playback progress in a SQLite table and mirrors every row in an in-memory map,
 * so lookups are answered from memory. The constructor opens the database, then posts loadItems
 * (through initCache) to the UI task pool and blocks on a latch until the map is filled. After
 * that, getItem only consults the map, once ensureTable confirms the database opens and the
 * progress table exists. openDatabase and ensureTable lazily reopen the shared handle, and a
 * schema version change wipes the file through reset. Each method first asks PatchRedirectCenter
 * for a redirector and, when one is returned, hands the call to it instead of running its own
 * body.
 */
package com.tencent.news.audio.progress;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.module.AudioPlayProgressItem;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class AudioProgressDbHelper extends SQLiteOpenHelper {

    /**
     * Shared handle reused by every query; openDatabase replaces it only when it is null or has
     * been closed.
     */
    public SQLiteDatabase database;

    // 缓存数据库内容
    public HashMap<String, AudioPlayProgressItem> items;

    public AudioProgressDbHelper() {
        // Version 1 is compared with the version stored in the file: a mismatch triggers onUpgrade
        // or onDowngrade, and both delete the file. The null factory means default cursors are
        // used.
        super(AppUtil.getGlobalApplication(), "audio_play_progress.db", null, 1);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        items = new HashMap<>();
        // Opening here runs onConfigure, and onCreate on first use, before the cache load starts.
        openDatabase();

        // The latch makes construction synchronous: the caller waits until the pool task has
        // filled items, so the first getItem already sees the loaded rows.
        CountDownLatch latch = new CountDownLatch(1);
        TaskDispatcher.postToUiPool(new NamedPriorityTask("AudioPlayProgressSQLiteOpenHelper") {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(30342, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, AudioProgressDbHelper.this, "AudioPlayProgressSQLiteOpenHelper", latch);
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(30342, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                // Loads all rows into items under this helper's lock, then releases the waiting
                // constructor.
                initCache(AudioProgressDbHelper.this);
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Creates nothing: the progress table is made lazily by ensureTable with "create table if not
     * exists".
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, db);
        }
    }

    /**
     * WAL is requested for each connection; a failure is swallowed, so the database still opens in
     * its default journal mode.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, db);
            return;
        }
        super.onConfigure(db);
        try {
            db.enableWriteAheadLogging();
        } catch (Exception ignore) {
        }
    }

    /**
     * Any schema version change discards all stored progress instead of migrating it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        reset();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        reset();
    }

    /**
     * Deletes the database file by name and empties the cache. It is synchronized, so it cannot
     * interleave with loadItems or getItem on the same helper.
     */
    public final synchronized void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        AppUtil.getGlobalApplication().deleteDatabase("audio_play_progress.db");
        items.clear();
    }

    /**
     * Static entry used by the constructor's pool task; it only forwards to loadItems.
     */
    public static void initCache(final AudioProgressDbHelper db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, db);
            return;
        }
        db.loadItems();
    }

    /**
     * Reads column 0 as the id and column 1 as the JSON progress text, matching the projection
     * order in loadItems. A null or closed cursor, an empty id or empty text gives null, and
     * loadItems skips that row. Otherwise Gson builds the item, and the item's own audioId, not
     * the _id column, becomes the map key.
     */
    public final AudioPlayProgressItem readItem(Cursor c) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 16);
        if (redirector != null) {
            return (AudioPlayProgressItem) redirector.redirect((short) 16, this, c);
        }
        if (c == null || c.isClosed()) {
            return null;
        }
        String id = c.getString(0);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String progressInfo = c.getString(1);
        if (StringUtil.isEmpty(progressInfo)) {
            return null;
        }
        return GsonProvider2.getGson().fromJson(progressInfo, AudioPlayProgressItem.class);
    }

    /**
     * Answers only from the in-memory map and queries no rows. Returns null when the database
     * cannot be opened, the table cannot be created, the id is empty (getItem("") gives null), or
     * nothing was cached for that id.
     */
    public synchronized AudioPlayProgressItem getItem(String audioId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 13);
        if (redirector != null) {
            return (AudioPlayProgressItem) redirector.redirect((short) 13, this, audioId);
        }
        if (!ensureTable() || TextUtils.isEmpty(audioId)) {
            return null;
        }
        AudioPlayProgressItem item = items.get(audioId);
        return item;
    }

    public final synchronized void loadItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        if (!ensureTable()) {
            return;
        }
        Cursor c = null;
        try {
            c = database.query("progress",
                    new String[]{"_id", "progress_info"}, null, null, null, null, null);
            // Rows are added in cursor order, so if two rows carry the same audioId in their JSON,
            // the later one stays in the map.
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    AudioPlayProgressItem item = readItem(c);
                    if (item != null) {
                        items.put(item.audioId, item);
                    }
                }
            }
        } catch (Throwable e) {
            // An error during the load drops everything read so far, leaving an empty cache rather
            // than a partial one.
            items.clear();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Returns true only when the database is open and the create statement succeeded. The
     * statement is idempotent, so it can run before each read. On failure the helper is closed,
     * and the next call reopens from scratch.
     */
    public final boolean ensureTable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        if (!openDatabase()) {
            return false;
        }
        boolean tableOk = false;
        try {
            database.execSQL(
                    "create table if not exists progress (_id TEXT DEFAULT '' primary key, progress_info blob);");
            tableOk = true;
        } catch (Exception e) {
            close();
            tableOk = false;
        }
        return tableOk;
    }

    /**
     * Reopens the writable database only when the handle is missing or closed, so repeated calls
     * reuse one connection. If getWritableDatabase throws, the helper is closed, and the result is
     * false unless an open handle remains.
     */
    public final boolean openDatabase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30343, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        try {
            if (database == null || !database.isOpen()) {
                database = this.getWritableDatabase();
            }
        } catch (Exception e) {
            super.close();
        }
        boolean ret = false;
        if (database != null && database.isOpen()) {
            ret = true;
        }
        return ret;
    }
}
