/*
 * Forwards each request unchanged to the rest of the chain and returns the chain's result as is,
 * with no checks or side effects.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 * 空拦截器
 */
public class PassThroughInterceptor implements RequestInterceptor {
    public PassThroughInterceptor() {
    }

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        return chain.proceed(chain.request());
    }
}
