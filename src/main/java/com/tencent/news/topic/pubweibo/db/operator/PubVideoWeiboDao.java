/*
 * Stores video weibo posts in their own SQLite table, built like the text-and-picture table: an
 * autoincrement _id plus uin, news_id, news_state and a blob column. setDatabase must supply the
 * connection before use, and createTable must have run on it. save decides between insert and
 * update by looking up the post's id with queryByNewsId. Reads return null or an empty list on
 * error, and writes return false, with the exception logged.
 */
package com.tencent.news.topic.pubweibo.db.operator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.pubweibo.pojo.PubVideoWeiboDBItem;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.utils.SLog;
import com.tencent.news.utilshelper.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;

public class PubVideoWeiboDao {
    /**
     * Shared by all queries and writes. It is null until setDatabase assigns it, so a call made
     * earlier fails inside its try block.
     */
    public SQLiteDatabase database;

    public PubVideoWeiboDao() {
    }


    public void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'pub_video_weibo_item_table' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT," +
                "'uin' TEXT DEFAULT '','news_id' TEXT DEFAULT '','news_state' TEXT DEFAULT '','tag_item' BLOB);");
        // The name iUinCidVideo keeps this index apart from the text table's iUinCid. With IF NOT
        // EXISTS, a clashing name would silently skip creating this index.
        db.execSQL("CREATE INDEX IF NOT EXISTS iUinCidVideo ON 'pub_video_weibo_item_table' ('uin');");
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static final String[] COLUMNS = new String[]{"_id", "uin", "news_id", "news_state", "tag_item"};

    /**
     * 根据newsId查询已保存的条目，有多条时返回最后一条
     */
    public PubVideoWeiboDBItem queryByNewsId(String newsId) {
        Cursor cursor = null;
        PubVideoWeiboDBItem pubVideoWeiboDBItem = null;
        try {
            // Rows are read in unspecified order, and each one replaces the previous result.
            cursor = database.query("pub_video_weibo_item_table", COLUMNS, "news_id=?", new String[]{newsId},
                    null, null, null);
            while (cursor.moveToNext()) {
                pubVideoWeiboDBItem = new PubVideoWeiboDBItem(cursor);
            }
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return pubVideoWeiboDBItem;
    }


    /**
     * Selection grows with the states given: three states give uin=? AND (news_state=? OR
     * news_state=? OR news_state=?) with four arguments, uin first. No states give uin=? alone.
     * The order by descending _id puts the newest rows first.
     */
    public List<VideoWeibo> queryByUin(String uin, String... newsStateList) {
        Cursor cursor = null;
        List<VideoWeibo> list = new ArrayList<VideoWeibo>();
        try {
            String extraSelection = "";
            String[] params = new String[1];
            if (newsStateList != null && newsStateList.length > 0) {
                // One slot per state plus slot 0, which is set to the uin after this branch on
                // either path.
                params = new String[newsStateList.length + 1];
                extraSelection = " AND (";
                for (int i = 0; i < newsStateList.length - 1; i++) {
                    params[i + 1] = newsStateList[i];
                    extraSelection += "news_state=? OR ";
                }
                params[newsStateList.length] = newsStateList[newsStateList.length - 1];
                extraSelection += "news_state=?";
                extraSelection += ")";
            }
            params[0] = uin;
            cursor = database.query("pub_video_weibo_item_table", COLUMNS, "uin=?" + extraSelection, params,
                    null, null, "_id desc");
            PubVideoWeiboDBItem pubVideoWeiboDBItem;
            while (cursor.moveToNext()) {
                pubVideoWeiboDBItem = new PubVideoWeiboDBItem(cursor);
                if (pubVideoWeiboDBItem.getmItem() != null) {
                    // 读出时仍处于发送中的条目视为发送失败
                    final int weiboAuditStatus = pubVideoWeiboDBItem.getmItem().weibo_audit_status;
                    // A post left mid-send is reported as failed to the caller, but the table is
                    // not updated here.
                    pubVideoWeiboDBItem.getmItem().weibo_audit_status = weiboAuditStatus == WeiBoStatus.NOT_AUDITED_SENDING.getValue() ?
                            WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue() : weiboAuditStatus;
                    list.add(pubVideoWeiboDBItem.getmItem());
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


    /**
     * Begin, mark successful, then end in finally. An exception skips the success mark, so the end
     * call rolls back.
     */
    public boolean insert(PubVideoWeiboDBItem item) {
        boolean result = false;
        try {
            database.beginTransaction();
            database.insert("pub_video_weibo_item_table", null, item.getContentValues());
            database.setTransactionSuccessful();
            // Reports only that no exception occurred; the returned row id is ignored.
            result = true;
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return result;
    }

    /**
     * Removes every row with that news_id, and succeeds even when none match.
     */
    public boolean deleteByNewsId(String newsId) {
        boolean result = false;
        try {
            database.beginTransaction();
            database.delete("pub_video_weibo_item_table", "news_id=?", new String[]{newsId});
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return result;
    }

    public boolean update(PubVideoWeiboDBItem pubVideoWeiboDBItem) {
        boolean result = false;
        try {
            database.beginTransaction();
            // The _id comes from the row found in save, so the update targets exactly that row.
            database.update("pub_video_weibo_item_table", pubVideoWeiboDBItem.getContentValues(), "_id=?",
                    new String[]{String.valueOf(pubVideoWeiboDBItem.getmId())});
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
     * Returns true for a null item without touching the table; otherwise the result of the chosen
     * insert or update.
     */
    public boolean save(VideoWeibo item) {
        boolean result = true;
        if (item != null) {
            PubVideoWeiboDBItem oldItem = queryByNewsId(item.id);
            if (oldItem == null) {
                PubVideoWeiboDBItem pubVideoWeiboDBItem = new PubVideoWeiboDBItem();
                pubVideoWeiboDBItem.setmItem(item);
                result = insert(pubVideoWeiboDBItem);
            } else {
                oldItem.setmItem(item);
                result = update(oldItem);
            }
        }
        return result;
    }

}
