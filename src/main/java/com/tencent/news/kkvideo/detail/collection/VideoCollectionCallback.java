/*
 * Contract for the host of a video collection. It sets the current item, reports loading and list
 * state, and builds per-item actions that run later through CompletionCallback.
 */
package com.tencent.news.kkvideo.detail.collection;

import com.tencent.news.model.pojo.Item;

/**
 * @Description: 视频合集回调类
 */
public interface VideoCollectionCallback {

    void setCurrentItem(Item item);

    boolean canShowCollection();

    void setLoading(boolean flag);

    void updateState(int currentState, boolean isListHide);

    void setShowLoadingMore(boolean needShowLoadingMore);

    /**
     * Returns a CompletionCallback whose run method performs the deferred step for the given item,
     * index and preload flag.
     */
    CompletionCallback buildItemAction(final Item currentItem, int currentIndex, boolean isPreload);

    interface CompletionCallback {
        void run();
    }
}
