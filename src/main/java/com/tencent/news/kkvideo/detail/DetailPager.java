/*
 * Contract for a paged video detail source: check for and load more pages, report each loaded
 * item, and signal the end.
 */
package com.tencent.news.kkvideo.detail;

import com.tencent.news.model.pojo.Item;

/**
 * 播放页定义
 */
public interface DetailPager {

    /**
     * 是否有更多播放页
     */
    boolean hasMore();

    /**
     * 加载更多播放页
     */
    void loadNext();

    void onItemLoaded(Item item, boolean isVideoPlayable, String secondChannel);

    void onPageEnd();
}
