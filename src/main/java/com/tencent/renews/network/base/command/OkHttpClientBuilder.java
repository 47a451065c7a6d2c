/*
 * Builds a new OkHttpClient for each request and runs the request synchronously. Timeouts come
 * first from the global TimeProvider, when one exists, and are then overridden by any positive
 * per-request value; interceptors, proxy, DNS and redirect policy come from the request itself.
 * execute performs the blocking call, stores the response in the result's builder and records the
 * return code from CommandUtils.responseErrorCode.
 */
package com.tencent.renews.network.base.command;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.okbridge.OkBridge;
import com.tencent.okhttp3.Call;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.OkHttpClient;
import com.tencent.okhttp3.Response;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.TimeProvider;
import com.tencent.renews.network.base.exception.RetryState;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Description: 用于构造OkHttpClient
 */

public class OkHttpClientBuilder {

    /**
     * 构造OkHttpClient
     *
     * @param request 请求
     * @param <T> 请求数据泛型
     * @return OkHttpClient
     */
    public static <T> OkHttpClient buildClient(@NonNull TNRequest<T> request) {
        // Starts from the client builder supplied by OkBridge, so every call gets its own client
        // configured for this request.
        OkHttpClient.Builder builder = OkBridge.getInstance().newClientBuilder();
        // 用默认的connect timeout read timeout write timeout 覆盖
        TimeProvider timeProvider = NetSystem.getTimeProvider();
        if (null != timeProvider) {
            builder.connectTimeout(timeProvider.getRetryDelay(), TimeUnit.MILLISECONDS);
            builder.readTimeout(timeProvider.getRequestTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(timeProvider.getCacheExpiry(), TimeUnit.MILLISECONDS);
        }

        if (!request.getNetInterceptors().isEmpty()) {
            // Network interceptors are added in the order the request lists them.
            for (Interceptor interceptor : request.getNetInterceptors()) {
                builder.addNetworkInterceptor(interceptor);
            }
        }
        if (null != request.getProxy()) {
            builder.proxy(request.getProxy());
        }
        if (null != request.getDns()) {
            builder.dns(request.getDns());
        }
        // A value of zero or less keeps the earlier timeout. A request with connectTimeout 0
        // therefore uses the provider value, or the builder's own default when no provider is set.
        if (request.getConnectTimeout() > 0) {
            //覆盖默认设置
            builder.connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }
        if (request.getReadTimeout() > 0) {
            builder.readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS);
        }
        if (request.getWriteTimeout() > 0) {
            builder.writeTimeout(request.getWriteTimeout(), TimeUnit.MILLISECONDS);
        }
        builder.followRedirects(request.isFollowRedirects());
        return builder.build();
    }

    public static <T> void execute(@NonNull final TNRequest<T> request, @NonNull final CommandResult<T> result, @Nullable RetryState retryState) throws IOException {
        OkHttpClient client = buildClient(request);
        // The retry flag passed to buildOkRequest is true only when a RetryState is given and
        // marked retryable.
        Call call = client.newCall(request.buildOkRequest(retryState != null && retryState.retryable));
        // Blocks the current thread. An IOException propagates before the result or retCode are
        // touched.
        Response okResponse = call.execute();
        result.getBuilder().setResponse(okResponse);
        request.performance.retCode = CommandUtils.responseErrorCode(okResponse);
    }
}
