/*
 * Keeps one string shared across threads, guarded by a single lock object, and falls back to
 * PluginBindCache's extra info when the cached value is null or empty.
 */
package com.tencent.news.redirect.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class StringCache {
    public static Object lock;
    public static String cachedValue;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19686, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            lock = new Object();
        }
    }

    public static void set(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19686, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, str);
            return;
        }
        synchronized (lock) {
            cachedValue = str;
        }
    }

    public static void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19686, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        synchronized (lock) {
            cachedValue = null;
        }
        // PluginBindCache's extra info is cleared too, outside the lock, because get refills an
        // empty cache from PluginBindCache.getExtInfo.
        PluginBindCache.clearExtInfo();
    }

    public static String get() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19686, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        synchronized (lock) {
            // Example: after clear, cachedValue is null, so get reads PluginBindCache.getExtInfo
            // and stores that result; if the result is empty, the next call fetches again.
            if (cachedValue != null && cachedValue.length() > 0) {
                return cachedValue;
            }

            return cachedValue = PluginBindCache.getExtInfo();
        }
    }

}
