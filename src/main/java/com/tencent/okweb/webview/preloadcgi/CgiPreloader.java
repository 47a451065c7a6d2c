/*
 * Starts a CGI data request alongside a page load when the page URL opts in. preload posts the
 * work to a background thread. There preloadInternal parses the URL, checks for _cgipreload=1 on
 * an http or https URI, derives the CGI URL and starts the request. startCgiRequest exposes a
 * PreloadedDataHolder to the page as the ConcurrentData JavaScript object on the main thread, then
 * asks CgiDataRequester for the data and logs the elapsed time on error.
 */
package com.tencent.okweb.webview.preloadcgi;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.okweb.debug.DebugConfig;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.BaseWebView;

public class CgiPreloader {

    public static boolean isHttpUri(Uri uri) {
        return uri != null &&
                ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()));
    }

    public static boolean isCgiPreloadUri(Uri uri) {
        if (!isHttpUri(uri)) {
            return false;
        }
        // Only the exact value 1 opts in; for example, _cgipreload=true does not.
        return "1".equals(uri.getQueryParameter("_cgipreload"));
    }

    public final void preloadInternal(BaseWebView view, String url) {

        // Any parsing or request exception is printed, and the preload is skipped.
        try {
            Uri uri = Uri.parse(url);
            if (!isCgiPreloadUri(uri)) {
                return;
            }

            String cgiUrl = buildCgiUrl(uri);
            startCgiRequest(view, cgiUrl, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String buildCgiUrl(Uri uri) {
        // A non-hierarchical URI gives an empty string, which startCgiRequest treats as nothing to
        // do.
        if (!uri.isHierarchical()) {
            return "";
        }

        String authority;
        // Debug mode sends the request to the configured test host and keeps the page's path and
        // query.
        if (DebugConfig.debugMode) {
            authority = DebugConfig.testHost;
        } else {
            authority = uri.getEncodedAuthority();
        }

        String pageCgiPath = uri.getEncodedPath() + ".cgi";

        Uri.Builder builder = new Uri.Builder();
        Uri cgiUri = builder.scheme("https")
                .encodedAuthority(authority)
                .encodedPath(pageCgiPath)
                .encodedQuery(uri.getEncodedQuery())
                .build();
        return cgiUri.toString();
    }

    public void preload(final BaseWebView view, final String url) {
        if (view == null || url == null) {
            return;
        }

        OkWebThread.postBackground(new Runnable() {
            @Override
            public void run() {
                invokePreload(CgiPreloader.this, view, url);
            }
        });
    }

    public final void startCgiRequest(final BaseWebView view, String cgiUrl, Uri uri) {
        if (TextUtils.isEmpty(cgiUrl)) {
            return;
        }

        // key joins the decoded authority and path, for example h/a/page; rKey is the _cgi_r_key
        // query value, or null if it is absent.
        String key = uri.getAuthority() + uri.getPath();
        String rKey = uri.getQueryParameter("_cgi_r_key");
        final PreloadedDataSource holder = new PreloadedDataHolder(key, rKey);

        // The interface is added on the main thread because this method runs on a background
        // thread when it is reached through preload.
        OkWebThread.postMain(new Runnable() {
            @Override
            public void run() {
                view.addJavascriptInterface(holder, "ConcurrentData");
            }
        });

        CgiDataRequester requester = new CgiDataRequester();

        // uptimeMillis is monotonic, so changes to the wall clock do not affect the logged cost.
        final long startTime = SystemClock.uptimeMillis();
        requester.requestData(cgiUrl, new CgiErrorListener() {
            @Override
            public void onError(int errCode) {
                LogUtils2.logInfo("CGIDataManager",
                        "onError: " + errCode + ", cost time: " + (SystemClock.uptimeMillis() - startTime));
            }
        });
    }

    public static void invokePreload(CgiPreloader preloader, BaseWebView view, String url) {
        preloader.preloadInternal(view, url);
    }
}
