/*
 * Reports that the playing item changed with a recommendation inserted, and when an item is
 * updated.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.news.model.pojo.Item;

public interface RecommendCallback {
    void onPlayingItemChanged(int toBeInsertedIndex, Item currentVideoItem, Item recommended);

    void onItemUpdated(Item updatedItem);
}
