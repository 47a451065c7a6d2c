/*
 * Runs JavaScript in an ad web view by loading a "javascript:" URL on the main thread, and tells
 * whether a URL uses that scheme.
 */
package com.tencent.ams.adcore.utility;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ams.adcore.webview.AdWebViewWrapper;

/**
 * AdWebView的帮助类
 *
 */
public class AdWebViewHelper {

    private static final String TAG = "AdWebViewHelper";

    /**
     * 向网页中注入JS代码
     */
    public static void injectJavaScript(final AdWebViewWrapper webViewWrapper, String jsCode) {
        SLog.d(TAG, "injectJavaScript, webViewWrapper: " + webViewWrapper);
        if (webViewWrapper == null) {
            return;
        }

        // The prefix is always added, so callers pass bare code. The load is posted to the main
        // looper, and any error there is only logged.
        final String script = JAVASCRIPT_PREFIX + jsCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    webViewWrapper.loadUrl(script);
                    SLog.i(TAG, "injectScript:" + script);
                } catch (Throwable th) {
                    SLog.i(TAG, "injectScript with error:" + th);
                }
            }
        });
    }

    private static final String JAVASCRIPT_PREFIX = "javascript:";

    /**
     * True when the trimmed URL starts with "javascript:" in any letter case, e.g. "
     * JavaScript:go()"; the untrimmed length must exceed the prefix's 11 characters, so the bare
     * "javascript:" gives false. A null url throws.
     */
    public static boolean isJavascipt(String url) {
        return url.length() > JAVASCRIPT_PREFIX.length()
                && url.trim().length() >= JAVASCRIPT_PREFIX.length()
                && url.trim().substring(0,
                JAVASCRIPT_PREFIX.length()).toLowerCase().equals(JAVASCRIPT_PREFIX);
    }
}
