/*
 * Signs outgoing HTTP requests. The interceptor unwraps an optional ResultWrapper tag and builds a
 * RequestSignSource for the request. NewCgiSigner then appends the qn-newsig query parameter
 * before the request passes down the chain.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.Response;
import com.tencent.renews.network.base.command.ResultWrapper;

import java.io.IOException;

public class CgiSignInterceptor implements Interceptor {
    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14778, (short) 2);
        if (redirector != null) {
            return (Response) redirector.redirect((short) 2, this, chain);
        }
        Request request = chain.request();

        boolean isSuccess = true;
        // A ResultWrapper tag is swapped for its payload, so later stages see the plain tag.
        // Signing then goes ahead only when the wrapper's isSuccess() returns false; requests with
        // any other tag, or no tag, are always eligible.
        if (request.tag() instanceof ResultWrapper) {
            ResultWrapper wrapper = (ResultWrapper) request.tag();
            isSuccess = !wrapper.isSuccess();
            request = request.newBuilder()
                    .tag(wrapper.getData())
                    .build();
        }

        // Requests whose URL has no path segments skip signing, because RequestSignSource reads
        // the CGI name from the last path segment.
        if (isSuccess && request.url().pathSize() != 0) {
            HttpUrl.Builder builder = request.url().newBuilder();
            NewCgiSigner.getInstance().addSignHeader(createSignSource(request), builder);
            request = request.newBuilder().url(builder.build()).build();
        }
        return chain.proceed(request);
    }

    public CgiSignInterceptor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14778, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public final SignSource createSignSource(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14778, (short) 3);
        if (redirector != null) {
            return (SignSource) redirector.redirect((short) 3, this, request);
        }
        // Passing true makes every value the signer looks up URL-encoded before it enters the
        // signature.
        return new RequestSignSource(request, true);
    }
}
