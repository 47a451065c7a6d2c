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

    /**
     * the business js of an offline package, which a preloaded page frame runs instead of loading
     * the page.
     * @param bizId business id (the page's _bid)
     * @return js code, or null when the package has none
     */
    String getBizJsCode(String bizId);

    /**
     * whether the business js of this id is loaded (a preloaded frame can be used for it).
     * @param bizId business id
     * @return true if loaded
     */
    boolean isBizJsLoaded(String bizId);
}
