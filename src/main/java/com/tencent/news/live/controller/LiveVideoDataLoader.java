/*
 * Loads a channel's video list through an item cache and turns the cache's events into the
 * caller's Rx callbacks. Callers register callbacks through the setters or the ListLoader methods,
 * then attach a ChannelInfo with setChannel or withData, which creates the cache at once, and only
 * then call loadData or withCacheMode. loadData first tries to adopt a list cache that
 * ChannelCacheHelperKt holds for the channel; otherwise it resolves a query type and asks the
 * current cache for the next page. On every bind, cacheListener is attached to whichever cache is
 * held and the suspended flag is pushed as auto-play, so results, counts, failures and status come
 * back through the stored callbacks.
 */
package com.tencent.news.live.controller;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheCallback2;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.framework.list.mvp.ListDataBuilder;
import com.tencent.news.kkvideo.shortvideo.tab.ListLoader;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.live.utils.ChannelCacheHelperKt;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoListCallbacks;
import com.tencent.news.video.log.VideoLog;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 视频列表加载器，封装缓存 请求
 */
public class LiveVideoDataLoader implements RecommendCallback, ListLoader<Object> {

    /**
     * Must be set before ensureCache, initCache or loadData run, since initCache dereferences it
     * for logging and passes it to the cache factory.
     */
    public ChannelInfo channelInfo;
    /**
     * 列表缓存
     */
    public
    @Nullable
    VideoListCallbacks cache;

    /**
     * Each callback may be null; cacheListener checks each one before calling it, so an unset
     * callback simply drops that event.
     */
    public Action1<Integer> statusCallback;
    public Action1<ListDataBuilder> listCallback;
    public Action2<Integer, String> errorCallback;
    public Action2<Integer, String> failCallback;
    public Action2<Integer, IListRefreshDataProvider> refreshCallback;

    /**
     * Remembered so that bindCache can reapply it as the auto-play flag to any cache adopted or
     * created later.
     */
    public boolean suspended;
    /**
     * Set to true only on the intercepted path of loadData and read when building the noMore flag
     * in onDataLoaded.
     */
    public boolean intercepting = false;
    /**
     * One listener instance is shared by every cache this loader binds, so events from an adopted
     * cache reach the same callbacks.
     */
    public CacheCallback2<Item, CacheKeyHolder> cacheListener = new CacheCallback<Item, CacheKeyHolder>() {
        @Override
        public void onCountChanged(int count) {
            if (statusCallback != null) {
                statusCallback.call(count);
            }
        }

        @Override
        public void onDataLoaded(int actionType, String channel, List<Item> list, int what, int count, List<Item> recomList, CacheKeyHolder tag, String currentTargetId, boolean hasMore, boolean fromCache, long timestamp) {
            // A result is forwarded only while a cache is held; after load() clears the field,
            // late results are dropped.
            if (listCallback != null && cache != null) {
                ListDataBuilder builder = new ListDataBuilder();

                builder.setOffset(actionType)
                        .setItems(list)
                        .setExtraItems(recomList)
                        .setPageSize(what)
                        .setNoMore(!hasMore || intercepting ? false : true)
                        .setCount(1)
                        .setHasMore(LiveVideoDataLoader.this.cache.isLoading())
                        .setTag(StringUtil.nullToEmpty(tag != null ? tag.key : ""))
                        .setLimit(count)
                        .setTimestamp(timestamp);
                listCallback.call(builder);
            }
        }

        @Override
        public void onFailed(int type, String msg) {
            if (failCallback != null) {
                failCallback.call(type, msg);
            }
        }

        @Override
        public void onServerError(int type, TNRequest tnRequest, CommandResult commandResult) {
            if (refreshCallback != null) {
                // Only a payload that implements IListRefreshDataProvider is forwarded; any other
                // data type is ignored.
                Object result = commandResult.getData();
                if (result instanceof IListRefreshDataProvider) {
                    refreshCallback.call(type, (IListRefreshDataProvider) result);
                }
            }
        }

        @Override
        public void onStatus(int errorCode, String errorDesc, String msg) {
            // errorDesc is not passed on; the callback receives the error code and msg only.
            if (errorCallback != null) {
                errorCallback.call(errorCode, msg);
            }
        }
    };
    /**
     * Default key handed to the cache factory in initCache; setCacheKey replaces it only with a
     * non-empty value, and a change affects only caches created afterwards.
     */
    public String cacheKey = "kankan";

    /**
     * Satisfies ListLoader by returning the lazily created cache, so calling it before a channel
     * is set fails inside initCache.
     */
    @Override
    public AbsNewItemCache getCache() {
        return ensureCache();
    }

    /**
     * 确保缓存对象存在
     */
    public ChannelListCache ensureCache() {
        if (cache == null) {
            initCache();
        }

        // The factory result is used both as VideoListCallbacks and as ChannelListCache, so the
        // created object must implement both.
        return (ChannelListCache) cache;
    }

    /**
     * 设置缓存的key，为空时不修改
     * @param key 缓存的key
     * @return 自我引用，方便链式调用
     */
    public LiveVideoDataLoader setCacheKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            this.cacheKey = key;
        }
        return this;
    }

    /**
     * 设置关联的ChannelInfo
     */
    @NonNull
    public LiveVideoDataLoader setChannel(@NonNull ChannelInfo channelInfo) {

        // Setting a channel always builds a new cache right away, even if one is already held.
        this.channelInfo = channelInfo;

        //channel被赋值后进行缓存处理
        initCache();

        return this;
    }

    /**
     * 创建缓存对象并绑定回调
     */
    public final void initCache() {
        VideoLog.i("LiveVideoDataLoader", "init cache" + this + channelInfo.getChannelName());

        // The trailing 1 is passed to the factory unchanged, alongside the current cacheKey.
        cache = (VideoListCallbacks) NewsCacheManager.getInstance().createNewsCache(channelInfo,
                cacheKey, 1);

        bindCache();
    }

    @Override
    public void load() {
        if (cache != null) {
            VideoLog.i("LiveVideoDataLoader", "destroyCache" + this);
            // Releases the held cache: the listener goes to it through setListCache and the field
            // is cleared, so the next ensureCache builds a fresh cache via initCache.
            cache.setListCache(cacheListener);
            cache = null;
        }
    }

    /**
     * 绑定缓存的回调
     */
    public final void bindCache() {
        if (cache != null) {
            cache.setItemCache(cacheListener);
            // The cache's auto-play flag always mirrors suspended, including for a cache adopted
            // in replaceCache.
            cache.setAutoPlay(suspended);
        }
    }

    /**
     * @param autoPlay 是否继续播放
     */
    public void setSuspended(boolean autoPlay) {
        this.suspended = autoPlay;
        // Without a cache the value is only stored; bindCache applies it once a cache exists.
        if (cache != null) {
            cache.setAutoPlay(autoPlay);
        }
    }

    /**
     * 加载列表数据，存在可复用的列表缓存时先切换到该缓存
     *
     * @param action  刷新类型
     * @param slideUp 列表是否为空
     */
    @NonNull
    public LiveVideoDataLoader loadData(int action, boolean slideUp) {
        // A list cache the helper holds for this channel wins over the loader's own cache;
        // adopting it also clears the helper's binding.
        AbsNewItemCache listCache = ChannelCacheHelperKt.getCache(channelInfo);
        boolean noCheck = true;
        //复用已有的列表缓存
        if (listCache instanceof VideoListCallbacks) {
            noCheck = false;
            replaceCache(listCache);

            bindCache();

            VideoLog.i("LiveVideoDataLoader", "TAB2复用缓存, actionType=" + action + " isListEmpty=" + slideUp);
        }

        //复用了缓存时拦截该类型的请求
        if (!noCheck && action == 9) {
            // Example: action 9 with an adopted cache becomes queryNext(9, 3, true) and returns
            // before resolveQueryType. Action 9 without an adopted cache takes the standard path
            // below.
            intercepting = true;
            ensureCache().queryNext(action, 3, true);
            VideoLog.i("LiveVideoDataLoader", "拦截TAB2请求");
            return this;
        } else {
            VideoLog.i("LiveVideoDataLoader", "TAB2使用标准请求, actionType=" + action + " isListEmpty=" + slideUp);
        }

        int queryType = ChannelRefreshHelper.resolveQueryType(getChannelName(), action, slideUp);
        // A resolved type of 2 forces slideUp to true whatever the caller passed, and it is one of
        // the two types that syncChannel acts on.
        if (queryType == 2) {
            slideUp = true;
        }
        syncChannel(queryType);
        // A query type of -1 means no request is made; the cancellation is only logged.
        if (queryType != -1) {
            ensureCache().queryNext(action, queryType, slideUp);
        } else {
            NewsChannelLog.logFormatted(getChannelName(), "LiveVideoDataLoader", "取消查询请求，查询类型：%d", queryType);
        }
        return this;
    }

    public final String getChannelName() {
        return ChannelInfo.getChannel(channelInfo);
    }

    /**
     * 查询类型为 2 或 0 时，更新缓存关联的频道
     */
    public final void syncChannel(int queryType) {
        // Only query types 0 and 2 update the cache's channel model.
        if (queryType != 2 && queryType != 0) {
            return;
        }
        if (cache == null) {
            return;
        }
        // The check is by reference, so an equal but different ChannelInfo instance still replaces
        // the model.
        if (((AbsNewItemCache) cache).getChannelModel() != channelInfo) {
            ((AbsNewItemCache) cache).setChannelModel(channelInfo);
            VideoLog.i("LiveVideoDataLoader", "更新 channelinfo 频道为：" + channelInfo.getChannelName());
        }
    }

    /**
     * 替换缓存对象
     *
     * @param newCache 新的缓存对象
     */
    public final void replaceCache(AbsNewItemCache newCache) {
        // Adopting the same object skips release, so its callbacks stay in place.
        if (cache != newCache) {
            // The remote switch defaults to on. When on, the old cache is released through load()
            // and the new cache's callbacks are cleared before bindCache attaches cacheListener.
            if (RDConfig.getSwitch("destroy_cache_before_change", true)) {
                //销毁之前的
                load();
                newCache.clearCallbacks();
            }
        }

        // newCache must also implement VideoListCallbacks, or this cast throws.
        cache = (VideoListCallbacks) newCache;
        // Once adopted, the helper's binding for this channel is cleared, so the same list cache
        // is not handed out again by ChannelCacheHelperKt.getCache.
        ChannelCacheHelperKt.bindCache(channelInfo, null);
    }

    /**
     * 当前播放的视频发生变化
     *
     * @param current     当前位置
     * @param currentItem 当前视频
     * @param lastItem    上一个播放的视频
     */
    @Override
    public void onPlayingItemChanged(int current, Item currentItem, Item lastItem) {
        // Calling this before a channel is set fails in initCache, because ensureCache may need to
        // create the cache.
        ChannelListCache cache = ensureCache();
        if (cache instanceof VideoListCallbacks) {
            ((VideoListCallbacks) cache).onItemChanged(current, currentItem, lastItem);
        }
    }

    /**
     * 当前轮播的Item
     *
     * @param item 视频块
     */
    @Override
    public void onItemUpdated(Item item) {
        ChannelListCache cache = ensureCache();
        if (cache instanceof VideoListCallbacks) {
            ((VideoListCallbacks) cache).setCurrentItem(item);
        }
    }

    /**
     * Each setter returns this, so registration calls can be chained before withData or
     * setChannel.
     */
    @NonNull
    public LiveVideoDataLoader setStatusCallback(@Nullable Action1<Integer> statusCallback) {
        this.statusCallback = statusCallback;
        return this;
    }

    @NonNull
    public LiveVideoDataLoader setListCallback(@Nullable Action1<ListDataBuilder> listCallback) {
        this.listCallback = listCallback;
        return this;
    }

    @NonNull
    public LiveVideoDataLoader setErrorCallback(@Nullable Action2<Integer, String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * The ListLoader entry points delegate to the matching setters, so both APIs write to the same
     * callback fields.
     */
    @NonNull
    @Override
    public ListLoader onStatusChanged(@Nullable Action1<Integer> callback) {
        return setStatusCallback(callback);
    }

    @NonNull
    @Override
    public ListLoader onSuccess(@Nullable Action1<ListDataBuilder> callback) {
        return setListCallback(callback);
    }

    @NonNull
    @Override
    public ListLoader onError(@Nullable Action2<Integer, String> callback) {
        return setErrorCallback(callback);
    }

    @NonNull
    @Override
    public ListLoader onDataLoaded(@Nullable Action2<Integer, IListRefreshDataProvider> callback) {
        this.refreshCallback = callback;
        return this;
    }

    /**
     * data must be a ChannelInfo, or the cast throws ClassCastException.
     */
    @NonNull
    @Override
    public ListLoader withData(@NonNull Object data) {
        return setChannel((ChannelInfo) data);
    }

    /**
     * mode is passed to loadData as its action, so mode 9 can be intercepted when a list cache is
     * adopted.
     */
    @NonNull
    @Override
    public ListLoader withCacheMode(int mode, boolean slideUp) {
        return loadData(mode, slideUp);
    }
}
