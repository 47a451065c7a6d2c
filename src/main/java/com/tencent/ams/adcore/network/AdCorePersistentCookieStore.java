package com.tencent.ams.adcore.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.news.utils.sp.DefaultSpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad core's cookie store: cookies are kept in memory with their absolute expiry, loaded from the
 * preferences when the store is made and written back by {@link #persistentCookies()}. Expired
 * cookies are dropped when read.
 */
public class AdCorePersistentCookieStore implements CookieStore {

    private static final String TAG = "AdCorePersistentCookieStore";
    private static final String SP_NAME = "com.tencent.ams.adcore.cookie";
    private static final String KEY_COOKIES = "cookies";
    private static final String APP_USER_COOKIE = "appuser";

    /** Cookies by domain|path|name. */
    private final Map<String, AdCoreCompatibleCookie> cookies = new LinkedHashMap<>();

    public AdCorePersistentCookieStore() {
        load();
    }

    private static String keyOf(HttpCookie cookie) {
        return cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    private static SharedPreferences sp() {
        Context context = AdCoreUtils.CONTEXT;
        return context == null ? null : DefaultSpHelper.getSharedPreferences(context, SP_NAME, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        SharedPreferences sp = sp();
        String saved = sp == null ? null : sp.getString(KEY_COOKIES, null);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(saved);
            long now = System.currentTimeMillis();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                long expired = jo.optLong("expired", -1);
                if (expired >= 0 && expired <= now) {
                    continue;
                }
                HttpCookie cookie = new HttpCookie(jo.getString("name"), jo.optString("value"));
                cookie.setDomain(jo.optString("domain", null));
                cookie.setPath(jo.optString("path", null));
                cookie.setSecure(jo.optBoolean("secure"));
                cookie.setVersion(0);
                if (expired >= 0) {
                    cookie.setMaxAge((expired - now) / 1000);
                }
                cookies.put(keyOf(cookie), new AdCoreCompatibleCookie(cookie, expired >= 0 ? new Date(expired) : null));
            }
        } catch (Throwable e) {
            SLog.e(TAG, "load cookies error.", e);
        }
    }

    /**
     * Keeps the cookie (replacing one of the same domain, path and name); a cookie that has expired
     * removes the kept one.
     */
    public synchronized void addCookie(HttpCookie cookie) {
        if (cookie == null) {
            return;
        }
        String key = keyOf(cookie);
        if (cookie.hasExpired()) {
            cookies.remove(key);
            return;
        }
        Date expiredTime = cookie.getMaxAge() < 0 ? null
                : new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        cookies.put(key, new AdCoreCompatibleCookie(cookie, expiredTime));
    }

    /**
     * Writes the cookies that have an expiry and have not expired yet to the preferences.
     */
    public synchronized void persistentCookies() {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        JSONArray array = new JSONArray();
        long now = System.currentTimeMillis();
        try {
            for (AdCoreCompatibleCookie item : cookies.values()) {
                Date expiredTime = item.getExpiredTime();
                HttpCookie cookie = item.getCookie();
                if (cookie == null || expiredTime == null || expiredTime.getTime() <= now) {
                    continue;
                }
                JSONObject jo = new JSONObject();
                jo.put("name", cookie.getName());
                jo.put("value", cookie.getValue());
                jo.put("domain", cookie.getDomain());
                jo.put("path", cookie.getPath());
                jo.put("secure", cookie.getSecure());
                jo.put("expired", expiredTime.getTime());
                array.put(jo);
            }
        } catch (Throwable e) {
            SLog.e(TAG, "persistentCookies error.", e);
        }
        sp.edit().putString(KEY_COOKIES, array.toString()).apply();
    }

    /**
     * The value of the app user cookie of the ad domain (AdCoreConfig.getlQqDomain()); "" when none.
     */
    public synchronized String getAppUserFromLQQDomain() {
        String domain = AdCoreConfig.getlQqDomain();
        for (HttpCookie cookie : getCookies()) {
            if (APP_USER_COOKIE.equalsIgnoreCase(cookie.getName()) && cookie.getDomain() != null
                    && domainMatches(cookie.getDomain(), domain)) {
                return cookie.getValue() == null ? "" : cookie.getValue();
            }
        }
        return "";
    }

    private static boolean domainMatches(String cookieDomain, String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String d = cookieDomain.startsWith(".") ? cookieDomain.substring(1) : cookieDomain;
        String h = host.startsWith(".") ? host.substring(1) : host;
        return h.equalsIgnoreCase(d) || h.toLowerCase().endsWith("." + d.toLowerCase());
    }

    private synchronized void removeExpired() {
        long now = System.currentTimeMillis();
        List<String> expired = new ArrayList<>();
        for (Map.Entry<String, AdCoreCompatibleCookie> entry : cookies.entrySet()) {
            Date expiredTime = entry.getValue().getExpiredTime();
            if (expiredTime != null && expiredTime.getTime() <= now) {
                expired.add(entry.getKey());
            }
        }
        for (String key : expired) {
            cookies.remove(key);
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie != null && cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        addCookie(cookie);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        removeExpired();
        List<HttpCookie> result = new ArrayList<>();
        String host = uri == null ? null : uri.getHost();
        String path = uri == null || TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath();
        for (AdCoreCompatibleCookie item : cookies.values()) {
            HttpCookie cookie = item.getCookie();
            if (cookie == null || cookie.getDomain() == null || !domainMatches(cookie.getDomain(), host)) {
                continue;
            }
            if (cookie.getPath() != null && !path.startsWith(cookie.getPath())) {
                continue;
            }
            result.add(cookie);
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        removeExpired();
        List<HttpCookie> result = new ArrayList<>();
        for (AdCoreCompatibleCookie item : cookies.values()) {
            if (item.getCookie() != null) {
                result.add(item.getCookie());
            }
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (HttpCookie cookie : getCookies()) {
            String domain = cookie.getDomain();
            if (domain == null) {
                continue;
            }
            try {
                URI uri = new URI("http", domain.startsWith(".") ? domain.substring(1) : domain,
                        cookie.getPath() == null ? "/" : cookie.getPath(), null);
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            } catch (Exception ignore) {
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        return cookie != null && cookies.remove(keyOf(cookie)) != null;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !cookies.isEmpty();
        cookies.clear();
        return had;
    }
}
