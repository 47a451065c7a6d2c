package com.tencent.okweb.offline;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * offline resource.
 */
public interface OfflineResource {
    /**
     * reset offline resource.
     */
    void reset();

    /**
     * destroy offline resource.
     */
    void destroy();

    /**
     * load url.
     * @param url request url
     */
    void loadUrl(String url);

    /**
     * get response, should handle or null.
     * @param url request url
     * @return WebResourceResponse
     */
    WebResourceResponse getResponse(String url);
}
