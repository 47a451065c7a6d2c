/*
 * Keeps a local SQLite store of favorite actions per user in two tables: favor_log holds per-user
 * log rows, and favor_item holds the JSON form of each favorited Item keyed by news id. Callers
 * get the single instance from getInstance and must call openDatabase before anything that touches
 * the shared database field. They then use the log and item methods, most of which wrap their
 * writes in their own transaction. Each method first asks PatchRedirectCenter for a redirector
 * under its own id and, when one is returned, hands the call to it and skips the local body. The
 * public transaction methods let a caller group several calls, and the per-method transactions
 * then nest inside the caller's.
 */
package com.tencent.news.cache.favor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utilshelper.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorDbHelper extends SQLiteOpenHelper {

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built helper published
     * by another thread.
     */
    public static volatile FavorDbHelper instance;
    /**
     * Monitor used only by getInstance so that the helper is created once.
     */
    public static Object lock;
    /**
     * Projection used by every query here that builds FavorRecord objects from favor_log rows; it
     * lists all eight columns created in onCreate.
     */
    public static String[] logColumns;
    /**
     * Projection for favor_item whose positions 0, 1 and 2 the FavorItemEntry cursor constructor
     * reads as _id, news_id and news_item.
     */
    public static String[] itemColumns;
    /**
     * Stays null until openDatabase runs. Most methods dereference it without a check, so calling
     * them first fails. Depending on the method, that failure is either caught and turned into an
     * empty or default result or thrown to the caller.
     */
    public SQLiteDatabase database;

    static {
        // Static setup runs the same redirector check as the methods; without a redirector it
        // creates the lock and the column arrays.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34);
        } else {
            instance = null;
            lock = new Object();
            logColumns = new String[]{"_id", "news_id", "user_id", "source", "timestamp", "list_item", "operation", "extend"};
            itemColumns = new String[]{"_id", "news_id", "news_item"};
        }
    }

    /**
     * Opens nothing yet: SQLiteOpenHelper defers creating or upgrading favor_sync.db at schema
     * version 2 until getWritableDatabase is called in openDatabase.
     */
    public FavorDbHelper() {
        super(AppUtil.getGlobalApplication(), "favor_sync.db", null, 2);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            this.database = null;
        }
    }

    public static FavorDbHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 1);
        if (redirector != null) {
            return (FavorDbHelper) redirector.redirect((short) 1);
        }
        // Double-checked locking: the first check avoids taking the lock once the instance exists,
        // and the second, inside the lock, stops two threads that both saw null from each building
        // a helper.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FavorDbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * No-op when openDatabase has not run yet; otherwise starts a transaction that later
     * per-method transactions nest inside until endTransaction.
     */
    public void beginTransaction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else if (this.database != null) {
            this.database.beginTransaction();
        }
    }

    /**
     * Pairs with beginTransaction; the outer transaction is committed only if
     * setTransactionSuccessful was called before this.
     */
    public void endTransaction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        } else {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    public boolean isOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 3);
        // True only when openDatabase has run and the connection it stored has not been closed.
        return redirector != null ? ((Boolean) redirector.redirect((short) 3, this)).booleanValue() : this.database != null && this.database.isOpen();
    }

    /**
     * Called by SQLiteOpenHelper when favor_sync.db is first created, and again from onUpgrade; IF
     * NOT EXISTS keeps repeated calls harmless. user_id defaults to '0' and news_id to an empty
     * string when an insert leaves them out.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, db);
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS 'favor_log' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT,'news_id' TEXT DEFAULT '','user_id' TEXT DEFAULT '0','source' INTEGER NOT NULL,'timestamp' INTEGER,'list_item' BLOB,'operation' INTEGER NOT NULL,'extend' BLOB);");
        db.execSQL("CREATE TABLE IF NOT EXISTS 'favor_item' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT,'news_id' TEXT DEFAULT '','news_item' BLOB);CREATE INDEX Idx_news_id on 'favor_item' ('news_id');");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        // Any version change drops both tables and the index before recreating them, so every
        // stored log and item is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS favor_log;");
        db.execSQL("DROP TABLE IF EXISTS favor_item;");
        db.execSQL("DROP INDEX IF EXISTS Idx_news_id;");
        onCreate(db);
    }

    /**
     * Guarded like beginTransaction; marks the caller's outer transaction for commit at
     * endTransaction.
     */
    public void setTransactionSuccessful() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else if (this.database != null) {
            this.database.setTransactionSuccessful();
        }
    }

    /**
     * Returns every log row of the user whose operation is not 0, in table order since no sort is
     * given. A failure mid-read, including a null database, is caught, so the list may be empty
     * but is never null.
     */
    public ArrayList<FavorRecord> queryLogs(String user_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 23);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 23, this, user_id);
        }
        ArrayList<FavorRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query("favor_log", logColumns, "user_id=? AND operation!=?", new String[]{user_id, String.valueOf(0)}, null, null, null, null);
            while (cursor.moveToNext()) {
                records.add(new FavorRecord(cursor));
            }
        } catch (Exception e) {
            // the records read so far are returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Adds one favor_log row from the record's content values inside its own transaction. The row
     * id from insert is not checked, so the result is true whenever no exception escapes. Nothing
     * is caught here: an exception propagates after the finally block ends the transaction.
     */
    public boolean insertLog(FavorRecord favorRecord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, this, favorRecord)).booleanValue();
        }
        try {
            this.database.beginTransaction();
            this.database.insert("favor_log", null, favorRecord.contentValue());
            this.database.setTransactionSuccessful();
            return true;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Inserts without a transaction of its own and returns the new _id, the value that updateLog
     * and deleteLogsByIds match against. -1 comes back both when insert reports failure and when
     * an exception, such as from a null database, is caught and logged.
     */
    public long insertLogGetId(FavorRecord newRecord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 11);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 11, this, newRecord)).longValue();
        }
        long id;
        try {
            id = this.database.insert("favor_log", null, newRecord.contentValue());
        } catch (Exception e) {
            id = -1;
            SLog.logError("FavorDBHelper", e);
        }
        return id;
    }

    /**
     * Upserts the item for a news id. A lookup inside the same transaction decides between update
     * and insert, so existing rows for the id are updated instead of duplicated. Returns false
     * when any step throws; the transaction is then not marked successful and its write is rolled
     * back.
     */
    public boolean saveItem(String id, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 26);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 26, this, id, item)).booleanValue();
        }
        FavorItemEntry favorItemEntry = new FavorItemEntry();
        favorItemEntry.newsId = id;
        favorItemEntry.item = item;
        Cursor cursor = null;
        try {
            this.database.beginTransaction();
            cursor = this.database.query("favor_item", new String[]{"_id"}, "news_id=?", new String[]{id}, null, null, null);
            if (cursor.moveToFirst()) {
                // Updates every row with this news id, so if several already exist they all
                // receive the same JSON.
                this.database.update("favor_item", favorItemEntry.toContentValues(), "news_id=?", new String[]{id});
                LogFacade.warnMessage("favor_item", "update newsId:" + id);
            } else {
                this.database.insert("favor_item", null, favorItemEntry.toContentValues());
                LogFacade.warnMessage("favor_item", "-insert- newsId:" + id);
            }
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            return false;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Keeps the user's newest max rows by timestamp among those whose operation is not 2, and
     * deletes the rest one by one; rows with operation 2 are neither counted nor removed. Example:
     * with five such rows and max 3, the fourth and fifth newest are deleted and 2 is returned.
     * With max 0 or less, all of them go. There is no transaction, so a failure part way keeps the
     * deletions made so far and returns their count.
     */
    public int trimOldLogs(String user_id, int max) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 32);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 32, this, user_id, max)).intValue();
        }
        int deleteNum = 0;
        Cursor cursor = null;
        try {
            cursor = this.database.query("favor_log", new String[]{"_id"}, "user_id=? AND operation!=?", new String[]{user_id, String.valueOf(2)}, null, null, "timestamp desc");
            // everything after the newest `max` rows is removed
            List<String> deleteIds = new ArrayList();
            int index = 0;
            while (cursor.moveToNext()) {
                index++;
                if (index > max) {
                    deleteIds.add(String.valueOf(cursor.getInt(0)));
                }
            }
            for (String deleteId : deleteIds) {
                deleteNum += this.database.delete("favor_log", "user_id=? AND _id=?", new String[]{user_id, deleteId});
            }
        } catch (Exception e) {
            SLog.printException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deleteNum;
    }

    /**
     * Must run before the other data methods. getWritableDatabase creates the file or runs
     * onCreate or onUpgrade on first use, and repeated calls store the helper's already open
     * connection again.
     */
    public void openDatabase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            this.database = getWritableDatabase();
        }
    }

    /**
     * Rewrites the row whose _id equals the record's rowId with all of the record's content
     * values, in its own transaction. Like insertLog, it returns true unless an exception escapes,
     * even when no row matched.
     */
    public boolean updateLog(FavorRecord newRecord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12, this, newRecord)).booleanValue();
        }
        try {
            this.database.beginTransaction();
            this.database.update("favor_log", newRecord.contentValue(), "_id=?", new String[]{String.valueOf(newRecord.rowId)});
            this.database.setTransactionSuccessful();
            return true;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Copies up to limit of fromUserId's newest rows whose operation is not 2 to toUserId, setting
     * operation to 1 on each copy; the source rows stay. All inserts share one transaction, so a
     * failure part way leaves none of them committed.
     */
    public int copyRecentLogs(String fromUserId, String toUserId, int limit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 20);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 20, new Object[]{this, fromUserId, toUserId, Integer.valueOf(limit)})).intValue();
        }
        int copyNum = 0;
        Cursor cursor = null;
        try {
            this.database.beginTransaction();
            // The limit is passed as SQL LIMIT text; for instance, limit 5 yields at most five
            // copies, newest timestamps first.
            cursor = this.database.query("favor_log", logColumns, "user_id=? AND operation!=?", new String[]{fromUserId, String.valueOf(2)}, null, null, "timestamp desc", String.valueOf(limit));
            while (cursor.moveToNext()) {
                // Editing this object changes only the inserted copy; the source row in the table
                // is not updated.
                FavorRecord logTmp = FavorRecord.fromCursor(cursor);
                logTmp.operation = 1;
                logTmp.userId = toUserId;
                this.database.insert("favor_log", null, logTmp.contentValue());
                copyNum++;
            }
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            SLog.printException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseUtil.endTransactionSafely(this.database);
        }
        return copyNum;
    }

    /**
     * Applies each record's content values to the row with its rowId inside one transaction.
     * Returns false for a null or empty list and when any update throws, in which case none of the
     * updates are committed.
     */
    public boolean updateLogs(List<FavorRecord> records) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 13);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 13, this, records)).booleanValue();
        }
        boolean success = false;
        if (records != null) {
            if (records.size() != 0) {
                try {
                    this.database.beginTransaction();
                    for (FavorRecord record : records) {
                        this.database.update("favor_log", record.contentValue(), "_id=?", new String[]{String.valueOf(record.rowId)});
                    }
                    this.database.setTransactionSuccessful();
                    success = true;
                    return success;
                } catch (Exception e) {
                    return success;
                } finally {
                    DatabaseUtil.endTransactionSafely(this.database);
                }
            }
        }
        return success;
    }

    /**
     * Sets the operation column on every log row of the user whose news id is in the list, all in
     * one transaction. Returns false without touching the table when the list is null or empty or
     * the operation is not 0, 1 or 2, and also when an update throws.
     */
    public boolean updateOperation(List<String> newsIds, int operation, String userId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 14);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 14, new Object[]{this, newsIds, Integer.valueOf(operation), userId})).booleanValue();
        }
        boolean success = false;
        if (newsIds != null) {
            if (newsIds.size() != 0) {
                if (operation == 2 || operation == 1 || operation == 0) {
                    try {
                        this.database.beginTransaction();
                        ContentValues cv = new ContentValues();
                        cv.put("operation", Integer.valueOf(operation));
                        for (String id : newsIds) {
                            this.database.update("favor_log", cv, "user_id=? AND news_id=?", new String[]{userId, String.valueOf(id)});
                        }
                        this.database.setTransactionSuccessful();
                        success = true;
                    } catch (Exception e) {
                        return success;
                    } finally {
                        DatabaseUtil.endTransactionSafely(this.database);
                    }
                }
            }
        }
        return success;
    }

    /**
     * Deletes all of the user's rows with the given operation in one transaction and returns how
     * many were removed; exceptions are not caught and reach the caller.
     */
    public int deleteLogsByOperation(int operation, String user_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 15);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 15, this, operation, user_id)).intValue();
        }
        try {
            this.database.beginTransaction();
            // The operation is an int joined into the clause text, while the user id is bound as a
            // parameter.
            int deleteNum = this.database.delete("favor_log", "user_id=? AND operation = " + operation, new String[]{user_id});
            this.database.setTransactionSuccessful();
            return deleteNum;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Deletes rows by _id, but only those that also belong to the user, so an id of another user's
     * row deletes nothing. Returns 0 for a null or empty list; if a delete throws, nothing is
     * committed.
     */
    public int deleteLogsByIds(List<String> ids, String user_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 18);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 18, this, ids, user_id)).intValue();
        }
        if (ids == null || ids.size() == 0) {
            return 0;
        }
        int deleteNum = 0;
        try {
            this.database.beginTransaction();
            for (String id : ids) {
                deleteNum += this.database.delete("favor_log", "user_id=? AND _id=?", new String[]{user_id, id});
            }
            this.database.setTransactionSuccessful();
            return deleteNum;
        } catch (Exception e) {
            return deleteNum;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Unlike most methods, returns 0 instead of failing when the database was never opened;
     * otherwise empties favor_item in one transaction and returns the number of rows removed.
     */
    public int clearItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 29);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 29, this)).intValue();
        }
        if (this.database == null) {
            return 0;
        }
        int deleteNum = 0;
        try {
            this.database.beginTransaction();
            deleteNum = this.database.delete("favor_item", null, null);
            this.database.setTransactionSuccessful();
            return deleteNum;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Removes every favor_item row for the news id in one transaction and returns the count; the
     * result is 0 when none matched or when the delete threw.
     */
    public int deleteItem(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 28);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 28, this, id)).intValue();
        }
        int deleteNum = 0;
        try {
            this.database.beginTransaction();
            deleteNum = this.database.delete("favor_item", "news_id=?", new String[]{id});
            this.database.setTransactionSuccessful();
            return deleteNum;
        } catch (Exception e) {
            return deleteNum;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Empties favor_log for all users. Any Throwable is swallowed, so the caller cannot tell
     * whether the table was cleared.
     */
    public void clearLogs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        try {
            this.database.beginTransaction();
            this.database.delete("favor_log", null, null);
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Returns the stored Item for the news id, using only the first matching row. The result is
     * null when no row exists, the query fails, or the row's JSON could not be parsed.
     */
    public Item getItem(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 31);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 31, this, id);
        }
        FavorItemEntry entry = null;
        Cursor cursor = null;
        try {
            cursor = this.database.query("favor_item", itemColumns, "news_id=?", new String[]{id}, null, null, null);
            if (cursor.moveToFirst()) {
                entry = new FavorItemEntry(cursor);
            }
        } catch (Exception e) {
            entry = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (entry == null) {
            return null;
        }
        if (entry.item == null) {
            return null;
        }
        return entry.item;
    }

    public int deleteLogsByNewsIds(List<String> newsIds, String userId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 17);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 17, this, newsIds, userId)).intValue();
        }
        if (newsIds == null || newsIds.size() == 0) {
            return 0;
        }
        int deleteNum = 0;
        try {
            this.database.beginTransaction();
            for (String newsId : newsIds) {
                deleteNum += this.database.delete("favor_log", "user_id=? AND news_id=?", new String[]{userId, newsId});
            }
            this.database.setTransactionSuccessful();
            return deleteNum;
        } catch (Exception e) {
            return deleteNum;
        } finally {
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    /**
     * Returns the first log row for the news id and user, with no ordering given, or null when
     * none exists or the query fails.
     */
    public FavorRecord getLog(String newsId, String userId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 21);
        if (redirector != null) {
            return (FavorRecord) redirector.redirect((short) 21, this, newsId, userId);
        }
        FavorRecord record = null;
        Cursor cursor = null;
        try {
            cursor = this.database.query("favor_log", logColumns, "news_id=? AND user_id=?", new String[]{newsId, userId}, null, null, null);
            if (cursor.moveToFirst()) {
                record = new FavorRecord(cursor);
            }
        } catch (Exception e) {
            // no record is returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Collects up to 20 rows with operation 1 and then up to 20 with operation 2. The list
     * therefore holds at most 40, grouped by operation, with no timestamp ordering.
     */
    public ArrayList<FavorRecord> getRecentLogs(String user_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 22);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 22, this, user_id);
        }
        ArrayList<FavorRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query("favor_log", logColumns, "user_id=? AND operation=?", new String[]{user_id, String.valueOf(1)}, null, null, null, "20");
            while (cursor.moveToNext()) {
                records.add(new FavorRecord(cursor));
            }
        } catch (Exception e) {
            // go on with the second query
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        cursor = null;
        try {
            cursor = this.database.query("favor_log", logColumns, "user_id=? AND operation=?", new String[]{user_id, String.valueOf(2)}, null, null, null, "20");
            while (cursor.moveToNext()) {
                records.add(new FavorRecord(cursor));
            }
        } catch (Exception e) {
            // the records read so far are returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    // Keeps one record per news id and deletes the rows of the dropped duplicates.
    public ArrayList<FavorRecord> getDedupedLogs(String userId) {
        // Reads the user's rows whose operation is not 2, newest first, and walks them keeping one
        // record per news id in both a map and the result list. Example for one news id with rows
        // at timestamps 30 (operation 1), 20 (operation 0) and 10 (operation 1): 30 is kept first.
        // 20 has operation 0, so its row is marked for deletion. 10 has another operation, so 30
        // is removed from the list and marked, and 10 takes its place at the end.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24116, (short) 24);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 24, this, userId);
        }
        ArrayList<FavorRecord> dedupedList = new ArrayList();
        Map<String, FavorRecord> newsIdRecordMap = new HashMap();
        List<String> deleteIds = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = this.database.query("favor_log", logColumns, "user_id=? AND operation!=?", new String[]{userId, String.valueOf(2)}, null, null, "timestamp desc");
            while (cursor.moveToNext()) {
                FavorRecord record = new FavorRecord(cursor);
                if (!newsIdRecordMap.containsKey(record.newsId)) {
                    newsIdRecordMap.put(record.newsId, record);
                    dedupedList.add(record);
                } else if (record.operation == 0) {
                    deleteIds.add(String.valueOf(record.rowId));
                } else {
                    dedupedList.remove(newsIdRecordMap.get(record.newsId));
                    deleteIds.add(String.valueOf(newsIdRecordMap.get(record.newsId).rowId));
                    dedupedList.add(record);
                    newsIdRecordMap.put(record.newsId, record);
                }
            }
        } catch (Exception e) {
            // the records read so far are kept
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs even when the read failed part way, so duplicates found before the failure are
        // still deleted; deleteLogsByIds uses its own transaction and returns 0 for an empty list.
        deleteLogsByIds(deleteIds, userId);
        deleteIds.clear();
        newsIdRecordMap.clear();
        return dedupedList;
    }

    /**
     * Inner, non-static class, so every entry keeps a reference to the helper. It pairs a news id
     * with its Item and converts between that pair and a favor_item row.
     */
    public class FavorItemEntry {
        public String newsId;
        public Item item;

        public FavorItemEntry() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24115, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, FavorDbHelper.this);
            }
        }

        /**
         * Builds the row values for insert or update: news_id as given and news_item as the Gson
         * JSON of the item. When serializing throws, news_item is left out. An update then keeps
         * the old JSON, and an insert stores none.
         */
        public ContentValues toContentValues() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24115, (short) 3);
            if (redirector != null) {
                return (ContentValues) redirector.redirect((short) 3, this);
            }
            ContentValues values = new ContentValues();
            values.put("news_id", newsId);
            try {
                values.put("news_item", GsonProvider.getGsonInstance().toJson(item));
            } catch (Exception e) {
                SLog.printException(e);
            }
            return values;
        }

        /**
         * Reads a row fetched with itemColumns by position, so the query must list _id, news_id
         * and news_item in that order. Bad or missing JSON leaves item null, which getItem reports
         * as no item.
         */
        public FavorItemEntry(Cursor cursor) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24115, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, FavorDbHelper.this, cursor);
                return;
            }
            // the _id column is read but not kept
            cursor.getInt(0);
            newsId = cursor.getString(1);
            try {
                String json = cursor.getString(2);
                item = GsonProvider.getGsonInstance().fromJson(json, Item.class);
            } catch (Exception e) {
                item = null;
            }
        }
    }
}
