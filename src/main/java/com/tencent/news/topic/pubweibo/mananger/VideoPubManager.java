package com.tencent.news.topic.pubweibo.mananger;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the keys of the video weibos that were sent for publishing in this process.
 */
public final class VideoPubManager {

    private static final VideoPubManager INSTANCE = new VideoPubManager();

    private final Set<String> publishedKeys = new LinkedHashSet<>();

    public static VideoPubManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onPublish(String key) {
        if (key != null) {
            publishedKeys.add(key);
        }
    }

    public synchronized boolean isPublished(String key) {
        return publishedKeys.contains(key);
    }
}
