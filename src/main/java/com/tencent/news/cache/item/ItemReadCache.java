package com.tencent.news.cache.item;

import com.tencent.news.shareprefrence.NewsReadStore;

/**
 * The read state of list items (NewsReadStore's file).
 */
public final class ItemReadCache {

    private ItemReadCache() {
    }

    /** Writes the read marks still pending to disk and waits for it, as the app is leaving. */
    public static void save() {
        NewsReadStore.getPrefs().edit().commit();
    }
}
