/*
 * A request holder that also exposes the loaded item list and raw data.
 */
package com.tencent.news.cache.item;

import com.tencent.news.model.pojo.Item;

import java.util.List;

public interface ItemListSource extends CacheRequestHolder {
    List<Item> getItems();

    Object getData();
}
