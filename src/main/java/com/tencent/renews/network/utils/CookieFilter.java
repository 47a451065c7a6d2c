/*
 * Strips from a cookie map every entry whose name appears in a semicolon-separated name=value
 * string, and reports each removed name with the request's path segments through the network
 * delegate. The parsed name set is cached under the whole cookie string in a static map, guarded
 * by locking on that map. A miss clears the map before adding, so it holds at most one entry.
 */
package com.tencent.renews.network.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.okhttp3.HttpUrl;
import com.tencent.renews.network.NetworkHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CookieFilter {
    public static boolean cookieFilterEnabled = NetSwitches.isNetworkEnabled();
    public static Map<String, Set<String>> cookieNamesCache = new HashMap();

    /**
     * Returns "" when either argument is empty; otherwise the value comes from Uri query parsing
     * of the named parameter.
     */
    public static String getUrlParameter(String url, String paramName) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(paramName)) {
            return "";
        }
        return Uri.parse(url).getQueryParameter(paramName);
    }

    public static void filterCookies(String cookieStr, HttpUrl httpUrl, Map<String, String> cookies) {
        if (!TextUtils.isEmpty(cookieStr) && !CollectionUtils.isMapEmpty(cookies)) {
            Set<String> names = new HashSet();
            synchronized (cookieNamesCache) {
                if (cookieNamesCache.containsKey(cookieStr) && cookieNamesCache.get(cookieStr) != null) {
                    names = (Set) cookieNamesCache.get(cookieStr);
                } else {
                    // Clearing before the put keeps the cache to the most recently parsed cookie
                    // string.
                    cookieNamesCache.clear();
                    String[] cookieArray = cookieStr.split(";");
                    // Only a string made of separators, such as ";;", splits into zero parts, and
                    // then nothing is filtered.
                    if (cookieArray == null || cookieArray.length == 0) {
                        return;
                    }
                    for (String part : cookieArray) {
                        if (!TextUtils.isEmpty(part)) {
                            // The name is the text before the first '='; for "a=1;b=2" the set is
                            // {a, b}.
                            String[] temp = part.split("=");
                            if (!(temp == null || TextUtils.isEmpty(temp[0]))) {
                                names.add(temp[0]);
                            }
                        }
                    }
                    cookieNamesCache.put(cookieStr, names);
                }
            }
            Set<Map.Entry<String, String>> entrySet = cookies.entrySet();
            if (entrySet == null) {
                return;
            }
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) it.next();
                if (entry != null && !TextUtils.isEmpty((CharSequence) entry.getKey()) && names.contains(entry.getKey())) {
                    reportRemovedCookie(httpUrl, entry.getKey());
                    // Removing through the iterator lets entries be dropped mid-loop; the caller's
                    // map must support removal.
                    it.remove();
                }
            }
        }
    }

    public static void reportRemovedCookie(HttpUrl httpUrl, String cookieName) {
        String urlString = "";
        // The reported text is the path segment list, so /news/list gives "[news, list]"; a null
        // URL gives "".
        if (!(httpUrl == null || CollectionUtils.isCollectionEmpty(httpUrl.pathSegments()))) {
            urlString = httpUrl.pathSegments().toString();
        }
        NetworkHolder.getDelegate().reportEvent(urlString, cookieName);
    }
}
