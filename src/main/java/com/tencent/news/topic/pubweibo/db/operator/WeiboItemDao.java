/*
 * Stores post Item objects in the SQLite table weibo_item_table, one row per news_id, with an
 * index on uin for per-user listing. setDatabase must run before getByNewsId, deleteByNewsId,
 * queryItems, insert or update, since they all work on the database field, while createTable takes
 * its own db argument. saveItem calls getByNewsId and then either insert or update. queryItems
 * reads a user's rows, filtered by any of the given news_state values. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and returns
 * its result instead.
 */
package com.tencent.news.topic.pubweibo.db.operator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.pojo.WeiboDBItem;
import com.tencent.news.utils.SLog;
import com.tencent.news.utilshelper.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;

public class WeiboItemDao {

    /**
     * Projection shared by getByNewsId and queryItems; its order follows the columns made in
     * createTable.
     */
    public static final String[] columns;
    public SQLiteDatabase database;

    static {
        // On the patched path columns stays null, and SQLiteDatabase.query reads a null projection
        // as all columns.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 13);
        if (redirector != null) {
            // the patch takes over the initialisation
            redirector.redirect((short) 13);
            columns = null;
        } else {
            columns = new String[]{
                    "_id", "uin", "news_id", "news_state", "tag_item"
            };
        }
    }

    /**
     * Nothing is set here, so the database field stays null until setDatabase is called.
     */
    public WeiboItemDao() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The table and its index are created by separate execSQL calls, since SQLiteDatabase.execSQL
     * runs only the first statement of a string.
     */
    public void createTable(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, db);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS 'weibo_item_table' (");
        // This _id is the key that update matches on.
        sb.append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("'uin' TEXT DEFAULT '',");
        sb.append("'news_id' TEXT DEFAULT '',");
        sb.append("'news_state' TEXT DEFAULT '',");
        sb.append("'tag_item' BLOB");
        sb.append(");");
        db.execSQL(sb.toString());
        // The index serves the uin=? filter that queryItems always applies.
        db.execSQL("CREATE INDEX IF NOT EXISTS iUinCidItem ON 'weibo_item_table' ('uin');");
    }

    public void setDatabase(SQLiteDatabase database) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, database);
            return;
        }
        this.database = database;
    }

    public boolean saveItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, item);
        }
        // A null item counts as saved and the database is not touched.
        if (item == null) {
            return true;
        }
        // The item's id is looked up as news_id; when a row exists, the object read back from it
        // is reused so that update can match on that row's _id.
        WeiboDBItem dbItem = getByNewsId(item.getId());
        boolean ret;
        if (dbItem == null) {
            dbItem = new WeiboDBItem();
            dbItem.setmItem(item);
            ret = insert(dbItem);
        } else {
            dbItem.setmItem(item);
            ret = update(dbItem);
        }
        return ret;
    }

    public WeiboDBItem getByNewsId(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 3);
        if (redirector != null) {
            return (WeiboDBItem) redirector.redirect((short) 3, this, newsId);
        }
        WeiboDBItem dbItem = null;
        Cursor c = null;
        try {
            // If several rows share a news_id, the loop keeps the last one read. The result is
            // null when nothing matches or when the query throws, which is only logged.
            c = database.query("weibo_item_table", columns, "news_id=?", new String[]{newsId}, null, null, null);
            while (c.moveToNext()) {
                dbItem = new WeiboDBItem(c);
            }
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return dbItem;
    }

    public boolean deleteByNewsId(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, newsId);
        }
        try {
            // Returns true once delete runs without throwing, even if no row matched. The
            // transaction is ended in finally and commits only if setTransactionSuccessful was
            // reached.
            database.beginTransaction();
            database.delete("weibo_item_table", "news_id=?", new String[]{newsId});
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return false;
    }

    public List<Item> queryItems(String uin, String... states) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 8);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 8, this, uin, states);
        }
        Cursor c = null;
        // On an exception, the items collected so far are still returned.
        List<Item> items = new ArrayList<>();
        try {
            String sql = "";
            String[] args = {uin};
            // For example, states {"1","2"} give args {uin,"1","2"} and the selection "uin=? AND
            // (news_state=? OR news_state=?)". A null or empty states array leaves only "uin=?"
            // with args {uin}.
            if (states != null && states.length > 0) {
                args = new String[states.length + 1];
                sql = " AND (";
                for (int i = 0; i < states.length - 1; ++i) {
                    args[i + 1] = states[i];
                    sql += "news_state=? OR ";
                }
                args[states.length] = states[states.length - 1];
                sql += "news_state=?";
                sql += ")";
            }

            // args may have been replaced by the larger array above, so slot 0 is filled only
            // after that.
            args[0] = uin;

            c = database.query("weibo_item_table", columns, "uin=?" + sql, args, null, null, "");
            while (c.moveToNext()) {
                WeiboDBItem dbItem = new WeiboDBItem(c);
                // Rows whose item cannot be rebuilt are skipped. The status change below alters
                // only the returned object, not the stored row.
                if (dbItem.getmItem() != null) {
                    // 因为数据库如果保存的是发送中的状态，将其变为发送失败
                    dbItem.getmItem().setWeiboStatus(
                            dbItem.getmItem().getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()
                                    ? WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue()
                                    : dbItem.getmItem().getWeiboStatus());
                    items.add(dbItem.getmItem());
                }
            }
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return items;
    }

    public boolean insert(WeiboDBItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, item);
        }
        boolean ret = false;
        try {
            // The result is true whenever the insert call does not throw; it is false after a
            // logged exception.
            database.beginTransaction();
            database.insert("weibo_item_table", null, item.getContentValues());
            database.setTransactionSuccessful();
            ret = true;
        } catch (Exception e) {
            SLog.logException(e);
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return ret;
    }

    public boolean update(WeiboDBItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5167, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item);
        }
        boolean ret = true;
        try {
            database.beginTransaction();
            // The row is matched by the item's _id, so the item must come from a read row. The
            // result stays true even when no row matched, and becomes false only on an exception.
            database.update("weibo_item_table", item.getContentValues(), "_id=?", new String[]{String.valueOf(item.getmId())});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            SLog.logException(e);
            ret = false;
        } finally {
            DatabaseUtil.endTransactionSafely(database);
        }
        return ret;
    }
}
