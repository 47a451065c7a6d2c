package com.tencent.news.ui.module.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Components kept for open detail pages, keyed by the page fragment's hash code; a page drops its
 * entry when it leaves (BaseDetailFragment.removeFromCache).
 */
public class DetailComponentCache {
    private static final DetailComponentCache INSTANCE = new DetailComponentCache();

    private final Map<String, Object> components = new ConcurrentHashMap<>();

    public static DetailComponentCache getInstance() {
        return INSTANCE;
    }

    public void remove(String key) {
        if (key != null) {
            components.remove(key);
        }
    }
}
