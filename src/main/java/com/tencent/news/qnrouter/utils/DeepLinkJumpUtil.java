/*
 * Recognises web links that should open in-app pages and launches them through the router.
 * matchDeepLink is the core test: an http or https URL on one fixed host whose path either starts
 * with a segment from SUPPORTED_PATHS followed by a non-empty segment, or whose first segment is
 * article_ followed by digits. isDeepLinkUrl, isArticleDeepLink and convertToQqNewsUri all build
 * on that match, while deepLinkJump hands a Uri to RouterFacade with deep-link extras and reports
 * failures to a caller callback. Every method first asks PatchRedirectCenter for a redirector and,
 * when one exists, lets it handle the call instead.
 */
package com.tencent.news.qnrouter.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 说明：打开DeepLink的类
 */
public class DeepLinkJumpUtil {

    /**
     * 支持的Path1 枚举
     */
    public static final List<String> SUPPORTED_PATHS;

    static {
        // 存在热补丁时转交补丁实现
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 15);
        // Both branches assign the final field because Java requires it; when redirected, the list
        // stays null and the entries below are not added.
        if (redirector != null) {
            redirector.redirect((short) 15);
            SUPPORTED_PATHS = null;
        } else {
            // The list holds every DeepLinkKey constant; isSupportedPathSegment compares with
            // List.contains, so matching is exact and case-sensitive.
            SUPPORTED_PATHS = new ArrayList<>();
            SUPPORTED_PATHS.add(DeepLinkKey.ARTICLE);
            SUPPORTED_PATHS.add(DeepLinkKey.PLUGIN);
            SUPPORTED_PATHS.add(DeepLinkKey.ALBUM);
            SUPPORTED_PATHS.add(DeepLinkKey.ALBUM_V2);
            SUPPORTED_PATHS.add(DeepLinkKey.PEOPLE);
            SUPPORTED_PATHS.add(DeepLinkKey.MEDIA);
            SUPPORTED_PATHS.add(DeepLinkKey.TOPIC);
            SUPPORTED_PATHS.add(DeepLinkKey.EVENT);
        }
    }

    /**
     * 将通过scheme http跳转的uri转换为qqnews协议的uri
     */
    public static Uri convertToQqNewsUri(Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 12);
        if (redirector != null) {
            return (Uri) redirector.redirect((short) 12, uri);
        }
        // A null Uri, or one whose string is empty, yields null; any other Uri is returned
        // unchanged unless it is an article-pattern link.
        if (uri != null) {
            String uriStr = uri.toString();
            if (!TextUtils.isEmpty(uriStr)) {
                if (isArticleDeepLink(uriStr)) {
                    // indexOf finds the first article_ in the whole string, which is the path
                    // start because neither the scheme nor the fixed host contains it; for a link
                    // on that host with path /article_123 and query x=1, the result is the scheme
                    // checked by isQqNewsScheme followed by article_123?x=1, keeping the query.
                    int index = uriStr.indexOf("article_");
                    uri = Uri.parse("qqnews://" + uriStr.substring(index));
                }
                return uri;
            }
        }
        return null;
    }

    /**
     * Only failure is reported back; a successful navigation calls nothing on this interface.
     */
    public interface DeepLinkJumpCallback {
        void onFailure();
    }

    /**
     * 执行跳转
     */
    public static void deepLinkJump(Uri uri, Activity activity, boolean fromH5Page, final DeepLinkJumpCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{uri, activity, Boolean.valueOf(fromH5Page), callback});
            return;
        }
        // With a null uri or activity nothing is navigated, nothing is logged and the callback is
        // never called.
        if (uri != null && activity != null) {

            // The third extra uses the same key that RouterBundleHelper.putItemInfo fills with the
            // list id, and sets it to an empty string for deep-link jumps.
            RouterFacade.requestFromUri(activity, uri)
                    .withBoolean("key_jump_from_deeplink", true)
                    .withBoolean("enable_deeplink", false)//deepLink不需要再进行DeepLink解析
                    .withString("com.tencent.news.newsdetail", "")
                    .withBoolean("key_deeplink_from_h5", fromH5Page)
                    .withCallback(new ChainCallback<Intent>() {
                        {
                            // Instance initializer of the anonymous callback: it runs once when
                            // the callback is created and, unlike the methods, has no body to
                            // skip, so it only forwards this and the caller's callback to a
                            // redirector if one exists.
                            IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(34694, (short) 1);
                            if (callbackRedirector != null) {
                                callbackRedirector.redirect((short) 1, this, callback);
                            }
                        }

                        @Override
                        public void onSuccess(@Nullable Intent intent) {
                            IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(34694, (short) 4);
                            if (callbackRedirector != null) {
                                callbackRedirector.redirect((short) 4, this, intent);
                                return;
                            }
                            // Success is routed to onIntentResult, which does nothing without a
                            // redirector, so a successful jump has no further effect here.
                            onIntentResult(intent);
                        }

                        public void onIntentResult(@Nullable Intent intent) {
                            IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(34694, (short) 2);
                            if (callbackRedirector != null) {
                                callbackRedirector.redirect((short) 2, this, intent);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(34694, (short) 3);
                            if (callbackRedirector != null) {
                                callbackRedirector.redirect((short) 3, this, error);
                                return;
                            }
                            // Errors reach the caller only when a callback was given; with null
                            // the error is dropped.
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }).navigate();

            // Logged right after navigate() is called, whatever the callback later reports.
            logDebug("do deepLinkJump act " + activity.getClass().getSimpleName() + " \nuri : " + uri.toString() + " fromH5Page " + fromH5Page);
        }
    }


    /**
     * 是否符合deeplink匹配
     */
    public static boolean isDeepLinkUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, url);
        }
        // True for any URL that matchDeepLink accepts, whether by a supported path or by the
        // article pattern.
        return matchDeepLink(url) != null;
    }

    /**
     * 是否是符合deeplink的qqnews://协议
     */
    public static boolean isQqNewsScheme(Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, uri);
        }
        // The scheme comparison ignores case, and the Uri is not checked against the deep-link
        // host or path rules.
        return uri != null && "qqnews".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * 是否为qqnews协议或符合deeplink匹配的链接
     */
    public static boolean isDeepLinkString(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, url);
        }
        // A null url becomes an empty string so Uri.parse gets a value; that Uri has no scheme and
        // matchDeepLink rejects the empty text, so the result is false.
        if (url == null) url = "";
        Uri uri = Uri.parse(url);
        return isQqNewsScheme(uri) || isDeepLinkUrl(url);
    }


    /**
     * 判断url是否为有效的文章链接
     */
    public static boolean isArticleDeepLink(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, url);
        }
        DeepLinkMatch urlMatch = matchDeepLink(url);
        // Only links matched through the article_ pattern set needRedirect, so a supported-path
        // link such as /people/abc returns false here.
        return urlMatch != null && urlMatch.needRedirect;
    }

    public static DeepLinkMatch matchDeepLink(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 3);
        if (redirector != null) {
            return (DeepLinkMatch) redirector.redirect((short) 3, url);
        }
        // The checks run in the order scheme, host, path, and the first failure returns null.
        if (TextUtils.isEmpty(url)) return null;

        final Uri uri = Uri.parse(url);
        if (uri == null) return null;

        // 1. Http或Https协议
        if (!isHttpScheme(uri)) {
            return null;
        }

        // 2. Host匹配
        if (!isInewsHost(uri)) {
            return null;
        }

        // 3. Path有效
        boolean isValidDeepLinkPath = isValidDeepLinkPath(uri);
        // 3.1 普通文章路径匹配
        if (isValidDeepLinkPath || isArticlePath(uri)) {
            // needRedirect is true only when the supported-path test failed and the article
            // pattern matched: /a/123 gives a match with false, /article_123 gives true, and
            // /topic alone gives null.
            DeepLinkMatch match = new DeepLinkMatch(url, !isValidDeepLinkPath);
            logDebug("isMatchDeepLink " + url);
            return match;
        }
        return null;
    }

    public static boolean isHttpScheme(@NonNull Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, uri);
        }
        String scheme = uri.getScheme();
        if (scheme == null) return false;
        return scheme.equals("http") || scheme.equals("https");
    }

    public static boolean isInewsHost(@NonNull Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, uri);
        }
        // An exact, case-sensitive comparison with one fixed host; a null host or any subdomain
        // fails.
        return "view.newsapp.example".equals(uri.getHost());
    }

    public static boolean isValidDeepLinkPath(@NonNull Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, uri);
        }
        List<String> pathSegments = uri.getPathSegments();
        if (CollectionUtils.isEmpty(pathSegments)) {
            return false;
        }
        // At least two segments are needed, the first in SUPPORTED_PATHS and the second non-empty;
        // any segments after them are ignored.
        return pathSegments.size() >= 2 && isSupportedPathSegment(pathSegments.get(0)) && !TextUtils.isEmpty(pathSegments.get(1));
    }

    public static boolean isArticlePath(@NonNull Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, uri);
        }
        List<String> pathSegments = uri.getPathSegments();
        if (CollectionUtils.isEmpty(pathSegments)) {
            return false;
        }
        // Pattern.matches must match the whole first segment, so article_12 passes while
        // article_12a or a bare article_ fails; later segments are not checked.
        return Pattern.matches("article_\\d+", pathSegments.get(0));
    }

    public static boolean isSupportedPathSegment(String path) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, path);
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return SUPPORTED_PATHS.contains(path);
    }


    /**
     * 返回匹配上的结果
     */
    public static class DeepLinkMatch {
        /**
         * Set from the constructor argument; when the constructor is redirected, it keeps Java's
         * default false.
         */
        public boolean needRedirect;

        public DeepLinkMatch(String url, boolean needRedirect) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34695, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, url, Boolean.valueOf(needRedirect)});
                return;
            }
            this.needRedirect = needRedirect;
        }
    }

    /**
     * 调试信息
     */
    public static void logDebug(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34697, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, msg);
            return;
        }
        LogUtils.logInfo("DeepLinkJumpUtil", msg);
    }
}
