/*
 * In debug mode only, hands each request to BucketParamInjector, which adds a field for fetching a
 * chosen bucket's data; otherwise the request is forwarded unchanged.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.news.ui.debug.bucket.BucketParamInjector;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 * 调试功能：在网络请求中添加一个特定字段，用于获取指定的分桶数据
 */
public class DebugBucketInterceptor implements RequestInterceptor {

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        final TNRequest<T> request = chain.request();

        // Debug mode is checked on every request, so a change to it applies from the next request
        // on.
        if (AppUtil.isDebugMode()) {
            BucketParamInjector.inject(request);
        }

        return chain.proceed(request);
    }
}
