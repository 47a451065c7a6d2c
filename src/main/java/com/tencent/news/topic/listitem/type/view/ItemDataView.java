/*
 * Contract for views that bind themselves to a single Item.
 */
package com.tencent.news.topic.listitem.type.view;

import com.tencent.news.model.pojo.Item;

public interface ItemDataView {
    void setItemData(Item item);
}
