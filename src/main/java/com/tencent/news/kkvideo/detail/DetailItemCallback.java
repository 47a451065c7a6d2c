/*
 * Callback a video detail page's listeners implement to hear about item updates, cleared items and
 * loaded lists.
 */
package com.tencent.news.kkvideo.detail;

import com.tencent.news.model.pojo.Item;

import java.util.List;

/**
 *  视频播放页回调
 */
public interface DetailItemCallback {

    /**
     * 播放页的播放内容已更新
     */
    void onItemUpdated(Item item);

    void onItemsCleared();

    /**
     * 新播放页已加载
     */
    void onListLoaded(int newSize, List<Item> list);
}
