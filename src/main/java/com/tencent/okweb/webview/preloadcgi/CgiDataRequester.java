/*
 * Looks up the WebView module through OkWebManager and asks its data loader to load a URL. When no
 * loader is configured, it reports error -1 to the listener instead, if a listener was given.
 */
package com.tencent.okweb.webview.preloadcgi;

import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.manager.WebViewManager;

public class CgiDataRequester {

    public void requestData(String url, CgiErrorListener listener) {
        // The cast expects the module registered under "WebView" to be a WebViewManager.
        WebViewManager manager = (WebViewManager) OkWebManager.getInstance().getModule("WebView");
        CgiDataLoader loader = manager.getDataLoader();
        if (loader == null) {
            LogUtils2.logError("CGIDataManager", "requestData error, loader is null");
            if (listener != null) {
                listener.onError(-1);
            }
            return;
        }

        loader.load(url, null, new CgiDataLoader.CgiDataCallback() {
        });
    }
}
