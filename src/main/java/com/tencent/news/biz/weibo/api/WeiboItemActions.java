package com.tencent.news.biz.weibo.api;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ItemActionCallback;

/**
 * These are item-level actions and state queries that a Weibo cell exposes to its container.
 */
public interface WeiboItemActions {
    /**
     * Is the item busy
     * */
    boolean isItemBusy();

    /**
     * Is the cell expanded
     * */
    boolean isExpanded();


    /**
     * Notify that this item was removed
     * */
    void onItemRemoved(Item item);

    /**
     * Notify that this item's data changed
     * */
    void onItemChanged(Item item);

    /**
     * This may return null, so check the result before invoking any item action on it.
     */
    @Nullable
    ItemActionCallback getItemHandler();
}
