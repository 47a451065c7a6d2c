/*
 * Keeps a local SQLite table of browsing history and mirrors it into in-memory maps of date to
 * news ids and news id to HistoryDbItem. reloadHistory trims old rows, then loads the newest date
 * groups and their rows into the maps and hands them to HistoryManager. Writes go through
 * saveItem, which upserts one row per news id and updates HistoryManager in the same transaction;
 * saveItemAsync runs it on a pool thread. Each public entry point calls openDatabase first, which
 * sets the shared database field. Trimming, deletion and clearing run in their own transactions.
 */
package com.tencent.news.ui.favorite.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.dlplugin.UploadLog;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.report.ExceptionReporter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.DatabaseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * Column projection for full-row queries; HistoryDbItem(cursor) builds each item from rows
     * fetched with this projection.
     */
    public static final String[] HISTORY_COLUMNS = {"_id", "news_id", "type", "time_stamp", "date", "list_item"};
    public SQLiteDatabase database;
    /**
     * Date string to the news ids saved on that date. The LinkedHashMap keeps the order
     * loadDateGroups inserted the keys, which is newest date first.
     */
    public Map<String, List<String>> dateNewsIds;
    /**
     * News id to its HistoryDbItem, filled by fillDateGroups and searched by findNewsIdByItemId.
     */
    public Map<String, HistoryDbItem> newsItems;
    /**
     * Set by the first saveItemAsync task to win compareAndSet. Nothing in this class resets it,
     * so that path trims at most once per instance.
     */
    public volatile AtomicBoolean shrinkGuard;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization keeps that single and thread-safe.
     */
    public static class InstanceHolder {

        public static final HistoryDbHelper INSTANCE = new HistoryDbHelper("history_db", 1);

        public static HistoryDbHelper getInstance() {
            return INSTANCE;
        }
    }

    public final boolean isOpen() {
        // Copies the field to a local so the null check and isOpen() test the same reference.
        SQLiteDatabase db = this.database;
        return db != null && db.isOpen();
    }

    public HistoryDbHelper(String name, int version) {
        super(AppUtil.getGlobalApplication(), name, null, version);
        // Linked maps keep insertion order, so date groups and items keep the order the queries
        // returned them in.
        this.dateNewsIds = new LinkedHashMap();
        this.newsItems = new LinkedHashMap();
        this.shrinkGuard = new AtomicBoolean(false);
    }

    public static HistoryDbHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // Each statement is passed in its own execSQL call.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'history_item' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT,'news_id' TEXT DEFAULT '','type' INTEGER,'time_stamp' INTEGER,'date' TEXT DEFAULT '','list_item' BLOB);");
        db.execSQL("CREATE INDEX Idx_news_id on 'history_item' ('news_id');");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and index, so every stored history row is lost when the
        // version changes.
        db.execSQL("DROP TABLE IF EXISTS history_item;");
        db.execSQL("DROP INDEX IF EXISTS Idx_news_id;");
        onCreate(db);
    }

    public final Item convertItem(Item item) {
        // Article type "334" entries are rebuilt as a new Item keyed by the favor id. Any other
        // type, or null, is returned unchanged.
        if (item != null && "334".equals(item.getArticletype())) {
            Item converted = new Item();
            converted.setId(item.getFavorId());
            converted.setAnswerItem(item.getAnswerItem());
            converted.setArticletype(item.getArticletype());
            converted.setFavorTimestamp(item.getFavorTimestamp());
            converted.setTitle(item.getTitle());
            converted.maxPlayProgress = item.maxPlayProgress;
            if (item.getAnswerItem() != null && !StringUtil.isEmpty(item.getAnswerItem().commentid)) {
                converted.setCommentid(item.getAnswerItem().commentid);
            }
            converted.setFromComment(true);
            // The thumbnail is a one-element array holding the first image URL taken from the
            // answer's attribute.
            if (item.getAnswerItem() != null) {
                converted.setThumbnails(new String[]{ListItemUtils.getFirstImageUrl(item.getAnswerItem().getAttribute())});
            }
            return converted;
        }
        return item;
    }

    public void reloadHistory(boolean loggedIn) {
        if (openDatabase()) {
            this.newsItems.clear();
            this.dateNewsIds.clear();
            try {
                // trimExcess opens its own transaction here, so it runs nested inside this one and
                // commits only when this outer transaction does.
                this.database.beginTransaction();
                trimExcess(loggedIn);
                ContentValues contentValues = new ContentValues();
                // upsertItem marks updated rows with type 1. Reloading turns every such row back
                // to 0.
                contentValues.put("type", (Integer) 0);
                this.database.update("history_item", contentValues, "type=?", new String[]{"1"});
                // The row budget is the audio history count plus the history count plus 20. For
                // example, 50 + 100 + 20 gives 170 for both the date query and the row fill.
                int defaultLimit = getRemoteMaxItems(loggedIn) + getRemoteMinItems(loggedIn) + getDefaultLimit();
                loadDateGroups(defaultLimit);
                fillDateGroups(defaultLimit);
                // Any exception skips setTransactionSuccessful, so ending the transaction rolls
                // back the trim and the type reset together.
                this.database.setTransactionSuccessful();
            } catch (Throwable ignored) {
            }
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    public static int getDefaultLimit() {
        return 20;
    }

    public Map<String, List<String>> getDateNewsIds() {
        return this.dateNewsIds;
    }

    public Map<String, HistoryDbItem> getNewsItems() {
        return this.newsItems;
    }

    public final void loadDateGroups(int limit) {
        Cursor cursor = null;
        try {
            // Groups rows by date and orders the groups by time_stamp descending, so at most limit
            // distinct dates become empty lists in dateNewsIds.
            cursor = this.database.query("history_item", new String[]{"date"}, null, null, "date", null, "time_stamp DESC", limit + "");
            while (cursor.moveToNext()) {
                this.dateNewsIds.put(cursor.getString(0), new ArrayList());
            }
        } catch (Throwable ignored) {
            // If the query itself threw there is no cursor to close. Otherwise the code falls
            // through to close it.
            if (cursor == null) {
                return;
            }
        }
        cursor.close();
    }

    /**
     * Walks the dates in newest-first order and spends a shared row budget across them. For
     * example, with limit 30, a date with 12 usable rows leaves 18. The next date is then queried
     * with limit 18, and if it returns 18 usable rows the budget hits 0 and filling stops.
     */
    public final void fillDateGroups(int limit) {
        Cursor cursor = null;
        for (String date : this.dateNewsIds.keySet()) {
            if (date == null) {
                continue;
            }
            try {
                cursor = this.database.query("history_item", HISTORY_COLUMNS, "date=?", new String[]{date}, null, null, "time_stamp DESC", limit + "");
                int count = cursor.getCount();
                while (cursor.moveToNext()) {
                    HistoryDbItem historyDbItem = new HistoryDbItem(cursor);
                    // Rows with no parsed item or an empty news id are not stored and are taken
                    // off count, so they do not use up the budget.
                    if (historyDbItem.list_item == null || TextUtils.isEmpty(historyDbItem.getNewsId())) {
                        count--;
                    } else {
                        this.dateNewsIds.get(date).add(historyDbItem.getNewsId());
                        this.newsItems.put(historyDbItem.getNewsId(), historyDbItem);
                    }
                }
                // HistoryManager gets the whole accumulated map after each date, not just that
                // date's rows.
                HistoryManager.getInstance().restoreFromDb(this.newsItems);
                limit -= count;
                if (limit <= 0) {
                    cursor.close();
                    return;
                }
            } catch (Throwable ignored) {
                if (cursor == null) {
                    continue;
                }
            }
            cursor.close();
        }
    }

    public void saveItemAsync(final long id, final Item item) {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("HistoryDbHelper#shrinkAndInsertOrUpdateInPool") {
            @Override // java.lang.Runnable
            public void run() {
                // Only the task that flips the guard from false to true trims, using the current
                // main login state. Every later task goes straight to saveItem.
                if (HistoryDbHelper.this.shrinkGuard.compareAndSet(false, true)) {
                    Item convertedItem = HistoryDbHelper.this.convertItem(item);
                    HistoryDbHelper.this.trimExcess(UserInfoManager.getUserInfo().isMainAvailable());
                    HistoryDbItem historyDbItem = new HistoryDbItem(id, convertedItem);
                    HistoryDbHelper.this.saveItem(historyDbItem);
                    return;
                }
                HistoryDbHelper.this.saveItem(new HistoryDbItem(id, HistoryDbHelper.this.convertItem(item)));
            }
        });
    }

    public final boolean openDatabase() {
        try {
            if (!isOpen()) {
                // The writable database is opened lazily and reused while it stays open. Callers
                // treat false as "skip the operation".
                this.database = getWritableDatabase();
            }
            return true;
        } catch (Throwable th) {
            ExceptionReporter.reportException(th, null);
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "open failed", th);
            return false;
        }
    }

    public final boolean isValidItem(HistoryDbItem historyDbItem) {
        // Valid means non-null with a non-empty news id. saveItem rejects anything else before
        // touching the database.
        return historyDbItem != null && TextUtils.isEmpty(historyDbItem.getNewsId()) == false;
    }

    /**
     * Checks the reasons in order and logs only the first that matches. When none of the specific
     * checks match, it logs the id and article type.
     */
    public final void logInvalidItem(HistoryDbItem historyDbItem) {
        if (historyDbItem == null) {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "HistoryDbItem is null");
            return;
        }
        if (historyDbItem.list_item == null) {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "HistoryDbItem list_item is null");
            return;
        }
        if (TextUtils.isEmpty(historyDbItem.getNewsId())) {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "HistoryDbItem list_item id is null or empty");
            return;
        }
        if (TextUtils.isEmpty(historyDbItem.list_item.getArticletype())) {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "HistoryDbItem list_item article type is null or empty");
            return;
        }
        if (historyDbItem.list_item.isCommentWeiBo()) {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "HistoryDbItem list_item isCommentWeiBo");
            return;
        }
        if (historyDbItem.list_item.isChannelChoice()) {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "HistoryDbItem list_item ChannelChoice");
        } else if (ItemStaticMethod.isHotSpotNews(historyDbItem.list_item)) {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), "HistoryDbItem list_item Hotspot");
        } else {
            AppEnv.getLogger().e(HistoryDbHelper.class.getSimpleName(), String.format("HistoryDbItem list_item does not insert into db, info id:%s articleType:%s", historyDbItem.getNewsId(), historyDbItem.list_item.getArticletype()));
        }
    }

    public final boolean saveItem(HistoryDbItem historyDbItem) {
        if (!isValidItem(historyDbItem)) {
            logInvalidItem(historyDbItem);
            return false;
        }
        if (!openDatabase()) {
            return false;
        }
        // The item is posted as a sticky event before the write starts, so subscribers receive it
        // even if the database work below fails.
        RxBus.getDefault().postSticky(historyDbItem);
        Cursor cursor = null;
        try {
            this.database.beginTransaction();
            // Looks up an existing row for this news id. upsertItem uses the result to choose
            // between update and insert.
            cursor = this.database.query("history_item", new String[]{"_id"}, "news_id=?", new String[]{historyDbItem.getNewsId()}, null, null, null);
            upsertItem(historyDbItem, cursor);
            // HistoryManager is updated inside the transaction, so a failure after this point
            // still returns false even though memory already holds the item.
            HistoryManager.getInstance().addHistory(historyDbItem.list_item);
            this.database.setTransactionSuccessful();
        } catch (Throwable ignored) {
            // The failure path ends the transaction without marking it successful, which rolls
            // back the upsert, and then closes the cursor.
            DatabaseUtil.endTransactionSafely(this.database);
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        DatabaseUtil.endTransactionSafely(this.database);
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    public final void upsertItem(HistoryDbItem historyDbItem, Cursor cursor) {
        // An existing row is rewritten in place with type 1, a new timestamp, date and item JSON,
        // and its _id is kept. A new row gets type 0.
        if (cursor.moveToFirst()) {
            historyDbItem.type = 1;
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", Integer.valueOf(historyDbItem.type));
            contentValues.put("time_stamp", Long.valueOf(historyDbItem.time_stamp));
            contentValues.put("date", historyDbItem.date);
            contentValues.put("list_item", GsonProvider.getGsonInstance().toJson(historyDbItem.list_item));
            this.database.update("history_item", contentValues, "news_id=?", new String[]{historyDbItem.getNewsId()});
            return;
        }
        historyDbItem.type = 0;
        this.database.insert("history_item", null, historyDbItem.getContentValues());
    }

    public void clearAllAsync() {
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            @Override // java.lang.Runnable
            public void run() {
                HistoryDbHelper.this.clearAll();
                // The audio history store is cleared on the same pool task, right after this
                // table.
                AudioHistoryDbHelper.getInstance().clearAll();
            }
        });
    }

    public void clearAll() {
        if (openDatabase()) {
            try {
                this.database.beginTransaction();
                // Passing a null where clause deletes every row. HistoryManager is cleared in the
                // same transaction.
                this.database.delete("history_item", null, null);
                HistoryManager.getInstance().clear();
                this.database.setTransactionSuccessful();
            } catch (Throwable ignored) {
            }
            DatabaseUtil.endTransactionSafely(this.database);
        }
    }

    public int deleteAudioItems() {
        UploadLog.d("HistoryDbHelper", "enter  deleteAudioItems");
        int i = 0;
        if (!openDatabase()) {
            UploadLog.d("HistoryDbHelper", "enter  deleteAudioItems, but open db fail");
            return 0;
        }
        try {
            this.database.beginTransaction();
            Cursor cursor = null;
            try {
                // Scans every row newest first and deletes by news id each one whose item is an
                // audio function item. The total rows deleted is summed into the return value.
                cursor = this.database.query("history_item", HISTORY_COLUMNS, null, null, null, null, "time_stamp DESC ", null);
                while (cursor.moveToNext()) {
                    HistoryDbItem historyDbItem = new HistoryDbItem(cursor);
                    if (historyDbItem.list_item != null && historyDbItem.getNewsId() != null && ItemHelper.Helper.isAudioFunctionItem(historyDbItem.list_item)) {
                        i += deleteByNewsId(historyDbItem.getNewsId());
                    }
                }
            } catch (Throwable ignored) {
            }
            if (cursor != null) {
                cursor.close();
            }
            // The transaction is marked successful even when the scan threw part way, so deletions
            // made before the error are kept.
            this.database.setTransactionSuccessful();
        } catch (Throwable ignored) {
        }
        DatabaseUtil.endTransactionSafely(this.database);
        UploadLog.d("HistoryDbHelper", "deleteAudioItems count:" + i);
        return i;
    }

    public boolean deleteByNewsIds(List<String> list) {
        if (list != null && !list.isEmpty()) {
            if (!openDatabase()) {
                return false;
            }
            try {
                this.database.beginTransaction();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String str = list.get(i);
                    if (!TextUtils.isEmpty(str)) {
                        // The id is removed from HistoryManager before any database work, whether
                        // or not a row matches it.
                        HistoryManager.getInstance().removeById(str);
                        if (this.database.delete("history_item", "news_id=?", new String[]{str}) == 0) {
                            // If no row has this news id, the string is treated as an item id. It
                            // is mapped back to a news id through the in-memory newsItems, which
                            // only holds rows loaded by the last reload.
                            String newsId = findNewsIdByItemId(str);
                            if (!TextUtils.isEmpty(newsId)) {
                                this.database.delete("history_item", "news_id=?", new String[]{newsId});
                            }
                        }
                    }
                }
                this.database.setTransactionSuccessful();
            } catch (Throwable ignored) {
            }
            DatabaseUtil.endTransactionSafely(this.database);
        }
        return false;
    }

    public final String findNewsIdByItemId(String str) {
        // Linear search over the loaded items for one whose list_item id equals str. Returns ""
        // for empty input, an empty map, or no match.
        if (!StringUtil.isEmpty(str) && !CollectionUtils.isEmptyMap(this.newsItems)) {
            for (Map.Entry<String, HistoryDbItem> entry : this.newsItems.entrySet()) {
                String key = entry.getKey();
                HistoryDbItem value = entry.getValue();
                if (!TextUtils.isEmpty(key) && value != null) {
                    KmmBaseFeedsItem kmmBaseFeedsItem = value.list_item;
                    if (kmmBaseFeedsItem != null && str.equals(kmmBaseFeedsItem.getId())) {
                        return key;
                    }
                }
            }
        }
        return "";
    }

    public final int deleteByNewsId(String str) {
        // Clamps the delete count to zero or more so callers can add it directly to a running
        // total.
        return Math.max(0, this.database.delete("history_item", "news_id=?", new String[]{str}));
    }

    public final int trimExcess(boolean loggedIn) {
        if (!openDatabase()) {
            return 0;
        }
        int removed = 0;
        try {
            int remoteMaxItems = getRemoteMaxItems(loggedIn);
            int remoteMinItems = getRemoteMinItems(loggedIn);
            int defaultLimit = getDefaultLimit();
            this.database.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = this.database.query("history_item", HISTORY_COLUMNS, null, null, null, null, "time_stamp DESC ", null);
                // The early exit compares the row count with the smallest of the two config counts
                // and 20. For example, counts 5, 50 and 20 give a threshold of 5, so a table with
                // 4 rows is left alone.
                if (cursor.getCount() < Math.min(Math.min(remoteMaxItems, remoteMinItems), defaultLimit)) {
                    // Too few rows to trim; the transaction is marked successful and ended
                    cursor.close();
                    this.database.setTransactionSuccessful();
                    DatabaseUtil.endTransactionSafely(this.database);
                    return 0;
                }
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    HistoryDbItem historyDbItem = new HistoryDbItem(cursor);
                    if (historyDbItem.list_item != null && historyDbItem.getNewsId() != null) {
                        // Rows come newest first. While either config count is positive, rows
                        // where isArticleTypeInGroup227To229 is true are set aside. The first
                        // remoteMaxItems other rows are kept and the rest are deleted. If both
                        // counts are zero or less, every row with an item and a news id is
                        // deleted.
                        if (remoteMaxItems > 0 || remoteMinItems > 0) {
                            if (ItemClassifier.isArticleTypeInGroup227To229(historyDbItem.list_item)) {
                                arrayList.add(historyDbItem);
                            } else if (remoteMaxItems > 0) {
                                remoteMaxItems--;
                            } else {
                                removed += deleteByNewsId(historyDbItem.getNewsId());
                            }
                        } else {
                            removed += deleteByNewsId(historyDbItem.getNewsId());
                        }
                    }
                }
                // The set-aside rows are sorted with HistoryItemComparator. Any at index 20 or
                // beyond, or more than 30 days old by DateUtils2.daysBetween, are deleted.
                Collections.sort(arrayList, new HistoryItemComparator());
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    HistoryDbItem limitedItem = (HistoryDbItem) arrayList.get(i2);
                    int days = DateUtils2.daysBetween(System.currentTimeMillis(), limitedItem.time_stamp);
                    if (i2 > defaultLimit - 1 || days > 30) {
                        removed += deleteByNewsId(limitedItem.getNewsId());
                    }
                }
            } catch (Throwable ignored) {
            }
            if (cursor != null) {
                cursor.close();
            }
            // Errors inside the scan are swallowed and the transaction is still marked successful,
            // so any deletions already made are committed.
            this.database.setTransactionSuccessful();
        } catch (Throwable ignored) {
        }
        DatabaseUtil.endTransactionSafely(this.database);
        return removed;
    }

    public final int getRemoteMinItems(boolean loggedIn) {
        // Reads the history count config for logged-in users or for logged-out users. trimExcess
        // and reloadHistory use it as remoteMinItems.
        return loggedIn ? RemoteConfigValues.getLoginHistoryCount() : RemoteConfigValues.getUnloginHistoryCount();
    }

    public final int getRemoteMaxItems(boolean loggedIn) {
        // Reads the audio history count config for logged-in users or for logged-out users.
        // trimExcess uses it as the number of rows to keep outside the set-aside group.
        return loggedIn ? RemoteConfigValues.getLoginAudioHistoryCount() : RemoteConfigValues.getUnloginAudioHistoryCount();
    }
}
