package com.tencent.news.cache.item;

import com.tencent.news.model.pojo.Item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Items loaded ahead of their pages, by item id.
 */
public final class ItemPreloadCache {

    private static final ItemPreloadCache INSTANCE = new ItemPreloadCache();

    private final Map<String, Item> items = new ConcurrentHashMap<>();

    public static ItemPreloadCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        items.clear();
    }
}
