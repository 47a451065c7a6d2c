package com.tencent.news.module.comment.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment cache's database: two tables of the same shape, one for comments waiting to be sent
 * (cache) and one for comments that failed (local). A row is a CommentRecord: the key it is saved
 * under (article id or errorPublish), the reply id (the comment's request id), the poster's uin,
 * the serialized comment array, the save time and the article the comment belongs to.
 */
public class CommentDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "CommentDBHelper";
    private static final String NAME = "comment_cache.db";
    private static final int VERSION = 1;

    /**
     * Column order is the order CommentRecord(Cursor) reads: row id first, then what
     * CommentRecord.toContentValues writes.
     */
    private static final String[] COLUMNS = {
            "_id", "comment_id", "reply_id", "user_uin", "comment_item", "publish_time", "bind_article_id"
    };

    public enum WhichTable {
        TABLE_CACHE("comment_cache"),
        TABLE_LOCAL("comment_local");

        public final String tableName;

        WhichTable(String tableName) {
            this.tableName = tableName;
        }
    }

    private SQLiteDatabase database;

    public CommentDBHelper() {
        super(AppUtil.getGlobalApplication(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (WhichTable table : WhichTable.values()) {
            db.execSQL("create table if not exists " + table.tableName + " ("
                    + "_id integer primary key autoincrement, "
                    + "comment_id text, "
                    + "reply_id text, "
                    + "user_uin text, "
                    + "comment_item blob, "
                    + "publish_time integer, "
                    + "bind_article_id text)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
    }

    private void dropTables(SQLiteDatabase db) {
        for (WhichTable table : WhichTable.values()) {
            db.execSQL("drop table if exists " + table.tableName);
        }
        onCreate(db);
    }

    public synchronized void open() {
        if (isOpen()) {
            return;
        }
        try {
            database = getWritableDatabase();
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "open comment database failed.", e);
            database = null;
        }
    }

    public synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    @Override
    public synchronized void close() {
        super.close();
        database = null;
    }

    /**
     * Saves the comment array under the key: the reply id is the last comment's request id, the
     * bound article the last comment's article id. Returns whether a row was written.
     */
    public synchronized boolean insertComments(String key, String uin, Comment[] comments, WhichTable table) {
        if (!isOpen() || comments == null || comments.length == 0 || comments[comments.length - 1] == null) {
            return false;
        }
        Comment last = comments[comments.length - 1];
        CommentRecord record = new CommentRecord();
        record.setCommentId(key);
        record.setReplyId(last.getRequestId());
        record.setUserUin(uin);
        record.setComments(comments);
        record.setPublishTime(System.currentTimeMillis());
        record.setBindArticleId(last.getArticleID());
        try {
            return database.insert(table.tableName, null, record.toContentValues()) != -1;
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "insert comment failed.", e);
            return false;
        }
    }

    /**
     * The table's records saved at or after the given time (0 for all), oldest first.
     */
    public synchronized List<CommentRecord> queryRecords(long since, WhichTable table) {
        List<CommentRecord> records = new ArrayList<>();
        if (!isOpen()) {
            return records;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(table.tableName, COLUMNS, "publish_time >= ?",
                    new String[]{String.valueOf(since)}, null, null, "_id asc");
            while (cursor.moveToNext()) {
                records.add(new CommentRecord(cursor));
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "query comments failed.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Deletes the user's rows saved under the key with the reply id; returns how many went.
     */
    public synchronized int deleteComment(String uin, String key, String replyId, WhichTable table) {
        if (!isOpen()) {
            return 0;
        }
        try {
            return database.delete(table.tableName, "user_uin = ? and comment_id = ? and reply_id = ?",
                    new String[]{uin, key, replyId});
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "delete comment failed.", e);
            return 0;
        }
    }

    public synchronized void deleteById(int rowId, WhichTable table) {
        if (!isOpen()) {
            return;
        }
        try {
            database.delete(table.tableName, "_id = ?", new String[]{String.valueOf(rowId)});
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "delete comment row failed.", e);
        }
    }

    public synchronized void clearTable(WhichTable table) {
        if (!isOpen()) {
            return;
        }
        try {
            database.delete(table.tableName, null, null);
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "clear comment table failed.", e);
        }
    }

    /**
     * Throws the database file away and opens a new, empty one.
     */
    public synchronized void resetDatabase() {
        close();
        AppUtil.getGlobalApplication().deleteDatabase(NAME);
        open();
    }
}
