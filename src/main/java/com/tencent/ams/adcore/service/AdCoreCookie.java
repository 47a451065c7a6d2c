/*
 * Keeps one CookieManager per process, backed by AdCorePersistentCookieStore and accepting all
 * cookies, and installs it as the default CookieHandler, so URL connections that use the default
 * handler share its cookies. initCookie has to run before getCookie and saveCookiePersistent,
 * because both use cookieManager directly. saveCookiePersistent parses raw Set-Cookie text on a
 * background pool, adds each cookie to the store and then persists the store through saveCookie.
 */
package com.tencent.ams.adcore.service;

import android.text.TextUtils;

import com.tencent.ams.adcore.network.AdCorePersistentCookieStore;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class AdCoreCookie {

    private static final String TAG = "AdCoreCookie";

    public static class AdCoreCookieHolder {
        /**
         * Created when getInstance first touches the holder class; class initialization makes this
         * creation happen once across threads.
         */
        private static AdCoreCookie INSTANCE = new AdCoreCookie();

        private AdCoreCookieHolder() {
        }
    }

    private AdCoreCookie() {
    }

    public static AdCoreCookie getInstance() {
        return AdCoreCookieHolder.INSTANCE;
    }

    private CookieManager cookieManager = null;

    /**
     * Joins the stored cookies for the URI as name=value pairs, each followed by ";". For example,
     * cookies a=1 and b=2 give "a=1;b=2;", and no cookies give "".
     */
    public String getCookie(URI uri) {
        SLog.i(TAG, "getCookie start: " + uri);
        String ck = "";

        List<HttpCookie> cookies = cookieManager.getCookieStore().get(uri);
        SLog.i(TAG, "getCookie cookies.size:" + cookies.size());
        StringBuilder temp_ck = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            temp_ck.append(cookie.getName()).append("=").append(cookie.getValue()).append(";");
        }
        ck = temp_ck.toString();
        SLog.i(TAG, "getCookie end:" + ck);
        return ck;
    }

    /**
     * Returns null when initCookie has not run yet or when uri is null.
     */
    public synchronized List<HttpCookie> getCookieListByUri(URI uri) {
        List<HttpCookie> list = null;
        if (null != cookieManager && null != uri) {
            list = cookieManager.getCookieStore().get(uri);
        }
        return list;
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    /**
     * Idempotent: the manager is created and set as the default handler only on the first call.
     */
    public synchronized void initCookie() {
        if (null == cookieManager) {
            cookieManager = new CookieManager(new AdCorePersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);
        }
    }

    public synchronized void saveCookie() {
        if (cookieManager == null) return;

        // The cast holds because initCookie always builds the manager with an
        // AdCorePersistentCookieStore.
        AdCorePersistentCookieStore cookieStore = (AdCorePersistentCookieStore) cookieManager.getCookieStore();
        if (cookieStore != null) {
            cookieStore.persistentCookies();
        }
    }

    public void saveCookiePersistent(final String cookie) {
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SLog.d(TAG, "saveCookiePersistent, cookie: " + cookie);
                try {
                    if (!TextUtils.isEmpty(cookie)) {
                        // 解析Cookie时，返回的响应由若干“Set-Cookie: ”字段组成，
                        // 一行即为一个字段，且不同字段对应不同的Cookie，
                        // 同一个字段中可能有若干子字段（如 Path、Domain）。
                        // 这里我们使用“Set-Cookie: ”进行分割，分割后每一个部分即为
                        // 该Cookie的覆盖
                        List<HttpCookie> httpCookies = new ArrayList<HttpCookie>();

                        // 查找“Set-Cookie: ”的位置索引
                        String[] cookieStrings = cookie.split("Set-Cookie: ");
                        // For example, "Set-Cookie: a=1; Path=/\r\nSet-Cookie: b=2" splits into
                        // "", "a=1; Path=/\r\n" and "b=2"; the empty first piece is skipped below.
                        for (String cookieS : cookieStrings) {
                            // 去除多余换行
                            cookieS = cookieS.trim().replace("\r\n", "");
                            if (cookieS.length() == 0) {
                                continue;
                            }
                            // The prefix removed by split is put back before each piece is handed
                            // to HttpCookie.parse.
                            cookieS = "Set-Cookie: " + cookieS;
                            SLog.d(TAG, "saveCookiePersistent, cookieStr: " + cookieS);
                            try {
                                // A piece that fails to parse is logged and skipped, and the
                                // remaining pieces are still added.
                                httpCookies.addAll(HttpCookie.parse(cookieS));
                            } catch (Exception e) {
                                SLog.e(TAG, "saveCookiePersistent, parse cookie error.", e);
                            }
                        }
                        for (HttpCookie httpCookie : httpCookies) {
                            ((AdCorePersistentCookieStore) cookieManager.getCookieStore()).addCookie(httpCookie);
                        }
                    }
                    // Runs even when cookie is empty, so the store's current contents are
                    // persisted in either case.
                    saveCookie();
                } catch (Throwable t) {
                    SLog.e(TAG, t);
                }
            }
        });
    }
}
