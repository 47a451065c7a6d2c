/*
 * Stores text-and-picture weibo posts in one SQLite table, one row per post, with an autoincrement
 * _id and lookups by news_id or uin. Call setDatabase first and run createTable once on that
 * database before any query or write. save is the write entry point: it looks the post up by id
 * through queryByNewsId, then inserts a new row or rewrites the found row by _id. Exceptions are
 * logged and swallowed, so failures come back as null, an empty list or false.
 */
package com.tencent.news.topic.pubweibo.db.operator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.pubweibo.pojo.PubTextPicWeiBoDBItem;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.utils.SLog;
import com.tencent.news.utilshelper.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;

public class PubTextPicWeiboDao {

    /**
     * Every method reads this field, and it stays null until setDatabase runs; each call then
     * throws inside its try block and ends in the catch.
     */
    public SQLiteDatabase database;

    public PubTextPicWeiboDao() {
    }

    public void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on every open without touching an existing table or its
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'pub_text_weibo_item_table' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT," +
                "'uin' TEXT DEFAULT '','news_id' TEXT DEFAULT '','news_state' TEXT DEFAULT '','tag_item' BLOB);");
        // Serves the uin selection in queryByUin. The name differs from the video table's index
        // because SQLite index names share one namespace per database.
        db.execSQL("CREATE INDEX IF NOT EXISTS iUinCid ON 'pub_text_weibo_item_table' ('uin');");
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static final String[] COLUMNS = new String[]{"_id", "uin", "news_id", "news_state", "tag_item"};

    /**
     * 根据newsId查询已保存的条目，有多条时返回最后一条
     */
    public PubTextPicWeiBoDBItem queryByNewsId(String newsId) {
        Cursor cursor = null;
        PubTextPicWeiBoDBItem pubTextPicWeiBoItem = null;
        try {
            // With no ORDER BY, "last" is whichever matching row the cursor yields last, since
            // each row overwrites the one before.
            cursor = database.query("pub_text_weibo_item_table", COLUMNS, "news_id=?", new String[]{newsId},
                    null, null, null);
            while (cursor.moveToNext()) {
                pubTextPicWeiBoItem = new PubTextPicWeiBoDBItem(cursor);
            }
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pubTextPicWeiBoItem;
    }


    /**
     * Returns one uin's posts newest first, optionally limited to any of the given states; states
     * {"a","b"} give uin=? AND (news_state=? OR news_state=?) with arguments [uin, "a", "b"].
     */
    public List<TextPicWeibo> queryByUin(String uin, String... newsStateList) {
        Cursor cursor = null;
        List<TextPicWeibo> list = new ArrayList<TextPicWeibo>();
        try {
            String extraSelection = "";
            String[] params = new String[1];
            if (newsStateList != null && newsStateList.length > 0) {
                params = new String[newsStateList.length + 1];
                extraSelection = " AND (";
                for (int i = 0; i < newsStateList.length - 1; i++) {
                    params[i + 1] = newsStateList[i];
                    extraSelection += "news_state=? OR ";
                }
                // The loop stops one short so the last placeholder has no trailing OR; states fill
                // indexes 1..n, leaving index 0 for the uin.
                params[newsStateList.length] = newsStateList[newsStateList.length - 1];
                extraSelection += "news_state=?";
                extraSelection += ")";
            }
            params[0] = uin;
            cursor = database.query("pub_text_weibo_item_table", COLUMNS, "uin=?" + extraSelection, params,
                    null, null, "_id desc");
            PubTextPicWeiBoDBItem pubTextPicWeiBoArticleItem;
            while (cursor.moveToNext()) {
                pubTextPicWeiBoArticleItem = new PubTextPicWeiBoDBItem(cursor);
                if (pubTextPicWeiBoArticleItem.getmItem() != null) {
                    // 读出时仍处于发送中的条目视为发送失败
                    final int weiboAuditStatus = pubTextPicWeiBoArticleItem.getmItem().weibo_audit_status;
                    // Only the returned object changes; the stored row keeps its sending status.
                    pubTextPicWeiBoArticleItem.getmItem().weibo_audit_status = weiboAuditStatus == WeiBoStatus.NOT_AUDITED_SENDING.getValue() ?
                            WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue() : weiboAuditStatus;
                    list.add(pubTextPicWeiBoArticleItem.getmItem());
                }
            }
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public boolean insert(PubTextPicWeiBoDBItem pubItem) {
        boolean result = false;
        try {
            database.beginTransaction();
            database.insert("pub_text_weibo_item_table", null, pubItem.getContentValues());
            // If anything throws before this line, ending the transaction rolls the change back
            // and false is returned.
            database.setTransactionSuccessful();
            // True only means nothing threw; the row id returned by insert is not checked.
            result = true;
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return result;
    }

    public boolean deleteByNewsId(String newsId) {
        boolean result = false;
        try {
            database.beginTransaction();
            database.delete("pub_text_weibo_item_table", "news_id=?", new String[]{newsId});
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return result;

    }

    public boolean update(PubTextPicWeiBoDBItem pubItem) {
        boolean result = false;
        try {
            database.beginTransaction();
            database.update("pub_text_weibo_item_table", pubItem.getContentValues(), "_id" + "=?",
                    new String[]{String.valueOf(pubItem.getmId())});
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return result;
    }

    /**
     * A null item writes nothing and still returns true.
     */
    public boolean save(TextPicWeibo item) {
        boolean result = true;
        if (item != null) {
            // A lookup that throws returns null, so the post is then inserted as a new row.
            PubTextPicWeiBoDBItem oldItem = queryByNewsId(item.id);
            if (oldItem == null) {
                PubTextPicWeiBoDBItem pubTextPicWeiBoDBItem = new PubTextPicWeiBoDBItem();
                pubTextPicWeiBoDBItem.setmItem(item);
                result = insert(pubTextPicWeiBoDBItem);
            } else {
                oldItem.setmItem(item);
                result = update(oldItem);
            }
        }
        return result;
    }

}
