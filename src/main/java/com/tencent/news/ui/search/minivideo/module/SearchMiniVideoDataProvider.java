/*
 * Supplies short-video items for a search result player, starting from the items passed in and
 * topping them up from a news cache keyed on the search term. initCache builds that cache with
 * cacheCallback attached, and queryCache asks it for the next batch. The callback filters each
 * batch against itemIds, appends it to items and emits the whole list on dataSubject. Count and
 * status changes emit an empty list instead. Position changes go out through indexSubject and,
 * when set, indexListener.
 */
package com.tencent.news.ui.search.minivideo.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.ui.search.tab.SearchTabInfoWrapper;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * 搜索页面小视频数据提供者
 */
public class SearchMiniVideoDataProvider implements VideoDataProvider {

    /**
     * A BehaviorSubject replays the latest position, so a subscriber that attaches after the
     * constructor still receives the starting index.
     */
    @NonNull
    public BehaviorSubject<Integer> indexSubject = BehaviorSubject.create();
    /**
     * refresh and loadMore both hand out this same subject; on loaded data it emits the shared
     * items list itself.
     */
    @NonNull
    public PublishSubject<List<Item>> dataSubject = PublishSubject.create();
    @NonNull
    public List<Item> items = new ArrayList<>();

    /**
     * Copied into the cache's extra info by initCache, so it must be set before that call.
     */
    public String queryString;
    /**
     * Last position given to removeItemAt, used to skip indexListener when the same position is
     * reported again.
     */
    public int currentIndex;

    /**
     * removeItem does not clear ids from here, so an item dropped from items is still filtered out
     * of later batches.
     */
    @NonNull
    public Set<String> itemIds = new HashSet<>();

    /**
     * Null until initCache runs; queryCache and loadMore return early while it is null.
     */
    public AbsNewItemCache newsCache;

    public CacheCallback<Item, CacheKeyHolder> cacheCallback = new CacheCallback<Item, CacheKeyHolder>() {
        @Override
        public void onCountChanged(int total) {
            // No items come with a count change, so subscribers get an empty list as a signal.
            dataSubject.onNext(new ArrayList<>());
        }

        @Override
        public void onStatus(int status, String vid, String msg) {
            dataSubject.onNext(new ArrayList<>());
        }

        @Override
        public void onDataLoaded(int type, String direction, List<Item> dataList, int remain, int total, List<Item> newDataList, CacheKeyHolder keyInfo, String cacheKey, boolean local, boolean serverRefreshed, long cacheKey2) {
            // newDataList is filtered in place and then appended to items. Ids of loaded items are
            // recorded, so later batches are guarded against duplicates too.
            filterItems(newDataList);
            // filterItems returns early on null, so this check is what keeps recordIds and addAll
            // off a missing batch.
            if (null != newDataList) {
                recordIds(newDataList);
                items.addAll(newDataList);
                dataSubject.onNext(items);
            }
        }
    };

    /**
     * 构造器
     *
     * @param initialItems initialItems 从外部传进来的Item列表
     * @param index        index 从外部传进来的Item列表对应点击Item中的角标
     * @param queryString  queryString 查询的搜索词
     */
    public SearchMiniVideoDataProvider(List<Item> initialItems, int index, String queryString) {
        this.items.addAll(initialItems);
        this.queryString = queryString;
        this.currentIndex = index;
        // Ids are recorded before the cache is created and queried, so the first batch is already
        // filtered against the initial items.
        recordIds(initialItems);
        initCache();
        queryCache(false);
        // Only publishes the starting index; currentIndex already equals index, so indexListener
        // is not invoked here.
        removeItemAt(index);
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // The channel string matches the presenterId set in initCache.
        NewsCacheManager.getInstance().removeCachesByChannel("SearchMiniVideoDataProvider");
    }

    @Override
    @Nullable
    public Item getItem(int position) {
        return CollectionUtils.getOrNull(items, position);
    }

    @Override
    public Observable<List<Item>> loadMore() {
        // defer makes the checks and the query run on each subscription. Without a cache, or when
        // isLoading is false, it completes with no items; otherwise it queries and returns
        // dataSubject for the next emission.
        return Observable.defer(new Func0<Observable<List<Item>>>() {
            @Override
            public Observable<List<Item>> call() {
                if (null == newsCache) {
                    return Observable.empty();
                }
                if (!newsCache.isLoading()) {
                    return Observable.empty();
                }
                queryCache(true);
                return dataSubject;
            }
        });
    }

    @Override
    public Observable<List<Item>> refresh() {
        return dataSubject;
    }

    @Override
    public void removeItem(int position) {
        CollectionUtils.removeAt(items, position);
    }

    @Override
    public int getCurrentIndex() {
        return items.size();
    }

    @Override
    public Observable<Integer> getScrollObservable() {
        return indexSubject;
    }

    @Nullable
    public Function1<Integer, Unit> indexListener;

    @Override
    public void removeItemAt(int position) {
        indexSubject.onNext(position);
        // Example: currentIndex 2, removeItemAt(2) emits 2 but skips the listener; removeItemAt(4)
        // emits, invokes it, then stores 4.
        if (null != indexListener && currentIndex != position) {
            indexListener.invoke(position);
        }
        currentIndex = position;
    }

    @Override
    public void insertItem(int beAtIndex, Item item) {
        // Example: items [A,B,C,D], insertItem(3, A): A sits at 0 < 3, so beAtIndex becomes 2;
        // after removal [B,C,D], insertion gives [B,C,A,D].
        if (items.contains(item)) {
            int position = items.indexOf(item);
            if (position < beAtIndex) {
                beAtIndex--;
            }
            removeItem(position);
        }

        CollectionUtils.insertAt(items, item, beAtIndex, true);
    }

    @Override
    public List<Item> getItems() {
        return items;
    }

    /**
     * 过滤不合格的Item
     *
     * @param dataList 获取到的Item列表
     */
    public final void filterItems(final List<Item> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        // Walking backward keeps unvisited indexes stable while removing. Null entries stay in the
        // list.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            Item item = dataList.get(i);
            if (null == item) {
                continue;
            }
            // Ids are recorded only after filtering, so two entries sharing an id within one batch
            // are both kept.
            if (!item.isShortVideo()) {
                dataList.remove(i);
            } else if (itemIds.contains(item.getId())) {
                dataList.remove(i);
            }
        }
    }

    /**
     * 记录获取到的Item ID，用于过滤
     *
     * @param dataList 获取到的Item列表
     */
    public final void recordIds(final List<Item> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        for (Item i : dataList) {
            if (null == i) {
                continue;
            }
            itemIds.add(i.getId());
        }
    }

    /**
     * 初始化相关的缓存类
     */
    public final void initCache() {
        SearchTabInfo info = new SearchTabInfo("minivideo", "小视频", false);
        info.getExtraInfo().queryString = queryString;
        info.getExtraInfo().presenterId = "SearchMiniVideoDataProvider";
        SearchTabInfoWrapper wrapper = new SearchTabInfoWrapper(info);
        newsCache = NewsCacheManager.getInstance().createNewsCache(wrapper, null, 7);
        // The callback is set before any query so every result reaches onDataLoaded.
        newsCache.setItemCache(cacheCallback);
    }

    /**
     * 查询缓存
     *
     * @param isLoadMore 是否为加载更多
     */
    public final void queryCache(boolean isLoadMore) {
        AbsNewsCache cache = newsCache;
        if (null == cache) {
            return;
        }

        // Load-more and the initial query pass different argument sets to queryNext.
        if (isLoadMore) {
            cache.queryNext(3, 1, false);
        } else {
            cache.queryNext(9, 2, false);
        }
    }
}
