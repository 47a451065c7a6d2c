/*
 * Keeps a process-wide registry of list caches, keyed by a composite string built from the channel
 * model, the channel key and the cache type. obtainCache filters by the fragment item type, picks
 * a cache type from the channel's refresh setting, and passes it to createNewsCache.
 * createNewsCache either reuses a registered cache, giving it the new channel model, or builds one
 * through a registered factory or a built-in fallback and stores it. Removing caches by page key
 * schedules each removed cache to save to file.
 */
package com.tencent.news.cache.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.arch.CacheItemUtils;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.ChannelShowType;
import com.tencent.news.framework.entry.EntryProvider;
import com.tencent.news.list.framework.ListCacheFactory;
import com.tencent.news.list.framework.ListCacheRegistry;
import com.tencent.news.list.framework.RecyclerFragmentManager;
import com.tencent.news.list.protocol.CacheRefreshType;
import com.tencent.news.list.protocol.ChannelModelUtilsKt;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.newslist.entry.CacheType;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存cache，这里只放关键的cache在内存中
 */
public class NewsCacheManager {

    public static final NewsCacheManager INSTANCE = new NewsCacheManager();

    /**
     * When true, getCacheTypeForChannel returns 0 without consulting any channel data.
     */
    public boolean disabled;//是否禁用缓存

    /**
     * Reported by isReady; it starts false, and nothing in this class sets it to true.
     */
    public boolean ready;
    /**
     * ConcurrentHashMap lets lookups, iteration and removal run from different threads without an
     * explicit lock.
     */
    public Map<String, AbsNewItemCache> newsCaches;


    public static synchronized NewsCacheManager getInstance() {
        return INSTANCE;
    }

    public NewsCacheManager() {
        newsCaches = new ConcurrentHashMap<>();
        disabled = false;
        ready = false;
    }

    /**
     * 移出指定列表的所有缓存
     */
    public int removeCachesByChannel(String pageKey) {
        // Keys are gathered first and removed in a second pass, so the entry set is not modified
        // during iteration. A null or empty page key, or an empty map, removes nothing and returns
        // 0.
        final List<String> rks = new ArrayList<>();
        if (!StringUtil.isEmpty(pageKey) && !CollectionUtils.isEmptyMap(newsCaches)) {
            for (Map.Entry<String, AbsNewItemCache> entry : newsCaches.entrySet()) {
                if (StringUtil.isEqual(pageKey, entry.getValue().getChannelModel().getChannelPageKey())) {
                    rks.add(entry.getKey());
                }
            }
        }

        for (String rk : rks) {
            AbsNewsCache cache = newsCaches.remove(rk);
            if (cache != null) {
                // Each removed cache is asked to persist before it is dropped. The return value
                // counts the matching keys, even if another thread removed an entry first.
                cache.scheduleSaveToFile();
            }
            if (rk.contains("news_album_audio")) {
            }
        }
        return rks.size();
    }

    public void clear() {
        newsCaches.clear();
    }

    /**
     * 创建数据缓存
     */
    @Deprecated
    public AbsNewItemCache createNewsCache(@NonNull IChannelModel channelModel, String channelKey, @CacheType int cacheType) {
        String channel = ChannelModelUtilsKt.getChannelPath(channelModel);
        String cacheKey = buildCacheKey(channelModel, channelKey, cacheType);

        // A cache supplied in the channel model's extra data takes priority and is returned
        // without being stored in newsCaches, so it is never reused by key.
        AbsNewItemCache cache = CacheItemUtils.getCacheItemFromExtra(channelModel);
        if (cache != null) {
            //强制使用特定cache
            NewsChannelLog.logFormatted(channel, "Data", "强制使用特定cache：%s", cache);
            cache.setChannelModel(channelModel);
            return cache;
        }

        cache = this.newsCaches.get(cacheKey);
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "createNewsCache: hasExists:" + (cache != null) + "  realKey:" + cacheKey);
        if (cache == null) {
            NewsChannelLog.logFormatted(channel, "Data", "【创建】缓存对象，key：%s", cacheKey);

            // Order for a new cache: first a factory registered for the cache type, then the
            // built-in switch if that yields nothing. Type 10 gets a NewsItemCache; type 0 and
            // unknown types get a ChannelListCache, and debug builds also show a toast for an
            // unknown type.
            ListCacheFactory creator = ListCacheRegistry.INSTANCE.getCreator(cacheType);
            if (creator != null) {
                cache = creator.createCache(channelModel, channelKey, cacheKey);
            }

            if (cache == null) {
                switch (cacheType) {
                    case 0:
                        cache = new ChannelListCache(channelModel, channelKey, cacheKey);
                        break;
                    case 10:
                        cache = new NewsItemCache(channelModel, channelKey, cacheKey);
                        break;
                    default:
                        if (AppUtil.isDebugMode()) {
                            ToastHelper2.getInstance().showDefault("【警告】无法识别 cacheType：" + cacheType);
                        }
                        cache = new ChannelListCache(channelModel, channelKey, cacheKey);
                        break;
                }

            }
            // Stored under the composite key, so a later call with the same model fields, channel
            // key and type returns this instance.
            newsCaches.put(cacheKey, cache);
        } else {
            NewsChannelLog.logDebug(channel, "Data", "更新缓存，%s：%s", cacheKey, channelModel);
            // For an existing cache, only the new channel model is handed over; no new cache
            // object is built.
            cache.setChannelModel(channelModel);
        }
        return cache;
    }

    @Nullable
    public Map.Entry<String, AbsNewItemCache> findEntryByPageKey(String pageKey) {
        // Returns the first entry whose model's page key matches. When several entries match,
        // which one is returned follows ConcurrentHashMap iteration order, which is unspecified.
        if (!StringUtil.isEmpty(pageKey) && !CollectionUtils.isEmptyMap(newsCaches)) {
            for (Map.Entry<String, AbsNewItemCache> entry : newsCaches.entrySet()) {
                AbsNewsCache cache = entry.getValue();
                if (cache != null && cache.getChannelModel() != null
                        && StringUtil.isEqual(pageKey, cache.getChannelModel().getChannelPageKey())) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * 获取频道对应缓存
     */
    @Nullable
    public AbsNewItemCache getCache(@NonNull IChannelModel model, String channelKey, @CacheType int cacheType) {
        // Lookup only: returns null rather than creating a cache when nothing is registered under
        // the composite key.
        String cacheKey = buildCacheKey(model, channelKey, cacheType);
        return getCacheByKey(cacheKey);
    }

    /**
     * Expects a full composite key as produced by buildCacheKey, and looks it up directly in the
     * map.
     */
    @Nullable
    public AbsNewItemCache getCacheByKey(@NonNull String pageKey) {
        return newsCaches.get(pageKey);
    }

    /**
     * 生成缓存的key
     */
    public String buildCacheKey(@NonNull IChannelModel channelModel, String channelKey, @CacheType int cacheType) {
        // Joins six parts with underscores: news channel, channel key, cache type, refresh type,
        // model channel key and page key. For example, parts news, a, 10, 2, k and p give
        // news_a_10_2_k_p.
        return StringUtil.joinStrings("_", true,
                channelModel.getNewsChannel(),
                channelKey,
                String.valueOf(cacheType),
                String.valueOf(channelModel.getRefreshType()),
                channelModel.getChannelKey(),
                channelModel.getChannelPageKey());
    }

    public int getCacheTypeForChannel(final String channelId) {
        if (disabled) {
            return 0;
        }

        return resolveCacheTypeByChannel(channelId);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only item types 1, 2, 3 and 23 get a cache; any other type, and a null model, return null.
     * The model's channel type is passed as the channel key, and the cache type is resolved from
     * the model's channel key.
     */
    public AbsNewsCache obtainCache(IChannelModel channelModel) {
        if (channelModel == null) {
            return null;
        }
        // 新闻页面才创建缓存
        int itemType = RecyclerFragmentManager.getItemType(channelModel);
        boolean isNewsFragment = 1 == itemType
                || 2 == itemType
                || 3 == itemType
                || 23 == itemType;
        if (isNewsFragment) {
            AbsNewsCache cache = NewsCacheManager.getInstance()
                    .createNewsCache(channelModel,
                            channelModel.getChannelType(),
                            NewsCacheManager.getInstance().getCacheTypeForChannel(channelModel.getChannelKey()));
            return cache;
        }
        return null;
    }

    /**
     * For a ChannelInfo, a non-zero refresh value gives 2 and zero gives 13. For any other model,
     * show type 6 gives 13 and every other show type gives 2.
     */
    public int resolveRefreshType(IChannelModel channelModel) {
        if (!(channelModel instanceof ChannelInfo)) {
            return channelModel.getChannelShowType() == 6
                    ? 13 : 2;
        }
        return ((ChannelInfo) channelModel).getRefresh() != 0
                ? 2 : 13;
    }

    /**
     * Resolution order: channel info by id, then the broader find, then the first entry of the
     * channel map. The first two map their refresh value through mapRefreshToCacheType; the third
     * gives 10 only for news-limit or IP show types, and 0 is the default.
     */
    public final int resolveCacheTypeByChannel(final String id) {

        ChannelInfo channel = EntryProvider.getDefault().getChannelInfo(id);
        if (channel != null) {
            return mapRefreshToCacheType(channel.getRefresh());
        }

        channel = EntryProvider.getDefault().findChannelInfo(id);
        if (channel != null) {
            return mapRefreshToCacheType(channel.getRefresh());
        }

        IChannelInfo qnChannel = CollectionUtils.firstValue(ChannelDataHelper.getChannelMap(id));
        if (qnChannel != null && ChannelShowType.ChannelShowTypeChecks.isNewsLimitOrIpChannel(qnChannel.getChannelShowType())) {
            return 10;
        }
        return 0;
    }

    /**
     * Refresh 0 maps to cache type 10, which createNewsCache builds as a NewsItemCache. Every
     * other refresh value maps to 0, so a channel with refresh 1 gets a ChannelListCache.
     */
    public final @CacheType
    int mapRefreshToCacheType(@CacheRefreshType int refresh) {
        switch (refresh) {
            case 0:
                return 10;
            default:
                return 0;
        }
    }

}
