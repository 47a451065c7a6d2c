/*
 * Holds preloaded CGI data for a page and returns it to JavaScript through getPreloadedData,
 * logging whether the data was present.
 */
package com.tencent.okweb.webview.preloadcgi;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.BaseWebView;

import java.lang.ref.WeakReference;

public class PreloadedDataHolder implements PreloadedDataSource {

    /**
     * Static, so reads from every holder are serialized on one lock.
     */
    public static final Object lock = new Object();
    /**
     * Starts empty, and an empty value is reported as a miss.
     */
    public volatile String preloadedData = "";

    public WeakReference<BaseWebView> viewRef;

    public PreloadedDataHolder(String key, String rKey) {

        final Runnable delayCallback = new Runnable() {
            @Override
            public void run() {
                if (viewRef == null) {
                    return;
                }
                BaseWebView webView = viewRef.get();
                if (webView != null && !TextUtils.isEmpty(preloadedData)) {
                    String js = "javascript:ConcurrentGetDataCallback(" + preloadedData + ")";
                    webView.loadUrl(js);
                }
            }
        };

    }

    @Override
    @JavascriptInterface
    public String getPreloadedData() {
        synchronized (lock) {
            if (TextUtils.isEmpty(preloadedData)) {
                LogUtils2.logInfo("CGIDataManager", "data miss");
            } else {
                LogUtils2.logInfo("CGIDataManager", "data hit");
            }
            return preloadedData;
        }
    }
}
