package com.tencent.httpdns.httpdns3.logic;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cache of resolved hosts: each host's address list until its time to live (in seconds) runs
 * out.
 */
public class AnimEndCallback {

    private static final AnimEndCallback instance = new AnimEndCallback();

    private static final class Entry {
        final List<String> ipList;
        final long expireAt;

        Entry(List<String> ipList, long expireAt) {
            this.ipList = ipList;
            this.expireAt = expireAt;
        }
    }

    private final ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap<>();

    public static AnimEndCallback getInstance() {
        return instance;
    }

    public void put(String host, List<String> ipList, long ttlSeconds) {
        if (host == null || ipList == null) {
            return;
        }
        entries.put(host, new Entry(new ArrayList<>(ipList), SystemClock.elapsedRealtime() + ttlSeconds * 1000L));
    }

    /**
     * The cached addresses of the host; null when none are cached or they have expired.
     */
    public List<String> get(String host) {
        if (host == null) {
            return null;
        }
        Entry entry = entries.get(host);
        if (entry == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() > entry.expireAt) {
            entries.remove(host, entry);
            return null;
        }
        return new ArrayList<>(entry.ipList);
    }

    /**
     * Drops every cached host (the network changed, so the addresses may no longer be the best).
     */
    public void clearCache() {
        entries.clear();
    }
}
