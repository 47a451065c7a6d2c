/*
 * Keeps a local cache of a user's favorites: a log table of favorite ids and an item table, both
 * reached through FavorDbHelper, plus files under the favor storage path. syncFavorIds merges
 * server id lists into the log table. On refresh it reloads the deduplicated log list into
 * dedupedLogs, which queryPage and fillAndQueryPage then page through by position, so a refresh
 * sync must come before any page query. Supplied items are written back to the item table on
 * background tasks, as is cleanup. Each method first asks PatchRedirectCenter for a redirector
 * and, if one is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.cache.favor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.favor.FavorLog;
import com.tencent.news.model.pojo.CachePageResult;
import com.tencent.news.model.pojo.FavorId;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavorItemCache {
    /**
     * Static, but assigned by the constructor. It supplies the user id for syncFavorIds and
     * loadCachedList, so those work only after the singleton exists.
     */
    public static FavorSyncHelper accountManager;
    /**
     * The shared helper obtained in openDatabase. It stays unset if FavorDbHelper.getInstance
     * throws.
     */
    public FavorDbHelper database;
    /**
     * Ordered records from the last loadCachedList call, which the page queries read by position;
     * null until that first call.
     */
    public ArrayList<FavorRecord> dedupedLogs;
    /**
     * The user whose logs the merge methods read and write. It is empty until syncFavorIds copies
     * it from accountManager.
     */
    public String userID;

    static {
        // Whichever branch runs, accountManager is null after class setup; only the constructor
        // gives it a value.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
        } else {
            accountManager = null;
        }
    }

    public static FavorItemCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 1);
        if (redirector != null) {
            return (FavorItemCache) redirector.redirect((short) 1);
        }
        // SingletonHolder's class initializer builds the single instance the first time this line
        // runs.
        return SingletonHolder.getInstance();
    }

    public void clearCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // The work runs on a background pool, so this returns before anything is deleted.
        // clearStorage runs first, and if it throws, clearLogs is skipped and the error is only
        // logged.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("Clean#FavorItemCache") {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(24120, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, FavorItemCache.this, "Clean#FavorItemCache");
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(24120, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                try {
                    FavorItemCache.this.clearStorage();
                    FavorItemCache.this.database.clearLogs();
                } catch (Exception e) {
                    FavorLog.logDebug("FavorItemCache", "clean FavorItemCache error! " + e.getMessage());
                }
            }
        });
    }

    public void clearStorage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Unlike clearCache, this runs on the caller's thread and leaves the log table alone: it
        // empties the item table and schedules deletion of the whole favor directory.
        this.database.clearItems();
        FileUtil2.deleteFileDeferred(StoragePaths.favorPath);
    }

    public void removeDetail(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, newsId);
            return;
        }
        // Removes both the item row and the directory favorPath/detail/<newsId>, whose path is
        // built through getFilePath.
        this.database.deleteItem(newsId);
        FileUtil2.deleteRecursively(new File(getFilePath("detail" + File.separator + newsId)), true);
    }

    public final List<FavorRecord> mergeLoadMoreIds(FavorId[] favorIdArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this, favorIdArr);
        }
        // The returned list holds only records newly inserted with an id other than -1. Records
        // that already existed, whether left alone or updated, are not returned.
        ArrayList arrayList = new ArrayList();
        this.database.beginTransaction();
        try {
            for (FavorId favorId : favorIdArr) {
                // Example: id n1 with no log is inserted with operation 0 and returned. Id n2
                // whose log has operation 1 is switched to 0 with the server time, but not
                // returned. Any other existing log is left as is.
                FavorRecord log = this.database.getLog(favorId.getId(), this.userID);
                if (log == null) {
                    FavorRecord favorRecord = new FavorRecord();
                    favorRecord.newsId = favorId.getId();
                    favorRecord.userId = this.userID;
                    favorRecord.sourceType = favorId.getId_type();
                    favorRecord.timestamp = Long.parseLong(favorId.getTime());
                    favorRecord.operation = 0;
                    if (this.database.insertLogGetId(favorRecord) != -1) {
                        arrayList.add(favorRecord);
                    }
                } else if (log.operation == 1) {
                    log.operation = 0;
                    log.timestamp = Long.parseLong(favorId.getTime());
                    this.database.updateLog(log);
                }
            }
            // Any exception, including an unparsable time, skips this call, so endTransaction
            // rolls back the whole batch and the caller gets an empty list.
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            arrayList.clear();
            FavorLog.logInfo("FavorItemCache", "doMergeFromLoadMoreIds : " + e.getMessage());
        } finally {
            this.database.endTransaction();
        }
        return arrayList;
    }

    /**
     * This method is synchronized with loadCachedList, queryPage and fillAndQueryPage, so
     * dedupedLogs is not cleared while one of them reads it.
     */
    public final synchronized void mergeRefreshIds(FavorId[] favorIdArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, favorIdArr);
            return;
        }
        // Deletes every operation-0 log of the user before the transaction begins, so a rollback
        // of the inserts below does not restore them. The logs still present are then loaded into
        // the map, so their ids are not inserted again.
        this.database.deleteLogsByOperation(0, this.userID);
        HashMap hashMap = new HashMap();
        List queryLogs = this.database.queryLogs(this.userID);
        for (int i = 0; i < queryLogs.size(); i++) {
            hashMap.put(((FavorRecord) queryLogs.get(i)).newsId, true);
        }
        // The list is emptied here. loadCachedList, which syncFavorIds calls next, replaces it
        // with a fresh one.
        if (this.dedupedLogs != null) {
            this.dedupedLogs.clear();
        }
        this.database.beginTransaction();
        try {
            try {
                for (int index = 0; index < favorIdArr.length; index++) {
                    FavorRecord favorRecord = new FavorRecord();
                    FavorId favorId = favorIdArr[index];
                    // only ids not already recorded locally are inserted
                    if (!hashMap.containsKey(favorId.getId())) {
                        favorRecord.newsId = favorId.getId();
                        favorRecord.sourceType = favorId.getId_type();
                        favorRecord.timestamp = Long.parseLong(favorId.getTime());
                        favorRecord.userId = this.userID;
                        favorRecord.operation = 0;
                        this.database.insertLogGetId(favorRecord);
                    }
                }
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                FavorLog.logInfo("FavorItemCache", "doMergeFromRefresh : " + e.getMessage());
            }
        } finally {
            this.database.endTransaction();
        }
    }

    public FavorItemCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Runs only once, through SingletonHolder. It opens the database before it sets
        // accountManager.
        this.database = null;
        this.dedupedLogs = null;
        this.userID = "";
        openDatabase();
        accountManager = FavorSyncHelper.getInstance();
    }

    public List<FavorRecord> syncFavorIds(FavorId[] favorIdArr, boolean loadMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, new Object[]{this, favorIdArr, Boolean.valueOf(loadMore)});
        }
        // userID is refreshed on each call so the merges act on the current account. A load-more
        // merge returns only the new records. A refresh replaces the operation-0 logs and returns
        // the full reloaded list, or null if that list is empty.
        this.userID = accountManager.getUserId();
        if (loadMore) {
            return mergeLoadMoreIds(favorIdArr);
        }
        mergeRefreshIds(favorIdArr);
        return loadCachedList();
    }

    public synchronized List<FavorRecord> loadCachedList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        // Uses the account's current id directly rather than userID. The list is stored even when
        // it is empty, but an empty or null result is returned as null, so callers must check for
        // null.
        ArrayList<FavorRecord> dedupedLogs = this.database.getDedupedLogs(accountManager.getUserId());
        this.dedupedLogs = dedupedLogs;
        if (dedupedLogs != null && dedupedLogs.size() > 0) {
            return this.dedupedLogs;
        }
        return null;
    }

    public synchronized CachePageResult<Item> queryPage(int start, int end) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 10);
        if (redirector != null) {
            return (CachePageResult) redirector.redirect((short) 10,
                    new Object[]{this, Integer.valueOf(start), Integer.valueOf(end)});
        }
        int nextMissing;
        // end is clamped to the list size but start is not. A start at or past the clamp runs no
        // iteration and reports success with an empty list. Example: with 5 records, start 2 and
        // end 10 give min 5 and visit positions 2, 3 and 4.
        int min = Math.min(this.dedupedLogs.size(), end);
        FavorLog.logDebug("FavorItemCache", "缓存查询范围 - start:" + start + " -- end:" + min);
        CachePageResult<Item> cachePageResult = new CachePageResult<>();
        ArrayList arrayList = new ArrayList();
        StringBuilder sb = new StringBuilder();
        int missingCount = 0;
        int index = start;
        while (index < min) {
            FavorRecord favorRecord = this.dedupedLogs.get(index);
            String str = favorRecord.newsId;
            // Each lookup reads the item table synchronously, on the calling thread.
            Item cachedItem = getCachedItem(str);
            if (cachedItem != null) {
                // The cached item is stamped with the record's time and id, so what is returned
                // carries the favorite's time, not whatever the cache stored.
                cachedItem.setFavorTimestamp(String.valueOf(favorRecord.timestamp));
                cachedItem.setId(favorRecord.newsId);
                arrayList.add(cachedItem);
                nextMissing = missingCount;
            } else {
                // items missing from the cache are reported as "id:source" for loading
                if (missingCount != 0) {
                    sb.append(",");
                }
                sb.append(str);
                sb.append(":");
                sb.append(favorRecord.sourceType);
                nextMissing = missingCount + 1;
            }
            index++;
            missingCount = nextMissing;
        }
        // Example: if only position 3 (id a, source 1) is missing, the result is marked failed
        // with need-load ids a:1. It still carries the items from positions 2 and 4, so callers
        // can show those while the rest loads.
        if (missingCount != 0) {
            cachePageResult.setResultFail();
            cachePageResult.setNeedLoadIds(sb.toString());
            cachePageResult.setCachePageData(arrayList);
        } else {
            cachePageResult.setResultOK();
            cachePageResult.setCachePageData(arrayList);
        }
        FavorLog.logDebug("FavorItemCache", "缓存里边有" + ((min - start) - missingCount) + "篇文章，先返回给hippy");
        return cachePageResult;
    }

    public final String getFilePath(String relativePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, relativePath);
        }
        // Example: detail/42 becomes favorPath, then the platform separator, then detail/42.
        return StoragePaths.favorPath + File.separator + relativePath;
    }

    public FavorDbHelper getDatabase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 2);
        if (redirector != null) {
            return (FavorDbHelper) redirector.redirect((short) 2, this);
        }
        return this.database;
    }

    public final void openDatabase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // A helper that is already open is reused. An exception is only logged, and database may
        // then hold a helper whose openDatabase call failed.
        if (this.database == null || !this.database.isOpen()) {
            try {
                FavorDbHelper favorDbHelper = FavorDbHelper.getInstance();
                this.database = favorDbHelper;
                favorDbHelper.openDatabase();
            } catch (Exception e) {
                FavorLog.logInfo("FavorItemCache", "openDB:" + e.getMessage());
            }
        }
    }

    public synchronized List<Item> fillAndQueryPage(int start, int end, final Item[] itemArr, final boolean isLoadMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this, Integer.valueOf(start), Integer.valueOf(end), itemArr,
                    Boolean.valueOf(isLoadMore));
        }
        FavorLog.logDebug("FavorItemCache", "补充数据后，查询索引范围：start:" + start + " -- end:" + Math.min(this.dedupedLogs.size(), end));
        ArrayList arrayList = new ArrayList();
        // Maps each supplied item's id to its index, so a later duplicate id overrides an earlier
        // one. A position whose id matches takes the supplied item, otherwise it falls back to the
        // cache. A position found in neither is dropped silently rather than reported as a
        // need-load id.
        HashMap hashMap = new HashMap();
        if (itemArr != null && itemArr.length > 0) {
            for (int index = 0; index < itemArr.length; index++) {
                hashMap.put(itemArr[index].getId(), Integer.valueOf(index));
            }
        }
        int min = Math.min(this.dedupedLogs.size(), end);
        for (int position = start; position < min; position++) {
            FavorRecord favorRecord = this.dedupedLogs.get(position);
            String str = favorRecord.newsId;
            Item item = (!hashMap.containsKey(str) || itemArr == null) ? getCachedItem(str) : itemArr[((Integer) hashMap.get(str)).intValue()];
            if (item != null) {
                // The caller's supplied Item objects are changed here: each one gets the favorite
                // time and the record id.
                item.setFavorTimestamp(String.valueOf(favorRecord.timestamp));
                item.setId(favorRecord.newsId);
                arrayList.add(item);
            }
        }
        // Every supplied item is saved in the background after the result is built. writeToCache
        // posts one more task per item, so a queryPage that runs right after may still miss them.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorItemCache#polishingData") {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(24118, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, FavorItemCache.this, "FavorItemCache#polishingData", itemArr,
                            Boolean.valueOf(isLoadMore));
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(24118, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                if (itemArr != null && itemArr.length > 0) {
                    if (isLoadMore) {
                        for (int index = 0; index < itemArr.length; index++) {
                            FavorItemCache.this.writeToCache(itemArr[index].getId(), itemArr[index]);
                        }
                        return;
                    }
                    for (int index = 0; index < itemArr.length; index++) {
                        FavorItemCache.this.writeToCache(itemArr[index].getId(), itemArr[index]);
                    }
                }
            }
        });
        return arrayList;
    }

    public final Item getCachedItem(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 13);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 13, this, newsId);
        }
        // A null return is a miss, which queryPage reports in its need-load ids.
        return this.database.getItem(newsId);
    }

    public void writeToCache(final String newsId, final Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24122, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, newsId, item);
            return;
        }
        // Returns at once and the save happens on a background task. item is typed Object but is
        // cast to Item inside the task, so a wrong type fails there, not at the call.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorItemCache#writeToCache") {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(24119, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, FavorItemCache.this, "FavorItemCache#writeToCache", newsId, item);
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(24119, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                FavorItemCache.this.database.saveItem(newsId, (Item) item);
            }
        });
    }

    /**
     * Holder-class idiom: the JVM initializes this class once, on first access, and that
     * initialization builds the instance. If a redirector is present at that moment, instance is
     * set to null instead.
     */
    public static class SingletonHolder {
        public static final FavorItemCache instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24121, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                instance = null;
            } else {
                instance = new FavorItemCache();
            }
        }

        public static FavorItemCache getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24121, (short) 2);
            if (redirector != null) {
                return (FavorItemCache) redirector.redirect((short) 2);
            }
            return instance;
        }
    }
}
