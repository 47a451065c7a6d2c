/*
 * Holds one channel's item list in memory and drives its load cycle. queryNext claims the idle
 * state (-1), then either replays memory data or builds a request through createRequest and runs
 * it with this object as the FetchCallback. onSuccess runs on a worker thread, drops any response
 * whose request is not pendingTask, and parses the rest through parseResponse. The parsed lists
 * then go to the main thread, where items is replaced and handleQueryComplete reports it to the
 * registered callbacks. Errors, cancels and empty results end in handleQueryError, completeQuery
 * or handleQueryEmpty, and each of these returns queryState to -1 so the next queryNext can start.
 * Subclasses supply the request, the parsing, the item key, the container and the disk format; the
 * disk copy is used only when the page type is "timeline" and the remote switch allows it.
 */
package com.tencent.news.cache.item;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.tencent.news.arch.struct.loader.DataHolderPreload;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.push.api.PushGuideDialogApi;
import com.tencent.news.core.tads.feeds.AdCgiParams;
import com.tencent.news.framework.list.mvp.ChannelInfoKt;
import com.tencent.news.list.protocol.ChannelModelUtilsKt;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.list.protocol.ChannelFlagHelper;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.news.list.api.IndexHolder;
import com.tencent.news.news.list.api.PositionedChannel;
import com.tencent.news.performance.ChannelRefreshMonitor;
import com.tencent.news.performance.PageViewRefreshCache;
import com.tencent.news.performance.PageViewReportHelper;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tad.business.manager.AdFeedsHelper;
import com.tencent.news.tad.business.manager.AdFeedsSession;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.mainchannel.RequestUrlHelperKt;
import com.tencent.news.ui.module.core.DetailPageChannelPreLoader;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.CollectionUtils2;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.lang.ThrowableUtils;
import com.tencent.news.utils.performance.TraceHelper;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.RequestExecutor;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 频道数据缓存
 */
public abstract class AbsNewsCache<T extends Item, C> implements CacheSlot<T>, FetchCallback {
    /**
     * Static, so every instance shares this one monitor; in this class it guards only the removal
     * from keyList in removeItem.
     */
    public static final Object LOCK = new Object();
    /**
     * 请求行为。
     */
    public RequestBehavior currentRequest;
    /**
     * Holds the TNRequest returned by RequestExecutor.execute or built in tryUsePreload. onSuccess
     * handles a response only when its request is this exact object, so a response from an earlier
     * call is dropped.
     */
    public TNRequest pendingTask;
    /**
     * Set only when a response arrives while queryState is 2; lastData below takes every response.
     */
    public Object cacheData;
    /**
     * The request started by attachRequestListener; startRemoteQuery cancels it and clears the
     * field before issuing its own request.
     */
    public RequestBehavior previousRequest;
    public Object lastData;
    public IChannelModel channelModel;
    /**
     * 触发查询的刷新动作
     */
    public int queryAction;
    /**
     * -1 means idle; any other value is the queryType of the query in progress, possibly changed
     * by updateQueryState. Volatile because worker-thread code such as onSuccess and onQueryAsync
     * reads it while the main thread writes it. Value 2 also selects disk saving, cacheData,
     * data-holder recycling and detail-page preload reuse; value 3 means no network request.
     */
    public volatile int queryState;
    public int loadMode;
    /**
     * Replaced as a whole on the main thread by onQueryRunInUi; loadCacheAsync restores it from
     * disk only while it is still empty.
     */
    public List<T> items;
    /**
     * Key-to-item lookup used by getNextItem, removeItem and replaceExistingItem; its keys come
     * from getItemKey.
     */
    public HashMap<String, T> itemMap;
    /**
     * Ordered keys; getNextItem walks this order, so it must hold the same keys as itemMap for a
     * successor lookup to resolve.
     */
    public List<String> keyList;
    /**
     * Set only when a network result with at least one item is applied; queryNext then lets a
     * local-only query (type 3) replay memory data.
     */
    public boolean hasLoadedData;
    /**
     * When true, queryNext turns every query type except 1 into 2; it is cleared once a non-empty
     * network result is applied.
     */
    public boolean forceRemote;
    /**
     * Makes loadCacheAsync a one-shot attempt; it is set before that method's other checks.
     */
    public boolean cacheLoaded;
    /**
     * A CopyOnWriteArraySet, which can be read while another thread adds or removes entries;
     * adding a callback that is already present leaves a single entry.
     */
    public Set<CacheCallback2> callbacks;
    /**
     * Epoch seconds, not milliseconds; getCacheAgeSeconds subtracts it from the current second
     * count.
     */
    public long lastUpdateTime;
    public DataHolderPreload dataHolder;
    /**
     * Per-cache ad session whose ad count follows getDefaultPage, so a subclass that changes the
     * page size also changes the ad count.
     */
    public AdFeedsSession loadHolder;
    public String cacheTag;
    @Deprecated
    public String legacyChannelKey;
    /**
     * Captured once in the constructor from resolveChannelKey. Unlike getChannelKey(), it does not
     * follow later setChannelModel calls; it is the channel identifier passed to callbacks.
     */
    public String channelKey;
    public String cacheFileName;

    /**
     * Calls setChannelModel and isAlwaysRefresh, both overridable, before the subclass constructor
     * has run, so overrides see the subclass's own fields still uninitialised.
     */
    public AbsNewsCache(IChannelModel model, String tag, String cacheName) {
        this.queryAction = -1;
        this.queryState = -1;
        this.loadMode = 0;
        this.items = new ArrayList<>();
        this.itemMap = new HashMap<>();
        new HashMap<>();
        this.keyList = new ArrayList<>();
        this.hasLoadedData = false;
        this.forceRemote = false;
        this.cacheLoaded = false;
        this.callbacks = new CopyOnWriteArraySet<>();
        this.lastUpdateTime = System.currentTimeMillis() / 1000L;
        this.dataHolder = new DataHolderPreload();
        this.loadHolder = new AdFeedsSession() {
            public AdFeedsHelper helper = null;
            public AdCgiParams adRequestData = null;

            @Override
            public int getAdCount() {
                return AbsNewsCache.this.getDefaultPage();
            }

            @Override
            public void setAdRequestData(@Nullable AdCgiParams adRequestData) {
                this.adRequestData = adRequestData;
            }

            @Nullable
            @Override
            public AdCgiParams getAdRequestData() {
                return adRequestData;
            }

            // Synchronized together with getFeedsHelper, so a reset and a read of the helper field
            // do not interleave.
            @Override
            public synchronized void reset() {
                this.helper = null;
            }

            @Nullable
            @Override
            public synchronized AdFeedsHelper getFeedsHelper() {
                return helper;
            }

            /** The session's ad requests are told apart by this code. */
            @Override
            public int getRequestCode() {
                return System.identityHashCode(this);
            }
        };
        setChannelModel(model);
        this.cacheTag = tag;
        this.legacyChannelKey = resolveChannelKey(model);
        this.channelKey = this.legacyChannelKey;
        this.cacheFileName = cacheName;
        // The top channel and always-refresh caches start with forceRemote set, so their first
        // queryNext of any type reaches the network.
        if ("news_news_top".equals(getChannelKey()) || isAlwaysRefresh()) {
            setForceRemote(true);
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin-typed lambda in removeMarkerCallbacks; callbacks
     * of any other type are kept.
     */
    private Unit removeMarkerCallback(CacheCallback2 callback) {
        if (callback instanceof ItemCacheMarker) {
            removeCallback(callback);
        }
        return Unit.INSTANCE;
    }

    /**
     * Only callbacks that also implement CacheCallback receive the action; plain CacheCallback2
     * listeners are skipped. This is how forEachDataCallback narrows the set.
     */
    public static void dispatchDataCallback(Action1<CacheCallback> action, CacheCallback2 callback) {
        if (callback instanceof CacheCallback) {
            action.call((CacheCallback) callback);
        }
    }

    /**
     * 请求结束
     */
    public static void notifyRequestEnd(final RequestBehavior request, final int queryAction, CacheCallback callback) {
        // Maps the request-end step onto onCacheMiss; notifyRequestState calls it after the
        // request holder has been dispatched.
        callback.onCacheMiss(request, queryAction);
    }

    /**
     * 请求开始
     */
    public static void notifyRequestStart(final RequestBehavior request, final int queryAction, CacheCallback callback) {
        // Maps the request-start step onto onCacheHit, called before the CacheRequestHolder is
        // dispatched.
        callback.onCacheHit(request, queryAction);
    }

    /**
     * Each callback gets a fresh snapshot of items and two deliveries: onDataLoaded with
     * positional arguments, then onResult with the same values in a QueryResponse that also
     * carries cacheData, lastData, loading and expiry. The lastData parameter is the container
     * from handleQueryComplete, or null for local replays; it shadows the field, which
     * getLastData() still reads. The in-flight flag is currentRequest != null.
     */
    private void notifyQueryComplete(int curQueryAction, int queryAction, int newRefreshCount, List<T> all, Object lastData, boolean cacheItem, CacheCallback2 cb) {
        final List<T> items = getItemsSnapshot();
        cb.onDataLoaded(curQueryAction, channelKey, items, queryAction, newRefreshCount, all, lastData, "", cacheItem, currentRequest != null, 0L);
        final QueryResponse response = new QueryResponse(
                curQueryAction, (List) items, all, getCacheData(), getLastData(), cacheItem, isLoading(),
                queryAction, newRefreshCount, channelKey, lastData, "", currentRequest != null, 0L, isExpired()
        );
        cb.onResult(response);
    }

    /**
     * Requests the push-guide dialog for the list_refresh scene; handleQueryComplete calls it
     * after queries of type 0 and 1.
     */
    public static void reportListRefresh(PushGuideDialogApi api) {
        api.showPushGuideDialog(null, "list_refresh");
    }

    /**
     * Empty results reach listeners through onCountChanged.
     */
    public static void notifyQueryEmpty(int queryAction, CacheCallback2 cb) {
        cb.onCountChanged(queryAction);
    }

    /**
     * Called from the supplier handed to logLazy in logDataList, so the item dump is not built at
     * the call site.
     */
    public static String buildLogMessage(String message, List<Item> items) {
        return message + NewsChannelLog.dumpItemList(items);
    }

    public static void notifyDataChanged(int queryAction, String ret, List<?> data, List<?> allData, CacheCallback cb) {
        cb.onServerData(queryAction, ret, data, allData);
    }

    /**
     * Forwards the live queryState, the request and the raw response to onServerError;
     * onQueryAsync calls it for each CacheCallback before parsing starts.
     */
    private void notifyHttpResult(final TNRequest request, final CommandResult rsp, final CacheCallback cb) {
        cb.onServerError(queryState, request, rsp);
    }

    /**
     * Treats a cancel as a completion: the current items are delivered through completeQuery, or
     * the empty path runs when there are none, and then the state is reset. currentRequest is
     * cleared first, so the delivered in-flight flag is false.
     */
    private void handleHttpCancelled(TNRequest request) {
        logMessage("#onHttpRecvCancelled，网络请求已取消，url：%s，当前请求类型：%d", request.getConfig().getUrl(), queryState);
        currentRequest = null;
        completeQuery(queryState, 0, 0, null, false);
        resetQueryState();
    }

    /**
     * The HTTP code is only logged; callbacks receive the response message through
     * handleRequestFailed.
     */
    private void handleHttpError(TNRequest request, CommandResult rsp) {
        final RequestBehavior r = request.getConfig();
        logMessage("#onHttpRecvError，网络出错，url：%s，retCode：%d，当前请求类型：%d", r.getUrl(), rsp.getHttpCode().getNativeInt(), queryState);
        handleRequestFailed(r, rsp.getMessage());
    }

    /**
     * The only caller of handleQueryComplete that passes cacheItem true, so replays of memory data
     * skip the monitor's onRefreshEnd.
     */
    private void queryLocalData(int queryType, boolean local) {
        handleQueryComplete(queryType, 0, 0, null, local, true);
    }

    /**
     * Failure text is forwarded to listeners through onStatus.
     */
    private void notifyQueryFailed(int queryAction, final String errMsg, CacheCallback2 cb) {
        cb.onStatus(queryAction, channelKey, errMsg);
    }

    public static void notifyRequestStop(final RequestBehavior request, final int queryAction, CacheCallback callback) {
        callback.onNetworkError(request, queryAction);
    }

    /**
     * handleQueryStart routes the start of a network query through onFailed on each callback.
     */
    private void notifyQueryStatus(int queryAction, CacheCallback2 cb) {
        cb.onFailed(queryAction, channelKey);
    }

    /**
     * isM is true when the ret code itself failed; otherwise the response had ret 0 but an empty
     * list for a channel that must not reset to empty. Example: ret "5" gives a tip ending in
     * "ret=5". Both cases end the query as a failure and report performance code 2.
     */
    private void handleEmptyResponse(boolean isM, String ret, RequestBehavior request, CommandResult rsp) {
        String errorTip = isM ? ("接口成功，但ret=" + ret)
                : "接口成功，但是该频道reset数据不应为空且接入层下发了空列表";
        handleRequestFailed(request, errorTip);
        reportPerformance(rsp, 2, null);
    }

    /**
     * Runs through the task dispatcher after parsing threw. The toast appears only in debug mode,
     * and the stack trace becomes the error message given to callbacks.
     */
    private void handleListException(Exception e) {
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault("处理列表时发生异常，请查看log");
        }
        handleQueryError(queryState, "处理列表时发生异常，msg：" + ThrowableUtils.getStackTraceString(e));
        resetQueryState();
    }

    /**
     * Tells IndexHolder listeners which query type just finished; onQueryRunInUi posts it 300 ms
     * after completion.
     */
    public static void postRefreshEvent(int queryAction) {
        RxBus.getDefault().publish(new IndexHolder(queryAction));
    }

    /**
     * 在 UI 线程执行 cache 数据回传
     *
     * @param newsList  抓取到的新增数据列表
     * @param newsCount 新闻总数
     * @param all       从服务器返回的完整数据列表
     */
    private void onQueryRunInUi(final List<T> newsList, final int newsCount, final List<T> all) {
        TraceHelper.beginSection("QN-itemCache-onQueryRunInUi" + getLogTag());
        currentRequest = null;
        // adjustQueryCount runs before items.clear(), so an override can compare the old list with
        // the new one; by default it returns newsCount unchanged.
        int newRefreshCount = adjustQueryCount(items, newsList, newsCount);
        // The new list replaces the old one rather than extending it, so parseResponse must supply
        // the full list. An empty newsList leaves items empty, and completeQuery then takes the
        // empty path.
        items.clear();
        if (!newsList.isEmpty()) {
            items.addAll(newsList);
            setForceRemote(false);
            hasLoadedData = true;
            // Only results for query type 2 are written to disk.
            if (queryState == 2) {
                scheduleSaveToFile();
            }
        }
        // Captured before completeQuery, because completeQuery resets queryState to -1 and the
        // delayed event would otherwise carry -1.
        final int curQueryAction = this.queryState;
        // 数据要 set 进去了再发送
        completeQuery(this.queryState, newsCount, newRefreshCount, all, false);
        TaskBridge.getDispatcher().postDelayed(() -> postRefreshEvent(curQueryAction), 300L);
        TraceHelper.endSection();
    }

    public static String getCacheFileName(AbsNewsCache cache) {
        return cache.cacheFileName;
    }

    /**
     * Unlike onSuccess, no pendingTask match is checked; the cancel is handled on the main thread.
     */
    @Override
    public void onCanceled(final TNRequest request, final CommandResult rsp) {
        AppUtil.runOnMainThread(() -> handleHttpCancelled(request));
    }

    /**
     * Performance code 3 is reported on the worker thread before the failure is handed to the main
     * thread.
     */
    @Override
    @WorkerThread
    public void onError(TNRequest request, CommandResult rsp) {
        reportPerformance(rsp, 3, null);
        AppUtil.runOnMainThread(() -> handleHttpError(request, rsp));
    }

    @Override
    @WorkerThread
    public void onSuccess(final TNRequest request, final CommandResult rsp) {
        // This guard runs before the trace section opens, so this return needs no endSection.
        if (request == null || rsp == null) {
            return;
        }

        TraceHelper.beginSection("QN-itemCache-onSuccess-" + getLogTag());
        final RequestBehavior r = request.getConfig();

        // 这几种情况，只有最后一次请求能够处理
        if (pendingTask != request) {
            logMessage("#onSuccess，request不匹配！网络出错，url：%s，当前请求类型：%d", r.getUrl(), queryState);
            TraceHelper.endSection();
            return;
        }

        // When this returns true it has already ended the trace section and scheduled the failure,
        // so returning here keeps begin and end balanced.
        if (tryHandleRefreshResult(rsp, r)) {
            return;
        }

        // 代表这个频道网络数据请求结束了
        ChannelRefreshMonitor.forChannel(getChannelKey()).onNetworkEnd();
        logMessage("#onSuccess，网络返回，开始异步加工数据");

        // Parsing stays on this worker thread; only the list swap moves to the main thread.
        onQueryAsync(rsp, request, r);

        TraceHelper.endSection();
    }

    @Override
    @NonNull
    public String toString() {
        return getClass().getSimpleName() + "|" + cacheFileName + "|" + getChannelModel();
    }

    /**
     * Returns a separate list, empty when items is null or empty, so callers can iterate it
     * without touching the cache's own list.
     */
    public List<T> getItemsCopy() {
        final List<T> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(items)) {
            data.addAll(items);
        }
        return data;
    }

    /**
     * The holder fixes queryType when it is created, unlike postCacheTask's source, which reads
     * the live queryState.
     */
    @NonNull
    public final CacheRequestHolder createQueryTask(final int queryType, final RequestBehavior request) {
        return new CacheRequestHolder() {
            @Override
            public @NonNull
            AbsNewsCache<?, ?> getCache() {
                return AbsNewsCache.this;
            }

            @Override
            public int getQueryState() {
                return queryType;
            }

            @Override
            public RequestBehavior getRequest() {
                return request;
            }
        };
    }

    public final void logData(final String message, final Object... args) {
        NewsChannelLog.logDebug(getLogTag(), "Data", message, args);
    }

    /**
     * Overrides must call through so the data holder releases the current items.
     */
    @CallSuper
    public void recycleDataHolder() {
        getDataHolder().recycleDataHolder(items);
    }

    /**
     * The source's getQueryState reads the live field when called, so a consumer that reads it
     * after the query ended sees -1.
     */
    public final void postCacheTask(final RequestBehavior request, final List<Item> newsList, final List<Item> allData, final Object data) {
        CacheDispatcher.getInstance().dispatchUpdate(new ItemListSource() {
            @NonNull
            @Override
            public AbsNewsCache<?, ?> getCache() {
                return AbsNewsCache.this;
            }

            @Override
            public RequestBehavior getRequest() {
                return request;
            }

            @Override
            public int getQueryState() {
                return AbsNewsCache.this.queryState;
            }

            @Override
            public Object getData() {
                return data;
            }

            @Override
            public List<Item> getItems() {
                return newsList;
            }
        });
    }

    /**
     * Iterates a copy, so callbacks that unregister themselves or others during dispatch do not
     * change the current pass; null entries are skipped.
     */
    public final void forEachCallback(Action1<CacheCallback2> consumer) {
        if (!callbacks.isEmpty()) {
            for (CacheCallback2 callback : new ArrayList<>(callbacks)) {
                if (callback != null) {
                    consumer.call(callback);
                }
            }
        }
    }

    public final void forEachDataCallback(Action1<CacheCallback> consumer) {
        forEachCallback(cb -> dispatchDataCallback(consumer, cb));
    }

    /**
     * Order per request: onCacheHit on every CacheCallback, one dispatch of a CacheRequestHolder
     * carrying queryAction and the request, then onCacheMiss on every CacheCallback.
     */
    public final void notifyRequestState(final RequestBehavior request, final int queryAction) {
        forEachDataCallback(cb -> notifyRequestStart(request, queryAction, cb));
        CacheDispatcher.getInstance().dispatchRequest(createQueryTask(queryAction, request));
        forEachDataCallback(cb -> notifyRequestEnd(request, queryAction, cb));
    }

    /**
     * Example: onQueryRunInUi with a newsCount of 12 calls this with requestQueryType 12. That
     * value is forwarded as the callbacks' queryAction and is also reported as
     * list_refresh_newsize.
     */
    public final void handleQueryComplete(int currentQueryType, int requestQueryType, int newRefreshCount, List<T> allData, boolean local, boolean cacheItem) {
        TraceHelper.beginSection("QN-itemCache-onQueryComplete-" + getLogTag());
        // An empty list is never delivered as data; the query ends through the empty path with ret
        // code 2 instead.
        if (isListEmpty()) {
            handleEmptyQuery(currentQueryType);
            TraceHelper.endSection();
            return;
        }

        Object data;
        // Local replays keep queryState and get a null container, so showing a placeholder does
        // not mark a running network query idle.
        if (!local) { //只有非本地加载,才reset
            resetQueryState();
            data = createContainer();
        } else {
            data = null;
        }

        if (!callbacks.isEmpty()) {
            final Object finalData = data;
            forEachCallback(cb -> notifyQueryComplete(currentQueryType, requestQueryType, newRefreshCount, allData, finalData, cacheItem, cb));
            // Marker callbacks of type ItemCacheMarker are one-shot. They are dropped after each
            // completion, empty result or failure.
            removeMarkerCallbacks();
        } else {
            logMessage("#onQueryComplete，未绑定查询回调，舍弃查询结果");
        }

        // cacheItem is true only for postRefresh replays, so replays do not end the channel
        // monitor's refresh timing.
        if (!cacheItem) {
            ChannelRefreshMonitor.forChannel(getChannelKey()).onRefreshEnd(getChannelKey());
        }

        if (currentQueryType == 1 || currentQueryType == 0) {
            Services.callMayNull(PushGuideDialogApi.class, AbsNewsCache::reportListRefresh);
        }

        // Reported with ret 0 even for local replays, where newsize is 0.
        reportRefreshEvent("0", null, requestQueryType);
        TraceHelper.endSection();
    }

    /**
     * Guarded on a non-idle state, so a second empty or error report for the same query does
     * nothing.
     */
    public void handleQueryEmpty(final int queryAction) {
        if (this.queryState != -1) {
            forEachCallback(cacheCallback -> notifyQueryEmpty(queryAction, cacheCallback));
            removeMarkerCallbacks();
            logMessage("#onQueryEmpty，数据查询结果为空，查询类型：%d", queryAction);
            this.queryState = -1;
        }
    }

    /**
     * Example: queryType 3 with forceRemote set becomes 2 and reaches the network, while queryType
     * 1 is never changed by forceRemote. A local-only query (3) on an empty always-refresh cache
     * also becomes 2, since there is nothing to replay.
     */
    public void updateQueryState(int actionType, boolean remote) {
        if (remote && actionType != 1) {
            queryState = 2;
        }
        if (queryState == 3 && isListEmpty() && isAlwaysRefresh()) {
            queryState = 2;
        }
    }

    public boolean isTimelineCacheEnabled() {
        //当且仅当使用时间轴进行分页时才允许开启磁盘缓存。
        if ("timeline".equals(getPageType())) {
            return RemoteValueConfig.isChannelDiskCacheEnabled();
        }
        return false;
    }

    @NonNull
    public AdFeedsSession getLoadHolder() {
        return this.loadHolder;
    }

    public TNRequest getPendingTask() {
        return pendingTask;
    }

    /**
     * Reads the current model on every call, so it follows setChannelModel. It returns an empty
     * string when no model is set, which isChannelValid treats as invalid.
     */
    public final String getChannelKey() {
        return channelModel != null ? channelModel.getChannelKey() : "";
    }

    /** A cache whose channel has a key; one without a channel cannot be queried. */
    public boolean isChannelValid() {
        return !StringUtil.isEmpty(getChannelKey());
    }

    /** Whether this cache's list takes ads; no cache switches them off. */
    public boolean isAdSupported() {
        return true;
    }

    public final IChannelModel getChannelModel() {
        return channelModel;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public int getQueryState() {
        return queryState;
    }

    public final int getItemCount() {
        return CollectionUtils.countOf(items);
    }

    public final DataHolderPreload getDataHolder() {
        return dataHolder;
    }

    public final Object getCacheData() {
        return cacheData;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public final Object getLastData() {
        return lastData;
    }

    public final String getLogTag() {
        return ChannelModelUtilsKt.getChannelPath(getChannelModel());
    }

    public final String getNewsChannelId() {
        return channelModel != null ? channelModel.getNewsChannel() : "";
    }

    /**
     * Example: with keyList [a, b, c], b gives c and c gives null. A key not in keyList has
     * indexOf -1, so nextIndex is 0 and the first key's item is returned.
     */
    public T getNextItem(T item) {
        final String key = getItemKey(item);
        final int nextIndex = keyList.indexOf(key) + 1;
        return nextIndex < keyList.size() ? itemMap.get(keyList.get(nextIndex)) : null;
    }

    @Nullable
    public final Item getChannelTopItem() {
        return ChannelModelExtras.getDetailItem(channelModel);
    }

    /**
     * Defaults to timeline when the channel has no top item; isTimelineCacheEnabled compares
     * against this value.
     */
    public String getPageType() {
        String pageType = "timeline";
        final Item channelTopItem = getChannelTopItem();
        if (channelTopItem != null) {
            pageType = channelTopItem.getContextInfo().getPageType();
        }
        return pageType;
    }

    public final String getResolvedChannelKey() {
        return resolveChannelKey(getChannelModel());
    }

    /**
     * Picks the model's channel key or its news channel id, as ChannelModelExtras.useChannelKey
     * decides.
     */
    public String resolveChannelKey(@NonNull IChannelModel model) {
        return ChannelModelExtras.useChannelKey(model) ? model.getChannelKey() : model.getNewsChannel();
    }

    public final TNRequest buildRequest(RequestBehavior request) {
        // A delegate is rebuilt through newBuilder() to get a fresh call. This gives the preload
        // path its own TNRequest to match against pendingTask.
        if (request instanceof CacheHttpRequest) {
            return ((CacheHttpRequest) request).buildCommand().getConfig().build();
        }
        if (request instanceof TNRequestBuilder) {
            return ((TNRequestBuilder) request).build();
        }
        // Any other request type throws in debug builds and yields null in release builds. With
        // null, tryUsePreload stores a null pendingTask and onSuccess returns at its null check.
        if (NetworkHolder.getDelegate().isDebugMode()) {
            throw new RuntimeException("do not support IHttpRequestBehavior:" + request);
        }
        return null;
    }

    /**
     * Example: a lastUpdateTime of 1000 and a current second count of 1060 give 60. A non-positive
     * timestamp gives 0, and the max keeps a clock set backwards from producing a negative age.
     */
    public long getCacheAgeSeconds() {
        return getLastUpdateTime() <= 0 ? 0 :
                Math.max(0, System.currentTimeMillis() / 1000 - getLastUpdateTime());
    }

    /**
     * Main-thread end of the network failure paths: HTTP errors, ret failures and forced empty
     * resets all arrive here.
     */
    @MainThread
    public final void handleRequestFailed(final RequestBehavior r, final String message) {
        currentRequest = null;
        handleQueryError(queryState, message);
        resetQueryState();
    }

    public boolean hasLoadedData() {
        return hasLoadedData;
    }

    public boolean isIdle() {
        return queryState == -1;
    }

    public final boolean isListEmpty() {
        return CollectionUtils.isEmpty(items);
    }

    /**
     * All five conditions must hold: ret 0, a type 2 query, an empty news list, the channel's
     * refresh flag set, and needResetOnEmpty. A successful but empty reset is then turned into a
     * failure instead of clearing the list.
     */
    public final boolean shouldForceRefresh(IListRefreshDataProvider data, String ret) {
        return "0".equals(ret) && queryState == 2 && CollectionUtils.isEmpty(data.getNewsList())
                && ChannelFlagHelper.isFlagSet(channelModel.getRefreshFlag())
                && ChannelInfoKt.needResetOnEmpty(channelModel);
    }

    /**
     * For refresh responses only the first IdsAndItems entry is counted; responses of other types
     * are not logged.
     */
    public final void logNetworkData(int queryType, @NonNull Object data) {
        if (data instanceof ItemsByRefresh) {
            ItemsByRefresh result = (ItemsByRefresh) data;
            String ret = result.getRet();
            if (!CollectionUtils.isEmptyArray(result.getIdlist())) {
                IdsAndItems idItem = result.getIdlist()[0];
                final Item[] list = idItem.getNewslist();
                int size = list != null ? list.length : 0;
                Id[] ids = idItem.getIds();
                int idSize = ids != null ? ids.length : 0;
                logMessage("【Network】 收到网络数据，ItemsByRefresh：[ret=%s] [size=%d] [idSize=%d]", ret, size, idSize);
            } else {
                logMessage("【Network】 收到网络数据，ItemsByRefresh：[ret=%s] 数据为空", ret);
            }
        } else if (data instanceof ItemsByLoadMore) {
            ItemsByLoadMore result = (ItemsByLoadMore) data;
            String ret = result.ret;
            int size = result.getNewslist().size();
            String recommWording = result.recommWording;
            logMessage("【Network】 收到网络数据，ItemsByLoadMore：[ret=%s] [size=%d] [hasMore=%b] [wording=%s]",
                    ret, size, result.hasMore(), recommWording);
        }
    }

    public final void logDataList(final String message, final List<Item> items) {
        NewsChannelLog.logLazy(getLogTag(), "Data", () -> buildLogMessage(message, items));
    }

    public void updateLastTime() {
        lastUpdateTime = System.currentTimeMillis() / 1000L;
    }

    /**
     * cacheData keeps only type 2 responses, while lastData always holds the latest response.
     */
    public void setQueryData(int queryAction, Object result) {
        if (queryAction == 2) {
            cacheData = result;
        }
        lastData = result;
    }

    public final boolean isPreloadedChannel() {
        return ChannelInfoKt.hasActiveOrPausedChannel(getChannelModel());
    }

    /**
     * Runs on the worker thread right after parsing, before the main-thread swap; onQueryAsync
     * passes legacyChannelKey as the second argument.
     */
    @CallSuper
    @WorkerThread
    public void notifyListResult(int queryAction, String ret, List<T> data, List<T> all) {
        forEachDataCallback(cb -> notifyDataChanged(queryAction, ret, data, all, cb));
    }

    @CallSuper
    @WorkerThread
    public void notifyHttpStart(final TNRequest request, final CommandResult rsp) {
        forEachDataCallback(cb -> notifyHttpResult(request, rsp, cb));
    }

    public List<T> getItemsSnapshot() {
        return new ArrayList<>(items);
    }

    /**
     * Replays memory data as a full completion, resetting queryState and building a container;
     * queryNext uses it for channels that isPreloadedChannel reports.
     */
    public final void queryLocal(int queryType) {
        handleQueryComplete(queryType, 0, 0, null, false, false);
    }

    /**
     * load becomes the local flag. With true the running query stays active while memory data is
     * shown as a placeholder; with false the query ends after the replay.
     */
    public void postRefresh(final int queryAction, final boolean load) {
        AppUtil.runOnMainThread(() -> queryLocalData(queryAction, load));
    }

    public void completeQuery(int curQueryType, int requestQueryType, int newRefreshCount, List<T> allData, boolean local) {
        handleQueryComplete(curQueryType, requestQueryType, newRefreshCount, allData, local, false);
    }

    /**
     * Reports ret 2 even when handleQueryEmpty found the cache already idle.
     */
    public void handleEmptyQuery(int curQueryType) {
        handleQueryEmpty(curQueryType);
        reportRefreshEvent("2", null, 0);
    }

    @MainThread
    public void handleQueryError(final int queryAction, final String errMsg) {
        if (this.queryState != -1) {
            reportRefreshEvent("1", errMsg, 0);
            // When items remain and the switch is on, a replay with query type -1 is also posted,
            // so the list is shown again after the failure.
            if (!isListEmpty() && ConfigSwitchUtil.getDisableBindContextInfo4InnerItem()) {
                postRefresh(-1, false);
            }
            forEachCallback(cacheCallback -> notifyQueryFailed(queryAction, errMsg, cacheCallback));
            removeMarkerCallbacks();
            logMessage("#onQueryError，数据查询失败，查询类型：%d，原因：%s", queryAction, errMsg);
            this.queryState = -1;
        }
    }

    public final void notifyRequestStop(final RequestBehavior request, final int queryAction) {
        forEachDataCallback(cb -> notifyRequestStop(request, queryAction, cb));
    }

    @MainThread
    public final void handleQueryStart(int queryType) {
        forEachCallback(cb -> notifyQueryStatus(queryType, cb));
    }

    /**
     * Returns true only when it has taken over the response; it then closes the trace section that
     * onSuccess opened.
     */
    public final boolean tryHandleRefreshResult(final CommandResult rsp, final RequestBehavior request) {
        if (!(rsp.getData() instanceof IListRefreshDataProvider)) {
            return false;
        }
        final IListRefreshDataProvider result = (IListRefreshDataProvider) rsp.getData();
        final String ret = result.getResultCode();
        // With ret checking enabled, any ret other than "0" fails, including a null ret.
        final boolean retFailed = isRetCheckEnabled() && !"0".equals(ret);
        if (!retFailed && !shouldForceRefresh(result, ret)) {
            return false;
        }
        AppUtil.runOnMainThread(() -> handleEmptyResponse(retFailed, ret, request, rsp));
        TraceHelper.endSection();
        return true;
    }

    /**
     * The request started here is stored in previousRequest and cancelled by the next
     * startRemoteQuery. Each call replaces previousRequest without cancelling the one stored
     * before, and stores null when createRequest returns null.
     */
    public void attachRequestListener(final ResponseCallback listener) {
        final RequestBehavior request = createRequest(2);
        previousRequest = request;
        if (request == null) {
            return;
        }
        RequestExecutor.execute(request, listener);
    }

    /**
     * Order: store and log the raw data, notify onServerError, parse, notify onServerData, hand
     * the lists to CacheDispatcher, recycle the holder for type 2, post the swap to the main
     * thread, preload topNewsList, then report counts. A throw at any step, including
     * CacheProcessException from parseResponse, skips the remaining steps and ends the query
     * through handleProcessError.
     */
    @WorkerThread
    public final void onQueryAsync(final CommandResult rsp, final TNRequest call, final RequestBehavior request) {
        TraceHelper.beginSection("QN-itemCache-mQueryUpTask-" + getLogTag());
        try {
            final List<T> newsList = new ArrayList<>();
            final List<T> topNewsList = new ArrayList<>();
            Object data = rsp.getData();
            setQueryData(queryState, data);
            logNetworkData(queryState, data);
            notifyHttpStart(call, rsp);
            int newListCount = parseResponse(request, data, newsList, topNewsList);
            notifyListResult(queryState, legacyChannelKey, newsList, topNewsList);
            postCacheTask(request, (List) newsList, (List) topNewsList, data);
            // Recycling works on items before the main-thread swap replaces them.
            if (isPreloadQuery(queryState)) {
                getDataHolder().recycleDataHolder(items);
            }
            applyResultOnUi(newsList, topNewsList, newListCount);
            getDataHolder().preloadWithTiming(topNewsList, getChannelKey());
            reportRefreshCount(rsp, CollectionUtils.sizeOrZero(newsList), CollectionUtils.sizeOrZero(topNewsList));
        } catch (Exception e) {
            handleProcessError(rsp, e);
        }
        TraceHelper.endSection();
    }

    /**
     * Reports performance code 1 here on the worker thread; callbacks learn of the failure when
     * the dispatched task runs.
     */
    public final void handleProcessError(CommandResult rsp, Exception e) {
        TaskBridge.getDispatcher().post(() -> handleListException(e));
        reportPerformance(rsp, 1, null);
    }

    /**
     * The argument order differs from onQueryRunInUi: topNewsList becomes its all list.
     */
    public final void applyResultOnUi(List<T> newsList, List<T> topNewsList, int newListCount) {
        AppUtil.runOnMainThread(() -> onQueryRunInUi(newsList, newListCount, topNewsList));
    }

    /**
     * 查询数据入口
     *
     * @return 是否发起了请求，如果有正在执行的请求，则会跳过本次请求
     */
    public boolean queryNext(final int curQueryType, final int queryType, boolean immediately) {
        boolean success = true;
        TraceHelper.beginSection("QN-itemCache-queryNext-act:" + curQueryType + "-" + getLogTag());
        // Only an idle cache starts a query. Both fields are set before any early exit, so the
        // empty and local paths can report them and then reset the state.
        if (queryState == -1) {
            queryState = queryType;
            queryAction = curQueryType;
            // A paused channel never sends a request; the empty path returns the state to -1.
            if (ChannelInfoKt.getPausedChannelInfo(getChannelModel()) != null) {
                handleEmptyQuery(queryType);
                TraceHelper.endSection();
                return false;
            }
            // Channels that isPreloadedChannel reports replay memory data instead of sending a
            // request; queryLocal resets the state.
            if (isPreloadedChannel()) {
                queryLocal(queryType);
                TraceHelper.endSection();
                return false;
            }
            updateQueryState(queryState, forceRemote);
            logMessage("#queryNext %s，act：%s，查询类型：%s，强拉网络：%b，immediate：%b，已有数据 %d条",
                    getClass().getSimpleName() + "#" + hashCode(), ListItemUtils.getRefreshStateText(curQueryType),
                    ListItemUtils.getPullStateText(queryType), forceRemote, immediately, getItemCount());
            // Every state except 3 goes to the network. Example: a type 2 query with 20 cached
            // items and immediately true starts the request and also replays the 20 items with
            // local true, so the query stays active until the response arrives.
            if (needsRemoteQuery(queryState)) {
                RxBus.getDefault().publish(new PositionedChannel(queryState, getChannelKey()));
                startRemoteQuery(queryState);
                if (!isListEmpty() && immediately) {
                    if (ConfigSwitchUtil.getDisableBindContextInfo4InnerItem() && !hasLoadedData()) {
                        logMessage("#queryNext，未收到网络数据：%s，不显示缓存", ListItemUtils.getRefreshStateText(curQueryType));
                    } else {
                        logMessage("#queryNext，恢复展示内存数据 %d条，用于UI占位，等待网络新数据刷新", getItemCount());
                        postRefresh(queryState, true);
                    }
                }
                ChannelRefreshMonitor.forChannel(getChannelKey()).startRequestNetwork(getChannelKey(), curQueryType, queryState);
                PageViewRefreshCache.recordRefresh(getChannelKey(), curQueryType, queryState);
            } else {
                // A type 3 query replays memory only after a network result has been applied;
                // otherwise it ends at once with nothing delivered.
                if (queryType == 3 && hasLoadedData()) {
                    logMessage("#queryNext，恢复展示内存数据 %d条，无需请求网络", getItemCount());
                    postRefresh(queryState, false);
                } else {
                    logMessage("#queryNext，未发起网络请求（查询类型：%s）", ListItemUtils.getPullStateText(queryType));
                    resetQueryState();
                }
                success = false;
            }
        } else {
            logMessage("#queryNext，正在执行查询操作（查询类型：%s），跳过本次查询行为（查询类型：%s）",
                    ListItemUtils.getPullStateText(queryState), ListItemUtils.getPullStateText(queryType));
            success = false;
        }
        TraceHelper.endSection();
        return success;
    }

    /**
     * Either the item or its key may be given; a non-null item wins, and its key is recomputed
     * with getItemKey.
     */
    public void removeItem(T item, String id) {
        if (item != null) {
            id = getItemKey(item);
        } else if (!StringUtil.isEmpty(id)) {
            item = itemMap.get(id);
        }

        itemMap.remove(id);
        synchronized (LOCK) {
            keyList.remove(id);
        }
        items.remove(item);
    }

    /**
     * Each non-null item is removed by its key through removeItem.
     */
    public void removeItems(ArrayList<T> exitItems, List<Func1<T, Boolean>> extInters) {
        if (CollectionUtils.isEmpty(exitItems)) {
            return;
        }

        for (T item : exitItems) {
            if (item != null) {
                removeItem(item, "");
            }
        }
    }

    public void removeCallback(final CacheCallback2 callback) {
        callbacks.remove(callback);
    }

    /**
     * The action is computed by adjustPageType from queryAction, the refresh action stored by
     * queryNext. The cost is the pending request's network time, or -1 when there is no pending
     * request.
     */
    public final void reportRefreshEvent(String ret, String errorTip, int newsize) {
        new ReportEvent2.ReportEventBuilder().setId("ev_list_refresh")
                .setSource(PageReport.getPageView(null))
                .putParam("list_refresh_errcode", ret)
                .putParam("list_refresh_errmsg", errorTip)
                .putParam("list_refresh_action", LastReadHelperKt.adjustPageType(queryAction, getChannelModel()))
                .putParam("list_refresh_newsize", newsize)
                .putParam("chl_id", getChannelKey())
                .putParam("list_refresh_cost", pendingTask != null ? pendingTask.getNetworkTime() : -1)
                .report();
    }

    /**
     * Nothing is reported when PageViewRefreshCache returns no helper for the channel. Codes used
     * in this class: 0 with counts, 1 after a parse throw, 2 for ret failures or forced empty
     * resets, 3 for network errors.
     */
    public final void reportPerformance(CommandResult rsp, int errorCode, PropertiesSafeWrapper extras) {
        PageViewReportHelper helper = PageViewRefreshCache.take(getChannelKey());
        if (helper != null) {
            helper.setErrorCode(errorCode)
                    .setCommandResult(rsp)
                    .addExtras(extras)
                    .report();
        }
    }

    public final void reportRefreshCount(CommandResult rsp, int newSize, int allSize) {
        final PropertiesSafeWrapper extras = new PropertiesSafeWrapper();
        extras.put("new_refresh_count", newSize);
        extras.put("all_count", allSize);
        reportPerformance(rsp, 0, extras);
    }

    /**
     * Logs only when a query was active; calling it while idle changes nothing.
     */
    public void resetQueryState() {
        if (queryState != -1) {
            logData("#resetQueryState，重置请求状态，原请求类型：%s", ListItemUtils.getPullStateText(queryState));
            queryState = -1;
        }
    }

    /**
     * 将数据保存到本地磁盘文件
     */
    public final void scheduleSaveToFile() {
        if (!isTimelineCacheEnabled()) {
            return;
        }
        // The copy is taken on the calling thread, so the background save works on a fixed list
        // even if items is replaced in the meantime.
        final List<T> list = items;
        if (list != null && list.size() > 0) {
            final List<T> copy = new ArrayList<>(items);
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("AbsNewsCache#schedulePackToFile", 2) {
                @Override
                public void run() {
                    AbsNewsCache.this.saveCacheToFile(getCacheFileName(AbsNewsCache.this), copy);
                }
            });
        }
    }

    public final void setForceRemote(boolean remote) {
        this.forceRemote = remote;
    }

    public void setLoadMode(int loadmode) {
        this.loadMode = loadmode;
    }

    /**
     * Starts a network query in this order: cancel the listener request, build and tag the new
     * request, fire the start notifications, then either reuse a detail-page preload or execute
     * the request with this cache as callback.
     */
    public void startRemoteQuery(final int queryType) {
        final RequestBehavior previous = previousRequest;
        if (previous != null) {
            RequestExecutor.cancel(previous);
            previousRequest = null;
        }

        QueryTypeKt.setQueryType(currentRequest = createRequest(queryType), queryType);
        // responseOnMain receives isPreloadedChannelQuery(), which is false by default.
        if (currentRequest instanceof TNRequestBuilder) {
            ((TNRequestBuilder) currentRequest).responseOnMain(isPreloadedChannelQuery());
        }

        if (currentRequest != null) {
            // onNetworkError is sent with the current queryState before the start sequence; when
            // called from queryNext both arguments hold the same value.
            notifyRequestStop(currentRequest, queryState);
            notifyRequestState(currentRequest, queryType);
            logMessage("【Network】 #startRemoteQuery(%s)，发起网络请求：%s", getClass().getSimpleName(), RequestUrlHelperKt.buildRequestUrl(currentRequest));
            if (!tryUsePreload(queryType)) {
                pendingTask = RequestExecutor.execute(currentRequest, this);
            }
            // Runs after execute, so pendingTask is already set when callbacks hear of the start.
            handleQueryStart(queryState);
        } else {
            logMessage("【Network】 #startRemoteQuery，request为空，网络请求失败，查询类型：%d", queryType);
            handleQueryError(queryType, "创建request失败");
        }
    }

    /**
     * 停止当前的请求
     */
    public void stopRequestTask() {
        // Does nothing when idle; only currentRequest is cancelled here, and pendingTask is not
        // touched.
        if (queryState != -1) {
            queryState = -1;
            final RequestBehavior request = currentRequest;
            if (request != null) {
                RequestExecutor.cancel(request);
                currentRequest = null;
                logMessage("#stopRequestTask，取消网络请求");
            }
        }
    }

    @WorkerThread
    public final void loadCacheAsync() {
        // cacheLoaded is set before the emptiness and config checks, so an attempt skipped by
        // either check is not retried on a later call.
        if (cacheLoaded) {
            return;
        }
        cacheLoaded = true;
        if (!items.isEmpty()) {
            return;
        }
        if (!isTimelineCacheEnabled()) {
            return;
        }
        TraceHelper.beginSection("QN-itemCache-loadCacheAsync-" + getLogTag());
        // Items are restored only when the list is still empty. Each item passes through
        // update before being preloaded.
        CollectionUtils.addAllNonEmpty(items, loadCacheFromFile(cacheFileName));
        for (T item : items) {
            update(item);
        }
        getDataHolder().preloadWithTiming(items, getChannelKey());
        logMessage("网络数据加载失败，尝试加载磁盘数据：" + NewsChannelLog.dumpItemList(items));
        TraceHelper.endSection();
    }

    @CallSuper
    public void setChannelModel(@NonNull IChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    /**
     * Only updates an item already known by its key; an unknown item is not added, and false is
     * returned.
     */
    public boolean replaceExistingItem(T item) {
        if (item != null) {
            final String key = getItemKey(item);
            if (itemMap.containsKey(key)) {
                copyItemFields(item, itemMap.get(key));
                return true;
            }
        }
        return false;
    }

    public final void logMessage(final String message, final Object... args) {
        NewsChannelLog.logFormatted(getLogTag(), "Data", message, args);
    }

    /**
     * 添加监听缓存数据回调
     *
     * @param callback 回调函数
     */
    public void setItemCache(final CacheCallback2 callback) {
        callbacks.add(callback);
    }

    /**
     * Unregisters callback; null is allowed and only logs. The pending request is cancelled and
     * the state reset on every call, even when other callbacks remain, but currentRequest is
     * cancelled only once the set is empty.
     */
    public void setListCache(CacheCallback2 callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
        logData("#cache release，解注册：" + callback + "，剩余callback个数：" + callbacks.size());
        if (callbacks.isEmpty()) {
            stopRequestTask();
        }
        final TNRequest task = pendingTask;
        if (task != null) {
            task.cancelRequest();
        }
        resetQueryState();
    }

    /**
     * Only type 2 queries can reuse the detail page's preloaded result, and the preload is cleared
     * after one use. pendingTask is set to a freshly built request first, and that field is what
     * the background task hands to onSuccess along with the preloaded result.
     */
    public final boolean tryUsePreload(int queryType) {
        if (queryType == 2) {
            final CommandResult loadedData = DetailPageChannelPreLoader.getInstance().getPreLoadedData(getChannelKey());
            if (loadedData != null) {
                pendingTask = buildRequest(currentRequest);
                DetailPageChannelPreLoader.getInstance().clearPreLoad();
                TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("checkHadPreLoad") {
                    @Override
                    public void run() {
                        AbsNewsCache.this.onSuccess(AbsNewsCache.this.pendingTask, loadedData);
                    }
                });
                DetailPageChannelPreLoader.getInstance().log("已经预加载过数据，不再请求数据，channel：" + getChannelKey());
                return true;
            }
        }
        return false;
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public final void removeMarkerCallbacks() {
        CollectionUtils2.forEach(callbacks, callback -> removeMarkerCallback(callback));
    }

    /**
     * Overriding to return false lets a non-zero ret through to parsing; the forced-empty check in
     * shouldForceRefresh still applies.
     */
    public boolean isRetCheckEnabled() {
        return true;
    }

    /**
     * Read by the constructor and by updateQueryState. When true, the first query goes remote, and
     * a local-only query on an empty list becomes a type 2 query.
     */
    public boolean isAlwaysRefresh() {
        return false;
    }

    public boolean supportsLocalCache() {
        return true;
    }

    /**
     * 生成缓存数据结构
     */
    public abstract C createContainer();

    public abstract String getItemKey(T item);

    public int getDefaultPage() {
        return 1;
    }

    public abstract int getItemLimit();

    /**
     * Hook for the refresh count given to callbacks; it is called before items is cleared, with
     * the old list as curItems.
     */
    public int adjustQueryCount(List<T> curItems, List<T> newItems, int requestQueryType) {
        return requestQueryType;
    }

    /**
     * Type 2 results recycle the data holder's copy of the old items before the swap.
     */
    public boolean isPreloadQuery(int queryAction) {
        return queryAction == 2;
    }

    /**
     * Fill dailyList with the new full list and topNewsList with the all list, and return the
     * new-item count. Throwing CacheProcessException, or any other Exception, ends the query as a
     * failure.
     */
    public abstract int parseResponse(RequestBehavior request, Object data, List<T> dailyList, List<T> topNewsList) throws CacheProcessException;

    /**
     * 将缓存数据写入本地磁盘文件
     *
     * @param fileName 文件名
     */
    public abstract void saveCacheToFile(String fileName, List<T> items);

    /**
     * 获取新请求
     */
    public abstract RequestBehavior createRequest(int queryAction);

    public boolean isPreloadedChannelQuery() {
        return false;
    }

    /**
     * State 3 is the only local-only state.
     */
    public final boolean needsRemoteQuery(int queryType) {
        return queryType != 3;
    }

    /**
     * 从本地磁盘文件中读取缓存数据，以供显示
     *
     * @param fileName 文件名
     */
    public abstract List<T> loadCacheFromFile(String fileName);

    /**
     * 将当前数据和refreshItem合并
     */
    public abstract void copyItemFields(@NonNull T item, @NonNull T refreshItem);

    @Override
    public boolean isExpired() {
        return CacheChecker.check(this);
    }

    /**
     * Thrown by parseResponse; onQueryAsync catches it like any other Exception.
     */
    @VisibleForTesting
    public static final class CacheProcessException extends Exception {
        public CacheProcessException(String msg) {
            super(msg);
        }
    }
}
