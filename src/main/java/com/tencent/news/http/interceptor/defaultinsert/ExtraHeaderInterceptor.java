/*
 * Appends extra query parameters to the URL, chosen by the last path segment of each OkHttp
 * request. A ResultWrapper tag can turn the step off with skipExtraParams(). When parameters are
 * added, the same map is also stored on the request's performance record before the call proceeds.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import com.tencent.news.http.RequestParamsBuilder;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.Response;
import com.tencent.renews.network.base.command.ResultWrapper;

import java.io.IOException;
import java.util.Map;

/**
 * 根据路径最后一段取得额外参数，并追加到 URL 的查询参数中
 */
public class ExtraHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean needCheckExtraHeader = true;
        if (request.tag() instanceof ResultWrapper) {
            ResultWrapper wrapper = (ResultWrapper) request.tag();
            // Only requests tagged with a ResultWrapper can opt out; any other tag, or none,
            // always goes through the parameter lookup.
            needCheckExtraHeader = !wrapper.skipExtraParams();
            request = request.newBuilder().tag(wrapper).build();
        }
        if (needCheckExtraHeader) {
            HttpUrl httpUrl = request.url();
            if (httpUrl.pathSize() != 0) {
                // For a path like /api/getList, the key passed to buildSignHeaders is "getList".
                String baseUrl = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
                Map<String, String> extraHeaderMap = RequestParamsBuilder.buildSignHeaders(baseUrl);
                // An empty map leaves both the URL and the performance record untouched.
                if (!extraHeaderMap.isEmpty()) {
                    HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
                    for (Map.Entry<String, String> entry : extraHeaderMap.entrySet()) {
                        // addQueryParameter appends rather than replaces, so a key already in the
                        // query ends up with two values.
                        httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    request.performance().headers = extraHeaderMap;
                    request = request.newBuilder().url(httpUrlBuilder.build()).build();
                }
            }
        }
        return chain.proceed(request);
    }
}
