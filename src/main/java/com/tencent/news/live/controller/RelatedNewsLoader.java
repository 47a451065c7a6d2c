/*
 * Loads the related-news list for one item through a news cache and forwards the cache's events to
 * callbacks the caller supplies. The caller chains setters for the callbacks and the channel info.
 * setChannelInfo builds the cache, and getOrCreateCache builds it lazily otherwise; the content
 * type, cache type and key all come from the channel and source. cancelQuery asks that cache for
 * the next page. A single cacheListener turns each cache event into a call on the matching
 * callback, packs loaded lists into a ListDataBuilder, and in onNetworkError tags the given
 * request with the item and a detail/relate_news context.
 */
package com.tencent.news.live.controller;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.ads.request.ShortVideoExtraInfo;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.framework.list.mvp.ListDataBuilder;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.CacheType;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 *  直播列表数据请求及管理
 */
public class RelatedNewsLoader implements RecommendCallback {


    /**
     * Item the related list belongs to; when null, requests carry no item parameters and no news
     * id.
     */
    @Nullable
    private Item newsItem;

    /**
     * Content type for the cache. After the first getContentType call, an empty value has been
     * replaced by "shortvideo", so getSource returns that value too.
     */
    private String source;

    /**
     * Used only when building ArticleParamInterceptor; the two-argument constructor sets it to
     * true.
     */
    private boolean autoRefresh;

    public RelatedNewsLoader(@Nullable Item item, String source) {
        this(item, source, true);
    }

    public RelatedNewsLoader(@Nullable Item item, String source, boolean autoRefresh) {
        newsItem = item;
        this.source = source;
        this.autoRefresh = autoRefresh;
    }

    //===========直播列表view callback===========


    @VisibleForTesting
    public Action1<ListDataBuilder> dataCallback;
    /**
     * Called from onServerError only when the result data is an IListRefreshDataProvider; other
     * results reach no callback.
     */
    private Action2<Integer, IListRefreshDataProvider> refreshCallback;
    private Action1<Integer> progressCallback;
    /**
     * Receives the status and the third argument of onStatus; the middle string is not forwarded.
     */
    private Action2<Integer, String> failCallback;
    private Action2<Integer, String> errorCallback;

    public RelatedNewsLoader setRefreshCallback(Action2<Integer, IListRefreshDataProvider> o) {
        this.refreshCallback = o;
        return this;
    }

    public RelatedNewsLoader setFailCallback(Action2<Integer, String> o) {
        failCallback = o;
        return this;
    }

    public RelatedNewsLoader setProgressCallback(Action1<Integer> o) {
        this.progressCallback = o;
        return this;
    }


    /**
     * The mode is stored and also pushed into the current cache, and createCache applies it to
     * later caches, so calling this before or after setChannelInfo gives the same mode.
     */
    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        if(cache != null) {
            ((AbsNewsCache)cache).setLoadMode(cacheMode);
        }
    }

    private int cacheMode;

    public RelatedNewsLoader setDataCallback(Action1<ListDataBuilder> dataCallback) {
        this.dataCallback = dataCallback;
        return this;
    }


    @Override
    public void onPlayingItemChanged(int position, Item lastItem, Item item) {
    }

    @Override
    public void onItemUpdated(Item item) {
    }

    //===========cache===========
    public RelatedNewsLoader setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        // Builds a new cache on every call, replacing any earlier cache and its key.
        createCache();
        return this;
    }

    /**
     * Hands the listener to the cache through setListCache and then drops the reference, so the
     * next getOrCreateCache builds a fresh cache.
     */
    public void release() {
        if(cache != null) {
            ((AbsNewsCache)cache).setListCache(cacheListener);
            cache = null;
        }
    }

    public final String getContentType() {
        // Writes the default back into the field rather than only returning it.
        if(StringUtil.isEmpty(source)) source = "shortvideo";
        return StringUtil.nullToEmpty(source);
    }

    /**
     * Builds the cache from whatever channelInfo holds at the moment of the first call.
     */
    public AbsNewItemCache getOrCreateCache() {
        if (cache == null) {
            createCache();
        }
        return cache;
    }

    /**
     * Null until a cache has been created.
     */
    public String getCacheKey() {
        return cacheKey;
    }

    @CacheType
    public int getCacheType() {
        // Resolved again on each call, so it always follows the current channelInfo.
        return NewsCacheManager.getInstance().resolveRefreshType(channelInfo);
    }

    private String cacheKey;
    private AbsNewItemCache cache;
    protected ChannelInfo channelInfo;

    public final String getChannel() {
        return ChannelInfo.getChannel(channelInfo);
    }

    public final void createCache() {
        cache = NewsCacheManager.getInstance().createNewsCache(channelInfo, getContentType(), getCacheType());
        // The listener is attached here, so every cache built through this method reports to the
        // same callbacks.
        cache.setItemCache(cacheListener);
        cache.setLoadMode(cacheMode);
        // Built from the same channel, content type and cache type as the cache above, so key and
        // cache match while channelInfo is unchanged.
        cacheKey = NewsCacheManager.getInstance().buildCacheKey(channelInfo, getContentType(), getCacheType());
    }


    public RelatedNewsLoader cancelQuery(int rcmMode, boolean withMoreCache) {
        final String channel = getChannel();
        // a resolved query type of -1 skips the request
        int queryType = ChannelRefreshHelper.resolveQueryType(channel, rcmMode, withMoreCache);
        // Query type 2 always loads with more cache, whatever the caller passed. For example,
        // resolveQueryType returning 2 with withMoreCache false still calls queryNext(rcmMode, 2,
        // true).
        if (queryType == 2) withMoreCache = true;
        // Even a valid query type is only sent while the personalized switch is open; otherwise
        // only the query type is logged.
        if (queryType != -1 && PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            getOrCreateCache().queryNext(rcmMode, queryType, withMoreCache);
        } else {
            NewsChannelLog.logFormatted(channel, "LiveVideoDataLoader", "取消查询请求，查询类型：%d", queryType);
        }
        return this;
    }


    private Action1<ListDataBuilder> getDataCallback() {
        return dataCallback;
    }

    private String getNewsId() {
        return newsItem != null ? newsItem.getId() : null;
    }


    //=========CacheListener====
    private CacheCallback<Item, CacheKeyHolder> cacheListener = new CacheCallback<Item, CacheKeyHolder>() {


        @Override
        public void onDataLoaded(int dataType, String originalUrl, List<Item> modDataList, int requestMode, int retCode, List<Item> normalDataList, CacheKeyHolder obj, String errMsg, boolean isHisCache, boolean isStoreCache, long subTab) {
            // Arguments are passed in the same order, so errMsg, isHisCache and isStoreCache
            // arrive as tag, isEnd and hasMore.
            handleDataLoaded(dataType, originalUrl, modDataList, requestMode, retCode, normalDataList, obj, errMsg, isHisCache, isStoreCache, subTab);

        }


        @Override
        public void onStatus(int status, String s, String msg) {
            if(failCallback != null) {
                failCallback.call(status, msg);
            }
        }

        public void handleDataLoaded(int dataType, String originalUrl, List<Item> modDataList, int requestMode, int retCode, List<Item> normalDataList, CacheKeyHolder obj, String tag, boolean isEnd, boolean hasMore, long subTab) {
            // Reads the field through the getter, so a callback set after this listener was
            // created is still used.
            Action1<ListDataBuilder> dataCallback = getDataCallback();
            if (dataCallback != null) {
                // Each field is filled from an argument by position. The no-more flag is the value
                // passed as isHisCache, and the limit is retCode. The tag is the holder key, or an
                // empty string for a null holder. Has-more is the cache's current loading state,
                // not the passed flag, and the count is the cache type.
                dataCallback.call(new ListDataBuilder().setOffset(dataType).setItems(modDataList).setExtraItems(normalDataList).setPageSize(requestMode).setNoMore(isEnd).setCount(getCacheType()).setHasMore(cache.isLoading()).setTag(StringUtil.nullToEmpty(obj != null ? obj.key : "")).setLimit(retCode).setTimestamp(subTab));
            }

        }

        @Override
        public void onFailed(int status, String msg) {
            if(errorCallback != null) {
                errorCallback.call(status, msg);
            }


        }

        @Override
        public void onNetworkError(RequestBehavior c, int tag) {
            // Builder requests get interceptors. Other requests get the same detail page and
            // relate_news context, written through ListContextInfoBinder.
            if(c instanceof TNRequestBuilder) {
                TNRequestBuilder builder = (TNRequestBuilder) c;
                builder.addTNInterceptor(new ContextInfoInterceptor(getSource(), "detail", "relate_news"));
                // Item parameters and the news id are added only when an item exists.
                if (getNewsItem() != null) {
                    builder.addTNInterceptor(new ArticleParamInterceptor(false, getNewsItem(), autoRefresh));
                    builder.setExtraInfo(new ShortVideoExtraInfo(getNewsId()));
                }
            } else {
                if(getNewsItem()!= null) {
                    ListContextInfoBinder.putIdentifyItem(c, getNewsItem());
                }
                ListContextInfoBinder.putContextType(c, "relate_news");
                ListContextInfoBinder.putPageType(c, "detail");
            }
        }

        @Override
        public void onCountChanged(int count) {
            if(progressCallback != null) {
                progressCallback.call(count);
            }
        }

        @Override
        public void onServerError(int reason, TNRequest request, CommandResult result) {
            if(refreshCallback != null) {
                // The result is read only when a refresh callback is set.
                final Object obj = result.getData();
                if(obj instanceof IListRefreshDataProvider) {
                    refreshCallback.call(reason, (IListRefreshDataProvider) obj);
                }
            }
        }

    };

    private String getSource() {
        return source;
    }

    private Item getNewsItem() {
        return newsItem;
    }
}
