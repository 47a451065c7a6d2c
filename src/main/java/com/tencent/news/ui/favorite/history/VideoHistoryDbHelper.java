/*
 * Stores per-video play positions in one SQLite table, video_history, through a shared helper.
 * saveRecord and insertOrUpdateAsync post a task to the UI pool, which updates the row with the
 * same news_id or inserts one, inside a transaction. getAllItems, findByNewsId and findItem read
 * on the caller's thread. Reads and the write task first call ensureDatabaseOpen, which sets the
 * shared database field every query uses. A schema version change in either direction drops and
 * rebuilds the table.
 */
package com.tencent.news.ui.favorite.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utilshelper.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放历史
 *
 * @see AudioHistoryDbHelper
 */
public class VideoHistoryDbHelper extends SQLiteOpenHelper {
    /**
     * Projection for every query here; its order must match the positions VideoHistoryItem(Cursor)
     * reads.
     */
    public static final String[] COLUMNS;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            COLUMNS = null;
        } else {
            COLUMNS = new String[]{"news_id", "item_id", "vid", "item_play_time"};
        }
    }

    /**
     * Set lazily by ensureDatabaseOpen and shared by all reads and writes; it is null until the
     * first successful open.
     */
    public SQLiteDatabase database;

    public static String[] getColumns() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 17);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 17);
        }
        return COLUMNS;
    }

    public VideoHistoryDbHelper() {
        super(AppUtil.getGlobalApplication(), "video_history_db", null, 2);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, db);
            return;
        }
        super.onConfigure(db);
        try {
            // If enabling write-ahead logging throws, the exception is ignored and the database
            // keeps its default journal mode.
            db.enableWriteAheadLogging();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, db);
            return;
        }
        // The index on news_id serves the news_id lookups in findItem and in the write task.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'video_history' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT,'news_id' TEXT DEFAULT '','item_id' TEXT DEFAULT '','vid' TEXT DEFAULT '','item_play_time' LONG);");
        db.execSQL("CREATE INDEX IF NOT EXISTS Idx_news_id on 'video_history' ('news_id');");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        // Any version change drops the table, so all saved play positions are lost; onDowngrade
        // does the same in place of SQLiteOpenHelper's default, which throws.
        recreateTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        recreateTables(db);
    }

    /**
     * 重新创建历史数据库
     */
    public final void recreateTables(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, db);
            return;
        }
        db.execSQL("DROP TABLE IF EXISTS video_history;");
        db.execSQL("DROP INDEX IF EXISTS Idx_news_id;");
        onCreate(db);
    }

    /**
     * Reuses the current connection when it is open, otherwise asks for a writable one. If that
     * throws, the helper is closed and false is returned, so callers skip their work instead of
     * touching a null or closed database.
     */
    public boolean ensureDatabaseOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        try {
            if (database == null || !database.isOpen()) {
                database = getWritableDatabase();
            }
        } catch (Exception ignored) {
            // Unable to do transaction at the moment
            super.close();
        }
        return database != null && database.isOpen();
    }

    @Nullable
    public synchronized List<VideoHistoryItem> getAllItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 9);
        if (redirector != null) {
            return (List<VideoHistoryItem>) redirector.redirect((short) 9, this);
        }
        // null here means the database could not be opened, while an empty list means the table
        // has no rows.
        if (!ensureDatabaseOpen()) {
            return null;
        }

        Cursor oneItemCursor = null;
        List<VideoHistoryItem> result = new ArrayList<>();
        try {
            // Errors are swallowed, so rows read before a failure are still returned, and the
            // transaction is ended without being marked successful.
            database.beginTransaction();
            oneItemCursor = database.query("video_history", COLUMNS, null,
                    null, null, null, null);
            if (oneItemCursor.moveToFirst()) {
                do {
                    result.add(new VideoHistoryItem(oneItemCursor));
                } while (oneItemCursor.moveToNext());
            }
            database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            DatabaseUtil.endTransactionSafely(database);
            if (oneItemCursor != null) {
                oneItemCursor.close();
            }
        }

        return result;
    }

    public synchronized VideoHistoryItem findByNewsId(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 14);
        if (redirector != null) {
            return (VideoHistoryItem) redirector.redirect((short) 14, this, newsId);
        }
        return findItem(newsId, QueryType.BY_PAGE_ID);
    }

    public synchronized VideoHistoryItem findItem(String id, @QueryType int queryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 15);
        if (redirector != null) {
            return (VideoHistoryItem) redirector.redirect((short) 15, this, id, queryType);
        }
        // An empty id, an unopenable database and no match all give null.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (!ensureDatabaseOpen()) {
            return null;
        }

        Cursor oneItemCursor = null;
        VideoHistoryItem result = null;
        try {

            // news_id is the fallback, so an unknown queryType searches like BY_PAGE_ID.
            String column = "news_id";
            switch (queryType) {
                case QueryType.BY_PAGE_ID:
                    column = "news_id";
                    break;
                case QueryType.BY_PLAY_ID:
                    column = "item_id";
                    break;
                default:
                    break;
            }

            database.beginTransaction();
            // The id is bound as an argument; only the fixed column name enters the SQL text. If
            // several rows match, only the first is used.
            oneItemCursor = database.query("video_history", COLUMNS,
                    (column + "=?"), new String[]{id}, null, null, null);

            if (oneItemCursor.moveToFirst()) {
                result = new VideoHistoryItem(oneItemCursor);
            }
            database.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            DatabaseUtil.endTransactionSafely(database);
            if (oneItemCursor != null) {
                oneItemCursor.close();
            }
        }
        return result;
    }

    public void saveRecord(String newsId, String itemId, String vid, long playTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, newsId, itemId, vid, Long.valueOf(playTime));
            return;
        }
        // A record needs newsId or itemId; when both are empty, nothing is saved.
        if (TextUtils.isEmpty(newsId) && TextUtils.isEmpty(itemId)) {
            return;
        }
        final VideoHistoryItem item = new VideoHistoryItem(newsId, itemId, vid, playTime);
        insertOrUpdateAsync(item);
    }

    public final void insertOrUpdateAsync(final VideoHistoryItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // The caller returns at once, and the write happens later on a pool thread. The task
        // reaches this helper through the static getDatabase, insertItem and updateItem bridges.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("VideoHistoryDbHelper#insertOrUpdateDBInPool") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26850, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoHistoryDbHelper.this,
                            "VideoHistoryDbHelper#insertOrUpdateDBInPool", item);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26850, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // If the database cannot be opened, the record is dropped and not retried.
                if (!VideoHistoryDbHelper.this.ensureDatabaseOpen()) {
                    return;
                }

                Cursor oneItemCursor = null;
                try {
                    VideoHistoryDbHelper.getDatabase(VideoHistoryDbHelper.this).beginTransaction();
                    oneItemCursor = VideoHistoryDbHelper.getDatabase(VideoHistoryDbHelper.this).query("video_history",
                            VideoHistoryDbHelper.getColumns(), "news_id=?",
                            new String[]{item.cmsId}, null, null, null);

                    // The lookup and the write share one transaction, so repeated saves for one
                    // news_id update the same row. For example, saving "n1" at 10 and then at 25
                    // leaves "n1" with play time 25.
                    if (oneItemCursor.moveToFirst()) {
                        VideoHistoryDbHelper.updateItem(VideoHistoryDbHelper.this, item);
                    } else {
                        VideoHistoryDbHelper.insertItem(VideoHistoryDbHelper.this, item);
                    }
                    VideoHistoryDbHelper.getDatabase(VideoHistoryDbHelper.this).setTransactionSuccessful();
                } catch (Throwable throwable) {
                } finally {
                    DatabaseUtil.endTransactionSafely(VideoHistoryDbHelper.getDatabase(VideoHistoryDbHelper.this));
                    if (oneItemCursor != null) {
                        oneItemCursor.close();
                    }
                }
            }
        });
    }

    public static boolean insertItem(VideoHistoryDbHelper hisDbHelper, VideoHistoryItem videoHistoryItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, hisDbHelper, videoHistoryItem);
        }
        return hisDbHelper.insertItem(videoHistoryItem);
    }

    /**
     * Uses the database field without opening it, so ensureDatabaseOpen must have succeeded first,
     * as in the write task. Returns true when insert gives a row id above 0; SQLiteDatabase.insert
     * returns -1 on failure.
     */
    public final synchronized boolean insertItem(VideoHistoryItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, item);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("news_id", item.cmsId);
        contentValues.put("item_id", item.itemId);
        contentValues.put("vid", item.vid);
        contentValues.put("item_play_time", item.playTime);
        long rowID = database.insert("video_history", null, contentValues);
        return rowID > 0;
    }

    public static boolean updateItem(VideoHistoryDbHelper hisDbHelper, VideoHistoryItem videoHistoryItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, hisDbHelper, videoHistoryItem);
        }
        return hisDbHelper.updateItem(videoHistoryItem);
    }

    /**
     * Rewrites item_id, vid and play time on every row whose news_id equals cmsId, and returns
     * true if any row changed. An exception counts as no change. It has the same open-database
     * precondition as insertItem.
     */
    public final synchronized boolean updateItem(VideoHistoryItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, item);
        }
        int result = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("item_id", item.itemId);
            contentValues.put("vid", item.vid);
            contentValues.put("item_play_time", item.playTime);
            result = database.update("video_history", contentValues,
                    "news_id=?",
                    new String[]{item.cmsId});
        } catch (Exception exception) {
        }
        return result > 0;
    }

    public static SQLiteDatabase getDatabase(VideoHistoryDbHelper hisDbHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 16);
        if (redirector != null) {
            return (SQLiteDatabase) redirector.redirect((short) 16, hisDbHelper);
        }
        return hisDbHelper.database;
    }

    /**
     * Its static initializer creates the shared helper on first use of this class, once, even
     * under concurrent first calls. If a redirector is returned then, INSTANCE stays null.
     */
    public static class VideoHistoryHolder {
        public static final VideoHistoryDbHelper INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26851, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new VideoHistoryDbHelper();
            }
        }

        public static VideoHistoryDbHelper getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26851, (short) 2);
            if (redirector != null) {
                return (VideoHistoryDbHelper) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public static VideoHistoryDbHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26853, (short) 1);
        if (redirector != null) {
            return (VideoHistoryDbHelper) redirector.redirect((short) 1);
        }
        return VideoHistoryHolder.getInstance();
    }

    /**
     * Values for findItem's queryType: BY_PAGE_ID searches news_id and BY_PLAY_ID searches
     * item_id.
     */
    public @interface QueryType {
        /**
         * 通过cms id查询
         */
        int BY_PAGE_ID = 0;

        /**
         * 通过播放的id查询
         */
        int BY_PLAY_ID = 1;
    }
}
