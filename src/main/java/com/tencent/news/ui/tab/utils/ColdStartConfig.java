/*
 * Keeps an in-memory map of the String entries in the "sp.config.abtest" preferences, so repeated
 * string reads are served from memory. init must run first. Until it sets initialized, getString
 * returns the caller's default and setConfig writes nothing. setConfig writes to the map and the
 * preferences together, and each ConfigUpdateEvent on the default RxBus rebuilds the map from the
 * preferences. Each method first asks PatchRedirectCenter for a redirector and hands the call to
 * it when one is returned.
 */
package com.tencent.news.ui.tab.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.ConfigUpdateEvent;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ColdStartConfig {

    /**
     * Assigned by init, and null before it.
     */
    public static SharedPreferences prefs;
    /**
     * Turned on at the end of init; getString and setConfig check it before touching prefs or
     * cache.
     */
    public static boolean initialized;
    /**
     * Holds key to String value; only String entries from the preferences are copied in.
     */
    public static HashMap<String, String> cache;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            // Set here only when no redirector takes over static setup.
            initialized = false;
        }
    }

    /**
     * The update subscriber set up in init reaches the map through this getter rather than the
     * field.
     */
    public static HashMap getCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 8);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 8);
        }
        return cache;
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 9);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 9);
        }
        return prefs;
    }

    public static void logInfo(String msg, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, msg, args);
            return;
        }
        AppEnv.getLogger().info("ColdStartConfig", msg, args);
    }

    public static boolean isInitialized() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        return initialized;
    }

    public static String getString(String key , String defValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, key, defValue);
        }
        // Before init there is no cache or prefs to read, so the default is returned unchanged.
        if (!isInitialized()) {
            return defValue;
        }

        String value = cache.get(key);
        if (value != null) {
            return value;
        }

        // On a cache miss, whatever the preferences return is cached, even when that is only
        // defValue. Example: a missing key read with default "a" caches "a", so a later read of
        // that key with "b" still gets "a" until a refresh or setConfig. A null default caches
        // null, so the next read misses again.
        value = prefs.getString(key, defValue);
        cache.put(key, value);
        return value;
    }

    public static void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context);
            return;
        }
        prefs = AppUtil.getSharedPreferences("sp.config.abtest", Context.MODE_PRIVATE);

        cache = new HashMap<>();
        // Entries of other types, such as ints or booleans, are skipped and never cached.
        for(Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                if (value instanceof String) {
                    cache.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        // Set only after prefs and cache are filled, so the guarded methods never see the flag on
        // with a null map.
        initialized = true;

        // Reload the cache from the preferences whenever the event is posted
        RxBus.getDefault().toObservable(ConfigUpdateEvent.class).subscribe(new Action1() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34812, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this);
                }
            }

            @Override
            public void call(Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34812, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                refreshCache((ConfigUpdateEvent)o);
            }

            public void refreshCache(ConfigUpdateEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34812, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // Clears first, then refills from getAll, so keys removed from the preferences
                // also drop out of the map. The event's contents are not read.
                ColdStartConfig.getCache().clear();
                for(Map.Entry<String, ?> entry : ColdStartConfig.getPrefs().getAll().entrySet()) {
                    Object value = entry.getValue();
                    if (value != null) {
                        if (value instanceof String) {
                            ColdStartConfig.getCache().put(entry.getKey(), entry.getValue().toString());
                        }
                    }
                }
            }
        });
    }

    public static void setConfig(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34813, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, key, value);
            return;
        }
        logInfo("ColdStartConfig#setConfig, value:%s, apply:%b", value);
        // Logging happens even before init, but nothing is stored until init has run.
        if (!isInitialized()) {
            return;
        }

        // The map changes at once. apply() writes to disk in the background, but SharedPreferences
        // holds the new value in memory right away, so a refresh straight after still finds it.
        cache.put(key, value);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
