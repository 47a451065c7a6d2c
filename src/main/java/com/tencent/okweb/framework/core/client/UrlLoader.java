/*
 * Single-method loading contract; DefaultWebClient implements it by routing through its load
 * strategy.
 */
package com.tencent.okweb.framework.core.client;

public interface UrlLoader {

    void loadUrl(String targetUrl);
}
