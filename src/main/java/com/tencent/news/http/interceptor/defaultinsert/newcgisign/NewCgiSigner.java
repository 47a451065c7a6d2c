/*
 * Computes the qn-newsig signature for a request. buildSign collects values into a TreeMap in
 * three passes: the shared common parameters, then the CGI-specific parameters named in the config
 * from CgiSignConfigManager, then the CGI name and a secret from the SignSecretProvider service.
 * It turns the sorted map into a query string and returns that string's MD5. addSignHeader runs
 * this and appends the result to the request URL.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.CommonParam;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.okhttp3.HttpUrl;

import java.util.List;
import java.util.TreeMap;

public class NewCgiSigner implements BehaviorMarker {
    public static final NewCgiSigner INSTANCE;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            INSTANCE = null;
        } else {
            INSTANCE = new NewCgiSigner();
        }
    }

    public NewCgiSigner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public static NewCgiSigner getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 1);
        if (redirector != null) {
            return (NewCgiSigner) redirector.redirect((short) 1);
        }
        return INSTANCE;
    }

    public String buildSign(SignSource source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, source);
        }
        // TreeMap keeps its keys in String order whatever the insertion order, so inserting b then
        // a still yields a before b, and the same parameters always give the same string. Later
        // passes overwrite earlier ones: a config parameter with the name of a common one replaces
        // it, and the cgi and secret entries always win over request parameters with those names.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        addCommonParams(paramsMap, source);
        addConfigParams(paramsMap, source);
        addCgiAndSecret(paramsMap, source);
        String paramStr = StringUtil.buildQueryString(paramsMap);
        return StringUtil.md5OfString(paramStr);
    }

    public final void addCommonParams(@NonNull TreeMap<String, String> treeMap, @NonNull SignSource source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, treeMap, source);
            return;
        }
        // Empty names, and names for which the source returns null, are skipped. Absent parameters
        // therefore drop out of the signature instead of entering it as empty values.
        for (String singleParamName : CommonParam.signCommonParams) {
            if (StringUtil.isEmpty(singleParamName)) {
                continue;
            }
            String singleParamValue = source.getParam(singleParamName);
            if (singleParamValue == null) {
                continue;
            }
            treeMap.put(singleParamName, singleParamValue);
        }
    }

    public final void addConfigParams(@NonNull TreeMap<String, String> treeMap, @NonNull SignSource source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, treeMap, source);
            return;
        }
        // Filters the same way as addCommonParams, but the names come from the config entry for
        // this CGI; a null or empty list adds nothing.
        List<String> params = CgiSignConfigManager.getInstance().getConfig().getParams(source.getCgi());
        if (CollectionUtils.isEmpty(params)) {
            return;
        }
        for (String singleParamName : params) {
            if (StringUtil.isEmpty(singleParamName)) {
                continue;
            }
            String singleParamValue = source.getParam(singleParamName);
            if (singleParamValue == null) {
                continue;
            }
            treeMap.put(singleParamName, singleParamValue);
        }
    }

    public final void addCgiAndSecret(@NonNull TreeMap<String, String> treeMap, @NonNull SignSource source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, treeMap, source);
            return;
        }
        String cgi = source.getCgi();
        treeMap.put("cgi", cgi);

        // The secret is chosen per CGI and enters only the MD5 input. addSignHeader appends the
        // hash to the URL, never the secret itself.
        SignSecretProvider secretProvider = Services.call(SignSecretProvider.class);
        String secret = secretProvider.getSecret(cgi);
        treeMap.put("secret", secret);
    }

    public void addSignHeader(SignSource source, HttpUrl.Builder httpBuilder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14772, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, source, httpBuilder);
            return;
        }
        // A missing builder or source leaves the URL unchanged rather than throwing.
        if (httpBuilder == null || source == null) {
            return;
        }
        String newSign = buildSign(source);
        // The result goes into the URL as a query parameter, not into an HTTP header, and it is
        // added to whatever query parameters the builder already holds.
        httpBuilder.addQueryParameter("qn-newsig", newSign);
    }
}
