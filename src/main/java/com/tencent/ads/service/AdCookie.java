/*
 * Singleton wrapper that passes every cookie read and save to the AdCoreCookie singleton. After
 * the first initCookie call, it keeps that object's CookieManager in a field. getCookieManager
 * always calls initCookie first, so callers need no separate setup step. The holder class creates
 * the single instance the first time it is accessed.
 */
package com.tencent.ads.service;

import com.tencent.ams.adcore.service.AdCoreCookie;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class AdCookie {

    private static final String TAG = "AdCookie";

    private CookieManager cookieManager;

    public AdCookie() {
        cookieManager = null;
    }

    public static AdCookie getInstance() {
        return AdCookieHolder.INSTANCE;
    }

    /**
     * 同步
     */
    public String getCookie(URI uri) {
        return AdCoreCookie.getInstance().getCookie(uri);
    }

    // 获取URI的cookie列表
    public synchronized List<HttpCookie> getCookieListByUri(URI uri) {
        return AdCoreCookie.getInstance().getCookieListByUri(uri);
    }

    public CookieManager getCookieManager() {
        initCookie();
        return cookieManager;
    }

    public synchronized void initCookie() {
        AdCoreCookie.getInstance().initCookie();
        // The manager is fetched only once. Later calls still re-run the core initCookie but keep
        // the stored reference.
        if (null == cookieManager) {
            cookieManager = AdCoreCookie.getInstance().getCookieManager();
        }
    }

    public void saveCookiePersistent(String cookieStr) {
        AdCoreCookie.getInstance().saveCookiePersistent(cookieStr);
    }

    public synchronized void saveCookie() {
        AdCoreCookie.getInstance().saveCookie();
    }

    public static class AdCookieHolder {
        private static AdCookie INSTANCE = new AdCookie();
    }
}
