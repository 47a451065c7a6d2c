/*
 * An OkHttp-level interceptor that changes only retried requests on an existing connection. If the
 * route has no SSL socket factory, the URL is downgraded to http. Otherwise, for an HTTPDNS route
 * whose host is not already edge.example, the host is swapped for edge.example and the original
 * host is kept in an omghost header. First attempts, and requests without a connection, proceed
 * unchanged.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import android.util.Log;

import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.Response;
import com.tencent.okhttp3.Route;
import com.tencent.renews.network.utils.NetLogger;

import java.io.IOException;

/**
 * 网络库拦截器，对 host 进行转换
 * 
 *  用于 HTTPDNS 的自定义域名的情况，进行域名到统一网关域名的转换
 */
public class WiseHostInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final com.tencent.okhttp3.Connection connection = chain.connection();
        Request request = chain.request();
        final HttpUrl httpUrl = request.url();

        // 当当前请求为 httpDNS 自定义域名 https 时退步至对应的 http
        if (connection != null && request.isRetry()) {
            final Route route = connection.route();

            // 需要降级 https 到 http
            if (route.address().sslSocketFactory() == null) {
                NetLogger.log(Log.INFO, "Request", "request fall back %s to http", request.url());

                final HttpUrl url = httpUrl.newBuilder()
                    .scheme("http")
                    .build();

                return chain.proceed(request
                    .newBuilder()
                    .url(url)
                    .build());
            }
            // 进行域名转换
            else if (route.isHttpDns() && request.isRetry() && !"edge.example".equals(httpUrl.host())) {
                NetLogger.log(Log.INFO, "Request", "request replace host %s to wise", request.url());

                final String oldHost = httpUrl.host();
                final HttpUrl url = httpUrl.newBuilder()
                            .host("edge.example")
                            .build();

                request = request
                    .newBuilder()
                    .url(url)
                    .addHeader("host", "edge.example")
                    .header("omghost", oldHost)
                    .build();
            }
            return chain.proceed(request);
        }

        return chain.proceed(chain.request());
    }
}
