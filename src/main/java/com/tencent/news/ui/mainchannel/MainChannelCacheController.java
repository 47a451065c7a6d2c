/*
 * Connects a channel content view to its news item cache: bindChannel picks a cache type and
 * creates the cache, queryCache asks it for data, and the cache callbacks come back here and are
 * forwarded to the view or to shared helpers. The queryType field holds the type chosen at binding
 * and is what the status callbacks report to the view. Members that use cache without a null check
 * need bindChannel to have run first. Query results also update refresh times, hot feed and
 * exposure data and, for some channels, the last-read record.
 */
package com.tencent.news.ui.mainchannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.arch.struct.loader.ChannelCacheHelper;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheCallback2;
import com.tencent.news.cache.item.CacheCallbackDispatchKt;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.CacheNotifier;
import com.tencent.news.cache.item.LastReadHelperKt;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.cache.item.NewsItemCache;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.config.ChannelShowType;
import com.tencent.news.hot.service.HotFeedDataManager;
import com.tencent.news.hot.service.HotListExposureHandler;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.listitem.AutoLoopStopRecorder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

/**
 * 频道列表的缓存封装，负责缓存数据的存取，并把查询结果回调给频道视图
 * */

public class MainChannelCacheController implements CacheCallback2, CacheCallback {
    /**
     * -1 means unresolved; bindChannel looks up a fresh cache type only while the field holds -1.
     */
    public int queryType;
    public AbsChannelContentView channelView;

    public AbsNewItemCache cache;

    public MainChannelCacheController(AbsChannelContentView channelView) {
        this.queryType = -1;
        this.channelView = channelView;
    }

    /**
     * 解除与缓存的绑定并重置查询类型
     */
    public void detachCache() {
        cache.setListCache(this);
        // Resetting to -1 makes the next bindChannel look the cache type up again instead of
        // reusing the old one.
        queryType = -1;
    }

    /**
     * 获取已经缓存的数据
     */
    public Item getCachedItem(String id) {
        // Empty ids return null without touching the cache; otherwise the cache is read directly,
        // so a cache must be bound.
        return StringUtil.isEmpty(id) ? null : cache.getItemById(id);
    }

    /**
     * 检查指定文章是否已在缓存中
     */
    public boolean hasCachedItems(String id) {
        return StringUtil.isEmpty(id) ? false : cache.containsId(id);
    }

    public void removeCachedItem(Item item) {
        cache.replaceExistingItem(item);
    }

    /**
     * 点击不感兴趣时，从缓存中删除该条目
     */
    public void onItemDisliked(Item item){
        NewsChannelLog.logFormatted(channelView.getChannel(), "MainChannelCacheController", "点击不感兴趣：%s", ItemStaticMethod.getDebugStr(item));
        // Items implementing IStreamItem stay in the cache. For other items with a recommended
        // video, the item right after them is removed too, then the item itself.
        if (!(item instanceof IStreamItem)) {
            // 带有推荐视频时，把关联的条目也一并删除
            if (item.hadRecommendTLVideo()) {
                Item nextItem = cache.getNextItem(item);
                if (nextItem != null) {
                    cache.removeItem(nextItem, "");
                }
            }
            cache.removeItem(item, "");
        }
    }

    /**
     * 查询缓存
     */
    public boolean queryCache(int dataSize, boolean runtimeFix) {

        if (AppUtil.isDebugMode() && "news_video_top".equals(channelView.getChannel())) {
            System.currentTimeMillis();
        }

        // This local queryType shadows the field: the resolved type drives this query only, while
        // the field keeps the type from bindChannel.
        int queryType = ChannelRefreshHelper.resolveQueryType(channelView.getStickChannel(), dataSize, runtimeFix);

        // For type 2 the runtime fix is turned off when the remote switch that disables context
        // binding for inner items is on.
        if (queryType == 2 && ConfigSwitchUtil.getDisableBindContextInfo4InnerItem()) {
            runtimeFix = false;
        }

        this.recordQueryType(queryType);

        // 回调一次,以改变状态等
        if (queryType != -5 && channelView.onBeforeQueryCache(queryType, dataSize)) {
            return cache.queryNext(dataSize, queryType, runtimeFix);
        }

        NewsChannelLog.logFormatted(channelView.getChannel(), "MainChannelCacheController", "取消查询请求，查询类型：%d", queryType);
        channelView.onQueryCancelled(queryType, dataSize);
        return false;
    }

    /**
     * 刷新频道
     */
    public void refreshChannel() {
        // Asks with a data size of 7 and the runtime fix on; the actual query type still comes
        // from ChannelRefreshHelper.
        this.queryCache(7, true);
    }

    @Override
    public void onResult(QueryResponse parse) {
        CacheNotifier.notifyEvent(this, parse);
    }

    @Override
    public void onServerData(int queryType, String channelKey, List respCollection, List attachIds) {
        CacheCallbackDispatchKt.dispatchServerData(this, queryType, channelKey, respCollection, attachIds);
    }

    @Override
    public void onCacheHit(final RequestBehavior behavior, final int queryType) {
        CacheCallbackDispatchKt.dispatchCacheMiss(this, behavior, queryType);
    }

    @Override
    public void onCacheMiss(final RequestBehavior behavior, final int queryType) {
        LastReadHelperKt.onBeforeStartReset(cache, behavior, queryType);
    }

    @Override
    public void onNetworkError(final RequestBehavior behavior, final int queryType) {
        CacheCallbackDispatchKt.dispatchNetworkError(this, behavior, queryType);
    }

    @Override
    public void onStatus(int priority, String channelKey, String toast) {
        channelView.onQueryError(priority, queryType, toast);
    }

    @Override
    public void onFailed(int priority, String errorCode) {
        channelView.onStartQueryFromServer(priority, queryType);
    }

    @Override
    public void onCountChanged(int countChanged) {
        channelView.onQueryEmpty(countChanged, queryType);
    }

    @Override
    public void onDataLoaded(final int key, String channelId, List itemList, int len, int newcount, final List locDatas, final Object cacheKeyHolder, String channelTitle, boolean isFromCache, boolean oldToNew, final long updateTime) {
        // The untyped holder from the cache is cast to CacheKeyHolder, so any other type throws a
        // ClassCastException here.
        onQueryResult(key, channelId, itemList, len, newcount, locDatas, (CacheKeyHolder) cacheKeyHolder, channelTitle, isFromCache, oldToNew, updateTime);
    }

    @Override
    public void onServerError(int priority, TNRequest req, CommandResult result) {
        // The result data is cast to IListRefreshDataProvider; a null data object or a null news
        // list ends the handling.
        IListRefreshDataProvider listData = (IListRefreshDataProvider) result.getData();
        if (listData == null) return;
        List<Item> newsList = listData.getNewsList();
        if (newsList == null) return;
        // If the hot feed service is registered, the list is handed over to request items up to
        // the cache's item limit, with results inserted back through onItemUpdated, and is then
        // updated and cached under this channel.
        HotFeedDataManager hotFeedDataManager = Services.get(HotFeedDataManager.class);
        if (hotFeedDataManager != null) {
            hotFeedDataManager.requestItems(channelView.getChannel(), priority, getCacheCount(), newsList, this::onItemUpdated);
            hotFeedDataManager.updateItems(channelView.getChannel(), newsList);
            hotFeedDataManager.cacheItems(channelView.getChannel(), newsList);
        }
    }

    /**
     * Returns the cache's item limit, or 0 before a cache is bound.
     */
    public int getCacheCount() {
        int count = 0;
        if (cache != null) {
            count = cache.getItemLimit();
        }
        return count;
    }

    public void onQueryResult(int priority, String channel, List<Item> ids, int len, int newDataSize, List<Item> locData,
                              CacheKeyHolder cacheKeyHolder, String channelTitle, boolean isFromCache, boolean oldToNew,
                              long updateTime) {

        // Priorities 1, 0 and 2 are the first, automatic and manual loads. Example: a manual load
        // from the network saves the refresh time, reports the ids to HotSpotRefreshManager and
        // clears the channel's auto-play stop records; a first load only saves the refresh time;
        // cached results do none of this.
        boolean isFirst = priority == 1;
        boolean isAuto = priority == 0;
        boolean isMan = priority == 2;

        // 非缓存数据时记录频道刷新时间
        if (!isFromCache && (isFirst || isAuto || isMan)) {
            ChannelRefreshHelper.saveChannelRefreshTime(channelView.getChannel(), System.currentTimeMillis());
            if (isMan || isAuto) {
                HotSpotRefreshManager.onChannelDataLoaded(ids, channelView.getChannel(), System.currentTimeMillis(), false);
            }
            // 清空此列表的自动播停留记录
            if (isMan) {
                AutoLoopStopRecorder.clearChannel(channelView.getChannel());
            }
        }


        // The exposure handler gets the local list before the view changes.
        Services.call(HotListExposureHandler.class).setItems(locData);

        // 执行查询结果,改变UI之前
        channelView.onBeforeQueryComplete(priority, ids, len, locData, cacheKeyHolder, queryType, channelTitle, isFromCache);
        // 实际的页面刷新
        channelView.onQueryCompleted(priority, ids, len, newDataSize, locData, cacheKeyHolder, queryType, cache.isLoading(), false, isFromCache, updateTime);

        // For channels whose getInt30 value is 99, the read record is saved 100 ms later on the
        // main thread, using the cache's item limit and the delivered local list.
        if (null != cache && ChannelModelExtras.getInt30(cache.getChannelModel(), 0) == 99) {
            AppUtil.postToMainThreadDelayed(() -> {
                markLastRead(locData);
            }, 100);
        }
    }

    private void markLastRead(List<Item> list) {
        LastReadHelperKt.saveReadRecord(cache.getChannelModel(), cache.getItemLimit(), list);
    }


    /**
     * 绑定缓存到指定频道
     */
    public void bindChannel(@NonNull IChannelModel channel, String channelId) {
        // The first bind takes the cache type stored for the channel key, else the channel's
        // getInt30 value with a default of 10 for news-limit-or-IP channels and 0 otherwise.
        // Example: a plain channel with no stored type and no extra value gets 0.
        if (queryType == -1) {
            Integer cacheType = ChannelDataHelper.getCacheType(channel.getChannelKey());
            if (cacheType != null) {
                queryType = cacheType;
            } else {
                queryType = ChannelModelExtras.getInt30(channel, ChannelShowType.ChannelShowTypeChecks.isNewsLimitOrIpChannel(channel.getChannelShowType()) ? 10 : 0);
            }
        }
        // Every bind passes the type through ChannelCacheHelper, even one kept from an earlier
        // bind, and creates a new cache that reports back to this controller.
        queryType = ChannelCacheHelper.resolveCacheType(channel, queryType);
        cache = NewsCacheManager.getInstance().createNewsCache(channel, channelId, queryType);
        cache.setItemCache(this);
    }

    public static boolean isLocalCacheController(@Nullable MainChannelCacheController controller) {
        return controller != null && controller.hasLocalCache();
    }

    /**
     * Only a NewsItemCache counts as local; a null or other cache returns false.
     */
    public final boolean hasLocalCache() {
        return cache instanceof NewsItemCache;
    }

    public AbsNewItemCache getCache() {
        return cache;
    }

    public void recordQueryType(int type) {

    }

    public void onItemUpdated(List<Item> allData, Item newItem) {
        if (cache != null) {
            // Inserts at position -1; does nothing before a cache is bound.
            cache.insertItems(allData, newItem, -1);
        }
    }
}
