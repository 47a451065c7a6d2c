/*
 * Holds every argument of one detail-page data load and, when run as a Kotlin Function0, passes
 * them unchanged to SearchHotDetailPage.loadDataPageOf and returns whatever that returns. All
 * fields are final and set once in the constructor, so a deferred call works with the arguments
 * captured at creation.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage;

import com.tencent.news.cache.item.CacheKeyHolder;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DetailLoadTask implements Function0 {
    public final SearchHotDetailPage owner;
    public final int pageIndex;
    public final String channel;
    public final List itemList;
    public final int startPos;
    public final int count;
    public final List extraList;
    public final CacheKeyHolder cacheItem;
    public final String requestKey;
    public final boolean isRefresh;
    public final boolean isLoadMore;
    public final long timestamp;

    public DetailLoadTask(SearchHotDetailPage searchHotDetailPage, int pageIndex, String channel, List itemList, int startPos, int count, List extraList, CacheKeyHolder cacheKeyHolder, String requestKey, boolean isRefresh, boolean isLoadMore, long timestamp) {
        this.owner = searchHotDetailPage;
        this.pageIndex = pageIndex;
        this.channel = channel;
        this.itemList = itemList;
        this.startPos = startPos;
        this.count = count;
        this.extraList = extraList;
        this.cacheItem = cacheKeyHolder;
        this.requestKey = requestKey;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        // The argument order here must match loadDataPageOf exactly; several neighbours share a
        // type (two ints, two Lists, two booleans), so a swapped pair would still compile.
        return SearchHotDetailPage.loadDataPageOf(this.owner, this.pageIndex, this.channel, this.itemList, this.startPos, this.count, this.extraList, this.cacheItem, this.requestKey, this.isRefresh, this.isLoadMore, this.timestamp);
    }
}
