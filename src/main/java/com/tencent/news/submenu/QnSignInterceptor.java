/*
 * Signs outgoing requests by appending a qn_channel_sig query parameter computed from selected
 * request fields. intercept passes requests that have no query parameters through unchanged.
 * Otherwise buildSignature reads each SIGN_KEYS entry from the request, falls back to the
 * constructor's SignSource when the request lacks a value, and adds a fixed qn_secret entry. It
 * then MD5-hashes the sorted query string.
 */
package com.tencent.news.submenu;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.http.interceptor.defaultinsert.newcgisign.RequestSignSource;
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.SignSource;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.Response;

import java.io.IOException;
import java.util.TreeMap;

public class QnSignInterceptor implements Interceptor {

    public static final String[] SIGN_KEYS = {
            "qimei",
            "qn-newsig",
            "user_channels",
            "version"
    };
    @Nullable
    public SignSource fallbackProvider;

    public QnSignInterceptor(@Nullable SignSource qimeiProvider) {
        fallbackProvider = qimeiProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().querySize() == 0) {
            return chain.proceed(request);
        }

        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        SignSource fieldProvider = new RequestSignSource(request, false);
        String signature = buildSignature(fieldProvider);
        // The signature is computed before qn_channel_sig is added, and that name is not in
        // SIGN_KEYS, so the signature never covers itself.
        urlBuilder.addQueryParameter("qn_channel_sig", signature);

        Request authorized = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(authorized);
    }

    @VisibleForTesting
    public String buildSignature(SignSource fieldProvider) {
        TreeMap<String, String> params = new TreeMap<>();
        // A key missing from both sources is left out rather than sent as empty. For example, if
        // only qimei and version are found, the map holds those two plus qn_secret.
        for (String key : SIGN_KEYS) {
            String value = fieldProvider.getParam(key);
            if (value == null && fallbackProvider != null) {
                value = fallbackProvider.getParam(key);
            }
            if (value != null) {
                params.put(key, value);
            }
        }
        // TreeMap sorts by key, so the hashed order is qimei, qn-newsig, qn_secret, user_channels,
        // version. qn_secret sorts after qn-newsig because '-' comes before '_'.
        params.put("qn_secret", "YOUR_QN_SECRET");

        String signStr = StringUtil.buildQueryString(params);
        String resultStr = StringUtil.md5OfString(signStr);
        if (AppUtil.isDebug()) {
            logSign("%s 签名，signStr：%s，result：%s", fieldProvider.getCgi(), signStr, resultStr);
        } else {
            logSign("%s 签名，result：%s", fieldProvider.getCgi(), resultStr);
        }
        return resultStr;
    }

    public final void logSign(String format, Object... args) {
        ChannelDataHelper.logEvent("Fetcher/Sign", format, args);
    }
}
