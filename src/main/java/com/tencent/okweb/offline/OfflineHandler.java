package com.tencent.okweb.offline;

import com.tencent.okweb.webview.BaseWebView;

/**
 * offline handler.
 */
public interface OfflineHandler {

    /**
     * init offline handler.
     */
    void init();

    /**
     * get the offline resource for this webview.
     * @param webView BaseWebView
     * @return OfflineResource
     */
    OfflineResource getResource(BaseWebView webView);

    /**
     * should use offline handler to handle the resource.
     * @param url request url
     * @return true if use offline handler
     */
    boolean shouldHandle(String url);

    /**
     * get local file path.
     * @param url request url
     * @return local file path
     */
    String getLocalPath(String url);
}
