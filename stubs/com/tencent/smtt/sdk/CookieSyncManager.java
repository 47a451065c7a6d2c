package com.tencent.smtt.sdk;

import android.content.Context;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public class CookieSyncManager {

    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before getInstance()");
        }
        return sInstance;
    }

    /** Writes the cookies of the system cookie manager to storage. */
    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
