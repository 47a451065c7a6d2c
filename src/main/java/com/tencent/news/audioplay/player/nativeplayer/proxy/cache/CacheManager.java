package com.tencent.news.audioplay.player.nativeplayer.proxy.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.audioplay.bridge.AudioBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the full content length of each cached audio file (by cache file name), so that a
 * partly downloaded file can be told from a complete one: a cache file is complete when its
 * length equals the recorded size. Records are kept in memory and, when the host application is
 * known, in shared preferences so they survive a restart.
 */
public class CacheManager {

    private static final String PREFS_NAME = "audio_proxy_cache_size";

    private static final class InstanceHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    public static CacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final Map<String, Integer> sizes = new HashMap<>();

    private SharedPreferences prefs;

    private CacheManager() {
    }

    private synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            Application application = AudioBridge.getDelegate().getApplication();
            if (application != null) {
                prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    /**
     * @return the recorded full size of the file, 0 when nothing is recorded, -1 when the record
     * is unreadable
     */
    public synchronized int getCachedSize(String fileName) {
        if (fileName == null) {
            return 0;
        }
        Integer size = sizes.get(fileName);
        if (size != null) {
            return size;
        }
        SharedPreferences sp = getPrefs();
        if (sp == null || !sp.contains(fileName)) {
            return 0;
        }
        try {
            int stored = sp.getInt(fileName, 0);
            sizes.put(fileName, stored);
            return stored;
        } catch (ClassCastException e) {
            return -1;
        }
    }

    public synchronized void setCachedSize(String fileName, int size) {
        if (fileName == null) {
            return;
        }
        sizes.put(fileName, size);
        SharedPreferences sp = getPrefs();
        if (sp != null) {
            sp.edit().putInt(fileName, size).apply();
        }
    }

    /**
     * Records the content length the server announced for the file.
     */
    public void putContentLength(String fileName, int contentLength) {
        setCachedSize(fileName, contentLength);
    }

    public synchronized void removeEntry(String fileName) {
        if (fileName == null) {
            return;
        }
        sizes.remove(fileName);
        SharedPreferences sp = getPrefs();
        if (sp != null) {
            sp.edit().remove(fileName).apply();
        }
    }
}
