/*
 * Keeps a per-user local log of favorite and unfavorite actions in FavorDbHelper and reconciles it
 * with the server. addFavor and deleteFavor write a pending record (operation 1 or 2) and call
 * triggerSync. triggerSync runs doSync under lock, and doSync turns all recent pending records
 * into one request whose response comes back to onHttpRecvOK. handleSyncResult then marks
 * confirmed adds as synced (operation 0) and removes confirmed deletes. While the server keeps
 * returning full batches, it sends follow-up requests, with syncState and retryCount shared across
 * these calls to bound the loop.
 */
package com.tencent.news.cache.favor;

import androidx.annotation.NonNull;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.favor.FavorLog;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.managers.favor.FavorManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SyncFavorResult;
import com.tencent.news.model.pojo.SyncFavorResultItem;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class FavorSyncHelper implements HttpRecvListener {
    private static final int STATUS_NORMAL = 0;
    private static final int STATUS_SYNC_READY = 1;

    // 记录当前这次同步哪个新闻
    public String pendingSyncKey;
    /**
     * STATUS_NORMAL means no sync round is in progress. STATUS_SYNC_READY is set by trySync and
     * stays set until handleSyncResult ends the round or a response without ret "0" resets it.
     */
    public int syncState = STATUS_NORMAL;
    /**
     * Monitor held by trySync, so two callers cannot start a round and reset retryCount at the
     * same time.
     */
    public Object lock = new Object();
    public FavorDbHelper favorCache = null;
    /**
     * Counts response batches in the current round. trySync sets it to 0, and handleSyncResult
     * stops the follow-up requests once it passes 30.
     */
    public int retryCount = 0;

    /** FavorSyncHelper 是单例模式被重用的 */
    public static class InstanceHolder {
        public static final FavorSyncHelper instance = new FavorSyncHelper();

        public static FavorSyncHelper getInstance() {
            return instance;
        }
    }

    public static FavorSyncHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public FavorSyncHelper() {
        openCache();

        // Every instance subscribes to login events, but the handler acts on the singleton. An
        // event with eventType 0 is treated as a successful login.
        RxBus.getInstance().toObservable(LoginEvent.class)
                .subscribe(new Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent userEvent) {
                        if (userEvent.eventType == 0) {
                            getInstance().onLoginSuccess();
                        }
                    }
                });
    }

    public void onLoginSuccess() {
        // Done at most once, guarded by the LoginGuide flag. Up to 30 recent guest records (user
        // "0") are copied to the new user id so they are included in the sync that follows.
        if (FavorManager.LoginGuide.shouldSyncNoLoginData()) {
            int copyCount = favorCache.copyRecentLogs("0", getUserId(), 30);
            FavorManager.reportEvent("onLoginSuccess, sync date, count = %d", copyCount);

            FavorManager.LoginGuide.markNoLoginDataSynced();
        }

        triggerSync();
    }

    /** 收藏 */
    public FavorRecord addFavor(String id, int sourceType, String bubbleCardId, final long time) {
        id = normalizeId(id);
        String uid = getUserId();
        FavorRecord log = favorCache.getLog(id, uid);

        // Only an insert or an update sets this. Favoring an item whose record is already
        // pending-add (1) or synced (0) changes nothing and triggers no sync.
        boolean updated = false;
        if (log == null) {
            log = new FavorRecord();
            log.newsId = id;
            log.userId = uid;
            log.sourceType = sourceType;
            log.timestamp = time;
            // 1: 待同步收藏, 2: 待同步取消收藏, 0: 已同步
            log.operation = 1;
            updated = favorCache.insertLog(log);
        } else {
            if (log.operation == 2) {
                log.operation = 1;
                log.timestamp = time;
                updated = favorCache.updateLog(log);
            }
        }

        if (updated) {
            // Guest records are capped at the 30 most recent, so favoring without login cannot
            // grow the table without bound.
            if (getGuestId().equals(uid)) {
                int count = favorCache.trimOldLogs(getGuestId(), 30);
                FavorManager.reportEvent("delete count %d", count);
            }

            // doSync reads this key while it runs inside triggerSync to recover the bubble card id
            // for this news id. It is cleared straight after, so later syncs send an empty card
            // id.
            pendingSyncKey = id + "-" + bubbleCardId;

            triggerSync();

            pendingSyncKey = null;
        }

        return log;
    }

    /** 取消收藏 */
    public FavorRecord deleteFavor(String id, int sourceType, String bubbleCardId) {
        id = normalizeId(id);
        FavorRecord log = favorCache.getLog(id, getUserId());
        boolean updated = false;
        if (log == null) {
            log = new FavorRecord();
            log.newsId = id;
            log.userId = getUserId();
            log.sourceType = sourceType;
            // Only a newly created record gets the current time in seconds. An existing record
            // keeps its earlier timestamp when it flips to operation 2.
            log.timestamp = System.currentTimeMillis() / 1000; // 初始化时写本地时间戳
            log.operation = 2;
            updated = favorCache.insertLog(log);
        } else {
            if (log.operation != 2) {
                log.operation = 2;
                updated = favorCache.updateLog(log);
            }
        }

        if (updated) {
            pendingSyncKey = id + "-" + bubbleCardId;

            triggerSync();

            pendingSyncKey = null;
        }
        return log;
    }

    /** 检查是否收藏 */
    public boolean isFavored(String sid, int sourceType) {
        // Without a logged-in main account, and with isFavorWithoutLogin off, nothing counts as
        // favored, even if guest records exist.
        if (!UserInfoManager.getUserInfo().isMainAvailable() && !FavorManager.isFavorWithoutLogin) {
            return false;
        }
        sid = normalizeId(sid);
        FavorRecord log = favorCache.getLog(sid, getUserId());
        // Both pending-add (1) and synced (0) records count as favored. Only a missing record or a
        // pending delete does not.
        if (log == null || log.operation == 2) {
            return false;
        }
        return true;
    }

    /** 联网收藏同步 */
    @Override
    public void onHttpRecvOK(CacheHttpRequest httpCgiRequest, Object result) {
        if (httpCgiRequest == null) {
            return;
        }

        if (httpCgiRequest.getTag().equals(HttpTagDispatch.HttpTag.SYNC_FAVOR_LIST)) {
            SyncFavorResult syncResult = (SyncFavorResult) result;
            // Only ret "0" moves the round on. Any other ret, or a null result, ends the round at
            // once by resetting syncState.
            if (syncResult != null && "0".equals(syncResult.getRet())) {
                handleSyncResult(syncResult);
            } else {
                if (syncResult != null && syncResult.getRet() != null && syncResult.getRet().equals("-1")) {
                    WxLoginReporter.reportLoginStatusLost(14);
                }
                syncState = STATUS_NORMAL;
            }

            // These values are for the log line only. getRequestParam returns "" unless the
            // request is a multipart upload.
            String param_add = getRequestParam(httpCgiRequest, "add");
            String param_del = getRequestParam(httpCgiRequest, "del");
            if (syncResult != null)
                logSync("联网收藏同步 info:" + syncResult + " RequestParams: add:" + param_add + " del:" + param_del);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest httpCgiRequest, HttpCode errCode, String msg) {
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest httpCgiRequest) {
    }

    public String getGuestId() {
        return "0";
    }

    public String getUserId() {
        UserInfo user = UserInfoManager.getUserInfo();
        // A guest gets "0", the same value as getGuestId, so guest records and user records share
        // one table keyed by user id.
        return (user.isMainAvailable() ? user.getUserId() : "0");
    }

    public final int getTransIdMinLength() {
        return RDConfig.getInt("favor_trans_id_min_length", 8);
    }

    /**
     * Ids longer than the configured minimum (default 8) have their last two characters replaced
     * with "00". For example, "ABCDEFGHIJ" (10 characters) becomes "ABCDEFGH00", while an
     * 8-character id is left as is. Null is returned unchanged.
     */
    public String normalizeId(String id) {
        if (id != null) {
            int min = getTransIdMinLength();
            if (id.length() > min) {
                id = id.substring(0, id.length() - 2) + "00";
                return id;
            }
        }

        return id;
    }

    /**
     * The database is only opened again if it is missing or closed. Exceptions are caught and
     * ignored.
     */
    public final void openCache() {
        if ((favorCache == null) || (!favorCache.isOpen())) {
            try {
                favorCache = FavorDbHelper.getInstance();
                favorCache.openDatabase();
            } catch (Exception e) {
            }
        }
    }

    /** 同步 */
    public final void triggerSync() {
        trySync(true);
    }

    public final void trySync(boolean b) {
        synchronized (lock) {
            // With isFavorWithoutLogin off, FavorSyncManager also syncs. The local round below
            // still needs a logged-in main account.
            if (!FavorManager.isFavorWithoutLogin) {
                FavorSyncManager.syncFavorsToServer();
            }

            if (!UserInfoManager.getUserInfo().isMainAvailable()) {
                return;
            }

            // A round already in STATUS_SYNC_READY is not blocked. It is restarted with retryCount
            // set back to 0.
            if (syncState == STATUS_NORMAL) {
                syncState = STATUS_SYNC_READY;
            }

            if (syncState == STATUS_SYNC_READY) {
                retryCount = 0;
                doSync();
            }
        }
    }

    public void doSync() {
        long starttime = System.currentTimeMillis() / 1000;

        // Reads this user's recent records. Records with operation 0 fall through both branches
        // below and add nothing to the request.
        ArrayList<FavorRecord> list = favorCache.getRecentLogs(getUserId());

        if (list != null && list.size() > 0) {
            String addParams = "";
            String delParams = "";
            String addTagParams = "";
            String delTagParams = "";
            Iterator<FavorRecord> it = list.iterator();
            while (it.hasNext()) {
                FavorRecord log = it.next();
                Item item = favorCache.getItem(log.newsId);

                String bubbleCardId = "";
                if (pendingSyncKey != null && log.newsId != null) {
                    // The key is "newsId-cardId", so the card id starts one character after the
                    // news id. For example, key "n123-c9" with newsId "n123" gives "c9". The match
                    // is by prefix only, so another news id that prefixes the key also receives
                    // this card id.
                    if (pendingSyncKey.startsWith(log.newsId)) {
                        bubbleCardId = (log.newsId.length() >= pendingSyncKey.length()) ? "" : pendingSyncKey.substring(log.newsId.length() + 1);
                    }
                }
                if (log.operation == 1) {
                    // Items the classifier accepts as article type 123 are sent as plain ids in
                    // the separate tag lists. All other items, including those missing from the
                    // item cache, go into the regular add and del lists.
                    if (item != null && ItemClassifier.isArticleType123(item)) {
                        addTagParams = FavorKeys.appendId(addTagParams, log);
                    } else {
                        addParams = FavorKeys.buildKeyWithTime(starttime, addParams, log, item, bubbleCardId);
                    }
                } else if (log.operation == 2) {
                    if (item != null && ItemClassifier.isArticleType123(item)) {
                        delTagParams = FavorKeys.appendId(delTagParams, log);
                    } else {
                        delParams = FavorKeys.buildKeyWithSource(delParams, log, item, bubbleCardId);
                    }
                }
            }

            // If nothing is pending, no request is sent and syncState stays READY until the next
            // trySync.
            if (StringUtil.isEmpty(addParams) && StringUtil.isEmpty(delParams) && StringUtil.isEmpty(addTagParams) && StringUtil.isEmpty(delTagParams)) {
                return;
            }

            FavorLog.logDebug("FavorSyncHelper", "doSync, add params:" + addParams + ", del params:" + delParams + ", add tag:" + addTagParams + ", del tag:" + delTagParams);
            NetworkCommandHelper.executeCommand(FavorSyncRequestBuilder.INSTANCE.buildSyncRequest(addParams, delParams, addTagParams, delTagParams), this);
        }
    }

    public final String getRequestParam(@NonNull CacheHttpRequest request, String param) {
        if (!(request instanceof MultipartUploadCommand)) {
            return "";
        } else {
            return ((MultipartUploadCommand) request).getParam(param);
        }
    }

    public final void handleSyncResult(SyncFavorResult info) {
        String uid = getUserId();
        List<SyncFavorResultItem> addItems = info.getAdd();
        List<SyncFavorResultItem> delItems = info.getDel();

        boolean updated = false;
        boolean hasMore = false;

        if (addItems != null && addItems.size() > 0) {
            // A batch of 19 or more confirmed items is taken as a sign that the server may have
            // more, so another doSync round is allowed.
            if (addItems.size() >= 19) {
                hasMore = true;
            }

            updated = applyAddResults(updated, uid, addItems);
        }

        if (delItems != null && delItems.size() > 0) {
            if (delItems.size() >= 19) {
                hasMore = true;
            }

            updated = applyDeleteResults(updated, uid, delItems);
        }

        if (addItems != null) {
            addItems.clear();
        }
        if (delItems != null) {
            delItems.clear();
        }

        retryCount++;

        // The chain of requests stops when this batch changed nothing locally, when it was short,
        // or after more than 30 batches in the round. Each doSync sends a new request, and its
        // response re-enters here through onHttpRecvOK.
        if (!updated || !hasMore || retryCount > 30) {
            syncState = STATUS_NORMAL;
            return;
        }

        doSync();
    }

    public final boolean applyAddResults(boolean updated, String uid, List<SyncFavorResultItem> items) {
        List<FavorRecord> addLogs = new ArrayList<FavorRecord>();
        for (SyncFavorResultItem item : items) {
            if (item.getRet().equals("0")) {
                FavorRecord log = favorCache.getLog(item.getId(), uid);
                // A record is only marked synced if it is still pending-add. If the user unfavored
                // it while the request was in flight (operation 2), it is left pending.
                if (log != null && log.operation == 1) {
                    log.operation = 0;
                    addLogs.add(log);
                }
            }
        }

        favorCache.updateLogs(addLogs);

        if (addLogs.size() > 0) {
            updated = true;
        }

        addLogs.clear();
        return updated;
    }

    public final boolean applyDeleteResults(boolean updated, String uid, List<SyncFavorResultItem> items) {
        final List<String> delIds = new ArrayList<String>();
        for (SyncFavorResultItem item : items) {
            if (item.getRet().equals("0")) {
                FavorRecord log = favorCache.getLog(item.getId(), uid);
                // A record is only removed if it is still pending-delete. A re-favor made in the
                // meantime (operation 1) keeps its row.
                if (log != null && log.operation == 2) {
                    delIds.add(item.getId());
                }
            }
        }

        favorCache.deleteLogsByNewsIds(delIds, uid);

        if (delIds.size() > 0) {
            updated = true;
        }

        delIds.clear();
        return updated;
    }

    public final void logSync(String string) {
        FavorLog.logInfo("favorSync", string);
    }
}
