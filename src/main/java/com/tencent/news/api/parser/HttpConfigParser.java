/*
 * Applies the network settings of a remote config JSON object. It sets the enableDNS switch
 * directly and hands everything else to the static parseNetInfo of
 * com.tencent.news.http.RemoteConfigParser.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class HttpConfigParser extends RemoteConfigParser {
    public HttpConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14396,
                (short) 1);
        if (redirector != null) {
            redirector.redirect(
                    (short) 1,
                    this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14396,
                (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect(
                    (short) 3,
                    this);
        }
        return "Http";
    }

    @Override
    public boolean parse(@NonNull final JSONObject j,
                         @NonNull RemoteConfig config) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14396,
                (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 2,
                    this,
                    j,
                    config)).booleanValue();
        }
        // Optional and stored as text; when the key is absent, config keeps its previous value.
        if (j.has("enableDNS")) {
            config.setEnableDNS(j.getString("enableDNS"));
        }
        // Fully qualified because the simple name RemoteConfigParser refers to this package's base
        // class. It runs whether or not enableDNS was present, and anything it throws ends parse,
        // so parseConfig returns false.
        com.tencent.news.http.RemoteConfigParser.parseNetInfo(
                j,
                config);
        return true;
    }
}
