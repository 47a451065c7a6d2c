/*
 * Chooses the WebAdapter for a URL; BaseWebClient.initWithUrl consults it before the default
 * factory.
 */
package com.tencent.okweb.framework.core.adapter;

public interface WebAdapterProvider {
    WebAdapter provide(String url);
}
