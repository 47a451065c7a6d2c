/*
 * Serves a favorites list page by page, taking items from the local favorites cache and fetching
 * from the network only what the cache lacks. Logged-in users get the id index from the server:
 * refresh starts it from the top, and loadFromTail continues it from the last known record. Guests
 * only read cached ids, and fetch item data for ids that have none. Network responses come back
 * through onHttpRecvOK and are applied on the background pool under the loader's lock. Each result
 * then reaches the callbacks through a main-thread message, so every notify method runs on the
 * main looper.
 */
package com.tencent.news.cache.favor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.favor.FavorLog;
import com.tencent.news.hippy.data.BaseDataLoader;
import com.tencent.news.hippy.data.ResponseData;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.CachePageResult;
import com.tencent.news.model.pojo.FavorItemsByLoadMore;
import com.tencent.news.model.pojo.FavorItemsByRefresh;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Listens to its own requests, and tells the two kinds of response apart by the request body tag
 * (index list vs. item data).
 */
public class FavorDataLoader extends BaseDataLoader implements HttpRecvListener {

    /**
     * Message codes for FavorHandler, which maps each code to one loader method run on the main
     * thread.
     */
    private static final int MSG_PULL_REFRESH_FROM_NET            = 1;
    private static final int MSG_NOTIFY_FIRST_PAGE_ITEMS          = 2;
    private static final int MSG_NOTIFY_MORE_ITEMS                = 3;
    private static final int MSG_LOAD_FROM_TAIL                   = 4;
    private static final int MSG_NOTIFY_END_REACHED_UNLOGIN       = 5;
    private static final int MSG_NOTIFY_EMPTY                     = 6;

    /**
     * Passed as num in every index request, from both refresh and loadFromTail.
     */
    private static final int MAX_PAGE_COUNT     = 200;

    public FavorHandler handler;
    /**
     * Stops refresh and loadMore from starting a second request. It is set before a request or
     * tail load and cleared when the response is applied or fails. It is volatile and also written
     * under the lock because background tasks write it.
     */
    public volatile boolean loading = false;
    public FavorItemCache cache;
    public FavorDbHelper syncer;
    /**
     * Result of the last queryPage. A non-empty needLoadIds means some ids in the window have no
     * cached item data.
     */
    public CachePageResult<Item> cachePage;
    /**
     * Last record of indexList. Its newsId, timestamp and sourceType are the cursor for the next
     * index request in loadFromTail.
     */
    public FavorRecord tailEntry;

    /**
     * Page built by loadMore, applyLoadMoreItems or appendLoadMoreResult and delivered by
     * notifyMoreItems, which also advances offset by its size.
     */
    public List<Item> pendingItems;

    /**
     * Window [offset, pageEnd) into the cached index list: 15 entries for the first page, 10 for
     * each later page.
     */
    public int offset = 0;
    public int pageEnd = 0;

    /** 当前加载的个数 */
    public int loadedCount = 0;

    /**
     * indexList is the full id list used for end detection and lost-item removal; items is the
     * first page delivered by notifyFirstPageItems.
     */
    public List<FavorRecord> indexList;
    public List<Item> items;

    /**
     * Latest decoded responses. The background tasks posted by handlePullRefreshResult read
     * refreshResult itself, not a copy.
     */
    public FavorItemsByRefresh refreshResult;
    public FavorItemsByLoadMore loadMoreResult;

    /**
     * Runs on the main looper and holds the loader only weakly, so queued messages do not keep it
     * reachable; once the loader is collected, messages are dropped.
     */
    public static class FavorHandler extends Handler {

        public WeakReference<FavorDataLoader> activityRef;

        public FavorHandler(FavorDataLoader loader) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FavorDataLoader loader = activityRef.get();
            if (loader == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PULL_REFRESH_FROM_NET:
                    loader.refresh();
                    break;
                case MSG_NOTIFY_FIRST_PAGE_ITEMS:
                    loader.notifyFirstPageItems();
                    break;
                case MSG_NOTIFY_MORE_ITEMS:
                    loader.notifyMoreItems();
                    break;
                case MSG_LOAD_FROM_TAIL:
                    loader.loadFromTail();
                    break;
                case MSG_NOTIFY_END_REACHED_UNLOGIN:
                    loader.notifyEndReached();
                    break;
                case MSG_NOTIFY_EMPTY:
                    loader.notifyEmptyResult();
                    break;
                default:
                    break;
            }
        }
    }

    public FavorDataLoader() {
        super();
        initLoader();
    }

    /**
     * If the user is logged in, a sync is triggered before the cache is attached; the database
     * helper is taken from the cache singleton.
     */
    public final void initLoader() {
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            FavorSyncHelper.getInstance().triggerSync();
        }
        handler = new FavorHandler(this);
        cache = FavorItemCache.getInstance();
        syncer = cache.getDatabase();
    }

    @Override
    public synchronized void loadFirstPage() {
        loadFirstPage(true);
    }

    /**
     * needCache resets loadedCount; refresh for guests passes false, though notifyFirstPageItems
     * resets the count again anyway.
     */
    public final void loadFirstPage(boolean needCache) {
        synchronized (this) {
            if (needCache) {
                loadedCount = 0;
            }
            // Empty index: logged-in users go straight to a server refresh, and guests get an
            // empty response; nothing below runs.
            indexList = cache.loadCachedList();

            if (handleEmptyIndexList()) {
                return;
            }
            // 1.重新赋值新的tailEntry
            tailEntry = indexList.get(indexList.size() - 1);

            // 2.生成第一个缓存页，如果有itemId匹配不上，就组装一个请求
            offset = 0;
            // The first page covers positions 0 to 14 of the index.
            pageEnd = offset + 15;

            cachePage = cache.queryPage(offset, pageEnd);
            items = cachePage.getCachePageData();
            // Cached items are shown at once. A later server or item response may deliver the
            // first page again, replacing this one.
            if (!CollectionUtils.isEmpty(items)) {
                FavorLog.logEvent("FavDataLoader", "loadFirstPageData() 加载缓存");
                handler.sendEmptyMessage(MSG_NOTIFY_FIRST_PAGE_ITEMS);
            }

            // 3.登录用户直接触发拉取列表的请求
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                // Logged-in users always refresh from the server after showing the cache, even if
                // the cached page was complete.
                FavorLog.logEvent("FavDataLoader", "loadFirstPageData() 读完缓存之后, 发起网络请求");
                handler.sendEmptyMessage(MSG_PULL_REFRESH_FROM_NET);
            } else if (!TextUtils.isEmpty(cachePage.getNeedLoadIds())) {
                // 4.非登录用户拉取文章数据
                synchronized (this) {
                    // Guests whose first page lacks item data fetch those ids; the tagged response
                    // is routed to handleFirstPageItems.
                    loading = true;
                }
                CacheHttpRequest request = buildItemsRequest(cachePage.getNeedLoadIds());
                request.putExtraTag("get_favor_list_items_unlogin", Boolean.TRUE);
                NetworkCommandHelper.executeCommand(request, this);
            }
        }
    }

    /**
     * Returns true when indexList is null or empty, after queuing either a server refresh or an
     * empty notice.
     */
    public final boolean handleEmptyIndexList() {
        if (CollectionUtils.isEmpty(indexList)) {
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                // 登录用户直接拉取列表
                handler.sendEmptyMessage(MSG_PULL_REFRESH_FROM_NET);
            } else {
                // 非登录用户直接回调空数据
                handler.sendEmptyMessage(MSG_NOTIFY_EMPTY);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest command, Object result) {
        // The body tag separates index responses from item-data responses; other bodies are
        // ignored apart from the flag reset below.
        if (command.getBody().equals(HttpTagDispatch.HttpTag.GET_FAVOR_LIST)) {
            refreshResult = null;
            refreshResult = (FavorItemsByRefresh) result;
            // The get_more_favor_list tag is set only by loadIndexAndItems with a non-empty id, so
            // refresh replies go to handlePullRefreshResult and tail loads go to
            // handleLoadMoreIndex.
            if ((Boolean) command.getExtraTag("get_more_favor_list", false)) {
                handleLoadMoreIndex();
            } else {
                handlePullRefreshResult();
            }
        } else if (command.getBody().equals(HttpTagDispatch.HttpTag.GET_FAVOR_LIST_ITEMS)) {
            loadMoreResult = (FavorItemsByLoadMore) result;
            if ((Boolean) command.getExtraTag("get_favor_list_items_unlogin", false)) {
                // 非登录用户首页拉取列表项
                handleFirstPageItems();
            } else {
                // 登录用户加载更多列表项
                handleLoadMoreItems();
            }
        }
        // Clears the extra tag after handling, so the command no longer reports itself as a
        // load-more or guest request.
        resetRequestFlags(command);
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest command, HttpCode code, String errMsg) {
        setLoading(false);
        resetRequestFlags(command);
        // The native code is prepended to the message with no separator; a null code sends errMsg
        // alone.
        sendErrorResponse(code != null ? code.getNativeInt() + errMsg : errMsg);
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest command) {
        setLoading(false);
        resetRequestFlags(command);
        sendErrorResponse("onHttpRecvCancelled");
    }

    @Override
    public void loadFromUrl(@Nonnull String arg) {

        // 按id删除收藏，同时更新本地数据库和缓存
        String[] ids = arg.split(",");
        // arg is a comma-separated id list; empty parts such as the middle of "a,,b" are skipped.
        // Each id is dropped from the cache and collected for one updateOperation call.
        String id;
        List<String> favorIdList = new ArrayList<>();
        for (String rawId : ids) {
            if (!TextUtils.isEmpty(rawId)) {
                id = rawId;
                cache.removeDetail(id);
                favorIdList.add(id);
            }
        }
        // Logged-in users record the operation under their user id and trigger a sync; guests
        // record it under the guest id only.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            syncer.updateOperation(favorIdList, 2, UserInfoManager.getUserInfo().getUserId());
            FavorSyncHelper.getInstance().triggerSync();
        } else {
            syncer.updateOperation(favorIdList, 2, FavorSyncHelper.getInstance().getGuestId());
        }
    }

    @Override
    public synchronized void refresh() {
        // Guests have no server index, so refresh just rereads the cache.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            loadFirstPage(false);
            return;
        }
        if (loading) {
            return;
        }
        // Empty id, zero timestamp and zero idType request the index from the top; the empty id
        // also leaves the request untagged as a pull refresh.
        loadIndexAndItems(MAX_PAGE_COUNT, "", 0L, 0);
    }

    @Override
    public synchronized void loadMore() {
        // Cache-only pages clear loading here. Network paths leave it set until
        // applyLoadMoreItems, appendLoadMoreResult or an error clears it.
        if (loading) {
            return;
        }
        loading = true;
        // Queries the window set by the last notify, for example [15, 25) after a 15-item first
        // page.
        cachePage = cache.queryPage(offset, pageEnd);
        pendingItems = cachePage.getCachePageData();
        // 不需要发起请求，走缓存数据
        if (TextUtils.isEmpty(cachePage.getNeedLoadIds())) {
            // All ids in the window have data: deliver them now without a request.
            if (pendingItems.size() > 0) {
                loading = false;
                handler.sendEmptyMessage(MSG_NOTIFY_MORE_ITEMS);
            } else {
                if (UserInfoManager.getUserInfo().isMainAvailable()) {
                    // 列表加载完毕，且为登陆用户，从尾部重新加载，获得下一批序列
                    handler.sendEmptyMessage(MSG_LOAD_FROM_TAIL);
                } else {
                    // 没有更多数据，说明到达底部了
                    handler.sendEmptyMessage(MSG_NOTIFY_END_REACHED_UNLOGIN);
                    // For logged-in users loading stays true through MSG_LOAD_FROM_TAIL, so no
                    // other load starts before the tail index request.
                    loading = false;
                }
            }
        } else {
            // The missing items are fetched. That response then delivers the whole page, cached
            // items included, through applyLoadMoreItems.
            CacheHttpRequest request = buildItemsRequest(cachePage.getNeedLoadIds());
            // The reply goes through handleLoadMoreItems, which may first shift the window past
            // items the server failed to return.
            NetworkCommandHelper.executeCommand(request, this);
        }
    }

    public final void notifyFirstPageItems() {
        // Items are counted from position 0; 15 delivered items give offset 15 and pageEnd 25.
        offset = 0 + items.size();
        pageEnd = offset + 10;
        loadedCount = 0;
        sendDataResponse(items);
        if (AppUtil.isDebugMode()) {
            for (Item item : items) {
                FavorLog.logEvent("FavDataLoader", "回调hippy：" + item.getId() + " -- " + item.getTitle());
            }
        }
    }

    public final void notifyMoreItems() {
        // Example: offset 15 and 10 delivered give offset 25 and pageEnd 35.
        offset += pendingItems.size();
        pageEnd = offset + 10;
        sendDataResponse(pendingItems);
        if (AppUtil.isDebugMode()) {
            for (Item item : pendingItems) {
                FavorLog.logEvent("FavDataLoader", "返回hippy：" + item.getId() + " -- " + item.getTitle());
            }
        }
    }

    public final void notifyEmptyResult() {
        sendEmptyResponse();
    }

    /**
     * Reports the end of the list without marking it empty; sendEmptyResponse sets both flags.
     */
    public final void notifyEndReached() {
        ResponseData response = new ResponseData();
        response.isEnd = 1;
        notifyCallbacks(response);
    }

    public final void sendEmptyResponse() {
        ResponseData response = new ResponseData();
        response.isEnd = 1;
        response.isEmpty = true;
        notifyCallbacks(response);
    }

    public final void sendErrorResponse(String errorMsg) {
        ResponseData response = new ResponseData();
        response.errNo = -1;
        response.errMsg = errorMsg;
        notifyCallbacks(response);
    }

    /**
     * loadedCount accumulates across pages. Once it reaches indexList's size, for example 10 + 10
     * + 5 against 25 ids, the page is marked as the end.
     */
    public final void sendDataResponse(List<Item> items) {
        int isEnd = 0;
        if (items != null) {
            loadedCount += items.size();
            if (loadedCount >= indexList.size()) {
                isEnd = 1;
            }
        }
        ResponseData response = new ResponseData();
        // isEnd is reported only when the remote switch is on; otherwise pages never carry the end
        // flag.
        if (RemoteValueConfig.isFavorListOverWithLoadSuccess()) {
            response.isEnd = isEnd;
        }
        response.data = items;
        notifyCallbacks(response);
    }

    /**
     * ret "0" and "-2" go through the empty-index check first; ret "1" is applied without it.
     */
    public final void handlePullRefreshResult() {
        if (refreshResult == null) {
            setLoading(false);
            return;
        }
        String retCode = refreshResult.getRet();
        // An empty index on a successful reply means the user has no favorites.
        if (retCode.equals("0") || retCode.equals("-2")) {
            if (CollectionUtils.isEmptyArray(refreshResult.getIndex())) {
                handler.sendEmptyMessage(MSG_NOTIFY_EMPTY);
                setLoading(false);
                return;
            }
            // Applied on the background pool because it rewrites the cache; the task reads the
            // refreshResult field when it runs.
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorActivity#pullRefreshBack#mIdAndItemsList=0|2") {
                @Override
                public void run() {
                    applyPullRefreshResult(refreshResult);
                }
            });
            FavorLog.logEvent("FavDataLoader", "发起的网络请求返回了,回调的是onHttpRecvOK");
        } else if (retCode.equals("1")) {
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorActivity#pullRefreshBack#mIdAndItemsList=1") {
                @Override
                public void run() {
                   applyPullRefreshResult(refreshResult);
                }
            });
        } else if (retCode.equals("-1")) {
            // ret "-1" clears the list, logs out the QQ account and reports lost login status with
            // reason 21.
            handler.sendEmptyMessage(MSG_NOTIFY_EMPTY);
            ThirdPartyAccountManager.logoutQq();
            WxLoginReporter.reportLoginStatusLost(21);
            setLoading(false);
        } else {
            setLoading(false);
        }
    }

    /**
     * Accepts ret "0" or "1"; a null result falls through to the error branch with ret null.
     */
    public final void handleLoadMoreItems() {
        String retCode = loadMoreResult != null ? loadMoreResult.getRet() : null;
        if ("0".equals(retCode) || "1".equals(retCode)) {
            if (!CollectionUtils.isEmptyArray(loadMoreResult.getListitems_lost())) {
                // 移除返回的失效文章项
                removeLostItems(loadMoreResult.getListitems_lost());
            }
            // 统计还有多少条资讯加载失败
            updateLoadCounts(CollectionUtils.arrayLength(loadMoreResult.getListitems()),
                    CollectionUtils.arrayLength(loadMoreResult.getIds()));
            // Lost items are removed and the window shifted before this check, so those effects
            // remain even when an error is reported.
            if (CollectionUtils.isEmptyArray(loadMoreResult.getListitems())) {
                setLoading(false);
                sendErrorResponse("getMoreItemsBack error, empty list items.");
                return;
            }
            Item[] arr = loadMoreResult.getListitems();
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorActivity#loadMoreItemsBack") {
                @Override
                public void run() {
                    applyLoadMoreItems(arr);
                }
            });
        } else {
            setLoading(false);
            sendErrorResponse("getMoreItemsBack error, ret=" + retCode);
        }
    }

    /**
     * Handles the index page fetched from tailEntry. Unlike a refresh, any non-success result is
     * reported as the end of the list.
     */
    public final void handleLoadMoreIndex() {
        if (refreshResult == null) {
            setLoading(false);
            return;
        }
        String ret = refreshResult.getRet();
        // As in handlePullRefreshResult, ret "0" and "-2" are success, but an empty index here
        // means the end has been reached.
        if (ret.equals("0") || ret.equals("-2")) {
            if (CollectionUtils.isEmptyArray(refreshResult.getIndex())) {
                handler.sendEmptyMessage(MSG_NOTIFY_END_REACHED_UNLOGIN);
                setLoading(false);
                return;
            }
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorActivity#loadMoreIdAndItemsBack") {
                @Override
                public void run() {
                    appendLoadMoreResult(refreshResult);
                }
            });
            FavorLog.logEvent("FavDataLoader", "getMoreFavList: 发起的网络请求返回了,回调的是onHttpRecvOK");
        } else if (ret.equals("1")) {
            // ret "1" ends the list without applying anything.
            handler.sendEmptyMessage(MSG_NOTIFY_END_REACHED_UNLOGIN);
            setLoading(false);
        } else if (ret.equals("-1")) {
            handler.sendEmptyMessage(MSG_NOTIFY_EMPTY);
            ThirdPartyAccountManager.logoutQq();
            WxLoginReporter.reportLoginStatusLost(20);
            setLoading(false);
        } else {
            // Unknown ret values also end the list rather than report an error.
            handler.sendEmptyMessage(MSG_NOTIFY_END_REACHED_UNLOGIN);
            setLoading(false);
        }
    }

    /**
     * Sets the flag to false instead of removing it; readers default to false, so the effect is
     * the same.
     */
    public final void resetRequestFlags(CacheHttpRequest command) {
        if (command.getBody().equals(HttpTagDispatch.HttpTag.GET_FAVOR_LIST)) {
            command.putExtraTag("get_more_favor_list", false);
        } else if (command.getBody().equals(HttpTagDispatch.HttpTag.GET_FAVOR_LIST_ITEMS)) {
            command.putExtraTag("get_favor_list_items_unlogin", false);
        }
    }

    /**
     * 跳过拉取失败的条数，并记录拉取结果
     *
     * @param resultSize   请求到的结果
     * @param requestSize  请求的数量
     */
    public final void updateLoadCounts(int resultSize, int requestSize) {
        // Ids the server returned no item for are skipped. Example: 10 requested, 7 returned:
        // offset moves from 25 to 28 and pageEnd to 38 before the page is rebuilt.
        int loadFailCount = requestSize - resultSize;
        if (loadFailCount > 0) {
            offset += loadFailCount;
            pageEnd = offset + 10;
        }
        FavorLog.logDebug("FavDataLoader",
                "拉取失败的个数：" + loadFailCount + " -- 拉取成功个数：" + resultSize);
    }

    /**
     * POST to the index endpoint. An empty startIdx with timestamp 0 starts from the top;
     * otherwise the tail record's values continue after it.
     */
    public static CacheHttpRequest buildIndexRequest(int num, String startIdx, long timeStamp, int idType) {
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setMethod("POST");
        request.setBody(HttpTagDispatch.HttpTag.GET_FAVOR_LIST);
        request.addUrlParam("format", "json");
        request.setUrl(UrlConstants.readHostUrl + "getCollIndexAndListitems");
        request.addBodyParam("num", String.valueOf(num));
        request.addBodyParam("id", startIdx);
        request.addBodyParam("timestamp", String.valueOf(timeStamp));
        request.addBodyParam("id_type", String.valueOf(idType));
        ListContextInfoBinder.putPageType(request, "second_timeline");
        return request;
    }

    /**
     * GET for item data; ids is passed unchanged as the ids URL parameter.
     */
    public static CacheHttpRequest buildItemsRequest(String ids) {
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setMethod("GET");
        request.setBody(HttpTagDispatch.HttpTag.GET_FAVOR_LIST_ITEMS);
        request.addUrlParam("format", "json");
        request.setUrl(UrlConstants.readHostUrl + "getCollListitems");
        request.addUrlParam("ids", ids);
        FavorLog.logDebug("FavDataLoader","有id没文章数据，准备拉取文章，ids:" + ids);
        return request;
    }

    public final void loadIndexAndItems(final int num, final String id, final long timestamp, final int idType) {
        // loading is set on the calling thread, before the task is posted, so a second refresh or
        // loadMore is rejected at once.
        loading = true;
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorActivity#getFavoritesIndexAndItems") {
            @Override
            public void run() {
                CacheHttpRequest request = buildIndexRequest(num, id, timestamp, idType);
                // 如果id不为空，说明是加载更多，否则就是下拉刷新
                if (!TextUtils.isEmpty(id)) {
                    request.putExtraTag("get_more_favor_list", Boolean.TRUE);
                }
                NetworkCommandHelper.executeCommand(request, FavorDataLoader.this);
            }
        });
    }

    /**
     * The guest first page is rebuilt from positions 0 to 14, with the fetched items merged into
     * the cache.
     */
    public final void handleFirstPageItems() {
        // Only ret 0 is accepted for the guest first page. On any other result loading is cleared
        // and an error is reported.
        if (loadMoreResult != null && "0".equals(loadMoreResult.getRet())) {
            if (!CollectionUtils.isEmptyArray(loadMoreResult.getListitems_lost())) {
                // 移除返回的失效文章项
                removeLostItems(loadMoreResult.getListitems_lost());
            }
            if (CollectionUtils.isEmptyArray(loadMoreResult.getListitems())) {
                setLoading(false);
                sendErrorResponse("getFirstPageItemsBack error, empty list items.");
                return;
            }

            final Item[] listItems = loadMoreResult.getListitems();
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("FavorActivity#loadFirstPageItemsBack") {
                @Override
                public void run() {
                    // offset and pageEnd are rewritten on the background thread;
                    // notifyFirstPageItems then advances them from the returned page size.
                    offset = 0;
                    pageEnd = offset + 15;
                    items = cache.fillAndQueryPage(offset, pageEnd, listItems, true);
                    synchronized (FavorDataLoader.this) {
                        loading = false;
                    }
                    handler.sendEmptyMessage(MSG_NOTIFY_FIRST_PAGE_ITEMS);
                }
            });
        } else {
            setLoading(false);
            sendErrorResponse("getFirstPageItemsBack error, ret="
                    + (loadMoreResult != null ? loadMoreResult.getRet() : null));
        }
    }

    /**
     * Runs on the background pool; the lock keeps it from interleaving with loadMore, refresh and
     * the other apply methods.
     */
    public final synchronized void applyPullRefreshResult(FavorItemsByRefresh result) {
        for (Item item : refreshResult.getListitems()) {
            FavorLog.logEvent("FavDataLoader", "下拉：" + item.getId() + " -- " + item.getTitle());
        }
        loading = false;
        // The server index replaces indexList entirely; lost ids are then removed from the
        // first-page window.
        indexList = cache.syncFavorIds(result.getIndex(), false);
        if (!CollectionUtils.isEmptyArray(result.getListitems_lost())) {
            // 移除返回的失效文章项
            removeLostItems(result.getListitems_lost());
        }
        if (CollectionUtils.isEmpty(indexList)) {
            handler.sendEmptyMessage(MSG_NOTIFY_EMPTY);
            return;
        } else {
            // 重新赋值尾部游标
            tailEntry = indexList.get(indexList.size() - 1);
        }
        // 缓存返回的第一页item
        Item[] listItems = result.getListitems();
        // The first page is rebuilt from positions 0 to 14 with the returned items; if that page
        // comes back empty, an empty response is sent.
        offset = 0;
        pageEnd = offset + 15;
        items = cache.fillAndQueryPage(offset, pageEnd, listItems, false);
        if (CollectionUtils.isEmpty(items)) {
            handler.sendEmptyMessage(MSG_NOTIFY_EMPTY);
        } else {
            handler.sendEmptyMessage(MSG_NOTIFY_FIRST_PAGE_ITEMS);
        }
    }

    /**
     * Rebuilds the same window loadMore queried, after updateLoadCounts may have shifted it, with
     * the fetched items merged in.
     */
    public final synchronized void applyLoadMoreItems(Item[] listItems) {
        pendingItems = cache.fillAndQueryPage(offset, pageEnd, listItems, true);
        loading = false;
        handler.sendEmptyMessage(MSG_NOTIFY_MORE_ITEMS);
    }

    /**
     * Applies an index page fetched from the tail record: the new ids are appended rather than
     * replacing the list.
     */
    public final synchronized void appendLoadMoreResult(FavorItemsByRefresh result) {
        // 在get_favor_list返回之后，把ids和items写缓存
        FavorLog.logEvent("FavDataLoader", "加载更多ids写缓存===========");
        for (Item item : result.getListitems()) {
            FavorLog.logEvent("FavDataLoader", "saveLoadMoreIdsCache：" + item.getId() + " -- " + item.getTitle());
        }

        loading = false;
        // The records returned for this page are appended to indexList, so tailEntry moves to the
        // end of the new page.
        List<FavorRecord> loadMoreIndexList = cache.syncFavorIds(result.getIndex(), true);
        if (indexList == null) {
            indexList = new ArrayList<>();
        }
        // A null indexList is replaced first, so the append always has a list to extend.
        indexList.addAll(loadMoreIndexList);

        if (!CollectionUtils.isEmptyArray(result.getListitems_lost())) {
            // 移除返回的失效文章项
            removeLostItems(result.getListitems_lost());
        }

        if (CollectionUtils.isEmpty(indexList)) {
            handler.sendEmptyMessage(MSG_NOTIFY_END_REACHED_UNLOGIN);
            return;
        } else {
            // 更新完缓存，就更新下游标
            tailEntry = indexList.get(indexList.size() - 1);
        }
        // 更新完缓存，把新数据传给hippy
        Item[] listItems = result.getListitems();
        // The same offset and pageEnd window that came back empty in loadMore is queried again,
        // now covering the new ids.
        pendingItems = cache.fillAndQueryPage(offset, pageEnd, listItems, false);
        if (CollectionUtils.isEmpty(pendingItems)) {
            handler.sendEmptyMessage(MSG_NOTIFY_END_REACHED_UNLOGIN);
        } else {
            handler.sendEmptyMessage(MSG_NOTIFY_MORE_ITEMS);
        }
    }

    /**
     * If tailEntry is null nothing is requested, and the loading flag loadMore set is left as it
     * is.
     */
    public final synchronized void loadFromTail() {
        // 这里指的是 当缓存的游标列表加载完毕的时候，而且是登陆用户，继续从服务器获取游标列表
        if (tailEntry != null) {
            // The tail record's id, timestamp and source type make the request continue after the
            // last known favorite.
            loadIndexAndItems(MAX_PAGE_COUNT, tailEntry.newsId, tailEntry.timestamp, tailEntry.sourceType);
        }
    }

    public final synchronized void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    /**
     * Removes ids the server reported as lost from the current page window of indexList, then
     * records all of them in one updateOperation call.
     */
    public final synchronized void removeLostItems(String[] lostIds) {
        try {
            if (lostIds == null || CollectionUtils.isEmpty(indexList)) {
                return;
            }
            // 不能循环里调用，否则影响缓存队列
            List<String> favorIdList = new ArrayList<>();
            // 处理已经删除的收藏的记录
            int lastPosition = Math.min(indexList.size(), pageEnd) - 1;
            // The scan ceiling is the last position of the current window; with 30 records, offset
            // 15 and pageEnd 25 it is 24.
            int k = lastPosition;
            FavorRecord tempRecord;
            // For each lost id the scan runs from the end of the current page, bounded by the
            // current list size, down to offset.
            for (int i = lostIds.length - 1; i >= 0; i--) {
                // 需要移除的对应缓存也移除
                favorIdList.add(lostIds[i]);
                // 当前存在index， 从后到前遍历，移除失效的index，
                for (k = Math.min(lastPosition, indexList.size() - 1); k >= offset; k--) {
                    // Each lost id rescans from the ceiling down to offset, clamped to the current
                    // size because earlier removals shrink the list.
                    tempRecord = indexList.get(k);
                    if (tempRecord.newsId.equals(lostIds[i])) {
                        // Scanning downward keeps the remaining lower indices valid after a
                        // removal; only records between offset and the ceiling are removed.
                        indexList.remove(k);
                    }
                }
            }

            // Every lost id is recorded, even if it was not found in the window; logged-in users
            // also trigger a sync.
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                syncer.updateOperation(favorIdList, 2, UserInfoManager.getUserInfo().getUserId());
                FavorSyncHelper.getInstance().triggerSync();
            } else {
                syncer.updateOperation(favorIdList, 2, FavorSyncHelper.getInstance().getGuestId());
            }

        } catch (Exception ex) {
            // Any failure is logged and swallowed; records removed before the failure stay
            // removed.
            SLog.logException(ex);
        }
    }
}
