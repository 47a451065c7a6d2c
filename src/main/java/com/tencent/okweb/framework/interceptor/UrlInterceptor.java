package com.tencent.okweb.framework.interceptor;

/**
 * Sees a url before a strategy loads it; hands it on with {@link InterceptorChain#proceed}.
 */
public interface UrlInterceptor {

    /**
     * @return the url as this interceptor and the ones after it leave it
     */
    String intercept(InterceptorChain chain, String url);
}
