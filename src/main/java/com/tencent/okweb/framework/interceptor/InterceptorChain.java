package com.tencent.okweb.framework.interceptor;

import java.util.List;

/**
 * Runs the interceptors from index on, each handing the url to the next.
 */
public class InterceptorChain {

    public final List<UrlInterceptor> interceptors;
    public final int index;

    public InterceptorChain(List<UrlInterceptor> interceptors, int index) {
        this.interceptors = interceptors;
        this.index = index;
    }

    /**
     * @return the url after the remaining interceptors (unchanged when none are left)
     */
    public String proceed(String url) {
        if (interceptors == null || index >= interceptors.size()) {
            return url;
        }
        UrlInterceptor interceptor = interceptors.get(index);
        InterceptorChain next = new InterceptorChain(interceptors, index + 1);
        return interceptor == null ? next.proceed(url) : interceptor.intercept(next, url);
    }
}
