/*
 * Static helpers that read and rewrite URL strings. Most of them parse with android.net.Uri, give
 * up on empty input or opaque URIs (no "//" after the scheme), and use Uri.Builder to add or
 * rebuild query parameters. replaceQueryParam instead edits the raw text with a regular expression
 * and keeps any "#" fragment aside. On empty input the usual result is the input itself, "" or
 * null, depending on the method.
 */
package com.tencent.news.utils.text;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理常用的 url 工具类
 *
 */
public class UrlUtils {

    public UrlUtils() {
    }

    /**
     * 判断是否为小程序地址
     */
    public static boolean isMiniAppUrl(String url) {
        return url != null && url.startsWith("qqnews_inner_news_miniapp://");
    }

    /**
     * 是否为 Http(s) 链接
     */
    public static boolean isHttpUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * 替换原有的参数
     * protocol://host/path?param1=value1&param2=value2&param3=value3
     *
     * @param url   原始URL
     * @param key   参数key值
     * @param value 参数value
     * @return 返回替换过之后的URL
     */
    @Deprecated
    public static String replaceQueryParam(String url, final String key, String value) {
        // The key goes into the regex unescaped. It is anchored to the start, '?' or '&', so with
        // key "id" the text "uid=3" does not match.
        final String REGEF = "(^|[?&])" + key + "=([^&]*)";
        String newUrl = "";
        boolean found = false;
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String hash = "";
        // hashIndex > 0 means a "#" at index 0 is left in place. Otherwise the fragment is cut
        // off, so the match and any appended parameter land before it, and it is reattached at the
        // end. For example, "a?x=1#top" with key x and value 2 gives "a?x=2#top".
        int hashIndex = url.indexOf("#");
        if (hashIndex > 0) {
            hash = url.substring(hashIndex);
            url = url.substring(0, hashIndex);
        }
        try {
            newUrl = url;
            // A key that is not a valid regex makes compile throw. The catch then keeps the URL
            // without its fragment, and found stays false, so the parameter is appended below.
            Pattern pattern = Pattern.compile(REGEF);
            Matcher matcher = pattern.matcher(url);
            while (matcher.find()) {
                found = true;
                // String.replace swaps every copy of the matched text, and group(1) keeps the
                // original "?", "&" or empty start. "a?x=1&x=3" with value 2 becomes "a?x=2&x=2".
                newUrl = newUrl.replace(url.substring(matcher.start(), matcher.end()), matcher.group(1) + key + "=" + value);
            }
        } catch (Throwable t) {
            newUrl = url;
        }
        if (newUrl != null) {
            // The parameter is appended only when no anchored match was found above.
            if (!found) {
                String split = "";
                if (newUrl.contains("?")) {
                    split = "&";
                } else {
                    split = "?";
                }
                newUrl = newUrl + split + key + "=" + value;
            }

            if (!TextUtils.isEmpty(hash)) {
                return newUrl + hash;
            }
        }
        return newUrl;
    }

    public static String appendQueryParam(String url, String key, String value) {
        // onlyIfNotExists is false, and Uri.Builder.appendQueryParameter adds rather than
        // replaces, so an existing key ends up listed twice.
        return appendQueryParamOptional(url, key, value, false);
    }

    /**
     * 为URL添加参数
     *
     * @param url 一般是不带参数的URL
     * @param key param key
     * @param value param value
     * @param onlyIfNotExists true:在URL原来没有key这个query param (或者value为空) 的情况下才append
     * @return String 用户的URL，或者添加了参数之后的URL
     */
    public static String appendQueryParamOptional(String url, final String key, String value,
                                                  boolean onlyIfNotExists) {
        if (isEmptyString(url) || isEmptyString(key)) {
            return url;
        }
        // A key that is present with an empty value counts as absent here, so a second copy of it
        // is appended.
        if (onlyIfNotExists && !StringUtil.isEmpty(getQueryParam(url, key))) {
            return url;
        }
        // A null builder means an opaque URI, which cannot take query parameters, so the URL is
        // returned as it was.
        Uri.Builder builder = toUriBuilder(url);
        if (builder == null) {
            return url;
        }
        builder.appendQueryParameter(key, value);
        return builder.build().toString();
    }

    /**
     * 为 url 添加多个 query 参数
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        if (isEmptyString(url) || CollectionUtils.isEmptyMap(params)) {
            return url;
        }
        Uri.Builder builder = toUriBuilder(url);
        if (builder == null) {
            return url;
        }
        // Entries with an empty key are skipped. The others are appended in map iteration order
        // beside any same-named parameters already there.
        for (Map.Entry<String, String> i : params.entrySet()) {
            if (isEmptyString(i.getKey())) {
                continue;
            }
            builder.appendQueryParameter(i.getKey(), i.getValue());
        }
        return builder.build().toString();
    }

    /**
     * 获取文件名，不包含 ext (suffix)
     */
    @Nullable
    public static String getFileNameStem(String url) {
        List<String> segments = Uri.parse(url).getPathSegments();
        if (segments.size() < 1) {
            return null;
        }
        String filename = segments.get(segments.size() - 1);
        String[] split = filename.split("\\.");
        // String.split drops trailing empty strings, so a name like "..." splits into zero parts
        // and returns null.
        if (split.length < 1) {
            return null;
        }
        return split[0];
    }

    @Nullable
    public static String getQueryParamFromUri(Uri uri, final String key) {
        // getQueryParameter throws on opaque URIs, so those are screened out first and return "".
        // A hierarchical URI without the key returns null instead, and the value comes back
        // decoded.
        if (uri == null || uri.isOpaque() || isEmptyString(key)) {
            return "";
        }
        return uri.getQueryParameter(key);
    }

    /**
     * 获取 URL 中的某个指定参数
     *
     * @param urlStr URL
     * @param key 要获取的参数名称
     * @return 如果 URL 中不存在对应的参数, 返回 null
     */
    @Nullable
    public static String getQueryParam(final String urlStr, final String key) {
        // An empty URL or key gives "", while a missing parameter gives null, so callers need to
        // treat both as "absent".
        if (isEmptyString(urlStr) || isEmptyString(key)) {
            return "";
        }
        return getQueryParamFromUri(Uri.parse(urlStr), key);
    }

    /**
     * Returns null for empty or opaque URLs. appendQueryParamOptional and appendQueryParams take
     * null to mean "leave the URL unchanged".
     */
    public static Uri.Builder toUriBuilder(String url) {
        if (isEmptyString(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return null;
        }
        return uri.buildUpon();
    }

    /**
     * 获取 URL 中，被解析后的路径，不包含 query
     *
     * 比如 jsapi://article/12345678 返回 /12345678
     */
    public static String getUrlPath(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        String path = "";
        try {
            // getPath can return null, which is passed through. A parse exception leaves the
            // result "".
            path = Uri.parse(uri).getPath();
        } catch (Exception e) {
        }
        return path;
    }

    public static String getPathNoLeadingSlash(String url) {
        var path = getUrlPath(url);
        if (path == null || path.length() == 0) {
            return "";
        }
        if (path.startsWith("/")) {
            return path.substring(1);
        }
        return path;
    }

    public static boolean isEmptyString(String str) {
        return StringUtil.isEmpty(str);
    }

    @Nullable
    public static Uri parseUriOrNull(String url) {
        if (isEmptyString(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return null;
        }
        return uri;
    }

    @Nullable public static String removeQueryParam(String url, String key) {
        // The URL is checked before the key, so an opaque or empty URL returns null even when the
        // key is empty.
        var uri = parseUriOrNull(url);
        if (uri == null) {
            return null;
        }
        if (StringUtil.isEmpty(key)) {
            return url;
        }
        var queryKeys = uri.getQueryParameterNames();
        if (!queryKeys.contains(key)) {
            return url;
        }
        // The query is rebuilt from the distinct names, and getQueryParameter yields only the
        // first value of each. "a?x=1&y=2&y=3" with x removed becomes "a?y=2", and values are
        // re-encoded.
        var builder = uri.buildUpon().clearQuery();
        for (var i : queryKeys) {
            if (i.equals(key)) {
                continue;
            }
            builder.appendQueryParameter(i, uri.getQueryParameter(i));
        }
        return builder.build().toString();
    }
}
