/*
 * Logs a warning with the request URL when the app is in production, the network system is
 * initialized and the request is not allowed long-back. The request always proceeds down the chain
 * unchanged.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.news.utils.AppEnv;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 * 对不允许 long-back 的请求输出警告日志
 */
public class RequestWarningInterceptor implements RequestInterceptor {

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        TNRequest<T> request = chain.request();

        // In non-production builds, or before NetSystem is initialized, nothing is logged for any
        // request.
        if (AppEnv.isProduction() && NetSystem.initialized && !request.isAllowLongBack()) {
            String msg = "Warning: 发起请求,url=" + request.getUrlString();
            AppEnv.getLogger().w("LongBackTNInterceptor", msg);
        }

        return chain.proceed(chain.request());
    }
}
