/*
 * Callback told when one list item has been replaced by another.
 */
package com.tencent.news.ui.listitem;

import com.tencent.news.model.pojo.Item;

public interface ItemReplaceListener {
    void onItemReplaced(Item oldItem, Item newItem);
}
