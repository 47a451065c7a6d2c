/*
 * Keeps one static string-to-count map shared by all callers; clearing empties it, and the log
 * method has an empty body.
 */
package com.tencent.news.cache.item;

import java.util.HashMap;

public class CacheCounter {

    public static final HashMap<String, Integer> counters = new HashMap<>();

    public static void clearCounters() {
        counters.clear();

        log("clear counter");
    }

    public static void log(String msg, Object... params) {
    }
}
