/*
 * Loads and tracks one audio channel's item list through a single item cache, obtained at
 * construction and bound to this loader as its callback. Callers start queries with resetWithItem,
 * startReset2 or startLoadMore2, and the cache answers through the CacheCallback methods. Most of
 * those methods hand off to CacheNotifier or CacheCallbackDispatchKt. Completed data, status and
 * count changes become TingTingDataRefreshEvent posts on RxBus. The reportChannel value set by
 * resetWithItem is kept until the next network completion, which copies it into the channel and
 * clears it.
 */
package com.tencent.news.audio.tingting.fetcher;

import androidx.annotation.NonNull;

import com.tencent.news.arch.CacheItemUtils;
import com.tencent.news.audio.list.AudioLogger;
import com.tencent.news.audio.list.page.AlbumAudioLimitCache;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheCallbackDispatchKt;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.CacheNotifier;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据加载器
 * 使用系统缓存管理，一个频道创建一个实例
 */
public class TingTingDataLoader implements CacheCallback {

    public TingTingChannel channel;
    public AbsNewItemCache cache;
    /**
     * Set by resetWithItem and cleared to an empty string once a non-local query completes, so
     * each value applies to one network result.
     */
    public String reportChannel;

    public TingTingDataLoader(@NonNull TingTingChannel channel) {
        super();
        this.channel = channel;
        // Falls back to CacheItemUtils with index 0 when the manager returns no cache for this
        // channel.
        cache = NewsCacheManager.getInstance().createNewsCache(channel, channel.getChannelType(), channel.getCacheType());
        if (cache == null) {
            cache = CacheItemUtils.getCacheItemOrNull(channel, 0);
        }
        // Registration comes after the fallback so whichever cache was finally chosen reports its
        // results to this loader.
        cache.setItemCache(this);
    }

    /**
     * Uses the same tag text as LOG_TAG, so output from this helper and from direct logger calls
     * is grouped together.
     */
    public static void log(String msg) {
        AudioLogger.getInstance().info("TingTingDataLoader", msg);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        CacheNotifier.notifyFailure(this, errorCode, errorMsg);
    }

    @Override
    public void onResult(QueryResponse queryResponse) {
        CacheNotifier.notifyEvent(this, queryResponse);
    }

    @Override
    public void onCacheHit(RequestBehavior curType, int switchFrom) {
        CacheCallbackDispatchKt.dispatchCacheHit(this, curType, switchFrom);
    }

    @Override
    public void onCacheMiss(RequestBehavior curType, int switchFrom) {
        CacheCallbackDispatchKt.dispatchCacheMiss(this, curType, switchFrom);
    }

    @Override
    public void onServerData(int newsNum, String markStr, List newsList, List newsIdList) {
        CacheCallbackDispatchKt.dispatchServerData(this, newsNum, markStr, newsList, newsIdList);
    }

    @Override
    public void onNetworkError(RequestBehavior curType, int switchFrom) {
        CacheCallbackDispatchKt.dispatchNetworkError(this, curType, switchFrom);
    }

    @Override
    public void onServerError(int errType, TNRequest request, CommandResult response) {
        CacheCallbackDispatchKt.dispatchServerError(this, errType, request, response);
    }

    @Override
    public void onStatus(int status, String fromGuid, String uin) {
        // The status value becomes the queryType of an event whose success flag is false.
        postRefreshEvent(status);
    }

    public void resetWithItem(String ref, Item audioItem) {
        if (channel == null) {
            return;
        }
        // Returns early while the cache is not idle so a reset never overlaps a query already in
        // flight.
        if (!cache.isIdle()) {
            AudioLogger.getInstance().info(LOG_TAG, "cache正在查询中，跳过 startResetWithItem");
            return;
        }
        log(StringUtil.formatSafe("startResetWithItem:%s", ItemStaticMethod.getDebugStr(audioItem)));
        // Stored before the cache-type branch, so it is kept even when the cache is neither of the
        // two handled types and no query starts.
        this.reportChannel = ref;
        // AlbumAudioLimitCache only gets the new item here and no query is started.
        // BottomRadioListFetcher gets the current item set and its list cleared before a fresh
        // queryNext.
        if (cache instanceof AlbumAudioLimitCache) {
            ((AlbumAudioLimitCache) cache).onItemUpdated(audioItem);
        } else if (cache instanceof BottomRadioListFetcher) {
            ((BottomRadioListFetcher) cache).setCurrentItem2(audioItem);
            ((BottomRadioListFetcher) cache).clearItems2();

            cache.queryNext(9, 2, false);
        }

    }

    public void startReset2() {
        if (channel == null) {
            return;
        }
        if (!cache.isIdle()) {
            AudioLogger.getInstance().info(LOG_TAG, "cache正在查询中，跳过 startReset");
            return;
        }
        log("startReset()");
        // Same arguments as the reset in resetWithItem except for the final flag, which is true
        // here.
        cache.queryNext(9, 2, true);
    }

    public void startLoadMore2() {
        if (channel == null) {
            return;
        }
        log("startLoadMore()");
        // Unlike the two reset paths, this does not check isIdle before querying.
        cache.queryNext(3, 1, false);
    }


    /**
     * Works on a copy from the cache, so the returned list can be changed without touching cached
     * items. For channel id "news_news_audio" only items with picShowType 632 are kept. For
     * example, items with types 632, 0 and 632 yield a list of two. Other channels get the full
     * copy.
     */
    public List<Item> getFilteredItems() {
        List<Item> items = cache.getItemsCopy();
        if ("news_news_audio".equals(channel.chlid)) {
            List<Item> filterItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                if (item.picShowType == 632) {
                    filterItems.add(item);
                }
            }
            return filterItems;
        }
        return items;
    }


    public TingTingChannel getChannel() {
        return channel;
    }

    public void onQueryComplete2(int opType, String id_flag, List<Item> allItems, int ver, int mode,
                                  List<Item> newItems, CacheKeyHolder cacheKeyHolder, String curDataRequestType,
                                  boolean isLocal, boolean isArticleFromCache, long sessionId) {
        if (cache == null) {
            return;
        }
        // Only opType values 0, 1 and 2 reach the network branch below. Any other value gets just
        // the local event and the context tagging.
        boolean isNewsType = opType == 1,
                isReset = opType == 0,
                isLoadMore = opType == 2;
        int newItemCount = newItems == null ? 0 : newItems.size();
        // Local results with at least one item post an event whose first flag is true unless the
        // cache is a BottomRadioListFetcher.
        if (isLocal && !CollectionUtils.isEmpty(allItems)) {
            RxBus.getDefault().publish(new TingTingDataRefreshEvent(!(cache instanceof BottomRadioListFetcher), channel,
                    true, opType, isCacheReady()));
        }
        // Runs for local and network results alike, tagging every item in allItems.
        ListContextInfoBinder.setContextTypeForAll("tingting", allItems);
        if (!isLocal && (isNewsType || isReset || isLoadMore)) {
            channel.setReportChannel(reportChannel);
            reportChannel = "";
            TingTingDataRefreshEvent refreshEvent;
            // A result with new items records a timestamp for the channel id and posts a success
            // event carrying the count. For news or reset queries it also refills the play list,
            // but only when the play list manager is on this channel.
            if (newItemCount > 0) {
                AudioPlayUtils.recordTimestamp(channel.chlid);

                refreshEvent = new TingTingDataRefreshEvent(false, channel,
                        true, opType, isCacheReady());
                refreshEvent.newItemCount = newItemCount;
                RxBus.getDefault().publish(refreshEvent);
                if (isNewsType || isReset) {
                    log("onQueryComplete() result ok, all size :" + (allItems != null ? allItems.size() : 0));
                    if (PlayListManager.getInstance().isChannelId(getChannelId())) {
                        PlayListManager.getInstance().addAll(TingTingFetcherCache.getItems(channel));
                    }
                }
            } else {
                // An empty network result posts an event with success and needRefresh both false.
                log("onQueryComplete() result is empty");
                refreshEvent = new TingTingDataRefreshEvent(false, channel, false, opType, false);
                RxBus.getDefault().publish(refreshEvent);
            }
        }
    }

    public final void postRefreshEvent(int opType) {
        TingTingDataRefreshEvent refreshEvent = new TingTingDataRefreshEvent(false, channel,
                false, opType, isCacheReady());
        RxBus.getDefault().publish(refreshEvent);
    }

    public boolean isCacheLoaded() {
        // True only when the cache is loading and its query state equals 1.
        return cache.isLoading() && cache.getQueryState() == 1;
    }

    public boolean isCacheReady() {
        // This value fills the needRefresh field of the events posted here.
        return cache.isLoading();
    }

    public final String getChannelId() {
        // Returns an empty string rather than null when no channel is set.
        return channel == null ? "" : channel.getUniqueId();
    }

    @Override
    public void onDataLoaded(int opType, String id_flag, List allItems, int ver, int mode,
                             List newItems, Object cacheKeyHolder, String curDataRequestType,
                             boolean isLocal, boolean isArticleFromCache, long sessionId) {
        // The raw lists and key holder are passed through unchecked and the holder is cast, so a
        // holder of another type fails with ClassCastException.
        onQueryComplete2(opType, id_flag, allItems, ver, mode, newItems, (CacheKeyHolder) cacheKeyHolder, curDataRequestType, isLocal, isArticleFromCache, sessionId);
    }

    private static final String LOG_TAG = "TingTingDataLoader";

    @Override
    public void onCountChanged(int newCount) {
        // The new count travels through postRefreshEvent, so it arrives as the event's queryType.
        postRefreshEvent(newCount);
    }
}
