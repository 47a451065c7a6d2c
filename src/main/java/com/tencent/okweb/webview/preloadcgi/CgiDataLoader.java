/*
 * Declares a loader for CGI data at a URL, with extra parameters and a callback.
 */
package com.tencent.okweb.webview.preloadcgi;

import java.util.Map;

public interface CgiDataLoader {

    interface CgiDataCallback {
    }

    void load(String url, Map<String, String> extraParam, CgiDataCallback callback);
}
