/*
 * Loads pages of related videos for one detail item through a LiveTagNewsCache and reports the
 * results through callbacks set by the caller. setChannelInfo, or obtainCache once a channel is
 * set, builds the cache with cacheListener wired in. refresh then asks that cache for the next
 * page. The cache answers through cacheListener: loaded data goes to successCallback as a
 * ListDataBuilder, status and empty-count events go to errorCallback, and failures go to
 * relateErrorCallback. pageIndex lives on the loader and is copied into the cache whenever either
 * one is created or changed.
 */
package com.tencent.news.live.controller;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.framework.list.mvp.ListDataBuilder;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.live.cache.LiveTagNewsCache;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.CacheType;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class RelateVideoLoader implements RecommendCallback {
    /**
     * Built once in the constructor and handed to every cache that loadCache creates, so a rebuilt
     * cache reports to the same callbacks.
     */
    public CacheCallback<Item, CacheKeyHolder> cacheListener;
    public ChannelInfo channelInfo;
    public LiveTagNewsCache cache;
    public Action2<Integer, String> errorCallback;
    public String extraParam;
    public Item item;
    public String relateId;
    public Action2<Integer, String> relateErrorCallback;
    public Action1<ListDataBuilder> successCallback;
    public int pageIndex = 0;

    public RelateVideoLoader(Item item, String relateId, String extraParam) {
        this.cacheListener = new CacheCallback<Item, CacheKeyHolder>() {
            @Override
            public void onStatus(int code, String info, String message) {
                // Only the code and message are forwarded; the info argument is dropped.
                RelateVideoLoader.this.notifyError(code, message);
            }

            @Override
            public void onDataLoaded(int offset, String tag, List<Item> items, int pageSize, int limit, List<Item> extraItems, CacheKeyHolder cacheKeyHolder, String extraInfo, boolean noMore, boolean refreshed, long timestamp) {
                if (RelateVideoLoader.this.successCallback != null) {
                    // hasMore comes from cache.isLoading(), count is the fixed defaultCacheType
                    // value 22, and tag falls back to an empty string when the key holder is null.
                    RelateVideoLoader.this.successCallback.call(new ListDataBuilder().setOffset(offset).setItems(items).setExtraItems(extraItems).setPageSize(pageSize).setNoMore(noMore).setCount(RelateVideoLoader.this.defaultCacheType()).setHasMore(RelateVideoLoader.this.cache.isLoading()).setTag(StringUtil.nullToEmpty(cacheKeyHolder != null ? cacheKeyHolder.key : "")).setLimit(limit).setTimestamp(timestamp));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures go to relateErrorCallback, not errorCallback, and are ignored when it
                // is unset.
                if (RelateVideoLoader.this.relateErrorCallback != null) {
                    RelateVideoLoader.this.relateErrorCallback.call(Integer.valueOf(code), message);
                }
            }

            @Override
            public void onNetworkError(RequestBehavior request, int queryType) {
                // Attach the related-news context of the current item to the outgoing request
                if (RelateVideoLoader.this.item != null) {
                    // A TNRequestBuilder gets the context as interceptors. Any other request type
                    // gets the same item, context type and page type through
                    // ListContextInfoBinder. With a null item the request is left unchanged.
                    if (request instanceof TNRequestBuilder) {
                        TNRequestBuilder builder = (TNRequestBuilder) request;
                        builder.addTNInterceptor(new ContextInfoInterceptor(RelateVideoLoader.this.relateId, "detail", "relate_news"));
                        builder.addTNInterceptor(new ArticleParamInterceptor(false, RelateVideoLoader.this.item));
                    } else {
                        ListContextInfoBinder.putIdentifyItem(request, RelateVideoLoader.this.item);
                        ListContextInfoBinder.putContextType(request, "relate_news");
                        ListContextInfoBinder.putPageType(request, "detail");
                    }
                }
            }

            @Override
            public void onCountChanged(int code) {
                // An empty-count event is reported as an error with a fixed empty-data message.
                RelateVideoLoader.this.notifyError(code, "数据为空");
            }
        };
        this.item = item;
        this.relateId = relateId;
        this.extraParam = extraParam;
    }

    /**
     * Writes the fallback id back into relateId, so later calls and new caches reuse it.
     */
    public final String resolveRelateId() {
        if (StringUtil.isEmpty(this.relateId)) {
            this.relateId = "tl_relate_video";
        }
        return StringUtil.nullToEmpty(this.relateId);
    }

    public final void loadCache() {
        ChannelModelExtras.setDetailItem(this.channelInfo, this.item);
        // channelInfo must already be non-null because getNewsChannel is called on it. Any
        // previous cache is replaced without being detached here.
        this.cache = new LiveTagNewsCache(this.channelInfo, resolveRelateId(), this.channelInfo.getNewsChannel());
        this.cache.setItemCache(this.cacheListener);
        // The stored pageIndex is applied here, so a value set before the cache existed still
        // takes effect.
        this.cache.setLoadMode(this.pageIndex);
        this.cache.setShowLeftImage(this.extraParam);
    }

    public final String getChannelName() {
        return ChannelInfo.getChannel(this.channelInfo);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        if (this.cache != null) {
            // When no cache exists yet, only the field is updated, and loadCache applies it later.
            this.cache.setLoadMode(pageIndex);
        }
    }

    /**
     * Playback changes are not used by this loader.
     */
    @Override
    public void onPlayingItemChanged(int position, Item item, Item nextItem) {
    }

    @Override
    public void onItemUpdated(Item item) {
    }

    public RelateVideoLoader setSuccessCallback(Action1<ListDataBuilder> callback) {
        this.successCallback = callback;
        return this;
    }

    public RelateVideoLoader setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        // Each call rebuilds the cache at once, so item and relateId must be settled before the
        // channel is set.
        loadCache();
        return this;
    }

    public RelateVideoLoader setErrorCallback(Action2<Integer, String> callback) {
        this.errorCallback = callback;
        return this;
    }

    public final void notifyError(int code, String message) {
        if (this.errorCallback != null) {
            this.errorCallback.call(Integer.valueOf(code), message);
        }
    }

    @CacheType
    public final int defaultCacheType() {
        return 22;
    }

    public void detachListener() {
        if (this.cache != null) {
            // Passes the listener to setListCache and then drops the reference, so the next
            // obtainCache builds a fresh cache.
            this.cache.setListCache(this.cacheListener);
            this.cache = null;
        }
    }

    public AbsNewItemCache obtainCache() {
        if (this.cache == null) {
            // Lazily rebuilds the cache after detachListener; this requires channelInfo to have
            // been set.
            loadCache();
        }
        return this.cache;
    }

    public RelateVideoLoader refresh(int action, boolean force) {
        int queryType = ChannelRefreshHelper.resolveQueryType(getChannelName(), action, force);
        // Query type 2 always forces the request: for example, refresh(action, false) with a
        // resolved type of 2 calls queryNext(action, 2, true).
        if (queryType == 2) {
            force = true;
        }
        // -1 means the query is cancelled
        if (queryType != -1) {
            obtainCache().queryNext(action, queryType, force);
            return this;
        }
        // A cancelled query is only logged, and the loader is returned either way so calls can
        // still be chained.
        NewsChannelLog.logFormatted(getChannelName(), "LiveVideoDataLoader", "取消查询请求，查询类型：%d", Integer.valueOf(queryType));
        return this;
    }
}
