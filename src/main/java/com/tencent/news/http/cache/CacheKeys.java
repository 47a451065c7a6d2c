/*
 * Builds the local-cache key for a request and answers simple questions about cache types and
 * whether the local cache is on. buildKey takes the URL path, asks NetSystem which parameter names
 * matter for that path, and appends one hashed part for the URL parameters and another, after an
 * underscore, for the POST parameters, both made by buildParamsPart. Each public method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call is handed to it and its
 * result is returned instead of running the body.
 */
package com.tencent.news.http.cache;

import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.cache.QnLocalCacheType;
import com.tencent.renews.network.NetSystem;

import java.util.Map;

public class CacheKeys {

    public static String buildKey(String url, Map<String, String> urlParamsMap,
                                  Map<String, String> postParamsMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32746, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, url, urlParamsMap, postParamsMap);
        }

        // Only the path is kept, so the host and query string never enter the key; query
        // parameters count only through urlParamsMap.
        String uriPath = Uri.parse(url).getPath();
        // The path, not the full URL, selects which parameter names are configured to take part in
        // the key.
        String[] needCacheParamKeys = NetSystem.getInstance()
                .getCacheParamKeys(uriPath);

        // With no relevant parameters both parts are empty, so path "/a" gives the key "/a/_";
        // otherwise the key is "/a/" plus the URL-part hash, then "_" plus the POST-part hash.
        String key = uriPath + "/" + "";

        key += buildParamsPart(needCacheParamKeys, urlParamsMap);

        String postKey = "_" + buildParamsPart(needCacheParamKeys, postParamsMap);
        key += postKey;

        return key;

    }

    public static String buildParamsPart(String[] needCacheParamKeys, Map<String, String> paramsMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32746, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, needCacheParamKeys, paramsMap);
        }
        // Returns "" when either the map or the key list is null or empty, so a path with no
        // configured cache keys ignores all parameters.
        if (paramsMap == null || paramsMap.isEmpty() || needCacheParamKeys == null || needCacheParamKeys.length == 0) {
            return "";
        }
        StringBuilder paramsPart = new StringBuilder();
        String paramKey;
        String paramValue;
        // Keys are walked in configured order, and a key missing from the map still adds "name:|",
        // so {id=5} with keys [id, page] hashes "id:5|page:|".
        for (String needCacheParamKey : needCacheParamKeys) {
            paramKey = needCacheParamKey;
            paramValue = StringUtil.nullToEmpty(paramsMap.get(needCacheParamKey));
            paramsPart.append(paramKey).append(":").append(paramValue).append("|");
        }
        return StringUtil.md5OfString(paramsPart.toString());
    }

    public static boolean isValidCacheType(@QnLocalCacheType int qnLocalCacheType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32746, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, Integer.valueOf(qnLocalCacheType));
        }
        // Any value other than -1 counts as valid.
        return -1 != qnLocalCacheType;
    }

    public static boolean isDefaultCacheType(@QnLocalCacheType int qnLocalCacheType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32746, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, Integer.valueOf(qnLocalCacheType));
        }
        // Only 0 is the default type; since 0 is not -1, a default type also passes
        // isValidCacheType.
        return qnLocalCacheType == 0;
    }

    public static boolean isCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32746, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6);
        }
        // The result follows the experiment flag.
        return ClientExpHelper.isQnNetLocalCacheEnabled();
    }

}
