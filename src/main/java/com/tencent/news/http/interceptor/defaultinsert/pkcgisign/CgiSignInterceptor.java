/*
 * Signs outgoing requests as they pass through the interceptor chain. A request is signed only
 * when its URL has query parameters and SignUtils says it needs signing. Signing adds the common
 * parameters, computes a sign over the new URL, the method and the body, adds the sign parameters
 * and sends the rebuilt request on. Any other request goes on unchanged.
 */
package com.tencent.news.http.interceptor.defaultinsert.pkcgisign;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.videoupload.api.SignUtils;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.Response;

import java.io.IOException;

/**
 * 请求加签的拦截器
 */
public class CgiSignInterceptor implements Interceptor {
    public CgiSignInterceptor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14781, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // When a patch redirector is registered for this method, its result is returned and none
        // of the signing below runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14781, (short) 2);
        if (redirector != null) {
            return (Response) redirector.redirect((short) 2, this, chain);
        }
        Request request = chain.request();

        HttpUrl url = request.url();
        // A URL with no query parameters is never signed, whatever needSign would say about it.
        if (url.querySize() != 0 && SignUtils.INSTANCE.needSign(url.toString())) {
            final HttpUrl.Builder urlBuilder = request.url().newBuilder();
            SignUtils.INSTANCE.addCommonParams(urlBuilder);

            //try to add sign
            final String sign = SignUtils.INSTANCE.generateSign(urlBuilder.build().toString(), request.method(), request.body());
            SignUtils.INSTANCE.addSignParams(urlBuilder, sign);
            // Only the URL is replaced; the method, headers and body of the original request are
            // kept by newBuilder.
            request = request.newBuilder().url(urlBuilder.build()).build();
        }
        return chain.proceed(request);
    }
}
