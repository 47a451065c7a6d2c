/*
 * Keeps a local SQLite cache of weibo posts and news items waiting to be published, split across
 * three tables, each owned by a DAO that shares the single database handle held here. Callers
 * reach it through the lazily built singleton. Each public operation first calls
 * ensureDatabaseOpen, then either runs the DAO call on the calling thread and returns its result,
 * or wraps it in one of the Update/Delete task classes and posts it to the background pool. Any
 * schema version change drops all three tables and recreates them empty. Every method first asks
 * PatchRedirectCenter for a redirector and, if one exists, delegates to it and skips its own body.
 */
package com.tencent.news.topic.pubweibo.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.pubweibo.pojo.WeiboDBItem;
import com.tencent.news.topic.pubweibo.db.operator.PubTextPicWeiboDao;
import com.tencent.news.topic.pubweibo.db.operator.PubVideoWeiboDao;
import com.tencent.news.topic.pubweibo.db.operator.WeiboItemDao;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;

import java.util.List;

/**
 * data cache for publish weibo<br/>
 */

public class WeiboDbCacheHelper extends SQLiteOpenHelper {
    /**
     * Changing this number makes SQLiteOpenHelper call onUpgrade or onDowngrade on the next open,
     * and both discard every cached row; for example, a file at version 4 opened with 5 loses its
     * pending items.
     */
    private static final int SCHEMA_VER = 5;
    private static final String NAME = "weibo_item.db";
    /**
     * Prefix for background task names: the constructor sets it to "WeiboDbCacheHelper", so
     * deleteItemAsync names its task "WeiboDbCacheHelper-delWeiBoDBItemInBack".
     */
    public String tag;
    /**
     * Set by getInstance under the class lock; volatile makes the assigned reference visible to
     * threads that read this public field without that lock.
     */
    public static volatile WeiboDbCacheHelper instance = null;

    /**
     * Opened lazily by ensureDatabaseOpen and shared with all three DAOs; if it is reopened,
     * ensureDatabaseOpen passes the new handle to the DAOs.
     */
    public SQLiteDatabase database;

    // 待发表的新闻
    public WeiboItemDao itemOperator;
    // 视频 待发表
    public PubVideoWeiboDao videoOperator;
    // 图文（普通的微博） 待发表
    public PubTextPicWeiboDao textPicOperator;

    /**
     * Moving to a lower version is handled like an upgrade: the tables are dropped and recreated,
     * so no data survives.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, final int oldVersion, final int newVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        dropTables(db);
    }

    /**
     * No migration is attempted; dropTables wipes the three tables and rebuilds them through
     * onCreate, whatever oldVersion and newVersion are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, final int oldVersion, final int newVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)});
            return;
        }
        dropTables(db);
    }

    /**
     * Lazily builds the single helper; the class lock makes concurrent first callers share one
     * instance, and that first call also opens the database inside the constructor.
     */
    public static synchronized WeiboDbCacheHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 1);
        if (redirector != null) {
            return (WeiboDbCacheHelper) redirector.redirect((short) 1);
        }
        if (instance == null) {
            instance = new WeiboDbCacheHelper();
        }
        return instance;
    }

    /**
     * Static accessors that the background tasks use to reach a helper's DAO; the field is read
     * when the task runs, and without a redirector a null helper throws NullPointerException.
     */
    public static WeiboItemDao getItemOperator(WeiboDbCacheHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 38);
        if (redirector != null) {
            return (WeiboItemDao) redirector.redirect((short) 38, helper);
        }
        return helper.itemOperator;
    }

    public static PubVideoWeiboDao getVideoOperator(WeiboDbCacheHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 39);
        if (redirector != null) {
            return (PubVideoWeiboDao) redirector.redirect((short) 39, helper);
        }
        return helper.videoOperator;
    }

    public static PubTextPicWeiboDao getTextPicOperator(WeiboDbCacheHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 40);
        if (redirector != null) {
            return (PubTextPicWeiboDao) redirector.redirect((short) 40, helper);
        }
        return helper.textPicOperator;
    }

    /**
     * Runs when SQLiteOpenHelper finds no tables, and from dropTables, so the DAOs must already
     * exist; the constructor creates them before opening for that reason. A SQLException is only
     * logged, so if the video table fails, the text-pic table is never attempted.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, db);
            return;
        }
        try {
            itemOperator.createTable(db);
            videoOperator.createTable(db);
            textPicOperator.createTable(db);
        } catch (SQLException e) {
            LogFacade.errorWithThrowable("WeiboDbCacheHelper", "create table failed.", e);
        }
    }

    /**
     * The super call only records the file name and version; the file is first opened at the end,
     * through createTables. When a redirector is found, none of the fields below are set, leaving
     * the DAOs null.
     */
    public WeiboDbCacheHelper() {
        super(AppUtil.getGlobalApplication(), NAME, null, SCHEMA_VER);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        tag = "WeiboDbCacheHelper";
        database = null;
        itemOperator = new WeiboItemDao();
        videoOperator = new PubVideoWeiboDao();
        textPicOperator = new PubTextPicWeiboDao();
        createTables();
    }

    /**
     * Opens the database, which may trigger onCreate, onUpgrade or onDowngrade, and hands the
     * handle to the three DAOs; if opening failed, the DAOs receive whatever database holds,
     * possibly null.
     */
    public void createTables() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        ensureDatabaseOpen();
        itemOperator.setDatabase(database);
        videoOperator.setDatabase(database);
        textPicOperator.setDatabase(database);
    }

    /**
     * Must be given the database being created or upgraded; "if exists" lets it run on a partly
     * created schema, and onCreate then rebuilds all three tables.
     */
    public final void dropTables(SQLiteDatabase db) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, db);
            return;
        }
        db.execSQL("drop table if exists weibo_item_table");
        db.execSQL("drop table if exists pub_video_weibo_item_table");
        db.execSQL("drop table if exists pub_text_weibo_item_table");
        onCreate(db);
    }

    /**
     * 在后台保存视频微博<br/>
     */
    public void updateVideoWeibo(VideoWeibo weibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, weibo);
            return;
        }
        // Returns silently when the database cannot be opened, so the weibo is not saved and the
        // caller is not told.
        if (!ensureDatabaseOpen()) {
            return;
        }
        TaskDispatcher.postToBackgroundPool(new UpdateVideoWeiboTask(this, this.tag + "-updatePubVideoWeiBoDBItemInBack", weibo));
    }


    /**
     * 在后台保存图文微博<br/>
     */
    public void updateTextPicWeibo(TextPicWeibo weibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, weibo);
            return;
        }
        if (!ensureDatabaseOpen()) {
            return;
        }
        TaskDispatcher.postToBackgroundPool(new UpdateTextPicWeiboTask(this, this.tag + "-updatePubTextPicWeiBoDBItemInBack", weibo));
    }

    /**
     * 保存普通文章Item<br/>
     */
    public boolean saveItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, item);
        }
        // Synchronous counterpart of updateItem: runs on the caller's thread and returns false
        // when the database cannot be opened, otherwise the DAO's own result.
        if (!ensureDatabaseOpen()) {
            return false;
        }
        return itemOperator.saveItem(item);
    }

    /**
     * Fire-and-forget version of saveItem: the open check runs here, the write runs later in
     * UpdateItemTask on a pool thread, and a database that cannot be opened drops the request
     * without notice.
     */
    public void updateItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, item);
            return;
        }
        if (!ensureDatabaseOpen()) {
            return;
        }
        TaskDispatcher.postToBackgroundPool(new UpdateItemTask(this, this.tag + "-updateWeiBoDBItemInBack", item));
    }

    /**
     * Returns true only if database is non-null and open after the attempt. A null or closed
     * handle is replaced by getWritableDatabase and passed to every DAO, so none keeps a closed
     * handle. If the open throws, the old value of database stays, and the result is false.
     */
    public final boolean ensureDatabaseOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        boolean flag = false;
        try {
            try {
                if ((this.database == null) || (!this.database.isOpen())) {
                    this.database = getWritableDatabase();
                    itemOperator.setDatabase(this.database);
                    videoOperator.setDatabase(this.database);
                    textPicOperator.setDatabase(this.database);
                }
            } catch (Exception e) {
                // Closing through super releases whatever handle SQLiteOpenHelper holds, so a
                // later call starts a fresh open.
                super.close();
            }
        } finally {
            if ((this.database != null) && (this.database.isOpen())) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * Returns immediately; the delete runs later in DeleteTextPicWeiboTask, and nothing is posted
     * when the database cannot be opened.
     */
    public void deleteTextPicWeiboAsync(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, id);
            return;
        }
        if (!ensureDatabaseOpen()) {
            return;
        }
        TaskDispatcher.postToBackgroundPool(new DeleteTextPicWeiboTask(this, this.tag + "-delPubTextPicWeiBoDBItemInBack", id));
    }

    /**
     * Deletes on the calling thread and returns the DAO's result, or false when the database
     * cannot be opened.
     */
    public boolean removeTextPicWeibo(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this, id);
        }
        if (!ensureDatabaseOpen()) {
            return false;
        }
        return textPicOperator.deleteByNewsId(id);
    }

    public void deleteVideoWeiboAsync(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, id);
            return;
        }
        if (!ensureDatabaseOpen()) {
            return;
        }
        TaskDispatcher.postToBackgroundPool(new DeleteVideoWeiboTask(this, this.tag + "-delPubVideoWeiBoDBItemInBack", id));
    }

    public boolean removeVideoWeibo(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this, id);
        }
        if (!ensureDatabaseOpen()) {
            return false;
        }
        return videoOperator.deleteByNewsId(id);
    }

    public boolean removeItem(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this, id);
        }
        if (!ensureDatabaseOpen()) {
            return false;
        }
        return itemOperator.deleteByNewsId(id);
    }



    /**
     * Synchronized on the helper, like the query methods below, so these reads run one at a time
     * per helper; returns null when the database cannot be opened, otherwise what the DAO finds
     * for the id.
     */
    public synchronized WeiboDBItem getItem(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 11);
        if (redirector != null) {
            return (WeiboDBItem) redirector.redirect((short) 11, this, id);
        }
        if (!ensureDatabaseOpen()) {
            return null;
        }
        return itemOperator.getByNewsId(id);
    }

    public void deleteItemAsync(final String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, id);
            return;
        }
        if (!ensureDatabaseOpen()) {
            return;
        }
        TaskDispatcher.postToBackgroundPool(new DeleteItemTask(this, this.tag + "-delWeiBoDBItemInBack", id));
    }


    /**
     * status is a varargs list handed straight to the DAO together with uin; null comes back when
     * the database cannot be opened.
     */
    public synchronized List<Item> queryItems(String uin, String... status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 32);
        if (redirector != null) {
            return (List) redirector.redirect((short) 32, this, uin, status);
        }
        if (!ensureDatabaseOpen()) {
            return null;
        }
        return itemOperator.queryItems(uin, status);
    }


    // 返回发送中和发送失败的视频微博
    public synchronized List<VideoWeibo> queryVideoWeibos(String commentZsp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 33);
        if (redirector != null) {
            return (List) redirector.redirect((short) 33, this, commentZsp);
        }
        if (!ensureDatabaseOpen()) {
            return null;
        }
        // The parameter is used as the uin filter, together with the two statuses
        // NOT_AUDITED_SENDING and NOT_AUDITED_SEND_FAIL, each turned into its string value with
        // String.valueOf.
        return videoOperator.queryByUin(commentZsp,
                String.valueOf(WeiBoStatus.NOT_AUDITED_SENDING.getValue()), String.valueOf(WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue()));
    }


    // 返回发送中和发送失败的图文微博
    public synchronized List<TextPicWeibo> queryTextPicWeibos(String commentZsp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5163, (short) 34);
        if (redirector != null) {
            return (List) redirector.redirect((short) 34, this, commentZsp);
        }
        if (!ensureDatabaseOpen()) {
            return null;
        }
        // Same filter as queryVideoWeibos, applied to the text-pic table.
        return textPicOperator.queryByUin(commentZsp,
                String.valueOf(WeiBoStatus.NOT_AUDITED_SENDING.getValue()), String.valueOf(WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue()));
    }

}
