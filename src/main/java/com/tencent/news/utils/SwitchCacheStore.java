package com.tencent.news.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Switches that hold for the rest of the process, by key (e.g. a guest page's notice banner that
 * has been shown once for a suid). Nothing is written to disk, so they start empty each launch.
 */
public final class SwitchCacheStore {

    private static final Map<String, Boolean> SWITCH_CACHE = new ConcurrentHashMap<>();

    private SwitchCacheStore() {
    }

    public static Map<String, Boolean> getSwitchCache() {
        return SWITCH_CACHE;
    }
}
