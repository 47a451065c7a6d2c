/*
 * Reads signing inputs from an okhttp Request. getCgi takes the last segment of the URL path.
 * getParam looks a name up first in a form body and then in the URL query, and maybeEncode can
 * URL-encode the value it finds.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.okhttp3.FormBody;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.RequestBody;
import com.tencent.renews.network.netstatus.UrlEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RequestSignSource implements SignSource {
    public Request request;
    /**
     * CgiSignInterceptor sets this to true, which makes maybeEncode encode every value that
     * getParam returns.
     */
    public boolean encodeValues;

    public RequestSignSource(Request request, boolean encodeValues) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34938, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, request, Boolean.valueOf(encodeValues)});
            return;
        }
        this.request = request;
        this.encodeValues = encodeValues;
    }

    @Override
    public String getParam(String paramName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34938, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, paramName);
        }
        RequestBody body = request.body();
        // Form fields win over a query parameter of the same name. Encoded field names are decoded
        // before the comparison, and the first match is returned. A name that fails to decode is
        // logged and that field is skipped.
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                try {
                    if (!StringUtil.isEqual(paramName, URLDecoder.decode(formBody.encodedName(i), "UTF-8"))) {
                        continue;
                    }
                } catch (UnsupportedEncodingException e) {
                    SLog.logError(e);
                    continue;
                }
                String value = formBody.encodedValue(i);
                // The raw form value is decoded first, so it carries only one layer of encoding
                // after maybeEncode runs.
                value = URLDecoder.decode(value);
                return maybeEncode(value);
            }
        }
        HttpUrl httpUrl = request.url();
        if (httpUrl != null) {
            String value = httpUrl.queryParameter(paramName);
            if (value != null) {
                return maybeEncode(value);
            }
        }
        // Null means the parameter is absent, and the signer then leaves that name out of its map.
        return null;
    }

    public final String maybeEncode(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34938, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, value);
        }
        if (!encodeValues) {
            return value;
        }
        return UrlEncoder.encode(value);
    }

    @Override
    public String getCgi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34938, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        HttpUrl httpUrl = request.url();
        if (httpUrl == null) {
            return "";
        }
        return httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
    }
}
